/* Stand-in for the Facebook Audience Network SDK (not served): only the members AdHelper calls; every load reports no fill. */
package com.facebook.ads;

public interface Ad {
}

/* Stand-in for the RxBilling library and the Play billing service behind it (not served). It answers unpaid:
 * no products, no purchase history and no purchase, unless a test sets them with its own call. */
package com.gen.rxbilling.connection;

import android.content.Context;

public class BillingClientFactory {
    /**
     * In this stub neither argument is kept, whereas the library's factory uses the context to
     * create a Play BillingClient.
     */
    public BillingClientFactory(Context context, RepeatConnectionTransformer transformer) {
    }
}

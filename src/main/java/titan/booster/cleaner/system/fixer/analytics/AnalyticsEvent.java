/*
 * Holds string names for analytics events about a trial offer screen, in four groups (screen
 * opened, buy tapped, purchase succeeded, screen closed), each with variants suffixed 0 through 4.
 */
package titan.booster.cleaner.system.fixer.analytics;

public class AnalyticsEvent {
    /**
     * The fields are public static but not final, so any code can reassign a name and every later
     * reader sees the new value.
     */
    public static String TRIAL_OFFER_SCREEN_OPEN_0 = "trial_offer_screen_open_0";
    public static String TRIAL_OFFER_SCREEN_OPEN_1 = "trial_offer_screen_open_1";
    public static String TRIAL_OFFER_SCREEN_OPEN_2 = "trial_offer_screen_open_2";
    public static String TRIAL_OFFER_SCREEN_OPEN_3 = "trial_offer_screen_open_3";
    public static String TRIAL_OFFER_SCREEN_OPEN_4 = "trial_offer_screen_open_4";
    /**
     * The digit is part of the string itself, so each of the five variants is a distinct event
     * name; nothing here ties a suffix to a particular screen.
     */
    public static String TRIAL_OFFER_SCREEN_CLICKBUY_0 = "trial_offer_screen_clickbuy_0";
    public static String TRIAL_OFFER_SCREEN_CLICKBUY_1 = "trial_offer_screen_clickbuy_1";
    public static String TRIAL_OFFER_SCREEN_CLICKBUY_2 = "trial_offer_screen_clickbuy_2";
    public static String TRIAL_OFFER_SCREEN_CLICKBUY_3 = "trial_offer_screen_clickbuy_3";
    public static String TRIAL_OFFER_SCREEN_CLICKBUY_4 = "trial_offer_screen_clickbuy_4";
    public static String TRIAL_OFFER_SCREEN_SUCCESS_BUY_0 = "trial_offer_screen_success_buy_0";
    public static String TRIAL_OFFER_SCREEN_SUCCESS_BUY_1 = "trial_offer_screen_success_buy_1";
    public static String TRIAL_OFFER_SCREEN_SUCCESS_BUY_2 = "trial_offer_screen_success_buy_2";
    public static String TRIAL_OFFER_SCREEN_SUCCESS_BUY_3 = "trial_offer_screen_success_buy_3";
    public static String TRIAL_OFFER_SCREEN_SUCCESS_BUY_4 = "trial_offer_screen_success_buy_4";
    public static String TRIAL_OFFER_SCREEN_CLOSE_0 = "trial_offer_screen_close_0";
    public static String TRIAL_OFFER_SCREEN_CLOSE_1 = "trial_offer_screen_close_1";
    public static String TRIAL_OFFER_SCREEN_CLOSE_2 = "trial_offer_screen_close_2";
    public static String TRIAL_OFFER_SCREEN_CLOSE_3 = "trial_offer_screen_close_3";
    public static String TRIAL_OFFER_SCREEN_CLOSE_4 = "trial_offer_screen_close_4";

}

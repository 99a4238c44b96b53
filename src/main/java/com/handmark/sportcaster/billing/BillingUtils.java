/*
 * Decides whether in-app billing is offered and whether premium is unlocked, from a hard-coded
 * distribution string and stored preferences. With that string fixed to "GoogleMarket",
 * isGoogleBillingSupported returns true and isAmazonDistribution returns false, so
 * inAppBillingSupported is true. isPurchased checks, in order, an "ads_disabled" override, a pro
 * build id, and on Amazon a stored "sportcasterpro" flag.
 */
package com.handmark.sportcaster.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.handmark.utils.Preferences;

public class BillingUtils {

    /**
     * Created on the first getSharedPreferences call and reused afterwards, whatever context later
     * calls pass in.
     */
    private static SharedPreferences mSharedPrefs = null;
    /**
     * Null means not yet computed; the first isAmazonDistribution call fills it and later calls
     * return the cached value.
     */
    private static Boolean isAmazonDist = null;


    static SharedPreferences getSharedPreferences(Context context) {
        if (mSharedPrefs == null)
            mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mSharedPrefs;
    }

    public static boolean inAppBillingSupported(Context context) {
        return isGoogleBillingSupported(context) || isAmazonDistribution(context);
    }

    public static boolean isGoogleBillingSupported(Context context) {
        String dist = "GoogleMarket";

        // Lowercasing makes the test ignore case: "GoogleMarket" becomes "googlemarket", which
        // matches the second comparison.
        dist = dist.toLowerCase();


        return (dist.equals("google") || dist.equals("googlemarket"));
    }


    public static boolean isAmazonDistribution(Context context) {
        if (isAmazonDist == null) {
            String dist = "GoogleMarket";

            dist = dist.toLowerCase();

            isAmazonDist = dist.equals("amazon");
        }

        return isAmazonDist;
    }

    /**
     * A null context yields false unless the "ads_disabled" override is set.
     */
    public static boolean isPurchased(Context context) {
        boolean purchased = false;
        if (Preferences.getSimplePref("ads_disabled", false)) {
            // if override has been set in the preferences, consider app premium
            purchased = true;
        } else if (context != null) {
            String googledist = "sc_android";
            // With googledist fixed to "sc_android", none of the three pro ids match, so the else
            // branch runs.
            if (googledist.equals("sc_androidpro") ||
                    googledist.equals("sc_and_amazonpro") ||
                    googledist.equals("sc_nookpro")) {
                purchased = true;
            } else {
                if (isAmazonDistribution(context)) {
                    purchased = BillingUtils.getSharedPreferences(context).getBoolean("sportcasterpro", false);
                }
            }
        }

        return purchased;

    }
}

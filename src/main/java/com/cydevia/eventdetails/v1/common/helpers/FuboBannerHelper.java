/*
 * Decides whether the promo banner should stay hidden for a league, using two timestamps kept in
 * Preferences: when the user closed it, and when it was last viewed on the plays tab. Each check
 * compares the elapsed time with a window and deletes the stored timestamp once the window has
 * passed, so a read can also clear state. getFuboColor only resolves a color resource.
 */
package com.cydevia.eventdetails.v1.common.helpers;

import android.content.Context;

import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.data.Constants;
import com.cydevia.utils.Preferences;
import com.cysario.sclib.R;

import java.util.concurrent.TimeUnit;

public class FuboBannerHelper {
    private static final int CLOSED_PERIOD_IN_HOURS = 24;

    /**
     * Elapsed time is cut down to whole hours, so a close 23h59m ago gives 23 and still counts as
     * closed. At 24 hours or more the timestamp is deleted and false is returned, and a stored
     * value of 0 or less means the banner was never closed.
     */
    public boolean isFuboBannerClosedForLeague(String league) {
        // If the banner was closed for the league within the last 24 hours, don't show it.

        long prefs_time_closed = Preferences.getFuboPlacementBannerClosedTimeForLeague(league);
        if (prefs_time_closed > 0) {
            long now = System.currentTimeMillis();
            long msDiff = now - prefs_time_closed;
            long diffInHours = TimeUnit.MILLISECONDS.toHours(msDiff);
            if (diffInHours < CLOSED_PERIOD_IN_HOURS) {
                return true;
            } else {
                Preferences.deleteFuboPlacementBannerClosedTimeForLeague(league);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Same pattern as the close check, but in seconds against a per-league window from app config.
     * For example, a view 90 s ago with a 120 s window returns true, while at 120 s or more the
     * timestamp is deleted.
     */
    public boolean isFuboBannerRecentlyViewedForLeague(String league) {

        long prefs_time_viewed = Preferences.getFuboPlacementBannerViewedTimeForLeaguePlaysTab(league);
        if (prefs_time_viewed > 0) {
            long now = System.currentTimeMillis();
            long msDiff = now - prefs_time_viewed;
            long diffInSec = TimeUnit.MILLISECONDS.toSeconds(msDiff);
            int seconds = AppConfigManager.INSTANCE.getFuboPromoFrequencyPlaysTab(Constants.leagueFromCode(league));
            if (diffInSec < seconds) {
                return true;
            } else {
                Preferences.deleteFuboPlacementBannerViewedTimeForLeague(league);
                return false;
            }
        } else {
            return false;
        }
    }

    public int getFuboColor(Context context) {
        return context.getResources().getColor(R.color.fubo_icon_black);
    }

}

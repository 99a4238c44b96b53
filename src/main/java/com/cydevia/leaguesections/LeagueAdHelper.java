package com.cydevia.leaguesections;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.cydevia.adlib.AdsConfig;
import com.cydevia.ads.SportsAdConfig;
import com.cydevia.ads.SportsAdView;
import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.data.Configuration;
import com.cydevia.data.Constants;
import com.cydevia.mainscreen.NavigationSpec2;

import java.util.Locale;

public class LeagueAdHelper {

    private LeagueAdHelper() {
    }

    public static String getAdUnitId(NavigationSpec2 navigationSpec2, final String adUnit) {
        return getAdUnitId(navigationSpec2, adUnit, false);
    }

    /**
     *
     * @param navigationSpec2 A NavSpec the user navigated to.
     * @param adUnit The ad unit section appended to the ad unit ID.
     * @param ignoreLeague If true, ignore the league contained in the nav spec and build the ad unit ID from the rest of the values.
     *
     * @return an ad unit ID that should be used for the provided views.
     */
    public static String getAdUnitId(NavigationSpec2 navigationSpec2, final String adUnit, final boolean ignoreLeague) {
        // The arena id is used as the league and the placement id as the page type, so a non-empty
        // placement replaces the league-based ID.
        return getAdUnitId(navigationSpec2.getArenaId(), adUnit, navigationSpec2.getPlacementId(), ignoreLeague);
    }

    public static void setupAdView(LifecycleOwner lifecycleOwner, SportsAdView adView, final NavigationSpec2 navigationSpec2, final String adUnit) {
        // Passes no page type and keeps the league in the ID.
        LeagueAdHelper.setupAdView(lifecycleOwner, adView, navigationSpec2.getArenaId(), adUnit, null, false);
    }

    public static void setupAdView(LifecycleOwner lifecycleOwner, SportsAdView adView, final String league, final String adUnit, final String pageType, final boolean ignoreLeague) {
        // Does nothing when there is no view or no league.
        if (adView != null && !TextUtils.isEmpty(league)) {
            SportsAdConfig.Builder builder = new SportsAdConfig.Builder();

            // Phone layouts target position 1; tablets send no "pos" parameter.
            if (!Configuration.isTabletLayout()) {
                builder.addTargetParam("pos", "1");
            }

            String adUnitId = getAdUnitId(league, adUnit, pageType, ignoreLeague);
            builder.setAdUnitId(adUnitId);
            adView.setSportsAdConfig(builder.build());
            adView.setLifecycleOwner(lifecycleOwner);
        }
    }

    /**
     * If the input is an unknown league, the input itself is used as the league.
     */
    public static String getAdUnitId(String league, final String adUnit, final String pageType, final boolean ignoreLeague) {
        if (Constants.leagueFromCode(league) == Constants.SPORT_UNKNOWN) {
            // Unknown leagues ignore pageType and ignoreLeague: prefix + "xyz" + adUnit.
            return AppConfigManager.INSTANCE.getDisplayAdSiteIdPrefix() + league.toLowerCase(Locale.US) + adUnit;
        } else {
            return getAdUnitId(Constants.leagueFromCode(league), adUnit, pageType, ignoreLeague);
        }
    }

    public static String getAdUnitId(int league, final String adUnit, final String pageType, final boolean ignoreLeague) {
        final StringBuilder sb = new StringBuilder(AppConfigManager.INSTANCE.getDisplayAdSiteIdPrefix());

        // A non-empty page type wins outright: the result is prefix + pageType, and league and
        // adUnit are dropped.
        if (!TextUtils.isEmpty(pageType)) {
            return sb.append(pageType).toString();
        }

        // With ignoreLeague the result is prefix + adUnit.
        if (!ignoreLeague) {
            sb.append(AdsConfig.INSTANCE.getLeagueForAdRequest(league));
        }

        sb.append(adUnit);

        return sb.toString();
    }
}

/*
 * Static helpers for standings rows: loading a team logo into an ImageView, putting a
 * playoff-clinch marker in front of a team name, and putting a default in place of empty or zero
 * stat values. The logo helper hides the view first and calls the image loader only when a
 * non-empty URL comes back, so a row without a logo URL stays hidden. The helpers share no state
 * and can be called in any order.
 */
package com.cydevia.ui.standings.viewholders.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cydevia.api.standings.models.PlayoffStatus;
import com.handmark.data.ImageLoader;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.TeamHelper;
import com.cysario.sclib.R;

import java.util.Locale;

public class PrimpyViewHolderUtil {

    private PrimpyViewHolderUtil() {
    }

    /**
     * A null imageView makes this a no-op. The league is lowercased with Locale.US so the key
     * passed to the loader does not change with the device locale. nologo_90 is handed over as the
     * fallback drawable, and showing the view again is left to ImageLoader.displayLogo.
     */
    public static void buildImageView(final ImageView imageView, String league, String teamId,
            String logoId) {
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
            String url = TeamHelper.getTeamLogoUrl(imageView.getContext(), league, teamId, logoId);
            if (url.length() > 0) {
                ImageCallback imageCallback = new ImageCallback(url, imageView,
                        R.drawable.nologo_90);
                ImageLoader.displayLogo(imageCallback, imageView, league.toLowerCase(Locale.US),
                        true);
            }
        }
    }

    /**
     * Overload for callers without a team id: it forwards null as teamId to the four-argument
     * version.
     */
    public static void buildImageView(final ImageView imageView, String league,
            String logoId) {
        buildImageView(imageView,league,null,logoId);
    }

    /**
     * playoffStatus must not be null, because switching on a null enum throws
     * NullPointerException. Example: CLINCHED_DIVISION with leagueCode 0 and "Bears" gives
     * "z-Bears", and with any other code it gives "y-Bears". A status not listed here returns the
     * name unchanged.
     */
    public static String buildTeamNamePlayoffPrefix(int leagueCode, String teamName, PlayoffStatus playoffStatus) {
        final StringBuilder teamNameBuilder = new StringBuilder();
        switch (playoffStatus) {
            case CLINCHED_DIVISION:
                if (leagueCode == 0) {
                    teamNameBuilder.append("z-");
                } else {
                    teamNameBuilder.append("y-");
                }
                break;
            case CLINCHED_CONFERENCE:
                teamNameBuilder.append("z-");
                break;
            case CLINCHED_HOMEFIELD:
                teamNameBuilder.append("*-");
                break;
            case CLINCHED_WILDCARD:
                teamNameBuilder.append("y-");
                break;
            case CLINCHED_PLAYOFF_SPOT:
                teamNameBuilder.append("x-");
                break;
        }
        teamNameBuilder.append(teamName);
        return teamNameBuilder.toString();
    }

    /**
     * Null and "" both fall back to defaultVal.
     */
    public static String formatStandingValue(String val, String defaultVal) {
        return !TextUtils.isEmpty(val) ? val : defaultVal;
    }

    /**
     * Zero counts as missing: 0 returns defaultVal and 7 returns "7". Negative values are kept as
     * they are.
     */
    public static String formatStandingValue(int val, String defaultVal) {
        return val != 0 ? String.valueOf(val) : defaultVal;
    }
}

/*
 * Assembles a team logo image URL from a league code, a theme and either a team abbreviation or a
 * team id. Callers fill the nested Builder, and build() copies its fields into an immutable
 * instance whose getUri joins the endpoint, league path, size part, optional theme part and file
 * name. Soccer leagues use a different league path, size naming and file key from all other
 * leagues.
 */
package com.handmark.utils;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cydevia.api.Api;
import com.handmark.data.Constants;
import com.handmark.debug.Diagnostics;

public class TeamLogoUrlHelper {

    private final String endpoint;
    private final String league;
    private final String logoSize;
    private final String cbsAbbrev;
    private final String cbsTeamId;
    private final String themePreference;

    private Uri getUri() {
        // appendEncodedPath keeps slashes in the league and theme parts as path separators, while
        // appendPath escapes its value, so size and file name each stay one segment. Example, for
        // a league that is not soccer, 1 or 5, with size 90, theme dark and abbreviation ABC:
        // <host>/images/<league>/logos/90x90/alternate/dark/ABC.png.
        return Uri.parse(endpoint).buildUpon()
                .appendEncodedPath(getLeagueName())
                .appendPath(getLogoSize())
                .appendEncodedPath(getThemePreference())
                .appendPath(getImageFilename())
                .build();
    }

    public static class Builder {
        private final String endpoint = Api.getHost() + "/images";
        private String league;
        private String cbsAbbrev;
        private String cbsTeamId;
        private String logoSize;
        private final String themePreference;


        public Builder(@NonNull String league, @NonNull String themePreference) {
            // Lower-cased here, so the league code appears in lower case in the non-special league
            // path.
            this.league = league.toLowerCase();
            // Empty defaults mean a missing identifier gives a file name of just ".png" rather
            // than failing on null.
            this.cbsAbbrev = "";
            this.cbsTeamId = "";
            this.logoSize = "90";
            this.themePreference = themePreference;
        }

        public Builder cbsAbbrev(@NonNull String cbsAbbrev) {
            this.cbsAbbrev = cbsAbbrev;
            return this;
        }

        public Builder cbsTeamId(@NonNull String cbsTeamId) {
            this.cbsTeamId = cbsTeamId;
            return this;
        }

        /**
         * retrieves an image at the specified size. Default is 90
         */
        public Builder logoSize(int size) {
            this.logoSize = String.valueOf(size);
            return this;
        }

        public String build() {
            TeamLogoUrlHelper teamLogoUrlHelper = new TeamLogoUrlHelper(this);
            String outUrl = teamLogoUrlHelper.getUri().toString();
            // Every built URL is written to the debug log before being returned.
            Diagnostics.d("TeamLogoUrlHelper", outUrl);
            return outUrl;
        }
    }

    private TeamLogoUrlHelper(Builder builder) {
        this.endpoint = builder.endpoint;
        this.league = builder.league;
        this.cbsAbbrev = builder.cbsAbbrev;
        this.cbsTeamId = builder.cbsTeamId;
        this.logoSize = builder.logoSize;
        this.themePreference = builder.themePreference;
    }

    private String getLeagueName() {
        // Soccer leagues share one path, codes 1 and 5 get fixed paths, and every other league
        // uses its own lower-cased code followed by /logos.
        return Constants.isSoccerLeague(Constants.leagueFromCode(league)) ?
                "soccer/logos/mobile" :
                Constants.leagueFromCode(league) == 1 ?
                "collegefootball/logos" :
                Constants.leagueFromCode(league) == 5 ?
                "collegebasketball/logos" :
                league + "/logos";
    }

    private String getThemePreference() {
        int leagueInt = Constants.leagueFromCode(league);
        // The theme part is added only when the theme is non-empty and the league is not soccer, 1
        // or 5; otherwise the empty string is appended.
        return (!TextUtils.isEmpty(themePreference) && !Constants.isSoccerLeague(leagueInt) && leagueInt!=1 && leagueInt!=5) ?
                "alternate/" + themePreference :
                "";
    }

    private String getLogoSize() {
        // Soccer sizes map to three names: 40 gives logos_40, 250 gives logos_250 and any other
        // value gives logos. Other leagues get a square, e.g. 60 gives 60x60.
        return Constants.isSoccerLeague(Constants.leagueFromCode(league)) ?
                logoSize.equals("40") ?
                        "logos_40" :
                        logoSize.equals("250") ?
                                "logos_250" :
                                "logos" :
                logoSize + "x" + logoSize;
    }


    private String getImageFilename() {
        // Soccer files are keyed by cbsTeamId and all others by cbsAbbrev, matching what
        // TeamHelper sets for each case.
        return Constants.isSoccerLeague(Constants.leagueFromCode(league)) ?
                cbsTeamId + ".png" :
                cbsAbbrev + ".png";
    }
}

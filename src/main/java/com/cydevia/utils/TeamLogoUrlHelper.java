package com.cydevia.utils;

import android.net.Uri;

import com.cydevia.api.Api;
import com.cydevia.data.Constants;

/**
 * <p>
 * This class is used to build the Logo Image Url of a team using the team ID or the team name abbreviation.
 * </p>
 * */
class TeamLogoUrlHelper {

    private final String endpoint;
    private final String league;
    private final String cbsAbbrev;
    private final String cbsTeamId;
    private final String logoSize;
    private final boolean isCircle;

    private TeamLogoUrlHelper(final Builder builder) {
        this.endpoint = builder.endpoint;
        this.league = builder.league;
        this.cbsAbbrev = builder.cbsAbbrev;
        this.cbsTeamId = builder.cbsTeamId;
        this.logoSize = builder.logoSize;
        this.isCircle = builder.isCircle;
    }

    private String getLeagueName() {
        // League codes that map to 1, 5 or 6 get fixed folders; any other non-soccer code is used
        // as its own folder, so "abc" gives "abc/logos".
        if (Constants.isSoccerLeague(Constants.leagueFromCode(league))) {
            return "soccer/logos/mobile";
        } else if (Constants.leagueFromCode(league) == 1) {
            return "collegefootball/logos";
        } else if (Constants.leagueFromCode(league) == 5) {
            return "collegebasketball/logos";
        } else if (Constants.leagueFromCode(league) == 6) {
            return "ncaaw/logos";
        } else {
            return league + "/logos";
        }
    }

    private String getLogoSize() {
        if (Constants.isSoccerLeague(Constants.leagueFromCode(league))) {
            if(isCircle) {
                return "circle_292";
            }
            // Soccer sizes map to folders: 40, 100 and 250 each have their own, and any other
            // size, such as 90, falls back to "logos". The circle flag above overrides the size
            // entirely.
            switch (logoSize) {
                case "40": return "logos_40";
                case "100": return "logos_100";
                case "250": return "logos_250";
                default: return "logos";
            }
        } else {
            // Non-soccer sizes become a square folder name, so size 90 gives "90x90".
            return logoSize + "x" + logoSize;
        }
    }

    private String getImageFilename() {
        if (Constants.isSoccerLeague(Constants.leagueFromCode(league))) {
            return cbsTeamId + ".png";
        } else {
            return cbsAbbrev + ".png";
        }
    }

    private Uri getUri() {
        return Uri.parse(endpoint).buildUpon()
                .appendEncodedPath(getLeagueName())
                .appendPath(getLogoSize())
                .appendPath(getImageFilename())
                .build();
    }

    public static class Builder {
        private final String endpoint;
        private String league;
        private String cbsAbbrev;
        private String cbsTeamId;
        private String logoSize;
        private boolean isCircle;

        public Builder(final String league) {
            this.endpoint = Api.getHost() + "/images";
            // Lowercasing happens here, so every path branch sees the lowercase code; a null
            // league throws a NullPointerException at this point.
            this.league = league.toLowerCase();
            this.cbsAbbrev = "";
            this.cbsTeamId = "";
            this.logoSize = "90";
            this.isCircle = false;
        }

        Builder cbsAbbrev(final String cbsAbbrev) {
            this.cbsAbbrev = cbsAbbrev;
            return this;
        }

        Builder cbsTeamId(final String cbsTeamId) {
            this.cbsTeamId = cbsTeamId;
            return this;
        }

        Builder logoSize(int size) {
            this.logoSize = String.valueOf(size);
            return this;
        }

        Builder isCircle(boolean isCircle) {
            this.isCircle = isCircle;
            return this;
        }

        public String build() {
            return new TeamLogoUrlHelper(this).getUri().toString();
        }

    }

}

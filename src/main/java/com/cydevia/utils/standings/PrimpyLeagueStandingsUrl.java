/*
 * Builds the league standings request URL as a string. A Builder collects the league, an optional
 * grouping and a flag, and build() hands the Builder to the private constructor, which copies
 * those values; getUri() then assembles the address. The endpoint and access token are fixed when
 * the Builder is constructed. The league code is also normalized there, so a code that maps to one
 * of two league values is replaced by a short name.
 */
package com.cydevia.utils.standings;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.cydevia.api.Api;
import com.handmark.data.Constants;

public class PrimpyLeagueStandingsUrl {
    private static final String STANDINGS_URL_PATH = "primpy/sportsapp/standings/league";

    private final String endpoint;
    private final String league;
    private final String groupBy;
    private final boolean sportsLineStandings;
    private final String accessToken;

    public static class Builder {
        private final String endpoint;
        private String league;
        private final String accessToken;
        private String groupBy;
        private boolean sportsLineStandings;

        /**
         * groupBy defaults to an empty string and the flag to false, so calling build() right
         * after construction still emits both query parameters.
         */
        public Builder(@NonNull String league) {
            endpoint = Api.getCbsApiBaseEndpointUrl();
            accessToken = "YOUR_ACCESS_TOKEN";

            this.league = getLeagueName(league);
            this.groupBy = "";
            this.sportsLineStandings = false;
        }

        public Builder groupBy(@NonNull String groupBy) {
            this.groupBy = groupBy;
            return this;
        }

        public Builder sportsLineStandings(boolean sportsLineStandings) {
            this.sportsLineStandings = sportsLineStandings;
            return this;
        }

        public String build() {
            return new PrimpyLeagueStandingsUrl(this).getUri().toString();
        }

        /**
         * Passes the code through Constants.leagueFromCode. A result of 1 becomes "ncaaf" and 5
         * becomes "ncaab"; any other result returns the input code unchanged.
         */
        private String getLeagueName(String league) {
            int leagueInt = Constants.leagueFromCode(league);

            if (leagueInt == 1) {
                league = "ncaaf";
            } else if (leagueInt == 5) {
                league = "ncaab";
            }

            return league;
        }
    }

    private PrimpyLeagueStandingsUrl(PrimpyLeagueStandingsUrl.Builder builder) {
        this.endpoint = builder.endpoint;
        this.league = builder.league;
        this.accessToken = builder.accessToken;
        this.groupBy = builder.groupBy;
        this.sportsLineStandings = builder.sportsLineStandings;
    }

    /**
     * path() replaces any path already on the endpoint with the fixed standings path, and the
     * league is appended as the last segment. For example, league "ncaab", groupBy "" and the flag
     * true give
     * .../primpy/sportsapp/standings/league/ncaab?groupBy=&access_token=...&splnStandings=1.
     */
    private Uri getUri() {
        return Uri.parse(endpoint).buildUpon()
        		.path(STANDINGS_URL_PATH)
        		.appendPath(league)
        		.appendQueryParameter("groupBy", groupBy)
        		.appendQueryParameter("access_token", accessToken)
        		.appendQueryParameter("splnStandings", (sportsLineStandings ? "1" : "0"))
        		.build();
    }
}

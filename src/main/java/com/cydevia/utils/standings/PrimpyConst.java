/*
 * Turns league codes or numeric ids into league names. Ids 1, 5 and 32 map to fixed short names in
 * both overloads.
 */
package com.cydevia.utils.standings;

import com.cydevia.data.Constants;

public class PrimpyConst {
    public static final String PRIMPY_SEASON_REGULAR = "regular";
    public static final String PRIMPY_SEASON_POST = "post";
    public static final String PRIMPY_SEASON_PRE = "pre";

    public static String getLeagueName(String apiLeague) {
        // The code is first turned into a numeric id so both overloads test the same values.
        int league = Constants.leagueFromCode(apiLeague);
        if (league == 1) {
            return "ncaaf";
        } else if (league == 5) {
            return "ncaab";
        } else if (league == 32) {
            return "wcs";
        }
        // For other leagues the input code is returned unchanged.
        return apiLeague;
    }

    public static String getLeagueName(int apiLeague) {
        if (apiLeague == 1) {
            return "ncaaf";
        } else if (apiLeague == 5) {
            return "ncaab";
        } else if (apiLeague == 32) {
            return "wcs";
        }
        // For other ids the name comes from Constants.leagueDescFromId.
        return Constants.leagueDescFromId(apiLeague);
    }

}

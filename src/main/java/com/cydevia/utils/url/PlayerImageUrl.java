/*
 * Builds the URL of a player's image on the API host. It returns null for leagues listed as having
 * no images, for leagues 1 and 5 when the NCAA flag is set, and when the player id is empty.
 * Otherwise the path depends on the league.
 */
package com.cydevia.utils.url;

import android.text.TextUtils;

import com.cydevia.api.Api;
import com.cydevia.data.Constants;

public class PlayerImageUrl {

    public static String getPlayerImageUrl(int league, String playerId) {
        // Without the flag, images for leagues 1 and 5 are kept.
        return getPlayerImageUrl(league, playerId, false);
    }

    public static String getPlayerImageUrl(int league, String playerId, boolean turnOffNcaaImages) {
        // This first switch only filters; leagues it does not return for go on to the URL switch
        // below.
        switch (league) {
            // leagues without player images
            case 15:
            case 16:
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 26:
            case 32:
                return null;
            case 1:
            case 5:
                // When the flag is false, control leaves the switch and leagues 1 and 5 get a URL
                // like any other league.
                if (turnOffNcaaImages) {
                    return null;
                }
        }
        // A null or empty player id gives null for every league.
        if (!TextUtils.isEmpty(playerId)) {
            switch (league) {
                case 0:
                    // For example, league 0 with id "123" gives the host followed by
                    // /images/football/nfl/players/170x170/123.png.
                    return Api.getHost() + "/images/football/nfl/players/170x170/" + playerId + ".png";
                case 1:
                    return Api.getHost() + "/images/collegefootball/players/170x170/" + playerId + ".jpg";
                case 5:
                    return Api.getHost() + "/images/collegebasketball/players/170x170/" + playerId + ".jpg";
                case 4:
                    return Api.getHost() + "/images/basketball/nba/players/170x170/" + playerId + ".png";
                case 3:
                    return Api.getHost() + "/images/baseball/mlb/players/170x170/" + playerId + ".png";
                case 2:
                    return Api.getHost() + "/images/nhl/players/170x170/" + playerId + ".png";
                case 29:
                    return Api.getHost() + "/images/golf/players/170x170/" + playerId + ".jpg";
                default:
                    // Leagues without their own case use a path built from the league description,
                    // with 60x80 size and a .jpg extension.
                    return Api.getHost() + "/images/LEAGUEDESC/" + Constants.leagueDescFromId(league) + "/players/60x80/" + playerId + ".jpg";
            }
        }
        return null;
    }

    public static String getPlayerImageUrl(String leagueDesc, String playerId) {
        // The code is turned into a league id, and the two-argument overload is used, so the NCAA
        // flag stays off.
        return getPlayerImageUrl(Constants.leagueFromCode(leagueDesc), playerId);
    }
}

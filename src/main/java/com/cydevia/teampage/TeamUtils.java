package com.cydevia.teampage;

import android.text.TextUtils;

import com.cydevia.database.teams.Team;

public final class TeamUtils {
    /**
     * Build a team name from the city and nick name (no abbreviations).
     * Returns an empty string when the city is missing or "TBD".
     */
    public static String buildTeamName(final Team team) {
        // team must be non-null. A null or empty city, or "TBD" in any letter case, returns "" and
        // the nick name is never read.
        String city = team.getCity();
        if (TextUtils.isEmpty(city) || city.equalsIgnoreCase("TBD")) {
            return "";
        }

        StringBuilder nameBuilder = new StringBuilder(city);
        String nick = team.getNickName();
        // A null or empty nick returns the city alone; otherwise one space joins them, so
        // "Springfield" and "Hawks" give "Springfield Hawks".
        if (!TextUtils.isEmpty(nick)) {
            nameBuilder.append(' ')
                    .append(nick);
        }
        return nameBuilder.toString();
    }
}

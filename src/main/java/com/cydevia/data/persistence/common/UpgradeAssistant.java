/*
 * Decides whether a stored team league should be skipped: the item's league code is mapped to a
 * number, and true comes back for seven fixed values.
 */
package com.cydevia.data.persistence.common;

import com.cydevia.data.Constants;
import com.cydevia.data.TeamLeague;

public class UpgradeAssistant {

    public static boolean ignoreLeague(final TeamLeague item) {
        final int league = Constants.leagueFromCode(item.getLeague());
        return (league == 13 || league == 14
                || league == 18 || league == 25
                || league == 33 || league == 27
                || league == 28);

    }
}

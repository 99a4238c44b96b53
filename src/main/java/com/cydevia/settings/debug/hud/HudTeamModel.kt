/*
 * Builds display values for one team from a Team record, all computed once at construction.
 */
package com.cydevia.settings.debug.hud

import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils

class HudTeamModel(team: Team) {
    val leagueDesc = team.league
    /**
     * Hex text is parsed base 16 before Utils is called, e.g. "1E90FF" gives 2003199. Null or
     * empty text gives 0, and text that is not valid hex throws NumberFormatException.
     */
    val primaryColor = team.colorPrimaryHex?.takeIf { it.isNotEmpty() }?.let {
        Utils.getColorForLine(it.toInt(16))
    } ?: 0
    val secondaryColor = team.colorSecondaryHex?.takeIf { it.isNotEmpty() }?.let {
        Utils.getColorForLine(it.toInt(16))
    }  ?: 0
    /**
     * Falls back from nickName to shortName to "Test Team", skipping null or empty values.
     */
    val name = team.nickName?.takeIf { it.isNotEmpty() }?.let {
        it.uppercase()
    } ?: team.shortName?.takeIf { it.isNotEmpty() }?.let {
        it.uppercase()
    } ?: "Test Team"
    /**
     * Soccer leagues look the logo up by cbsId, others by cbsAbbrev; a null result throws here.
     */
    val logoUrl = (if (Constants.isSoccerLeague(team.leagueInt))  {
        TeamLogoHelper.getSoccerTeamLogoUrlSync(Constants.leagueDescFromId(team.leagueInt), team.cbsId, -1)
    } else {
        TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(team.leagueInt), team.cbsAbbrev, -1)
    })!!
}

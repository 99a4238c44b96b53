package com.cydevia.utils

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.cydevia.data.Constants
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

object TeamHelper {

    /**
     * A debug setting that forces default team colors even when real colors exist.
     */
    val isGenericTeamInfoNeeded: Boolean
        get() = DebugSettingsRepository.isHudGenericLogos()

    fun getColorOrDefault(isHome: Boolean, isPrimary: Boolean, color: Int): Int {
        // 0 counts as "no color", so fully transparent black can never be used as a team color.
        return if (color != 0 && !isGenericTeamInfoNeeded) {
            color
        } else {
            // The home primary and away secondary colors get blue; the home secondary and away
            // primary colors get gray.
            if (isHome && isPrimary || (!isHome && !isPrimary)) {
                ContextCompat.getColor(SportCaster.getInstance(), R.color.default_team_color_blue)
            } else {
                ContextCompat.getColor(SportCaster.getInstance(), R.color.default_team_color_gray)
            }
        }
    }

    fun getColorOrDefault(isHome: Boolean, isPrimary: Boolean, hexColorString: String?): Int {
        if (!hexColorString.isNullOrBlank()) {
            try {
                //Parse the hex color string into a color integer
                // Use Color lib to fix the alpha on the int
                val colorInt = hexColorString.toInt(16)
                val alphaColor = Color.argb(255, Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt))
                return getColorOrDefault(isHome, isPrimary, alphaColor)
            } catch (nfe: NumberFormatException) {
                // fall through to bottom return
            }
        }
        return getColorOrDefault(isHome, isPrimary, 0)
    }

    /**
     * Returns list of all leagueInts that a team is on. This mostly only applies to soccer, where a team
     * can be in multiple leagues.
     */
    fun getAllLeagueIntsForTeam(dbTeam: Team): List<Int> {
        // only soccer seems to be able to exist more than one league, if this team isn't in soccer, return now
        if (!Constants.isSoccerLeague(dbTeam.leagueInt)) {
            return listOf(dbTeam.leagueInt)
        }

        // The query returns one row per league that holds the same cbsId, so the result lists one
        // league int per row.
        val dbTeams: MutableList<Team> = SportsDatabase.database.teamsDao().getTeamsByCbsIdsWithDupes(setOf(dbTeam.cbsId)).toMutableList()

        // When no rows are found, the team's own league is used.
        if (dbTeams.size == 0) {
            return listOf(dbTeam.leagueInt)
        }

        val leagueInts: MutableList<Int> = ArrayList(dbTeams.size)

        for (team: Team in dbTeams) {
            leagueInts.add(team.leagueInt)
        }

        return leagueInts
    }

}

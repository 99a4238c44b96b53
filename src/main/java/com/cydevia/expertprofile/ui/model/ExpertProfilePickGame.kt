/*
 * Converts the optional game section of an ExpertProfilePickFragment into a display model with its
 * id, league, scheduled time and both teams. A null game gives null. The scheduled time is parsed
 * from a GMT string and stays null when it is missing, is not a String, or fails to parse. Both
 * teams receive the game's league description, which decides how their logos are looked up.
 */
package com.cydevia.expertprofile.ui.model

import com.cydevia.eventdetails.v2.game.expertpicks.server.getLeagueDesc
import com.cydevia.helios.fragment.ExpertProfilePickFragment

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ExpertProfilePickGame(
    val gameId: String,
    val leagueDesc: String,
    val scheduledTime: Date?,
    val homeTeam: ExpertProfilePickGameTeam?,
    val awayTeam: ExpertProfilePickGameTeam?
) {
    companion object {
        /**
         * Helios returns the game time in the "ISO 8601" date format and GMT time zone.
         */
        private val gameInfoDateFormatInput =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("GMT") }

        fun build(game: ExpertProfilePickFragment.Game?): ExpertProfilePickGame? {
            return game?.let {
                ExpertProfilePickGame(
                    gameId = it.id,
                    leagueDesc = it.league.getLeagueDesc(),
                    scheduledTime = (it.scheduledTime as? String)?.let {
                        try {
                            gameInfoDateFormatInput.parse(it)
                        } catch (pe: ParseException) {
                            null
                        }
                    },
                    homeTeam = ExpertProfilePickGameTeam.build(it.league.getLeagueDesc(), it.homeTeam?.expertPickGameTeamFragment),
                    awayTeam = ExpertProfilePickGameTeam.build(it.league.getLeagueDesc(), it.awayTeam?.expertPickGameTeamFragment)
                )
            }
        }
    }
}

/*
 * Turns a RosterPlayer into a soccer player model tied to one team, and derives display text from
 * it. build copies the roster fields and adds the given team id and color. It fills a missing
 * initial from the first name and maps the raw position code to PlayerPositionEnum. The raw code
 * stays private so that displayPositionLong can pick a long label. Both getters call
 * SportCaster.getInstance() on every access.
 */
package com.cydevia.eventdetails.v2.soccer.viewmodel.roster

import com.cydevia.eventdetails.v2.game.model.rosters.RosterPlayer
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class SoccerPlayer(
        val id: String?,
        val initial: String?,
        val lastName: String?,
        val fullName: String?,
        private val primpyPosition: String?,
        val jerseyNumber: String?,
        val teamId: String,
        val teamColor: Int,
        val playerPosition: PlayerPositionEnum?
){

    companion object {
        fun build(teamId: String, teamColor: Int, primpyRosterPlayer: RosterPlayer): SoccerPlayer {
            return SoccerPlayer(primpyRosterPlayer.id,
                    buildFirstInitial(primpyRosterPlayer),
                    primpyRosterPlayer.lastName, primpyRosterPlayer.fullName,
                    primpyRosterPlayer.position,
                    primpyRosterPlayer.jerseyNumber,
                    teamId,
                    teamColor,
                    getPlayerPosition(primpyRosterPlayer.position))
        }

        private fun buildFirstInitial(primpyRosterPlayer: RosterPlayer): String? {

            // A null or empty initial falls back to the uppercased first letter of firstName, so
            // firstName "anna" gives "A". A null or empty firstName yields null.
            return if (!primpyRosterPlayer.initial.isNullOrEmpty()) primpyRosterPlayer.initial
            else {
                primpyRosterPlayer.firstName?.firstOrNull()?.toString()?.uppercase()
            }
        }

        /**
         * Matching is exact and case-sensitive: "GK" and "G" both give goalkeeper, while "gk" or
         * any other code gives null.
         */
        private fun getPlayerPosition(position: String?) = when (position) {
            "GK" -> PlayerPositionEnum.POSITION_GOALKEEPER
            "G" -> PlayerPositionEnum.POSITION_GOALKEEPER
            "F" -> PlayerPositionEnum.POSITION_FORWARD
            "D" -> PlayerPositionEnum.POSITION_DEFENDER
            "M" -> PlayerPositionEnum.POSITION_MIDFIELDER
            else -> null
        }
    }

    val displayPositionLong: String? get() {
        val sportCaster = SportCaster.getInstance()
        // Accepts the same codes as getPlayerPosition, so a null playerPosition always comes with
        // a null label.
        return when (primpyPosition) {
            "G" ->  sportCaster.getString(R.string.soccer_position_goalkeeper_long)
            "GK" -> sportCaster.getString(R.string.soccer_position_goalkeeper_long)
            "F" ->  sportCaster.getString(R.string.soccer_position_forward_long)
            "D" ->  sportCaster.getString(R.string.soccer_position_defender_long)
            "M" ->  sportCaster.getString(R.string.soccer_position_midfielder_long)
            else -> null
        }
    }

    val playerInitialAndLastName: String? get() {
        val sportCaster = SportCaster.getInstance()
        val nameToDisplay = if(this.initial != null) {
            if (this.lastName != null)
                sportCaster.getString(R.string.soccer_cell_player_name, this.initial, this.lastName)
            else
                this.initial
        } else
            this.lastName
        // Uses fullName when the result is null or empty. For example, initial "" with lastName
        // null yields "", which falls back to fullName.
        return if (nameToDisplay.isNullOrEmpty()) this.fullName else nameToDisplay
    }

}

/*
 * A soccer roster row that adds an age and a headshot URL to the shared player model. Its diff
 * checks are keyed on the player id and the parsed age.
 */
package com.cydevia.teampage.roster.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.teampage.roster.adapter.IRosterMarkerItem
import com.cydevia.teampage.roster.server.model.RosterPlayer
import com.cydevia.utils.url.PlayerImageHelper

class SoccerRosterPlayerModel(val leagueInt: Int, player: RosterPlayer) : BaseRosterPlayerModel(leagueInt, player) {
    /**
     * Parsed once at construction, while the display string is built on first read and then
     * reused.
     */
    private val ageInt = RosterHelper.buildAge(player.birthDate)

    val age: String by lazy {
        ageInt?.toString() ?: EMPTY_STATE
    }

    /**
     * The URL is rebuilt on every call from the league and the player id, and the result is not
     * cached.
     */
    fun getPlayerHeadshotUrl(): String? {
        return PlayerImageHelper.getPlayerImageUrl(leagueInt, playerId)
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is SoccerRosterPlayerModel && (playerId == other.playerId)
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return  super.areContentsSame(other) && (other is SoccerRosterPlayerModel) && (ageInt == other.ageInt)
    }

    override fun getAgeForSort(): Int? = ageInt
}

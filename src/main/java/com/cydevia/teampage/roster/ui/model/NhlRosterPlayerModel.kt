/*
 * Wraps one hockey roster player for the roster list and derives the display strings for age,
 * shooting hand and birthplace, along with the hooks that the diff and sort code call. Age is
 * parsed once into ageInt, so comparisons and sorting use the number while the display string is
 * built lazily.
 */
package com.cydevia.teampage.roster.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.roster.adapter.IRosterMarkerItem
import com.cydevia.teampage.roster.server.model.RosterPlayer
import com.cysario.sclib.R

class NhlRosterPlayerModel(leagueInt: Int, player: RosterPlayer) : BaseRosterPlayerModel(leagueInt, player) {
    private val ageInt: Int? = RosterHelper.buildAge(player.birthDate)

    val age: String by lazy {
        ageInt?.toString() ?: EMPTY_STATE
    }

    /**
     * A null shot hand shows EMPTY_STATE. "right" and "left" map to localized strings, and fall
     * back to EMPTY_STATE if the lookup returns null. Any other value is shown as received, so
     * "ambi" stays "ambi".
     */
    val shooting: String = when (val shotHand = player.rosterPlayerMeta?.shotHand) {
        null -> EMPTY_STATE
        "right" -> SportCaster.getInstance().getString(R.string.roster_hockey_shot_hand_right) ?: EMPTY_STATE
        "left" -> SportCaster.getInstance().getString(R.string.roster_hockey_shot_hand_left) ?: EMPTY_STATE
        else -> shotHand
    }

    val birthplace = player.homeTown ?: EMPTY_STATE

    /**
     * Identity is the player id alone, so a reloaded player whose details changed counts as the
     * same row and is then checked by areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is NhlRosterPlayerModel && (playerId == other.playerId)
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Compares ageInt rather than the age string, which avoids forcing the lazy string to be
        // built.
        return super.areContentsSame(other) && other is NhlRosterPlayerModel && (ageInt == other.ageInt)
                && (birthplace == other.birthplace) && (shooting == other.shooting)
    }

    override fun getAgeForSort(): Int? = ageInt

    override fun getShootingHandForSort(): String? = shooting

    override fun getBirthplaceForSort(): String? = birthplace

}

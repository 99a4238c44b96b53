/*
 * Turns a server RosterPlayer into the display strings and sort keys for one roster row, shared by
 * the league player models. Missing text falls back to EMPTY_STATE, while numeric forms stay null
 * for sorting. Subclasses chain areContentsSame through here and supply areItemsSame.
 */
package com.cydevia.teampage.roster.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.primpy.model.player.common.PlayerTeamAssociation
import com.cydevia.playerprofile.bio.ui.PlayerBioHelper
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.roster.adapter.ISortableRosterMarkerItem
import com.cydevia.teampage.roster.server.model.RosterPlayer
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

abstract class BaseRosterPlayerModel(leagueInt: Int, primpyPlayer: RosterPlayer) : ISortableRosterMarkerItem {
    companion object {
        /**
         * Read from the app's string resources when the companion is first initialised, so every
         * model shares one placeholder.
         */
        var EMPTY_STATE: String = SportCaster.getInstance().getString(R.string.empty_data)
    }
    val playerId: String? = primpyPlayer.playerId
    val imageUrl: String? = PlayerImageHelper.getPlayerImageUrl(leagueInt, primpyPlayer.playerId, true)
    val height: String = primpyPlayer.height?: EMPTY_STATE
    /**
     * Only the sort key uses this parsed value; the raw height text is what gets displayed.
     */
    private val heightInt: Int? = RosterHelper.buildHeightAsInt(primpyPlayer.height)
    val weight: String = primpyPlayer.weight?: EMPTY_STATE
    /**
     * A weight of "215" sorts as 215, while text that is not a plain integer sorts as null but
     * still displays unchanged.
     */
    private val weightInt: Int? = primpyPlayer.weight?.toIntOrNull()

    private val jerseyNumberRaw: String? = PlayerBioHelper.getCurrentPlayerAssociation(primpyPlayer.playerTeamAssociations)?.jerseyNum
    val jerseyNumberInt: Int? = jerseyNumberRaw?.toIntOrNull()
    /**
     * The raw jersey is shown only when it parses as an integer: "07" displays as "07" and sorts
     * as 7, while "TBD" shows EMPTY_STATE.
     */
    val jerseyNumber: String by lazy { jerseyNumberRaw?.takeIf { jerseyNumberInt != null }?: EMPTY_STATE }
    val name: String

    val playerProfileName = PlayerUtils.buildFullName(primpyPlayer.firstName, primpyPlayer.lastName)

    val position: String = PlayerBioHelper.getCurrentPlayerAssociation(primpyPlayer.playerTeamAssociations)?.position?: EMPTY_STATE

    init{
        val lastName = primpyPlayer.lastName
        val firstName = primpyPlayer.firstName
        // With both names present, the resource string gets last name then first name as
        // arguments; otherwise the one non-blank name is used alone, and no usable name gives
        // EMPTY_STATE.
        this.name = when {
            !lastName.isNullOrBlank() && !firstName.isNullOrBlank() -> SportCaster.getInstance().getString(R.string.roster_player_name, primpyPlayer.lastName, primpyPlayer.firstName)
            !lastName.isNullOrBlank() -> lastName
            !firstName.isNullOrBlank() -> firstName
            else -> EMPTY_STATE
        }
    }

    /**
     * The raw jersey value is compared, not the lazy string, so the diff never forces that string to
     * be built.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        if (other is BaseRosterPlayerModel) {
            return playerId == other.playerId
                    && jerseyNumberRaw == other.jerseyNumberRaw
                    && imageUrl == other.imageUrl
                    && name == other.name
                    && position == other.position
                    && height == other.height
                    && weight == other.weight
        }
        return false
    }

    /**
     * Numeric sort keys return the parsed ints, not display text, so the placeholder string never
     * enters numeric ordering.
     */
    override fun getNameForSort() = name
    override fun getPositionForSort() = position
    override fun getJerseyNumberForSort() = jerseyNumberInt
    override fun getWeightForSort() = weightInt
    override fun getHeightForSort() = heightInt
}

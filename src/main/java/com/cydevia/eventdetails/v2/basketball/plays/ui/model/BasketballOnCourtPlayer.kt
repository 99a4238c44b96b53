/*
 * Row model for a player on court, formatted once at construction from a BasketballPlayerModel
 * into name, stats, points, image URL and jersey strings. Diffing identifies rows by parsed id and
 * compares only displayed fields.
 */
package com.cydevia.eventdetails.v2.basketball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.BasketballPlayerModel
import com.cydevia.eventdetails.v2.basketball.plays.ui.adapters.BasketballPlaysAdapter
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

class BasketballOnCourtPlayer(leagueId: Int, player: BasketballPlayerModel, val teamColor: Int) : BasketballPlaysAdapter.IBasketballPlayItem {
    /**
     * Two players whose ids both failed to parse count as the same item, since null equals null.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is BasketballOnCourtPlayer && other.id == id
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast requires other to be a BasketballOnCourtPlayer; null or any other type throws.
        // fullName and id are not compared.
        val player = other as BasketballOnCourtPlayer
        return stats == player.stats
                && points == player.points
                && teamColor == player.teamColor
                && displayName == player.displayName
                && imageUrl == player.imageUrl
                && jerseyNumber == player.jerseyNumber
    }

    val id: Int?
    val displayName: CharSequence
    val fullName: String
    val stats: String
    val points: String
    val imageUrl: String?
    val jerseyNumber: String?

    init {
        // A non-numeric id becomes null.
        this.id = player.id.toIntOrNull()
        this.displayName = PlayerUtils.getPlayerNameInitialLastPositionSpan(player.initial, player.lastName, player.position, false)
        this.fullName = PlayerUtils.buildFullName(player.firstName, player.lastName)
        this.stats = buildStats(player)
        // Uses the raw string id, so an image URL is built even when the id isn't numeric.
        this.imageUrl = PlayerImageHelper.getPlayerImageUrl(leagueId, player.id)
        this.jerseyNumber = player.jersey
        // Missing stats or points show as "0".
        this.points = SportCaster.getInstance().getString(R.string.basketball_plays_oncourt_pts, "${player.stats?.points ?: "0"}")
    }

    private fun buildStats(player: BasketballPlayerModel): String {
        // Format arguments go in the order assists, rebounds, personal fouls, and each one is "0"
        // when absent.
        return SportCaster.getInstance().getString(R.string.basketball_plays_oncourt_stats,
                "${player.stats?.assists ?: "0"}",
                "${player.stats?.rebounds ?: "0"}",
                "${player.stats?.personalFouls ?: "0"}")
    }
}

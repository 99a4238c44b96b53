/*
 * Holds one player's top-performer display data and defines three levels of comparison.
 * areItemsSame matches by playerId, areContentsSame matches by the displayed fields, and equals
 * requires both to pass. hashCode covers the same fields, so equal objects hash alike when used as
 * keys or compared inside the pair model.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import androidx.annotation.ColorInt
import com.cydevia.common.callbacks.IDiffCompare

class GameTopPerformer(val playerDisplayName: String?, val playerFullName: String?, val playerId: Int?, val jerseyNumber: String?,
                       val playerStatsRow1: CharSequence?, val playerStatsRow2: CharSequence? = null,
                       @ColorInt val teamColor: Int?, val playerHeadshotUrl: String?) : IDiffCompare {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Two performers whose playerId is null on both sides count as the same item.
        return other is GameTopPerformer && this.playerId == other.playerId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Stats rows compare by their toString text, so two CharSequences with the same characters
        // but different styling still match. playerId is not checked here.
        return other is GameTopPerformer && this.playerDisplayName == other.playerDisplayName &&
                this.jerseyNumber == other.jerseyNumber && this.playerHeadshotUrl == other.playerHeadshotUrl &&
                this.playerStatsRow1.toString() == other.playerStatsRow1.toString() &&
                this.playerStatsRow2.toString() == other.playerStatsRow2.toString() && teamColor == other.teamColor
    }

    override fun equals(other: Any?): Boolean {
        // Both checks must pass: playerId from areItemsSame, and the displayed fields from
        // areContentsSame.
        return other is GameTopPerformer && this.areItemsSame(other) && this.areContentsSame(other)
    }

    /**
     * Null fields hash as 0, except stats rows, which hash by their text as in areContentsSame.
     * playerFullName is left out here, as it is in the equality checks.
     */
    override fun hashCode(): Int {
        var result = playerDisplayName?.hashCode() ?: 0
        result = 31 * result + (playerId ?: 0)
        result = 31 * result + (jerseyNumber?.hashCode() ?: 0)
        result = 31 * result + playerStatsRow1.toString().hashCode()
        result = 31 * result + playerStatsRow2.toString().hashCode()
        result = 31 * result + (teamColor ?: 0)
        result = 31 * result + (playerHeadshotUrl?.hashCode() ?: 0)
        return result
    }
}

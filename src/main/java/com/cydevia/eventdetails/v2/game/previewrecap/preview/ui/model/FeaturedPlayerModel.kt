/*
 * Holds the away and home featured players for one preview cell and tells a diffing list when that
 * cell has changed. The companion builder takes names and throwing hand from each ProbablePlayer's
 * featuredPlayer. It takes the id from the ProbablePlayer itself and builds an image URL from the
 * league and that id. A view holder then reads these fields to fill the cell and route taps.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.primpy.model.player.ProbablePlayer
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.url.PlayerImageHelper

/**
 * Every field except leagueId may be null: a missing ProbablePlayer on either side leaves that
 * side's id and throwing hand null through the builder's safe calls.
 */
class FeaturedPlayerModel(
        val awayPlayerDisplayName: String?,
        val awayPlayerFullName: String?,
        val awayPlayerImageUrl: String?,
        val awayPlayerId: Int?,
        val awayPlayerThrowingHand: String?,
        val homePlayerDisplayName: String?,
        val homePlayerFullName: String?,
        val homePlayerImageUrl: String?,
        val homePlayerId: Int?,
        val homePlayerThrowingHand: String?,
        val leagueId: Int) : IPreviewItem {

    /**
     * Any two FeaturedPlayerModel instances count as the same item, so a list keeps one
     * featured-player cell and only compares contents.
     */
    override fun areItemsSame(otherItem: IDiffCompare) = otherItem is FeaturedPlayerModel

    override fun areContentsSame(otherItem: IDiffCompare): Boolean {
        return if (otherItem is FeaturedPlayerModel) {
            this.awayPlayerDisplayName == otherItem.awayPlayerDisplayName &&
            this.homePlayerDisplayName == otherItem.homePlayerDisplayName &&
            this.homePlayerImageUrl == otherItem.homePlayerImageUrl &&
            this.awayPlayerImageUrl == otherItem.awayPlayerImageUrl &&
            this.awayPlayerId == otherItem.awayPlayerId &&
            this.homePlayerId == otherItem.homePlayerId &&
            this.awayPlayerThrowingHand == otherItem.awayPlayerThrowingHand &&
            this.homePlayerThrowingHand == otherItem.homePlayerThrowingHand
        } else false
    }

    companion object {
        /**
         * The parameters come home first, but the constructor call below takes away first, by
         * position. Keep that order when adding fields.
         */
        fun buildFeaturedPlayerModel(homeTeamPlayer: ProbablePlayer?, awayTeamPlayer: ProbablePlayer?, leagueId: Int): FeaturedPlayerModel {
            val awayPlayer = awayTeamPlayer?.featuredPlayer
            val awayPlayerDisplayName = PlayerUtils.buildAbbreviatedPlayerName(awayPlayer?.firstName, awayPlayer?.lastName)
            val homePlayer = homeTeamPlayer?.featuredPlayer
            val homePlayerDisplayName = PlayerUtils.buildAbbreviatedPlayerName(homePlayer?.firstName, homePlayer?.lastName)
            val awayPlayerFullName = PlayerUtils.buildFullName(awayPlayer?.firstName, awayPlayer?.lastName)
            val homePlayerFullName = PlayerUtils.buildFullName(homePlayer?.firstName, homePlayer?.lastName)
            // The id is passed as a string. With no player it is null, and PlayerImageHelper
            // decides what URL comes back.
            val awayPlayerImageUrl: String? = PlayerImageHelper.getPlayerImageUrl(leagueId, awayTeamPlayer?.playerId?.toString())
            val homePlayerImageUrl: String? = PlayerImageHelper.getPlayerImageUrl(leagueId, homeTeamPlayer?.playerId?.toString())

            return FeaturedPlayerModel(awayPlayerDisplayName, awayPlayerFullName, awayPlayerImageUrl, awayTeamPlayer?.playerId, awayPlayer?.metaData?.throwingHand,
                    homePlayerDisplayName, homePlayerFullName, homePlayerImageUrl, homeTeamPlayer?.playerId, homePlayer?.metaData?.throwingHand,
                    leagueId)
        }
    }
}

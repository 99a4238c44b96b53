/*
 * Groups live and on-demand game videos into one row that several list adapters accept. The build
 * method turns raw event data and VOD lists into a single ordered list. PreviewRecapVideoAdapter
 * then displays that list, using the diff methods here to decide whether the group row has
 * changed.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.adapters.BasketballBoxScoreAdapter
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewRecapItem
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerLiveItem
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerVideoItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem

class ArticleVideosItem(val gameVideoItems: List<GameTrackerVideoItem>) :
        IPreviewRecapItem, ISoccerPreviewItem, ISummaryItem, BasketballBoxScoreAdapter.IBasketballBoxScoreItem,
        FootballBoxScoreAdapter.IFootballBoxScoreItem {

    /**
     * Any two group rows count as the same item, so an update changes the row in place rather than
     * removing it and inserting a new one.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ArticleVideosItem
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as ArticleVideosItem

        // A different size means the contents differ, so the element loop only runs over lists of
        // the same length.
        if (this.gameVideoItems.size != other.gameVideoItems.size) {
            return false
        }

        // Pairs are compared by index, so order matters: [A, B] against [B, A] is a change even
        // though the same videos are present.
        gameVideoItems.forEachIndexed { index, gameVideoItem ->
            val otherContent = other.gameVideoItems[index]
            if (!gameVideoItem.areItemsSame(otherContent) || !gameVideoItem.areContentsSame(otherContent)) {
                return false
            }
        }
        return true
    }

    companion object {
        /**
         * Live items always come before VOD items, and a null list adds nothing. Example: 2 live
         * events and 3 VODs give 5 items, with live at indices 0 and 1 and VOD at indices 2 to 4.
         * Index 0 is the row that PreviewRecapVideoAdapter gives the close listener.
         */
        fun build(vodItems: ArrayList<VideoOnDemandInterface>?, liveVideoItems: List<EventData>?): ArticleVideosItem {
            val gameVideoItems = mutableListOf<GameTrackerVideoItem>()

            liveVideoItems?.run {
                for (liveVideoItem in liveVideoItems) {
                    gameVideoItems.add(GameTrackerLiveItem(liveVideoItem))
                }
            }

            vodItems?.run {
                for (vod in vodItems) {
                    gameVideoItems.add(GameTrackerVODItem(vod))
                }
            }

            return ArticleVideosItem(gameVideoItems)
        }
    }
}

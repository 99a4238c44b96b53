/*
 * Wraps a game's live video entries as one row in the football, basketball, baseball, hockey and
 * soccer play lists. build converts each EventData into a GameTrackerLiveItem, keeping their
 * order. The diff methods treat any two such rows as the same slot and compare only their videos
 * for content.
 */
package com.cydevia.eventdetails.v2.game.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter
import com.cydevia.eventdetails.v2.basketball.plays.ui.adapters.BasketballPlaysAdapter
import com.cydevia.eventdetails.v2.football.plays.ui.adapters.FootballPlaysAdapter
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerLiveItem
import com.cydevia.eventdetails.v2.hockey.plays.ui.adapters.HockeyPlaysAdapter
import com.cydevia.eventdetails.v2.soccer.plays.ui.adapter.SoccerPlaysAdapter

class PlaysLiveVideosItem(val liveVideoItems: List<GameTrackerLiveItem>) : FootballPlaysAdapter.IFootballPlayItem, BasketballPlaysAdapter.IBasketballPlayItem, BaseballPlaysAdapter.IBaseballPlayItem, HockeyPlaysAdapter.IHockeyPlayItem, SoccerPlaysAdapter.ISoccerPlaysItem {
    companion object {
        fun build(liveVideos: List<EventData>): PlaysLiveVideosItem {
            val items = mutableListOf<GameTrackerLiveItem>()
            liveVideos.forEach {
                items.add(GameTrackerLiveItem(it))
            }
            return PlaysLiveVideosItem(items)
        }
    }

    /**
     * Any PlaysLiveVideosItem counts as the same item, so a changed video list is reported as a
     * content change rather than as a new row.
     */
    override fun areItemsSame(newItem: IDiffCompare?): Boolean {
        return newItem is PlaysLiveVideosItem
    }

    override fun areContentsSame(newItem: IDiffCompare?): Boolean {
        val itemsSame = newItem as PlaysLiveVideosItem
        // A difference in length means a change; otherwise entries are compared pairwise by
        // position, so the same videos in another order count as changed, and two empty lists are
        // equal.
        if(liveVideoItems.size != itemsSame.liveVideoItems.size) {
            return false
        }
        liveVideoItems.forEachIndexed { index, gameTrackerLiveItem ->
            if (!(gameTrackerLiveItem.areItemsSame(itemsSame.liveVideoItems[index]) && gameTrackerLiveItem.areContentsSame(itemsSame.liveVideoItems[index]))) {
                return false
            }
        }
        return true
    }
}

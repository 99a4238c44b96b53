/*
 * Turns upcoming events into one watch-screen row by building a data list at construction. Its
 * diff callbacks compare that list's entries in order.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.watch.ui.IScoreProvider
import com.cydevia.leaguesections.watch.ui.adapters.IWatchVideoData

class UpcomingEventsListUiModel(
    events: List<EventData>,
    scoreProvider: IScoreProvider
) : IWatchVideoData {

    val dataList = UpcomingEventsListDataList.build(events, scoreProvider)

    /**
     * Any two instances count as the same row, so only the content check decides whether it
     * rebinds.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean = (other is UpcomingEventsListUiModel)

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This cast throws unless other is a non-null UpcomingEventsListUiModel.
        other as UpcomingEventsListUiModel
        // A length mismatch returns early, so the indexed lookup below never runs past the end of
        // the other list.
        if (dataList.items.size != other.dataList.items.size) {
            return false
        }
        dataList.items.forEachIndexed { index, data ->
            if (!data.areContentsSame(other.dataList.items[index])) {
                return false
            }
        }
        return true
    }

}

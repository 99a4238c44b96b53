/*
 * Builds the list of upcoming-event rows from event data, with one UpcomingEventUiModel per event
 * in input order and a score model looked up by game id.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.watch.ui.IScoreProvider
import com.cydevia.leaguesections.watch.ui.adapters.IUpcomingEventsListData

class UpcomingEventsListDataList(val items: List<IUpcomingEventsListData>) {
    companion object {
        fun build(events: List<EventData>, scoresProvider: IScoreProvider): UpcomingEventsListDataList {
            val returnItems = mutableListOf<IUpcomingEventsListData>()
            events.forEach { event ->
                val scores: WatchTeamGameUiModel? = event.gameId?.let { scoresProvider.getScoreForGameId(it) }
                // Events without a gameId get no score model, and the event title becomes the row
                // description.
                returnItems.add(UpcomingEventUiModel(videoDescription = event.title,
                        eventInterface = event,
                        teamGameModel = scores))
            }
            // An empty event list gives an empty item list.
            return UpcomingEventsListDataList(returnItems)
        }
    }
}

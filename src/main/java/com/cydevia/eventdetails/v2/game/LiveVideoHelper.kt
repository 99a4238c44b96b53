package com.cydevia.eventdetails.v2.game

import com.cydevia.common.events.EventStatus
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.settings.debug.livevideo.LiveVideoSite

/**
 * Helper for video livefeed functions that are not standard functions of a view model or the application
 * at large.
 */
object LiveVideoHelper {

    /**
     * Number of minutes for suppressing live video
     */
    const val LIVE_VIDEO_SUPPRESS_MINUTES: Long = 30

    /**
     * Returns the game's event-detail videos. The CBSSN feed is used only when none exist, and the
     * list is empty when neither source has anything.
     */
    fun getLiveVideos(gameMetaModel: GameTrackerMetaModel): List<EventData> {
        val liveVideos = mutableListOf<EventData>()

        EventsManager.getActiveEventsForGameId(gameMetaModel.gameId,
            LiveVideoSite.EVENT_DETAILS)?.let {
            liveVideos.addAll(it)
        }

        val isGameLive = EventStatus.hasStartedButNotFinished(gameMetaModel.gameStatus)
        // True once the start time has passed, e.g. a start 1000 ms ago gives -1000 < 0. A null
        // start time counts as 0, so it is always treated as passed.
        val isGameScheduled = (gameMetaModel.startTime?.time ?: 0) - System.currentTimeMillis() < 0
        val isGameFinished = EventStatus.hasFinished(gameMetaModel.gameStatus)

        if (liveVideos.isEmpty()) {
            // Fall back to the live CBSSN feed when the game is on CBSSN and has started but not finished,
            // or its start time has passed and it's not finished.
            if (gameMetaModel.isCbssnNetwork && (isGameLive || (isGameScheduled && !isGameFinished))) {
                EventsManager.getLiveItemByNetworkAbbreviation("CBSSN")?.let { eventItem ->
                    liveVideos.add(eventItem)
                }
            }
        }

        return liveVideos
    }

    fun getUpcomingEvents(gameId: String): List<EventData> {
        return EventsManager.getUpcomingEventsForGameId(gameId, LiveVideoSite.EVENT_DETAILS) ?: emptyList()
    }
}

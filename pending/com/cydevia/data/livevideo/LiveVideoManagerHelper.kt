/*
 * Resolves the live video item or items for several app surfaces, letting a video set in the debug
 * settings for the matching site override the real lookup. Each method asks the site debug module
 * for a video only when that module is enabled. It falls back to the LiveVideoManager singleton
 * only when that yields null. The draft lookup has no fallback at all.
 */
package com.cydevia.data.livevideo

import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.livevideo.LiveVideoSite
import com.cydevia.settings.debug.livevideo.LiveVideoSiteDebugModule

object LiveVideoManagerHelper {
    fun getLiveVideoForEvent(eventId: String, liveVideoSite: LiveVideoSite): LiveVideoInterface? {
        val mockVideo = if (LiveVideoSiteDebugModule.isEnabled()) DebugSettingsRepository.liveVideoSiteDebugModule.getVideoForSite(liveVideoSite) else null
        // A null from the debug side, whether the module is off or it has no video for this site,
        // sends the lookup to the manager by event id.
        return mockVideo ?: LiveVideoManager.getInstance().getItemForEvent(eventId)
    }

    fun getLiveVideosForEvent(eventId: String, liveVideoSite: LiveVideoSite): List<LiveVideoInterface>? {
        val mockVideo =
                if (LiveVideoSiteDebugModule.isEnabled()) DebugSettingsRepository.liveVideoSiteDebugModule.getVideosForSite(liveVideoSite) else null
        // The same fallback applies to the list form, so a non-null debug list, even an empty one,
        // replaces the manager's streams entirely.
        return mockVideo ?: LiveVideoManager.getInstance().getLiveStreamsForEvent(eventId)
    }

    fun getLiveVideoForScoreboard(scoresLeague: String): LiveVideoInterface? {
        val mockVideo = if (LiveVideoSiteDebugModule.isEnabled()) DebugSettingsRepository.liveVideoSiteDebugModule.getVideoForSite(LiveVideoSite.SCOREBOARD_PROMO) else null
        return mockVideo ?: LiveVideoManager.getInstance().getScoreboardLiveItem(scoresLeague)
    }

    fun getLiveVideoForNews(league: String): LiveVideoInterface? {
        val mockVideo = if (LiveVideoSiteDebugModule.isEnabled()) DebugSettingsRepository.liveVideoSiteDebugModule.getVideoForSite(LiveVideoSite.NEWS) else null
        return mockVideo ?: LiveVideoManager.getInstance().getNewsFeaturedLiveStream(league)
    }

    /**
     * Returns only the debug video, so with the debug module disabled this is always null.
     */
    fun getLiveVideoForDraft(): LiveVideoInterface? {
        val mockVideo = if (LiveVideoSiteDebugModule.isEnabled()) DebugSettingsRepository.liveVideoSiteDebugModule.getVideoForSite(LiveVideoSite.DRAFT) else null
        return mockVideo
    }
}

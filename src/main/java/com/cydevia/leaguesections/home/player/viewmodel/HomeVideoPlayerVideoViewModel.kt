/*
 * Backs one swipeable vertical video. On creation it picks the game id, if any, that should drive
 * a score bug, loads that game through the shared game cache and posts it to observers. It also
 * posts metadata-update events and holds player extras set from outside. It sends swipe, skip and
 * share analytics through the injected analytics object and builds a share link from a configured
 * smartlink template. The nested factory hands the one cache it holds to every model it creates.
 */
package com.cydevia.leaguesections.home.player.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.common.Consumable
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.leaguesections.home.common.ui.model.VideoPlayerHighlightGame
import com.cydevia.leaguesections.home.player.ui.model.SwipeablePlayerVideo
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.HomeContentType
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.ui.model.VideoPlayerExtras
import kotlinx.coroutines.launch

class HomeVideoPlayerVideoViewModel(
    val swipeableVideo: SwipeablePlayerVideo,
    val omnitureData: OmnitureData,
    private val gameCache: HomeVideoPlayerGameCache
) : ViewModel() {

    private val mutableContentMetaDataUpdateLiveData = MutableLiveData<Consumable<Boolean>>()
    val contentMetaDataUpdateLiveData: LiveData<Consumable<Boolean>>
        get() = mutableContentMetaDataUpdateLiveData

    /**
     * Gets a value only when a game id qualifies and the fetch returns a game, so observers may
     * never receive anything.
     */
    private val mutableRelatedGameLiveData = MutableLiveData<VideoPlayerHighlightGame?>()
    val relatedGameLiveData: LiveData<VideoPlayerHighlightGame?>
        get() = mutableRelatedGameLiveData

    private var videoPlayerExtras: VideoPlayerExtras? = null

    /**
     * Runs at construction, so the fetch starts before any observer attaches; LiveData keeps the
     * latest value for observers that attach later.
     */
    init {
        initScoreBug()
    }

    private fun initScoreBug() {
        var gameId = swipeableVideo.relatedGameId
        // The debug override needs all four conditions: debug enabled, video player forced as
        // content type, a non-empty event id and a portrait video. When it applies, it replaces
        // the video's own related game id.
        val forcedGameId = if (DebugSettingsRepository.isEnabled() && DebugSettingsRepository.forceHomeContentType == HomeContentType.VIDEO_PLAYER
            && !DebugSettingsRepository.getForceHomeContentEventId().isNullOrEmpty()
            && swipeableVideo.video.isPortrait
        ) {
            DebugSettingsRepository.getForceHomeContentEventId()
        } else {
            null
        }

        // Without an override, only a portrait highlight with a non-empty related game id keeps
        // it. For example, a landscape highlight or a non-highlight video gives null and no fetch.
        gameId = forcedGameId ?: if (swipeableVideo.isHighlightVideo() && gameId.isNullOrEmpty().not() && swipeableVideo.video.isPortrait) {
            // Highlights from league 29 get no score bug
            if (swipeableVideo.relatedContent.relatedLeague?.leagueInt == 29) {
                null
            } else {
                gameId
            }
        } else {
            null
        }

        gameId?.let { id ->
            viewModelScope.launch {
                gameCache.getOrFetchGame(id)?.let {
                    mutableRelatedGameLiveData.postValue(it)
                }
            }
        }
    }

    fun getVideoPlayerExtras(): VideoPlayerExtras? = videoPlayerExtras

    fun setVideoPlayerExtras(videoPlayerExtras: VideoPlayerExtras?) {
        this.videoPlayerExtras = videoPlayerExtras
    }

    fun setMetaDataUpdated(isUpdated: Boolean) {
        mutableContentMetaDataUpdateLiveData.postValue(Consumable(isUpdated))
    }

    var hasUserStartedPlayback: Boolean = false

    fun isExternalVideo(): Boolean = swipeableVideo.video.isExternalVideo
    /**
     * Captions apply only to landscape videos that are not external; a portrait or an external
     * video returns false.
     */
    fun isCurrentVideoEligibleForCaptions(): Boolean = isExternalVideo().not() && swipeableVideo.video.isPortrait.not()

    /**
     * A swipe always reports the swipe action, even during an ad. Otherwise the ad-skip action is
     * chosen if an ad is in progress, and the plain skip action if not.
     */
    fun trackVerticalVideoChange(isSwipe: Boolean, isAdInProgress: Boolean, videoTitle: String, eventId: String?, teamId: String?, relatedScoreboardGame: VideoPlayerHighlightGame?) {
        omnitureData.trackAction(
            when (isSwipe) {
                true -> TRACK_ACTION_VERTICAL_VIDEO_SWIPE_INTERACTION
                false -> when (isAdInProgress) {
                    true -> TRACK_ACTION_VERTICAL_VIDEO_AD_SKIP_INTERACTION
                    false -> TRACK_ACTION_VERTICAL_VIDEO_SKIP_INTERACTION
                }
            }
        ) {
            omnitureData.apply {
                setModuleName("vertical video")
                setModuleLocation("vertical video")
                setModuleAction(when (isSwipe) {
                    true -> "swipe"
                    false -> "skip"
                })
                setModuleCampaign("vertical video interaction")
                this.setVideoTitle(videoTitle.lowercase())
                // The game title is set only when both teams' medium names exist, and the away
                // name is passed before the home name.
                SafeLet.safeLet(relatedScoreboardGame?.homeTeamDisplayInfo?.mediumName, relatedScoreboardGame?.awayTeamDisplayInfo?.mediumName) { nonNullHomeTeamName, nonNullAwayTeamName ->
                    setGameTitle(OmnitureData.buildGameTitle(nonNullAwayTeamName, nonNullHomeTeamName))
                }
                eventId?.let { setGameCode(it) }
                teamId?.let { this.setTeamId(it) }
            }
        }
    }

    fun trackActionShare() {
        omnitureData.trackAction("media interactions") {
            omnitureData.apply {
                setModuleName(MODULE_NAME_VOD_SHARE)
                setModuleLocation(MODULE_LOCATION_VOD_SHARE_PREFIX + MODULE_LOCATION_VOD_SHARE_NON_MENU)
                setModuleAction("click")
                setModuleCampaign("video interactions")
            }
        }
    }

    fun buildShareUrl(
        smartlinkBaseUrl: String? = AppConfigManager.vodShareSmartlink,
        urlEncoder: (String) -> String = { Uri.encode(it) },
    ): String? {
        if (isExternalVideo()) return null

        val videoId = swipeableVideo.video.id
        if (videoId.isEmpty()) return null

        return smartlinkBaseUrl
            ?.takeIf { it.isNotBlank() }
            ?.replace(SMARTLINK_DEEPLINK_PLACEHOLDER, urlEncoder("cbssportsapp://reels/${videoId}"))
    }

    companion object {
        private const val TRACK_ACTION_VERTICAL_VIDEO_SWIPE_INTERACTION = "vertical video swipe interaction"
        private const val TRACK_ACTION_VERTICAL_VIDEO_SKIP_INTERACTION = "vertical video skip interaction"
        private const val TRACK_ACTION_VERTICAL_VIDEO_AD_SKIP_INTERACTION = "vertical video ad skip interaction"
        private const val MODULE_NAME_VOD_SHARE = "VOD share"
        private const val MODULE_LOCATION_VOD_SHARE_NON_MENU = "video player page"
        private const val MODULE_LOCATION_VOD_SHARE_PREFIX = "share icon - "
        private const val SMARTLINK_DEEPLINK_PLACEHOLDER = "{app_deep_link}"
    }

    class HomeVideoPlayerVideoViewModelFactory(
        private val video: SwipeablePlayerVideo,
        private val omnitureData: OmnitureData,
        private val gameCache: HomeVideoPlayerGameCache
    ) : ViewModelProvider.Factory {

        /**
         * The requested class is ignored and this model is always built; asking for another class
         * fails with a ClassCastException where the result is used.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HomeVideoPlayerVideoViewModel(video, omnitureData, gameCache) as T
        }
    }
}

/*
 * Holds the video player screen's shared state: the current player state as LiveData, the launch
 * extras, the next video config, and team info fetched for an event. Callers change playback
 * through moveToState, which checks and stores the next video config before posting the new state.
 * Assigning new extras first posts a null state. The tracking methods forward to the extras'
 * omnitureData and do nothing when the extras or that data are absent. requestEventRelatedInfo
 * observes with the caller's lifecycle, so results arrive only while that owner is active.
 */
package com.cydevia.videoplayer.viewmodel

import android.content.res.Configuration
import android.util.Rational

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.cydevia.common.Consumable
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.video.CommonVideoInterface
import com.cydevia.common.video.VideoType
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.video.EventsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.model.TeamData
import com.cydevia.eventdetails.v2.game.server.GameDetailsRequestManager
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.ui.model.EventRelatedTeamsInfo
import com.cydevia.videoplayer.player.ui.model.VideoPlayerExtras
import com.cydevia.videoplayer.player.ui.model.VideoPlayerState

class VideoPlayerViewModel : ViewModel() {
    var videoPlayerAspectRatio: Rational? = null
    var videoPlayerExtras: VideoPlayerExtras? = null
        set(value) {
            // postValue is asynchronous, so the null reaches observers later on the main thread.
            // If moveToState posts a state before that dispatch, LiveData delivers only the latest
            // value and the null is never seen.
            videoPlayerStateLiveData.postValue(null)
            field = value
        }

    var nextVideoConfig: PlayVideoConfigWrapper? = null

    private val TAG: String = "VideoPlayerViewModel"
    private val videoPlayerStateLiveData = MutableLiveData<VideoPlayerState?>()
    private var latestHQHeadlineDescLiveData: MutableLiveData<String> = MutableLiveData<String>()


    var animatePlayListOnLaunch = true
    var isVideoPlayerPausedByAnotherPlayer: Boolean = false
    var followTeamsShown: Boolean = false
    val playerStateLiveData: LiveData<VideoPlayerState?>
        get() = videoPlayerStateLiveData

    fun getHQHeadlinesDescLiveData(): LiveData<String> = latestHQHeadlineDescLiveData

    /**
     * A null headline is posted as is, so observers can receive null despite the String type.
     */
    fun setHQHeadLinesDesc(headline: String?) {
        latestHQHeadlineDescLiveData.postValue(headline)
    }

    fun setNextVodForContentExit(video: CommonVideoInterface) {
        videoPlayerExtras?.vodSlug = video.slug
    }

    fun resetPlayerState() {
        // This uses setValue rather than postValue, so it must run on the main thread, and
        // observers see null immediately.
        videoPlayerStateLiveData.value = null
    }

    fun moveToState(videoPlayerState: VideoPlayerState, nextVideoConfig: PlayVideoConfigWrapper? = null) {
        // The config is cleared on every call, so only a successful PLAY_NEXT transition leaves
        // one stored.
        this.nextVideoConfig = null
        if (videoPlayerState == VideoPlayerState.PLAYER_PLAY_NEXT) {
            if (nextVideoConfig == null) {
                // Fail loudly while diagnostics are enabled, otherwise just log
                if (Diagnostics.getInstance().isEnabled) {
                    // error throws IllegalStateException, so when diagnostics are enabled the
                    // warning and return below are never reached.
                    error("Next play config cannot be empty for $videoPlayerState")
                }
                Diagnostics.w(TAG, "Next play config cannot be empty for $videoPlayerState")
                return
            }
            this.nextVideoConfig = nextVideoConfig

            // midEventVideoData is always overwritten here: a null videoId or an unknown live
            // event sets it to null.
            videoPlayerExtras?.let {
                val midVid = nextVideoConfig.videoId
                val eventData = midVid?.let { videoId -> EventsManager.getLiveEventById(videoId, false) }
                it.midEventVideoData = eventData?.getVideo()
            }
        }
        // postValue lets any thread call this method, but several calls before dispatch deliver
        // only the last state.
        videoPlayerStateLiveData.postValue(videoPlayerState)
    }

    val eventTeamsInfoLiveData = MutableLiveData<EventRelatedTeamsInfo>()

    fun requestEventRelatedInfo(eventId: String, lifecycleOwner: LifecycleOwner) {
        // Each call creates a new manager and attaches new observers, so repeated calls with the
        // same owner stack observers.
        val gameDetailsRequestManager = GameDetailsRequestManager()
        gameDetailsRequestManager.gameTeamDetailsLiveData.observe(lifecycleOwner,
            Observer { data: TeamData? ->
                data?.let {
                    // The elvis branch logs a warning whenever safeLet returns null.
                    SafeLet.safeLet(it.data?.gameId, it.data?.awayTeamId, it.data?.homeTeamId)
                        { gameId, awayTeamId, homeTeamId ->
                            eventTeamsInfoLiveData.postValue(
                                EventRelatedTeamsInfo(
                                    gameId, awayTeamId, homeTeamId
                                )
                            )
                        } ?: Diagnostics.w(TAG, "EventRelated team info was missing required fields: ${data}")
                } ?: Diagnostics.w(TAG, "GameData was null")
            })
        gameDetailsRequestManager.gameDetailsError.observe(
            lifecycleOwner, Observer { error -> error?.let { Diagnostics.w(TAG, it) } })
        gameDetailsRequestManager.requestGameTeamDetails(eventId)
    }

    fun setPreEventTracking(trackingIdOfMidEventItem: String) {
        Diagnostics.v(TAG, "setPreEventTracking $trackingIdOfMidEventItem")
        videoPlayerExtras?.let {
            // This return exits setPreEventTracking itself, not just the let block, because let is
            // inline. The same holds in the three methods below.
            val omni = it.omnitureData ?: return
            omni.setLivePreEventTracking(trackingIdOfMidEventItem)
        }
    }

    fun setMidEventTracking(trackingIdOfMidEventItem: String) {
        Diagnostics.v(TAG, "setMidEventTracking $trackingIdOfMidEventItem")
        videoPlayerExtras?.let {
            val omni = it.omnitureData ?: return
            omni.setLiveMidEventTracking(trackingIdOfMidEventItem)
        }
    }

    fun setPostEventTracking(trackingIdOfMidEventItem: String) {
        Diagnostics.v(TAG, "setPostEventTracking $trackingIdOfMidEventItem")
        videoPlayerExtras?.let {
            val omni = it.omnitureData ?: return
            omni.setLivePostEventTracking(trackingIdOfMidEventItem)
        }
    }

    fun clearLiveEventTracking() {
        Diagnostics.v(TAG, "clearMidEventTracking")
        videoPlayerExtras?.let {
            val omni = it.omnitureData ?: return
            omni.clearLiveEventTracking()
        }
    }

    /**
     * This is AlertsManager's own LiveData instance, so a value posted by either side is seen by
     * the other.
     */
    val notificationOpenedLiveData: MutableLiveData<Consumable<Boolean>> = AlertsManager.getNotificationOpenedLiveData()


    fun trackActionGoPip() {
        val omni = videoPlayerExtras?.omnitureData ?: return
        omni.trackAction_Click("pip|enable")
    }

    fun isShareAvailableForCurrentVideo(): Boolean {
        // True only for VOD with a non-empty vodShareSmartlink. Null extras or any other type give
        // false.
        if (videoPlayerExtras?.videoType == VideoType.VOD) {
            if (AppConfigManager.vodShareSmartlink.isNullOrEmpty()) {
                return false
            }
            return true
        }
        return false
    }

    fun trackActionShare(isMenu: Boolean, orientationInt: Int) {
        val omni = videoPlayerExtras?.omnitureData ?: return

        omni.trackAction("media interactions") {
            omni.setModuleName(MODULE_NAME_VOD_SHARE)

            // Example: isMenu with ORIENTATION_PORTRAIT yields "share icon - portrait player
            // controls". A non-menu tap, or a menu tap in any other orientation such as
            // ORIENTATION_UNDEFINED, falls through to "share icon - video player page".
            val menuLocation = MODULE_LOCATION_VOD_SHARE_MENU_PORTRAIT.takeIf { isMenu && orientationInt == Configuration.ORIENTATION_PORTRAIT }
                ?: MODULE_LOCATION_VOD_SHARE_MENU_LANDSCAPE.takeIf { isMenu && orientationInt == Configuration.ORIENTATION_LANDSCAPE }
                ?: MODULE_LOCATION_VOD_SHARE_NON_MENU

            omni.setModuleLocation(MODULE_LOCATION_VOD_SHARE_PREFIX + menuLocation)
            omni.setModuleAction("click")
            omni.setModuleCampaign("video interactions")
        }

    }
    /**
     * Starts as true, so metadata shows expanded until an observer's owner changes it.
     */
    var metaDataExpanded =  MutableLiveData<Boolean>(true)
}

package com.cydevia.leaguesections.home.player.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.cydevia.common.Consumable
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.AppSettings
import com.cydevia.helios.LatestOrientationVideosQuery
import com.cydevia.helios.RecommendedContentByIdsQuery
import com.cydevia.helios.type.CMSVideoOrientation
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataRelated
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedContent
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.leaguesections.home.player.ui.model.SwipeablePlayerVideo
import com.cydevia.leaguesections.home.server.HomeVideoPlayerRequestManager
import com.cydevia.leaguesections.home.server.RecommendedContentRequestManager
import com.cydevia.leaguesections.home.server.getRelatedEventId
import com.cydevia.leaguesections.home.server.getRelatedLeague
import com.cydevia.leaguesections.home.server.getRelatedTeams
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.OmnitureData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the home video player. Owns:
 *  - the launch video (either passed in resolved, or fetched by id and mapped),
 *  - the swipe playlist (launch video followed by related videos),
 *  - mute and closed-caption flows shared across fragments,
 *  - the resume position and loop count maps,
 *  - a home-videos-watched counter (count-based pre-roll cadence),
 *  - the peek state of the pager.
 */
class HomeVideoPlayerViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val launchRequest: PlayerLaunchRequest,
    val omnitureData: OmnitureData,
    internal val playlistRequestManager: HomeVideoPlayerRequestManager,
    private val videoResolverRequestManager: RecommendedContentRequestManager,
): ViewModel() {

    companion object {
        private const val KEY_CURRENT_VIDEO_ID = "key_current_video_id"

    }

    // Current video id, kept in SavedStateHandle so it survives process death.
    var currentVideoId: String?
        get() = savedStateHandle[KEY_CURRENT_VIDEO_ID]
        /**
         * Only onLaunchVideoResolved and setActiveVideo write this value.
         */
        private set(value) { savedStateHandle[KEY_CURRENT_VIDEO_ID] = value }

    private val launchStateStateFlow = MutableStateFlow<PlayerLaunchState>(PlayerLaunchState.Loading)
    val launchState: StateFlow<PlayerLaunchState> = launchStateStateFlow.asStateFlow()

    // Playlist: the launch video alone first, then the launch video followed by the related videos.
    internal val playlistLiveData = MutableLiveData<List<SwipeablePlayerVideo>>()
    private var launchVideo: SwipeablePlayerVideo? = null

    // Throws when the launch video hasn't been resolved yet.
    private fun requireLaunchVideo(): SwipeablePlayerVideo =
        launchVideo ?: throw IllegalStateException("launchVideo read before PlayerLaunchState.Ready")

    private val videoPlayerMuteFlow = MutableStateFlow(false)

    fun getVideoPlayerMuteFlow(): StateFlow<Boolean> {
        return videoPlayerMuteFlow.asStateFlow()
    }

    /**
     * Captions start from the persisted setting. Mute always starts false and is not persisted.
     */
    private val videoPlayerCaptionsFlow = MutableStateFlow(AppSettings.getInstance().isClosedCaptionEnabled)

    fun getVideoPlayerCaptionsFlow(): StateFlow<Boolean> {
        return videoPlayerCaptionsFlow.asStateFlow()
    }

    private val viewPagerPeekLiveData = MutableLiveData<Consumable<Boolean>>()

    fun getViewPagerPeekLiveData(): LiveData<Consumable<Boolean>> {
        return viewPagerPeekLiveData
    }

    private val activeVideoIdLiveData = MutableLiveData<String?>()

    fun getActiveVideoIdLiveData(): LiveData<String?> = activeVideoIdLiveData

    /**
     * Expanded state lives in memory only and is lost with the ViewModel.
     */
    private val expandedDescriptionVideoIds = mutableSetOf<String>()

    fun isDescriptionExpanded(videoId: String) = videoId in expandedDescriptionVideoIds

    fun setDescriptionExpanded(videoId: String, isExpanded: Boolean) {
        if (isExpanded) expandedDescriptionVideoIds.add(videoId)
        else expandedDescriptionVideoIds.remove(videoId)
    }

    /**
     * In-memory game cache, scoped to this ViewModel.
     */
    private val gameCache = HomeVideoPlayerGameCache()

    fun getGameCache(): HomeVideoPlayerGameCache = gameCache

    /**
     * Kotlin runs initializers in textual order, so anything this init block reaches must be
     * declared above it. The resume and loop maps and the flags declared below are not yet set
     * while it runs.
     */
    init {
        resolveLaunchVideo()
    }

    // Resume positions per video id, held in memory only.
    private val resumePositionsByVideoId = mutableMapOf<String, Int>()

    // Loop counts per video id, held in memory only.
    private val loopCountByVideoId = mutableMapOf<String, Int>()

    /**
     * Resolves the launch video. For `FromVideoId` this launches a coroutine that fetches and maps
     * the video; for `Resolved` the wrapped video is used immediately. Errors land in [launchState]
     * as [PlayerLaunchState.Error] — never rethrown.
     */
    private fun resolveLaunchVideo() {
        when (val req = launchRequest) {
            is PlayerLaunchRequest.Resolved -> onLaunchVideoResolved(req.video)
            is PlayerLaunchRequest.FromVideoId -> viewModelScope.launch {
                // Loading is set again here even though it is already the initial value of
                // launchStateStateFlow.
                launchStateStateFlow.value = PlayerLaunchState.Loading
                val result = videoResolverRequestManager.requestVideoById(req.videoId)
                // Failure is handled and returned here, so the getOrThrow below only runs on
                // success and cannot throw.
                result.exceptionOrNull()?.let { error ->
                    launchStateStateFlow.value = PlayerLaunchState.Error(error.localizedMessage)
                    return@launch
                }
                val videoNode = result.getOrThrow()
                val candidates = videoNode.cmsRecommendedContent.filterNotNull()
                // Only the first node that maps to a playable video is used; any later candidates
                // are ignored. An empty list ends in the Error branch.
                val swipeable = candidates.firstNotNullOfOrNull { mapVideoToSwipeableVideo(it) }
                if (swipeable != null) {
                    onLaunchVideoResolved(swipeable)
                } else {
                    launchStateStateFlow.value = PlayerLaunchState.Error(
                        "Helios returned no playable video for ${req.videoId}"
                    )
                }
            }
        }
    }

    /**
     * Maps a single [RecommendedContentByIdsQuery.CmsRecommendedContent] node from the
     * targeted-IDs query into a [SwipeablePlayerVideo] the player can render. Handles both the
     * video and the social video branch; returns null when neither is present or when the
     * video can't be built.
     */
    private suspend fun mapVideoToSwipeableVideo(
        node: RecommendedContentByIdsQuery.CmsRecommendedContent,
    ): SwipeablePlayerVideo? {
        // The plain video fragment takes precedence. The social video branch is tried only when it
        // is null.
        if (node.cMSVideoFragment == null) {
            val cmsSocialVideo = node.cMSSocialVideoContentFragment
                ?: return null
            val video = Video.build(
                cmsSocialVideo.video.cMSVideoFragment,
                true,
                cmsSocialVideo.socialText ?: "",
            ) ?: return null
            val relatedEventId = cmsSocialVideo.getRelatedEventId()
            val relatedLeague = cmsSocialVideo.getRelatedLeague()
            val relatedTeams = cmsSocialVideo.getRelatedTeams()
            return SwipeablePlayerVideo(
                video,
                ContentMetaDataRelated.build(
                    RelatedContent(relatedLeague, relatedTeams, relatedEventId),
                ),
                null,
                relatedEventId,
            )
        }

        val cmsVersionable = node.cmsVersionableContentInterfaceFragment
        val video = Video.build(node.cMSVideoFragment, true) ?: return null
        val relatedEventId = cmsVersionable?.getRelatedEventId()
        val relatedLeague = cmsVersionable?.getRelatedLeague()
        val relatedTeams = cmsVersionable?.getRelatedTeams()
        return SwipeablePlayerVideo(
            video,
            ContentMetaDataRelated.build(
                RelatedContent(relatedLeague, relatedTeams, relatedEventId),
            ),
            null,
            relatedEventId,
        )
    }

    private fun onLaunchVideoResolved(video: SwipeablePlayerVideo) {
        launchVideo = video
        currentVideoId = currentVideoId ?: video.video.id
        activeVideoIdLiveData.value = currentVideoId
        // The pager gets the launch video on its own right away. The related videos replace this
        // single-item list once the fetch finishes.
        playlistLiveData.value = listOf(video)
        // Ready is set only after launchVideo is assigned, and requestPlaylist comes last because
        // requireLaunchVideo throws until launchVideo is non-null.
        launchStateStateFlow.value = PlayerLaunchState.Ready(video)
        requestPlaylist()
    }

    /**
     * Marks the given video as the currently active one.
     */
    fun setActiveVideo(video: SwipeablePlayerVideo) {
        currentVideoId = video.video.id
        activeVideoIdLiveData.value = video.video.id
    }

    // Counts how many videos the user has watched in this ViewModel's lifetime. Drives the
    // count-based pre-roll cadence — see shouldShowPreroll().
    var homeVideosWatched: Int = 0
    private var prerollPlaying: Boolean = false
    private var playerPaused: Boolean = false

    /**
     * Play (true) or pause (false) requests for the player of the resumed page, and requests to
     * play its video again; the pages collect them while resumed, so a request sent while no page
     * is resumed is dropped.
     */
    val playPauseEventFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val repeatVideoFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun isPlayerPaused(): Boolean = playerPaused

    fun setPlayerPaused(paused: Boolean) {
        playerPaused = paused
    }

    fun isPrerollPlaying(): Boolean = prerollPlaying

    fun setPrerollPlaying(playing: Boolean) {
        prerollPlaying = playing
    }

    val videoPlaylistLiveData: LiveData<List<SwipeablePlayerVideo>>
        get() = playlistLiveData

    /**
     * Returns true when the next video should be preceded by a pre-roll ad. Cadence is count-based:
     * pre-roll fires whenever `homeVideosWatched % homeVideoPrerollFrequency == 0`.
     *
     * A frequency < 1 means "never" and acts as a kill switch. 1 means every video gets a pre-roll.
     *
     * Honors the debug setting that disables video ads.
     */
    fun shouldShowPreroll(): Boolean {
        val frequency = AppConfigManager.homeVideoPrerollFrequency
        if (frequency < 1) return false
        // Example: with frequency 3, pre-roll fires when homeVideosWatched is 0, 3, 6 and so on.
        // The first video gets one because the count starts at 0.
        return homeVideosWatched % frequency == 0 && !DebugSettingsRepository.isVideoAdsDisabled()
    }

    // Only positive positions are stored; consumeResumePosition removes the entry it returns.
    fun saveResumePosition(videoId: String, positionMs: Int) {
        // Zero and negative positions are ignored. A video with no stored entry reads as 0.
        if (positionMs <= 0) return
        resumePositionsByVideoId[videoId] = positionMs
    }

    fun getResumePosition(videoId: String): Int = resumePositionsByVideoId[videoId] ?: 0

    fun consumeResumePosition(videoId: String): Int {
        val pos = getResumePosition(videoId)
        // The entry is removed once read, so a second consume for the same id returns 0.
        resumePositionsByVideoId.remove(videoId)
        return pos
    }

    /**
     * The key is nullable so the active id can be passed straight in. incrementLoopCount never
     * stores a null key, so a null id always reads 0.
     */
    fun getLoopCount(videoId: String?): Int = loopCountByVideoId[videoId] ?: 0

    fun incrementLoopCount(videoId: String): Int {
        val next = getLoopCount(videoId) + 1
        loopCountByVideoId[videoId] = next
        return next
    }

    /**
     * Loop count for the active video. Reads as 0 until it is first incremented.
     */
    private val currentVideoLoopCount: Int
        get() = getLoopCount(activeVideoIdLiveData.value)

    private fun requestPlaylist() {
        val launch = requireLaunchVideo()
        viewModelScope.launch {
            // The launch video's orientation picks which orientation of related videos is fetched.
            val currentSceneType = if (launch.video.isPortrait) {
                CMSVideoOrientation.PORTRAIT
            } else {
                CMSVideoOrientation.LANDSCAPE
            }
            val relatedVideos = playlistRequestManager.fetchRelatedVideos(
                currentSceneType,
                launch.video.id,
                launch.relatedContent,
                launch.relatedGameId,
            )
            // The playlist always leads with the launch video — related videos append on after it.
            val playlist = buildList {
                add(launch)
                addAll(relatedVideos.mapNotNull { toSwipeablePlayerVideo(it, currentSceneType) })
            }
            // postValue applies asynchronously, so playlistLiveData.value may still hold only the
            // launch video right after this line.
            playlistLiveData.postValue(playlist)
        }
    }

    /**
     * Maps a related-video node into a [SwipeablePlayerVideo]. Returns null for a missing node,
     * a video that can't be built, or the launch video itself.
     */
    internal suspend fun toSwipeablePlayerVideo(
        cmsOrientationNode: LatestOrientationVideosQuery.Node?,
        cmsVideoOrientation: CMSVideoOrientation?,
    ): SwipeablePlayerVideo? {
        if (cmsOrientationNode == null) return null
        val cmsVideo= cmsOrientationNode.cMSVideoFragment
        if (cmsVideo == null) return null
        val cmsVersionable= cmsOrientationNode.onCMSVersionableContentInterface
            .videoPlayerCMSVersionableContentInterfaceFragment
        val videoViewModel= Video.build(
            cmsVideo,
            cmsVideoOrientation == CMSVideoOrientation.PORTRAIT,
        )
            ?: return null
        // The launch video already leads the playlist, so it is dropped here to avoid listing it
        // twice. This throws if called before the launch video is resolved.
        if (videoViewModel.id == requireLaunchVideo().video.id) return null
        val cmsVideoItem = SwipeablePlayerVideo(
            videoViewModel,
            ContentMetaDataRelated.build(
                RelatedContent(
                    cmsVersionable.getRelatedLeague(),
                    cmsVersionable.getRelatedTeams(),
                    cmsVersionable.getRelatedEventId(),
                ),
            ),
            null,
            cmsVersionable.getRelatedEventId(),
        )
        return cmsVideoItem
    }

    /**
     * Toggles the mute state shared by every fragment in the ViewPager.
     */
    fun updateMuteStatus() {
        val newMuted = !videoPlayerMuteFlow.value
        videoPlayerMuteFlow.value = newMuted
    }

    fun updateClosedCaptionsStatus() {
        val newCaptions = !videoPlayerCaptionsFlow.value
        // Persist the toggle in AppSettings.
        AppSettings.getInstance().setClosedCaptionEnabled(newCaptions)
        videoPlayerCaptionsFlow.value = newCaptions
    }

    fun updatePlayThroughFlag() {
        // This may post again on every call until markPeekShown sets peekShown. Each Consumable
        // wraps its own true value.
        if (canShowPeek()) {
            viewPagerPeekLiveData.postValue(Consumable(true))
        }
    }

    private var peekShown = false

    /**
     * A null value, meaning nothing has been reported yet, counts as not loaded.
     */
    fun isRelatedVideoPlaylistLoaded() = playlistRequestManager.relatedVideosFinishedLoadingLiveData.value == true

    fun canShowPeek(): Boolean {
        if (peekShown) {
            return false
        }
        val videos = playlistLiveData.value
        if (videos == null) {
            return false
        }
        // Peek only applies to a portrait active video.
        val activeVideo = videos.find { it.video.id == currentVideoId }
        if (activeVideo == null) {
            return false
        }
        if (!activeVideo.video.isPortrait) {
            return false
        }
        if (!isRelatedVideoPlaylistLoaded()) {
            return false
        }
        // Needs at least one video besides the launch video
        val playlist = playlistLiveData.value.orEmpty()
        if (playlist.size <= 1) {
            return false
        }
        // No peek on the last video: there is nothing left to peek at
        val lastPerQueue = playlist.lastOrNull()
        // Playlist order is launch video first, then related videos in fetch order, so the last
        // entry has nothing after it to peek at.
        if (lastPerQueue?.video?.id == activeVideo.video.id) {
            return false
        }
        // Peek after 2 loops of the active video, or after 1 when the debug setting forces the
        // full-screen bump animation.
        val peekThreshold = if (DebugSettingsRepository.shouldForceFullScreenBumpAnimation()) 1 else 2
        // currentVideoLoopCount is keyed by activeVideoIdLiveData while activeVideo is looked up
        // by currentVideoId. setActiveVideo and onLaunchVideoResolved always set both together.
        // Example: with threshold 2, a loop count of 2 allows the peek.
        if (currentVideoLoopCount >= peekThreshold) {
            return true
        }
        return false
    }

    fun markPeekShown() { peekShown = true }

    class HomeVideoPlayerViewModelFactory(
        private val launchRequest: PlayerLaunchRequest,
        private val omnitureData: OmnitureData,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            modelClass: Class<T>,
            extras: CreationExtras,
        ): T {
            // createSavedStateHandle throws unless the extras carry a saved-state registry owner
            // and a view model store owner.
            val savedStateHandle = extras.createSavedStateHandle()

            // Each ViewModel gets its own request managers. The result is cast to T regardless of
            // modelClass.
            return HomeVideoPlayerViewModel(
                savedStateHandle = savedStateHandle,
                launchRequest = launchRequest,
                omnitureData = omnitureData,
                playlistRequestManager = HomeVideoPlayerRequestManager(),
                videoResolverRequestManager = RecommendedContentRequestManager(),
            ) as T
        }
    }
}

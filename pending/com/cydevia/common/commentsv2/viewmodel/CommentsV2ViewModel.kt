package com.cydevia.common.commentsv2.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.commentsv2.data.CommentReportLimiter
import com.cydevia.common.commentsv2.data.CommentReportLimiterDataStorage
import com.cydevia.common.commentsv2.data.CommentsV2Repository
import com.cydevia.common.commentsv2.data.EditProfileRepository
import com.cydevia.common.commentsv2.data.MelmeTixCommentsV2Repository
import com.cydevia.common.commentsv2.data.MelmeTixEditProfileRepository
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.data.Constants
import com.cydevia.livelikecomments.data.MelmeTixProfileRepository
import com.cydevia.livelikecomments.data.ZippyMelmeTixProfileRepository
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry
import com.cydevia.utils.OmnitureData
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class CommentsV2ViewModel(
    private val commentsRepository: CommentsV2Repository = MelmeTixCommentsV2Repository(),
    private val editProfileRepository: EditProfileRepository = MelmeTixEditProfileRepository(),
    private val profileRepository: MelmeTixProfileRepository = ZippyMelmeTixProfileRepository(),
    private val trackingData: CommentScreenTrackingData,
    /**
     * Interval (in seconds) used for comment polling, read from [AppConfigManager] by default.
     */
    private val commentPollingIntervalSeconds: Int? = AppConfigManager.melmeTixCommentPollingIntervalSeconds,
    /**
     * Report count limit, read from [AppConfigManager] by default.
     */
    private val reportedCountLimit: Int = AppConfigManager.melmeTixReportedCountLimit,
    /**
     * Tracks report counts. Defaults to [CommentReportLimiterDataStorage].
     */
    private val reportLimiter: CommentReportLimiter = CommentReportLimiterDataStorage(),
    private val visibleReactionsCount: Int,
    private val visibleReplyReactionsCount: Int,
    /**
     * Optional hook for observing filter selections.
     */
    private val filterSelectionTracker: ((CommentsV2Filter) -> Unit)? = null,
) : ViewModel() {

    private var selectedFilter: CommentsV2Filter = CommentsV2Filter.LATEST
    private var canLoadMore: Boolean = false
    private var isLoadingNextPage: Boolean = false
    private var activeRequestId: Int = 0
    private var nextPageJob: Job? = null
    private var firstPageJob: Job? = null
    private var submitJob: Job? = null
    private var replySubmitJob: Job? = null
    private var editSubmitJob: Job? = null
    private var refreshNewCommentsJob: Job? = null
    private var countPollingJob: Job? = null
    private var profileJob: Job? = null
    private var saveNicknameJob: Job? = null
    private var sessionJob: Job? = null

    private var baselineCommentCount: Int? = null
    private var pendingNewCommentCount: Int = 0

    private var localSubmitBaselineAdjustment: Int = 0

    private var isSubmittingComment: Boolean = false

    private var localSubmitSequence: Int = 0

    private var totalCount: Int = 0
    private var hasReachedReportLimit: Boolean = false
    private var editTarget: EditTarget? = null
    private var pendingRetry: (() -> Unit)? = null
    private var replyingToAuthorId: String? = null
    private var replyingToAuthorName: String? = null
    private var replyingToCommentId: String? = null
    private var replyingToParentCommentId: String? = null
    private var trackingClassName: String? = null

    var inConfigChange: Boolean = false

    private var comments: List<MelmeTixComment> = emptyList()
    /**
     * Linked collections keep insertion order when they are iterated.
     */
    private val replyStates: MutableMap<String, ReplyLoadState> = LinkedHashMap()
    private val replyJobs: MutableMap<String, Job> = LinkedHashMap()
    private val deletedIds: MutableSet<String> = LinkedHashSet()
    private val reportedByMeIds: MutableSet<String> = LinkedHashSet()
    private val bundledReplyCommentIds: MutableSet<String> = LinkedHashSet()

    private val newCommentTrackingMutex = Mutex()
    private val newCommentSnapshotMutex = Mutex()

    /**
     * Starts as Loading for LATEST, which matches the default value of selectedFilter.
     */
    private val _uiStateFlow = MutableStateFlow<CommentsV2UiState>(
        CommentsV2UiState.Loading(CommentsV2Filter.LATEST),
    )
    private val _reactionPack = MutableStateFlow<List<MelmeTixReactionPackEntry>>(emptyList())
    private val editProfileStateFlow = MutableStateFlow(EditProfileUiState())
    private val profileOnboardingPendingFlow = MutableStateFlow(false)

    private val userAvatarColorHexFlow = MutableStateFlow<String?>(null)
    private val userScreenNameFlow = MutableStateFlow<String?>(null)
    private val isProfileAssociatedFlow = MutableStateFlow(true)

    // IDs of comments whose deletion is in progress.
    private val _deletingIdsStateFlow = MutableStateFlow<Set<String>>(emptySet())

    // Reaction taps as (reactionId, contentId) pairs.
    private val reactionTapChannel = Channel<Pair<String, String>>(Channel.UNLIMITED)

    val uiStateFlow: StateFlow<CommentsV2UiState>
        get() = _uiStateFlow.asStateFlow()
    val reactionPack: StateFlow<List<MelmeTixReactionPackEntry>>
        get() = _reactionPack.asStateFlow()
    val editProfileState: StateFlow<EditProfileUiState>
        get() = editProfileStateFlow.asStateFlow()
    val profileOnboardingPending: StateFlow<Boolean>
        get() = profileOnboardingPendingFlow.asStateFlow()
    val userAvatarColorHex: StateFlow<String?>
        get() = userAvatarColorHexFlow.asStateFlow()
    val userScreenName: StateFlow<String?>
        get() = userScreenNameFlow.asStateFlow()
    /**
     * Whether a MelmeTix profile is associated with the current user. Defaults to `true`.
     */
    val isProfileAssociated: StateFlow<Boolean>
        get() = isProfileAssociatedFlow.asStateFlow()
    /**
     * There is no replay, so events emitted while nothing is collecting are lost. Up to 4 events
     * can wait for a slow collector before emit suspends.
     */
    private val submitEventsFlow = MutableSharedFlow<CommentSubmitEvent>(extraBufferCapacity = 4)
    val submitEvents: SharedFlow<CommentSubmitEvent>
        get() = submitEventsFlow.asSharedFlow()

    /**
     * Built once on first use and reused after that. If leagueId is null, the league description
     * is null as well.
     */
    private val commentsOmnitureData: OmnitureData by lazy {
        buildOmnitureData(
            CommentsV2TrackingScreen.Comments.omnitureNode(),
            trackingData.leagueId?.let { Constants.leagueDescFromId(it) },
        )
    }

    /**
     * Carries no league, unlike the comments screen data.
     */
    private val editProfileOmnitureData: OmnitureData by lazy {
        buildOmnitureData(CommentsV2TrackingScreen.EditProfile.omnitureNode(), null)
    }

    init {
        // Reaction taps are processed one at a time, in the order they arrive.
        viewModelScope.launch {
            // The loop handles one tap at a time, so reactions are processed in the order they
            // were sent. The UNLIMITED channel means sending never suspends the caller. When
            // viewModelScope is cancelled, consumeEach cancels the channel, so any later taps are
            // dropped.
            reactionTapChannel.consumeEach { (reactionId, contentId) ->
                processReaction(reactionId, contentId)
            }
        }
    }

    private fun buildOmnitureData(node: String, league: String?): OmnitureData {
        val data = OmnitureData.newInstance(node, league)
        // Game code and title are set only when present, so null tracking fields are never
        // written.
        trackingData.eventId?.let { data.setGameCode(it) }
        trackingData.eventName?.let { data.setGameTitle(it) }
        return data
    }

    /**
     * The edit-profile screen counts as active only while editing. This choice decides which
     * tracking data and login node the current-screen members use.
     */
    val activeTrackingScreen: CommentsV2TrackingScreen
        get() = if (editProfileStateFlow.value.isEditing) {
            CommentsV2TrackingScreen.EditProfile
        } else {
            CommentsV2TrackingScreen.Comments
        }

    /**
     * Returns the same cached instance for each screen. A new screen value needs its own branch
     * here, because the when must cover every case.
     */
    fun getOmnitureData(screen: CommentsV2TrackingScreen): OmnitureData =
        when (screen) {
            CommentsV2TrackingScreen.Comments -> commentsOmnitureData
            CommentsV2TrackingScreen.EditProfile -> editProfileOmnitureData
        }

    val currentOmnitureData: OmnitureData
        get() = getOmnitureData(activeTrackingScreen)

    val currentLoginNode: String
        get() = activeTrackingScreen.omnitureNode()

    /**
     * Stores the class name, then tracks state against whichever screen is active at the moment of
     * the call.
     */
    fun trackCurrentScreenState(className: String) {
        trackingClassName = className
        currentOmnitureData.trackState(className)
    }

    private fun trackFilterSelected(filter: CommentsV2Filter) {
        with(commentsOmnitureData) {
            trackAction(COMMENTS_INTERACTION) {
                setModuleName(MODULE_NAME_SORT_OPTIONS)
                setModuleLocation(MODULE_LOCATION_FILTER)
                setModuleAction("click")
                // The click text is the lowercased filter name, so LATEST becomes "latest".
                setClickText(filter.name.lowercase())
            }
        }
    }

    companion object {
        const val COMMENTS_INTERACTION = "comments interaction"
        /**
         * 30000 ms is 30 seconds.
         */
        const val LOAD_COMMENTS_TIMEOUT_MS = 30000L
        const val MODULE_LOCATION_FILTER = "comments - sort options"
        const val MODULE_NAME_SORT_OPTIONS = "sort options"
    }

}

/*
 * Runs a comment board screen: it loads pages of top-level comments for the chosen sort filter and
 * threads of replies, and publishes the result as one CommentsV2UiState through uiStateFlow, while
 * one-off effects such as scrolls, highlights, toasts and draft clearing go out on submitEvents.
 * Actions mutate the private fields and then call emitState, which rebuilds the Success state from
 * them. Loads capture a request id and filter and drop their results once either has changed.
 * While LATEST is shown, polling compares the server's top-level count with a baseline to count
 * new comments, and two mutexes order that bookkeeping against local submits.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cydevia.common.commentsv2.viewmodel

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.commentsv2.data.CommentReportLimiter
import com.cydevia.common.commentsv2.data.CommentReportLimiterDataStorage
import com.cydevia.common.commentsv2.data.CommentVisibilityContext
import com.cydevia.common.commentsv2.data.CommentsV2PageRequest
import com.cydevia.common.commentsv2.data.CommentsV2Repository
import com.cydevia.common.commentsv2.data.EditProfileRepository
import com.cydevia.common.commentsv2.data.MelmeTixCommentProcessor
import com.cydevia.common.commentsv2.data.MelmeTixCommentsV2Repository
import com.cydevia.common.commentsv2.data.MelmeTixEditProfileRepository
import com.cydevia.common.commentsv2.data.NicknameUpdateResult
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.common.commentsv2.model.findById
import com.cydevia.common.commentsv2.model.getLoaded
import com.cydevia.common.commentsv2.model.hasTextBeyondMention
import com.cydevia.common.commentsv2.model.updateReply
import com.cydevia.common.commentsv2.viewmodel.loadCommentsAndReactionPacks as loadCommentsAndReactionPacksFor
import com.cydevia.data.Constants
import com.cydevia.livelikecomments.MelmeTixEnvironmentCheck
import com.cydevia.livelikecomments.data.MelmeTixProfileRepository
import com.cydevia.livelikecomments.data.ZippyMelmeTixProfileRepository
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry
import com.cydevia.livelikecomments.model.codePointLength
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.melmetix.comment.models.Comment
import com.melmetix.comment.models.MentionRequestOption
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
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
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Every collaborator except trackingData and the two visible-reaction counts has a default, so
 * callers must supply only those three; a null or non-positive commentPollingIntervalSeconds makes
 * startCountPolling do nothing.
 */
class CommentsV2ViewModel(
    internal val commentsRepository: CommentsV2Repository = MelmeTixCommentsV2Repository(),
    private val editProfileRepository: EditProfileRepository = MelmeTixEditProfileRepository(),
    internal val profileRepository: MelmeTixProfileRepository = ZippyMelmeTixProfileRepository(),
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
    /**
     * Starts as LATEST to match the initial Loading state and changes only through selectFilter,
     * which then reloads the first page.
     */
    private var selectedFilter: CommentsV2Filter = CommentsV2Filter.LATEST
    /**
     * Copied from the canLoadMore flag of each loaded page; it gates loadNextPage and, for OLDEST,
     * decides whether a newly submitted comment is appended (see shouldDisplaySubmittedComment).
     */
    private var canLoadMore: Boolean = false
    /**
     * Blocks a second next-page load while one is running; loadComments resets it, as does a
     * next-page load that changed the list or failed for the current request.
     */
    private var isLoadingNextPage: Boolean = false
    /**
     * Bumped by loadComments and cancelForUserAccessChange; coroutines keep the value they started
     * with and compare it through isCurrentRequest, so results of superseded loads are discarded.
     */
    private var activeRequestId: Int = 0
    /**
     * Handles to running coroutines so a new action can cancel the one before it; cancelAllJobs
     * cancels the page, submit, refresh and reply jobs, while countPollingJob, profileJob,
     * saveNicknameJob and sessionJob are handled by their own methods.
     */
    private var nextPageJob: Job? = null
    private var firstPageJob: Job? = null
    private var submitJob: Job? = null
    private var replySubmitJob: Job? = null
    private var editSubmitJob: Job? = null
    private var refreshNewCommentsJob: Job? = null
    private var countPollingJob: Job? = null
    private var profileJob: Job? = null
    private var saveNicknameJob: Job? = null
    /**
     * Null means no collector of commentListFlow is running; ensureSessionFlowObserving starts one
     * only then, and cancelForUserAccessChange cancels and nulls it so the next call starts a
     * fresh collector.
     */
    internal var sessionJob: Job? = null

    /**
     * Server top-level comment count that is already accounted for; null until the LATEST board
     * counts arrive after a first-page load or the first poll sets it, and cleared by
     * loadComments.
     */
    private var baselineCommentCount: Int? = null
    /**
     * Number of comments on the server's newest page that are not yet in the list; shown as
     * newCommentCount and reset to zero by refreshNewComments or by a local submit.
     */
    private var pendingNewCommentCount: Int = 0

    /**
     * Own top-level submits made while baselineCommentCount is still null, added to the baseline
     * once it is set; for example two submits before counts return 40 give a baseline of 42.
     */
    private var localSubmitBaselineAdjustment: Int = 0

    /**
     * One submit at a time: edit, reply and top-level submits all check it before starting and
     * clear it when their request finishes.
     */
    private var isSubmittingComment: Boolean = false

    /**
     * Counts own submits that bumped a non-null baseline; pollCommentCount reads it before and
     * after its network calls and adds the difference, so a self-post landing mid-poll is not
     * taken for someone else's comment.
     */
    private var localSubmitSequence: Int = 0

    /**
     * Total including replies, taken from getCommentBoardCounts and then adjusted by one for each
     * local create or delete.
     */
    private var totalCount: Int = 0
    /**
     * Set to true when the report limiter refuses a report and published with every emitState.
     */
    private var hasReachedReportLimit: Boolean = false
    /**
     * Non-null while an edit is open; submitComment sends text to the edit path before considering
     * a reply or a new comment.
     */
    private var editTarget: EditTarget? = null
    /**
     * The last failed reply or top-level submit with its original arguments, run again by
     * retrySubmit and cleared by the next successful submit.
     */
    private var pendingRetry: (() -> Unit)? = null
    private var replyingToAuthorId: String? = null
    private var replyingToAuthorName: String? = null
    private var replyingToCommentId: String? = null
    private var replyingToParentCommentId: String? = null
    private var trackingClassName: String? = null

    var inConfigChange: Boolean = false

    /**
     * Top-level comments in display order, kept free of duplicate ids when pages or snapshots are
     * merged.
     */
    internal var comments: List<MelmeTixComment> = emptyList()
    /**
     * Reply thread state keyed by top-level comment id; emitState copies it with toMap, so later
     * changes to this map do not alter an already published state.
     */
    internal val replyStates: MutableMap<String, ReplyLoadState> = LinkedHashMap()
    private val replyJobs: MutableMap<String, Job> = LinkedHashMap()
    /**
     * deletedIds and reportedByMeIds feed visibilityContext, so pages and snapshots built later
     * still reflect local deletes and reports; loadComments clears both.
     */
    internal val deletedIds: MutableSet<String> = LinkedHashSet()
    private val reportedByMeIds: MutableSet<String> = LinkedHashSet()
    /**
     * Parents whose shown replies came bundled with a page or were created locally before the
     * thread loaded; for these, loadMoreReplies asks for the FIRST reply page instead of NEXT.
     */
    private val bundledReplyCommentIds: MutableSet<String> = LinkedHashSet()

    /**
     * newCommentTrackingMutex guards the baseline, pending and local-submit counters together with
     * the list swaps that depend on them; newCommentSnapshotMutex lets only one first-page
     * snapshot be processed at a time. Where both are held, the snapshot mutex is taken first;
     * Mutex is not reentrant, so neither may be locked again while held.
     */
    private val newCommentTrackingMutex = Mutex()
    private val newCommentSnapshotMutex = Mutex()

    private val _uiStateFlow = MutableStateFlow<CommentsV2UiState>(
        CommentsV2UiState.Loading(CommentsV2Filter.LATEST),
    )
    internal val _reactionPack = MutableStateFlow<List<MelmeTixReactionPackEntry>>(emptyList())
    private val editProfileStateFlow = MutableStateFlow(EditProfileUiState())
    /**
     * Seeded once from the profile repository at construction; startEditProfile sets it to false.
     */
    internal val profileOnboardingPendingFlow = MutableStateFlow(
        !profileRepository.isOnboardingComplete
    )

    internal val userAvatarColorHexFlow = MutableStateFlow<String?>(null)
    internal val userScreenNameFlow = MutableStateFlow<String?>(null)
    /**
     * Defaults to true and is set back to true by cancelForUserAccessChange.
     */
    internal val isProfileAssociatedFlow = MutableStateFlow(true)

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
     * Has no replay: with no collector, emissions are dropped; with collectors, up to four events
     * are buffered before emit suspends.
     */
    internal val submitEventsFlow = MutableSharedFlow<CommentSubmitEvent>(extraBufferCapacity = 4)
    val submitEvents: SharedFlow<CommentSubmitEvent>
        get() = submitEventsFlow.asSharedFlow()

    /**
     * Built lazily on first use, so the league and event fields of trackingData are read once and
     * the same instance is reused.
     */
    private val commentsOmnitureData: OmnitureData by lazy {
        buildOmnitureData(
            CommentsV2TrackingScreen.Comments.omnitureNode(),
            trackingData.leagueId?.let { Constants.leagueDescFromId(it) },
        )
    }

    private val editProfileOmnitureData: OmnitureData by lazy {
        buildOmnitureData(CommentsV2TrackingScreen.EditProfile.omnitureNode(), null)
    }

    /**
     * The consumer runs in viewModelScope until the view model is cleared; since processReaction
     * suspends on the network, a tap is only handled after the previous one finished, and it sees
     * that tap's result.
     */
    init {
        // Reaction taps are processed one at a time, in the order they arrive.
        viewModelScope.launch {
            reactionTapChannel.consumeEach { (reactionId, contentId) ->
                processReaction(reactionId, contentId)
            }
        }
    }

    /**
     * Game code and title are set only when the tracking data has them.
     */
    private fun buildOmnitureData(node: String, league: String?): OmnitureData {
        val data = OmnitureData.newInstance(node, league)
        trackingData.eventId?.let { data.setGameCode(it) }
        trackingData.eventName?.let { data.setGameTitle(it) }
        return data
    }

    /**
     * Reports EditProfile whenever the edit profile state is in editing mode, otherwise Comments.
     */
    val activeTrackingScreen: CommentsV2TrackingScreen
        get() = if (editProfileStateFlow.value.isEditing) {
            CommentsV2TrackingScreen.EditProfile
        } else {
            CommentsV2TrackingScreen.Comments
        }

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
     * Records the class name and tracks the state on whichever screen's data is active at the
     * moment.
     */
    fun trackCurrentScreenState(className: String) {
        trackingClassName = className
        currentOmnitureData.trackState(className)
    }

    /**
     * The click text is the filter's enum name in lower case, for example LATEST gives "latest".
     */
    internal fun trackFilterSelected(filter: CommentsV2Filter) {
        with(commentsOmnitureData) {
            trackAction(COMMENTS_INTERACTION) {
                setModuleName(MODULE_NAME_SORT_OPTIONS)
                setModuleLocation(MODULE_LOCATION_FILTER)
                setModuleAction("click")
                setClickText(filter.name.lowercase())
            }
        }
    }

    /**
     * BUNDLED_REPLIES_PREVIEW_COUNT limits a thread built from bundled replies to its first reply
     * until the user loads more.
     */
    companion object {
        const val COMMENTS_INTERACTION = "comments interaction"
        const val LOAD_COMMENTS_TIMEOUT_MS = 30000L
        const val MODULE_LOCATION_FILTER = "comments - sort options"
        const val MODULE_NAME_SORT_OPTIONS = "sort options"
        private const val BUNDLED_REPLIES_PREVIEW_COUNT = 1
    }

    /**
     * Loads comments and reaction packs without requiring an authenticated profile.
     */
    fun startAnonymousReadOnlyLoad() {
        loadCommentsAndReactionPacks(requireAuthenticatedProfile = false)
    }

    /**
     * Requires an authenticated profile before loading; cameFromSignIn is passed on to the loader.
     */
    fun startAuthenticatedLoad(
        cameFromSignIn: Boolean = false
    ) {
        ensureProfileThenLoad(cameFromSignIn = cameFromSignIn)
    }

    fun retryProfileAssociation() {
        startAuthenticatedLoad()
    }

    /**
     * Invalidates in-flight work first so late results are discarded, then replaces the state with
     * U18Blocked for the current filter.
     */
    fun showU18Blocked() {
        cancelForUserAccessChange()
        _uiStateFlow.value = CommentsV2UiState.U18Blocked(selectedFilter)
    }

    /**
     * Bumping activeRequestId makes pending results fail isCurrentRequest; nulling sessionJob lets
     * ensureSessionFlowObserving start a new collector later.
     */
    private fun cancelForUserAccessChange() {
        activeRequestId += 1
        cancelAllJobs()
        profileJob?.cancel()
        sessionJob?.cancel()
        sessionJob = null
        isProfileAssociatedFlow.value = true
    }

    private fun ensureProfileThenLoad(cameFromSignIn: Boolean) {
        loadCommentsAndReactionPacks(
            requireAuthenticatedProfile = true,
            cameFromSignIn = cameFromSignIn
        )
    }

    /**
     * Delegates to the extension imported as loadCommentsAndReactionPacksFor; only one such load
     * runs, held in profileJob.
     */
    private fun loadCommentsAndReactionPacks(
        requireAuthenticatedProfile: Boolean,
        cameFromSignIn: Boolean = false
    ) {
        // Only one profile load runs at a time. Starting a new load cancels the one in flight.
        profileJob?.cancel()
        profileJob = viewModelScope.launch {
            loadCommentsAndReactionPacksFor(requireAuthenticatedProfile, cameFromSignIn)
        }
    }

    /**
     * Idempotent: a second call while a collector is running does nothing.
     */
    private fun ensureSessionFlowObserving() {
        if (sessionJob != null) return
        startObservingFlow()
    }

    /**
     * The collector receives this view model and runs in viewModelScope until sessionJob is
     * cancelled.
     */
    private fun startObservingFlow() {
        sessionJob = viewModelScope.launch {
            commentsRepository.commentListFlow.collect(CommentsV2FlowCollector(this@CommentsV2ViewModel))
        }
    }

    /**
     * Clears any edit, then records the reply target; the parent is resolved through loaded
     * replies, so tapping reply r1 in thread c1 targets c1. A loaded parent thread is expanded; an
     * unloaded one is fetched only when the parent's replyCount is above zero.
     */
    fun startReply(comment: MelmeTixComment) {
        resetEditInputState()
        replyingToCommentId = comment.id
        replyingToParentCommentId = resolveTopLevelParentId(comment.id)
        replyingToAuthorName = comment.author.nickname
        replyingToAuthorId = comment.author.id
        val parentId = replyingToParentCommentId
        if (parentId != null) {
            val existing = replyStates[parentId]
            if (existing is ReplyLoadState.Loaded) {
                if (!existing.expanded) replyStates[parentId] = existing.copy(expanded = true)
            } else if (comments.findById(parentId)?.replyCount ?: 0 > 0) {
                loadReplies(parentId)
            }
        }
        emitState()
    }

    /**
     * Does nothing when no reply is open; otherwise clears the reply context, republishes and asks
     * the view to clear the draft.
     */
    fun cancelReply() {
        if (replyingToCommentId == null) return
        resetReplyInputState()
        emitState()
        emitClearDraft()
    }

    /**
     * Clears any reply context; the edit text prefers originalText and falls back to text, or an
     * empty string.
     */
    fun startEdit(comment: MelmeTixComment) {
        resetReplyInputState()
        editTarget = EditTarget(
            commentId = comment.id,
            text = comment.originalText ?: comment.text.orEmpty(),
            mentionPrefix = comment.mentionPrefix
        )
        emitState()
    }

    fun cancelEdit() {
        if (editTarget == null) return
        resetEditInputState()
        emitState()
        emitClearDraft()
    }

    /**
     * Opening the editor counts as finishing onboarding; a cached nickname wins over the given one
     * and is also pushed to userScreenNameFlow.
     */
    fun startEditProfile(currentNickname: String) {
        profileRepository.setOnboardingComplete(true)
        profileOnboardingPendingFlow.value = false
        val cached = editProfileRepository.getCachedNickname()
        val seedNickname = cached ?: currentNickname
        if (cached != null) userScreenNameFlow.value = cached
        editProfileStateFlow.value = EditProfileUiState(
            isEditing = true,
            nickname = seedNickname,
            savedNickname = seedNickname
        )
    }

    /**
     * Cancelling the save job means a late result cannot reopen the editor or show an error.
     */
    fun dismissEditProfile() {
        saveNicknameJob?.cancel()
        editProfileStateFlow.value = editProfileStateFlow.value.copy(
            isEditing = false,
            isSaving = false
        )
    }

    /**
     * Any change clears the previous error and suggestions.
     */
    fun onNicknameChanged(nickname: String) {
        editProfileStateFlow.value = editProfileStateFlow.value.copy(
            nickname = nickname,
            errorRes = null,
            suggestions = emptyList()
        )
    }

    /**
     * Returns when the state says it cannot be saved; the trimmed nickname is sent and a running
     * save is cancelled first. Cancellation is rethrown so a dismissed save shows no error, while
     * any other exception shows the generic save error.
     */
    fun saveNickname() {
        val current = editProfileStateFlow.value
        if (!current.canSave) return
        val nickname = current.nickname.trim()
        editProfileStateFlow.value = current.copy(isSaving = true, errorRes = null, suggestions = emptyList())
        saveNicknameJob?.cancel()
        saveNicknameJob = viewModelScope.launch {
            try {
                when (val result = editProfileRepository.updateNickname(nickname)) {
                    is NicknameUpdateResult.Updated -> {
                        editProfileStateFlow.value = editProfileStateFlow.value.copy(
                            isEditing = false,
                            nickname = result.nickname,
                            savedNickname = result.nickname,
                            isSaving = false
                        )
                        userScreenNameFlow.value = result.nickname
                        applyNicknameToOwnComments(result.nickname)
                    }
                    is NicknameUpdateResult.Unavailable -> {
                        editProfileStateFlow.value = editProfileStateFlow.value.copy(
                            isSaving = false,
                            errorRes = R.string.comments_v2_edit_profile_nickname_error,
                            suggestions = result.suggestions
                        )
                    }
                    NicknameUpdateResult.Failed -> showNicknameSaveError()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showNicknameSaveError()
            }
        }
    }

    private fun showNicknameSaveError() {
        editProfileStateFlow.value = editProfileStateFlow.value.copy(
            isSaving = false,
            errorRes = R.string.comments_v2_edit_profile_save_error
        )
    }

    /**
     * Only acts on a Success state; the author id comes from the first own comment among top-level
     * comments and then loaded replies, and is null when the user has none, in which case only
     * comments marked isFromMe are renamed.
     */
    private fun applyNicknameToOwnComments(newNickname: String) {
        if (_uiStateFlow.value !is CommentsV2UiState.Success) return
        // The author id of the first own comment is used to rewrite mentions of the user.
        val authorIdToText = (comments.asSequence() + getReplies().asSequence())
            .firstOrNull { it.isFromMe }
            ?.author?.id
        comments = comments.map { it.renameOwnComment(newNickname, authorIdToText) }
        for (parentId in replyStates.keys.toList()) {
            val state = replyStates[parentId]
            if (state is ReplyLoadState.Loaded) {
                replyStates[parentId] = state.copy(
                    replies = state.replies.map { it.renameOwnComment(newNickname, authorIdToText) }
                )
            }
        }
        emitState()
    }

    /**
     * Renames the author of own comments, then rewrites mentions of the given author id in every
     * comment when that id is known.
     */
    private fun MelmeTixComment.renameOwnComment(
        newNickname: String,
        authorIdToText: String?
    ): MelmeTixComment {
        val renamedSelf = if (isFromMe) copy(author = author.copy(nickname = newNickname)) else this
        return if (authorIdToText != null) renamedSelf.withMentionNickname(authorIdToText, newNickname) else renamedSelf
    }

    /**
     * Order of checks: an environment mismatch blocks posting with a dialog, then an open edit,
     * then an open reply, and only then a new top-level comment.
     */
    fun submitComment(text: String) {
        // Blocks posting when the MelmeTix environment doesn't match the build.
        MelmeTixEnvironmentCheck.detectPostMismatch()?.let { mismatch ->
            viewModelScope.launch {
                submitEventsFlow.emit(
                    CommentSubmitEvent.ShowDebugBlockedDialog(mismatch.messageRes),
                )
            }
            return
        }

        // Edit takes priority over reply.
        editTarget?.let { edit ->
            launchEditSubmit(edit.commentId, text.trim())
            return
        }

        // Replies always go to the top-level thread, even when the tapped comment was itself a
        // reply.
        val replyToCommentId = replyingToParentCommentId
        val submitText = if (replyToCommentId != null) {
            val trimmedText = text.trim()
            // The reply must have text beyond the "@name " prefix; the mention covers the prefix
            // from offset 0 for its code-point length, so "@Ann " spans 5.
            val mentionPrefix = replyingToAuthorName?.let { "@$it " }.orEmpty()
            if (!trimmedText.hasTextBeyondMention(mentionPrefix) || isSubmittingComment) {
                return
            }
            val mentionId = replyingToAuthorId
            val mentionRequest = if (mentionPrefix.isNotEmpty() && mentionId != null) {
                MentionRequestOption(
                    mentionId,
                    null,
                    0,
                    mentionPrefix.codePointLength()
                )
            } else {
                null
            }
            launchReplySubmit(replyToCommentId, trimmedText, mentionRequest)
            return
        } else {
            val trimmedText = text.trim()
            if (trimmedText.isEmpty() || isSubmittingComment) return
            trimmedText
        }

        // A new top-level comment is only submitted from a Success state.
        if (_uiStateFlow.value !is CommentsV2UiState.Success) return

        launchTopLevelSubmit(submitText, selectedFilter)
    }

    fun retrySubmit() {
        pendingRetry?.invoke()
    }

    /**
     * Edits need non-empty text, no other submit running and a Success state; a running edit is
     * cancelled before the new one starts.
     */
    private fun launchEditSubmit(commentId: String, text: String) {
        if (text.isEmpty() || isSubmittingComment || _uiStateFlow.value !is CommentsV2UiState.Success) return
        editSubmitJob?.cancel()

        isSubmittingComment = true
        emitSubmittingState(true)

        editSubmitJob = viewModelScope.launch {
            commentsRepository.editComment(
                commentId = commentId,
                text = text
            ).onSuccess { updatedComment ->
                pendingRetry = null
                isSubmittingComment = false

                val state = _uiStateFlow.value
                if (state !is CommentsV2UiState.Success) return@launch
                // The updated comment is rebuilt keeping the local replyCount and isReportedByMe
                // values, in every loaded thread that holds it or in the top-level list.
                val isReply = isReply(commentId)
                if (isReply) {
                    replyStates.keys.toList().forEach { parentId ->
                        val loaded = replyStates[parentId] as? ReplyLoadState.Loaded ?: return@forEach
                        replyStates[parentId] = loaded.copy(
                            replies = loaded.replies.map { reply ->
                                if (reply.id != commentId) {
                                    reply
                                } else {
                                    MelmeTixComment.build(
                                        comment = updatedComment,
                                        replyCount = reply.replyCount,
                                        isReportedByMe = reply.isReportedByMe,
                                        reportCountLimit = reportedCountLimit,
                                    )
                                }
                            },
                        )
                    }
                } else {
                    comments = comments.map { comment ->
                        if (comment.id != commentId) {
                            comment
                        } else {
                            MelmeTixComment.build(
                                comment = updatedComment,
                                replyCount = comment.replyCount,
                                isReportedByMe = comment.isReportedByMe,
                                reportCountLimit = reportedCountLimit,
                            )
                        }
                    }
                }

                // The edit context is cleared only after the list is updated, so the published
                // state shows the new text without the edit bar.
                resetEditInputState()
                emitSubmittingState(false)
                submitEventsFlow.emit(CommentSubmitEvent.ClearDraft)
            }.onFailure {
                isSubmittingComment = false
                emitSubmittingState(false)
                // Edits don't retry; a toast reports the failure.
                submitEventsFlow.emit(CommentSubmitEvent.ShowToast(R.string.comments_v2_edit_error))
            }
        }
    }

    /**
     * Replies skip the Success check; on failure the same parent, text and mention are kept in
     * pendingRetry for retrySubmit.
     */
    private fun launchReplySubmit(parentId: String, text: String, mention: MentionRequestOption?) {
        replySubmitJob?.cancel()

        isSubmittingComment = true
        emitSubmittingState(true)

        replySubmitJob = viewModelScope.launch {
            commentsRepository.createReply(
                parentCommentId = parentId,
                text = text,
                mention = mention
            ).onSuccess { createdReply ->
                pendingRetry = null
                // The total counts replies too, so it grows before the reply is shown.
                totalCount += 1
                isSubmittingComment = false
                emitSubmittingState(false)
                resetReplyInputState()
                submitEventsFlow.emit(CommentSubmitEvent.ClearDraft)
                showCreatedReply(parentId, createdReply)
            }.onFailure {
                isSubmittingComment = false
                emitSubmittingState(false)
                pendingRetry = { launchReplySubmit(parentId, text, mention) }
                submitEventsFlow.emit(CommentSubmitEvent.ShowSubmitErrorDialog)
            }
        }
    }

    /**
     * The filter is captured so a result that arrives after the user switched filters is dropped;
     * loadComments has by then already reset isSubmittingComment.
     */
    private fun launchTopLevelSubmit(text: String, filter: CommentsV2Filter) {
        isSubmittingComment = true
        emitSubmittingState(isSubmittingComment = true)

        submitJob = viewModelScope.launch {
            commentsRepository.submitComment(text).fold(
                onSuccess = { createdComment ->
                    pendingRetry = null
                    if (selectedFilter != filter) return@launch
                    totalCount += 1
                    val hasInFlightPoll = newCommentTrackingMutex.withLock {
                        // If a poll already counted pending new comments, the baseline is left
                        // alone and the refresh at the end reloads them; otherwise the baseline
                        // grows by one, so baseline 40 becomes 41 and a poll reading 41 finds
                        // nothing new.
                        val hasInFlightPoll = pendingNewCommentCount > 0
                        if (!hasInFlightPoll) {
                            applyLocalSubmitBaselineBump()
                        }
                        // LATEST prepends the comment; OLDEST appends it only when every page is
                        // loaded, since otherwise it belongs after unloaded pages.
                        if (shouldDisplaySubmittedComment(filter)) {
                            val melmeTixComment = MelmeTixComment.build(createdComment, 0, false, reportedCountLimit)
                            comments = when (filter) {
                                CommentsV2Filter.LATEST -> listOf(melmeTixComment) + comments
                                CommentsV2Filter.OLDEST -> comments + melmeTixComment
                            }
                        }
                        hasInFlightPoll
                    }
                    isSubmittingComment = false

                    val successState = _uiStateFlow.value as? CommentsV2UiState.Success ?: return@launch
                    _uiStateFlow.value = successState.copy(
                        comments = comments,
                        totalCount = totalCount,
                        isSubmittingComment = false,
                        newCommentCount = pendingNewCommentCount
                    )

                    if (shouldDisplaySubmittedComment(filter)) {
                        when (filter) {
                            CommentsV2Filter.LATEST -> {
                                // LATEST scrolls to the top and highlights the new comment; OLDEST
                                // scrolls to the last index without a highlight.
                                submitEventsFlow.emit(CommentSubmitEvent.ScrollToComment(0))
                                submitEventsFlow.emit(
                                    CommentSubmitEvent.HighlightComments(setOf(createdComment.id))
                                )
                            }
                            CommentsV2Filter.OLDEST -> {
                                submitEventsFlow.emit(
                                    CommentSubmitEvent.ScrollToComment(comments.lastIndex)
                                )
                            }
                        }
                    }
                    submitEventsFlow.emit(CommentSubmitEvent.ClearDraft)
                    // A poll already counted new comments, so refresh them now that the submit is shown.
                    if (hasInFlightPoll) {
                        refreshNewComments()
                    }
                },
                onFailure = {
                    if (selectedFilter != filter) return@launch
                    isSubmittingComment = false
                    emitSubmittingState(isSubmittingComment = false)
                    pendingRetry = { launchTopLevelSubmit(text, filter) }
                    submitEventsFlow.emit(CommentSubmitEvent.ShowSubmitErrorDialog)
                }
            )
        }
    }

    /** Adds a newly created reply to its parent's replies, updates the reply count and scrolls to it. */
    private suspend fun showCreatedReply(parentId: String, createdReply: Comment) {
        // Builds the reply with the current visibility rules; if its thread was not loaded, any
        // pending load for it is cancelled and the parent is marked bundled so a later load-more
        // starts from the FIRST page.
        val visibility = visibilityContext()
        val builtReply = MelmeTixCommentProcessor.buildMelmeTixReplies(
            listOf(createdReply),
            visibility
        ).firstOrNull() ?: return
        val createdReplyCommentId = builtReply.id
        val currentLoadedState = replyStates.getLoaded(parentId)
        if (currentLoadedState == null) {
            replyJobs.remove(parentId)?.cancel()
            bundledReplyCommentIds += parentId
        }
        val existingReplies = currentLoadedState?.replies.orEmpty()
        // Merge without duplicate ids; the count is at least one above the previous total.
        val mergedReplies = sortReplies((existingReplies + builtReply).distinctBy { it.id })
        val previousTotalCount = currentLoadedState?.totalCount ?: comments.findById(parentId)?.replyCount ?: 0
        // The count rises by at least one and never falls below the visible replies: previous
        // total 3 with 2 merged gives 4, previous 0 with 1 merged gives 1.
        val totalCount = maxOf(
            previousTotalCount + 1,
            mergedReplies.count { !it.isDeleted }
        )

        comments = comments.map { comment ->
            if (comment.id == parentId) comment.copy(replyCount = totalCount) else comment
        }
        replyStates[parentId] = (currentLoadedState?.copy(
            replies = mergedReplies,
            totalCount = totalCount,
            expanded = true
        ) ?: ReplyLoadState.Loaded(
            replies = mergedReplies,
            totalCount = totalCount,
            isLoadingMore = false,
            expanded = true
        ))
        emitState()
        submitEventsFlow.emit(
            CommentSubmitEvent.ScrollToReply(parentId, createdReplyCommentId)
        )
        submitEventsFlow.emit(CommentSubmitEvent.HighlightComments(setOf(createdReplyCommentId)))
    }
    /**
     * Exposes the same state flow as uiStateFlow.
     */
    val uiState: StateFlow<CommentsV2UiState> = _uiStateFlow

    /** Comment/reply IDs that currently have a single-comment delete request in flight. */
    val deletingIds: StateFlow<Set<String>> = _deletingIdsStateFlow

    /** Temporary (localId -> replyLocalId) for existing-comment replies until server id arrives. */
    private val pendingReplyLocalIds: MutableMap<String, String> = mutableMapOf()
    private var replyJob: Job? = null

    /** Loads the first page for the selected filter; cancels any in-flight load. */
    fun loadComments() {
        activeRequestId += 1
        val requestId = activeRequestId
        val filterForRequest = selectedFilter
        cancelAllJobs()
        replyStates.clear()
        comments = emptyList()
        bundledReplyCommentIds.clear()
        deletedIds.clear()
        reportedByMeIds.clear()
        _deletingIdsStateFlow.value = emptySet()
        canLoadMore = false
        isLoadingNextPage = false
        isSubmittingComment = false
        totalCount = 0
        clearNewCommentTracking()
        _uiStateFlow.value = CommentsV2UiState.Loading(filterForRequest)

        firstPageJob = viewModelScope.launch {
            val result =
                withTimeoutOrNull(30_000.milliseconds) {
                    loadPagesUntilDisplayable(
                        requestId = requestId,
                        filter = filterForRequest,
                        firstRequest = CommentsV2PageRequest.FIRST,
                    )
                }
            if (result == null || result.isFailure) {
                if (!isCurrentRequest(requestId, filterForRequest)) return@launch
                commentsRepository.reset()
                _uiStateFlow.value =
                    CommentsV2UiState.Error(
                        filterForRequest,
                        boardErrorMessageRes(),
                    )
                return@launch
            }
            // False means the request was superseded, so nothing is published.
            if (!result.getOrThrow()) return@launch
            // Board counts set the total; for LATEST they also set the baseline including submits
            // made before it existed. The state is emitted whether counts succeed or not.
            commentsRepository.getCommentBoardCounts()
                .onSuccess { data ->
                    totalCount = data.commentsCount
                    if (filterForRequest == CommentsV2Filter.LATEST) {
                        newCommentTrackingMutex.withLock {
                            baselineCommentCount = data.topLevelCommentsCount + localSubmitBaselineAdjustment
                            localSubmitBaselineAdjustment = 0
                        }
                    }
                    emitState()
                }
                .onFailure {
                    emitState()
                }
        }
    }

    /** Keeps loading pages until new comments appear or no further page is available. */
    internal suspend fun loadPagesUntilDisplayable(requestId: Int, filter: CommentsV2Filter, firstRequest: CommentsV2PageRequest): Result<Boolean> {
        val initialCount = comments.size
        var nextRequest = firstRequest
        while (true) {
            val pageResult = commentsRepository.loadComments(filter, nextRequest)
            val page = pageResult.getOrElse { return Result.failure(it) }
            if (!isCurrentRequest(requestId, filter)) return Result.success(false)
            val (newComments, newReplies) = MelmeTixCommentProcessor.buildMelmeTixComments(
                page,
                visibilityContext(),
            )
            comments = (comments + newComments).distinctBy { it.id }
            canLoadMore = page.canLoadMore
            initReplyStatesFromBundled(newReplies)
            // Growth is measured against the size at entry, after dropping duplicate ids, so a
            // page of already known comments counts as no gain.
            val gain = comments.size - initialCount
            if (gain > 0 || !canLoadMore) return Result.success(true)
            nextRequest = CommentsV2PageRequest.NEXT
        }
    }

    /**
     * Prefers the environment mismatch message when one is detected.
     */
    private fun boardErrorMessageRes(): Int {
        val context = MelmeTixEnvironmentCheck.detectBoardMismatch()
        return context?.messageRes ?: R.string.comments_v2_board_error_message
    }

    /** Switches filter and cancels any existing load; then loads first page. */
    fun selectFilter(filter: CommentsV2Filter) {
        if (selectedFilter == filter) return
        selectedFilter = filter
        filterSelectionTracker?.invoke(filter) ?: filterSelectedHandler()(filter)
        cancelReply()
        loadComments()
    }

    /**
     * A restart cancels the previous polling job; polling runs pollCommentCountEvery with the
     * configured interval in seconds.
     */
    fun startCountPolling() {
        val interval = commentPollingIntervalSeconds ?: return
        if (interval <= 0) return
        countPollingJob?.cancel()
        countPollingJob = viewModelScope.launch { pollCommentCountEvery(this, interval) }
    }

    fun stopCountPolling() {
        countPollingJob?.cancel()
        countPollingJob = null
    }

    // ── Public actions ─────────────────────────────────────────────────────

    /**
     * Reloads the newest-comments snapshot when new comments are pending, cancelling any
     * refresh still in flight, then scrolls to the top and highlights the new comments.
     */
    fun refreshNewComments() {
        // Runs only for LATEST in a Success state; an older refresh still running is cancelled.
        val state = _uiStateFlow.value
        if (state !is CommentsV2UiState.Success) return
        if (selectedFilter != CommentsV2Filter.LATEST) return

        val requestId = activeRequestId
        val requestFilter = selectedFilter
        refreshNewCommentsJob?.cancel()
        refreshNewCommentsJob = viewModelScope.launch {
            newCommentSnapshotMutex.withLock {
                // Known ids include loaded replies, so only comments and replies absent from the
                // current view are highlighted.
                val knownIds = newCommentTrackingMutex.withLock {
                    if (!isCurrentRequest(requestId, requestFilter)) return@launch
                    if (pendingNewCommentCount <= 0) return@launch

                    linkedSetOf<String>().apply {
                        comments.forEach { add(it.id) }
                        replyStates.values.filterIsInstance<ReplyLoadState.Loaded>()
                            .forEach { replyLoad ->
                                replyLoad.replies.forEach { add(it.id) }
                            }
                    }
                }

                val snapshotPage = commentsRepository.loadFirstPageSnapshot(requestFilter)
                    .getOrNull()
                    ?: return@launch

                val pendingHighlightIds = newCommentTrackingMutex.withLock {
                    // Skip the snapshot if the request changed while it was loading.
                    if (!isCurrentRequest(requestId, requestFilter)) return@launch

                    val (filteredRemote, nestedBundled) =
                        MelmeTixCommentProcessor.buildMelmeTixComments(snapshotPage, visibilityContext())

                    val newHighlightIds = mutableSetOf<String>().apply {
                        addAll(filteredRemote.map { it.id }.filterNot { it in knownIds })
                        addAll(
                            nestedBundled.values
                                .flatten()
                                .filterNot { it.id in knownIds }
                                .map { it.id },
                        )
                    }

                    // Local comments missing from the snapshot, such as older pages, stay after
                    // it; when any exist, canLoadMore keeps its value since it describes pages
                    // past those comments.
                    val remoteIds = snapshotPage.comments.map { it.id }.toSet()
                    val addedTopLevelAtNewest = comments.any { it.id !in remoteIds }
                    val localAtTail = comments.filter { it.id !in remoteIds }
                    comments = (filteredRemote + localAtTail).distinctBy { it.id }
                    if (!addedTopLevelAtNewest) {
                        canLoadMore = snapshotPage.canLoadMore
                    }
                    initReplyStatesFromBundled(nestedBundled)

                    // When counts fail, the baseline advances by the pending count instead, so
                    // those comments are not reported again; for example baseline 40 with 3
                    // pending becomes 43.
                    val countsResult = commentsRepository.getCommentBoardCounts()
                    val counts = countsResult.getOrNull()
                    if (counts != null) {
                        this@CommentsV2ViewModel.totalCount = counts.commentsCount
                        baselineCommentCount = counts.topLevelCommentsCount
                    } else {
                        baselineCommentCount = baselineCommentCount?.plus(pendingNewCommentCount)
                    }
                    pendingNewCommentCount = 0
                    emitState()
                    newHighlightIds
                }

                // The list scrolls to the top even when no new ids were found; highlights follow
                // only when there are some.
                submitEventsFlow.emit(CommentSubmitEvent.ScrollToComment(index = 0))
                if (pendingHighlightIds.isEmpty()) return@launch
                submitEventsFlow.emit(CommentSubmitEvent.HighlightComments(pendingHighlightIds))
            }
        }
    }


    /**
     * Polling stops before the repository is closed.
     */
    override fun onCleared() {
        stopCountPolling()
        super.onCleared()
        commentsRepository.close()
    }

    /**
     * Needs more pages, no load running and a non-empty list; results of a superseded request
     * publish nothing.
     */
    fun loadNextPage() {
        val requestId = activeRequestId
        val filter = selectedFilter
        if (!canLoadMore || isLoadingNextPage || comments.isEmpty()) return
        nextPageJob?.cancel()
        isLoadingNextPage = true
        emitState()

        nextPageJob = viewModelScope.launch {
            loadPagesUntilDisplayable(requestId, filter, CommentsV2PageRequest.NEXT)
                .onSuccess { displayChanged ->
                    if (!displayChanged) return@onSuccess
                    isLoadingNextPage = false
                    emitState()
                }.onFailure {
                    if (!isCurrentRequest(requestId, filter)) return@onFailure
                    isLoadingNextPage = false
                    emitState(nextPageErrorRes = R.string.comments_v2_load_error)
                }
        }
    }

    /**
     * Skips threads already loading or loaded; a failure returns the thread to NotLoaded so a
     * later call can try again. After the first page, loadRepliesForComment runs in its own
     * coroutine, which is not kept in replyJobs.
     */
    fun loadReplies(commentId: String, expanded: Boolean = true) {
        val currentState = replyStates[commentId]
        if (currentState is ReplyLoadState.Loading || currentState is ReplyLoadState.Loaded) return

        ensureSessionFlowObserving()
        replyStates[commentId] = ReplyLoadState.Loading
        emitState()
        replyJobs[commentId] = viewModelScope.launch {
            commentsRepository.loadReplies(commentId, CommentsV2PageRequest.FIRST)
                .onSuccess { response ->
                    val visibilityContext = visibilityContext()
                    val replies = MelmeTixCommentProcessor.buildMelmeTixReplies(response, visibilityContext)
                    replyStates[commentId] = ReplyLoadState.Loaded(
                        replies = replies,
                        totalCount = MelmeTixCommentProcessor.effectiveReplyCount(
                            loadResult = response,
                            visibleCount = replies.size,
                            context = visibilityContext
                        ),
                        isLoadingMore = false,
                        expanded = expanded
                    )
                    emitState()
                    viewModelScope.launch { loadRepliesForComment(commentId) }
                }.onFailure {
                    replyStates[commentId] = ReplyLoadState.NotLoaded
                    emitState()
                }
        }
    }

    /**
     * With nothing more to fetch it only expands the thread; bundled threads ask for the FIRST
     * page because only a preview is present.
     */
    fun loadMoreReplies(commentId: String) {
        val currentState = replyStates.getLoaded(commentId) ?: return
        if (currentState.isLoadingMore) return
        if (!currentState.canLoadMore) {
            replyStates[commentId] = currentState.copy(expanded = true)
            emitState()
            return
        }

        replyStates[commentId] = currentState.copy(isLoadingMore = true, expanded = true)
        emitState()
        val pageRequest = if (bundledReplyCommentIds.contains(commentId)) {
            CommentsV2PageRequest.FIRST
        } else {
            CommentsV2PageRequest.NEXT
        }
        replyJobs[commentId]?.cancel()
        replyJobs[commentId] = viewModelScope.launch {
            commentsRepository.loadReplies(commentId, pageRequest)
                .onSuccess { response ->
                    val visibilityContext = visibilityContext()
                    // The state is read again because a created reply may have changed it during
                    // the request; new replies are merged without duplicate ids and sorted.
                    val latestState = replyStates.getLoaded(commentId) ?: currentState
                    bundledReplyCommentIds.remove(commentId)
                    val newReplies = MelmeTixCommentProcessor.buildMelmeTixReplies(response, visibilityContext)
                    val mergedReplies = sortReplies((latestState.replies + newReplies).distinctBy { it.id })
                    replyStates[commentId] = latestState.copy(
                        replies = mergedReplies,
                        totalCount = MelmeTixCommentProcessor.effectiveReplyCount(
                            loadResult = response,
                            visibleCount = newReplies.size,
                            context = visibilityContext
                        ),
                        isLoadingMore = false,
                        expanded = true
                    )
                    emitState()
                }.onFailure {
                    // A failure keeps existing replies and only clears the loading flag.
                    replyStates[commentId] = (replyStates.getLoaded(commentId) ?: currentState)
                        .copy(isLoadingMore = false, expanded = true)
                    emitState()
                }
        }
    }

    // ── User interactions ───────────────────────────────────────────────────

    fun deleteComment(commentId: String) {
        // The id is marked as deleting before the request so the view can show progress, and
        // unmarked on both success and failure.
        val current = _uiStateFlow.value
        if (current !is CommentsV2UiState.Success) return
        ensureSessionFlowObserving()

        _deletingIdsStateFlow.value = _deletingIdsStateFlow.value + commentId
        emitState()

        viewModelScope.launch {
            val result = commentsRepository.deleteComment(commentId)

            result.onFailure {
                _deletingIdsStateFlow.value = _deletingIdsStateFlow.value - commentId
                emitState()
                submitEventsFlow.emit(
                    CommentSubmitEvent.ShowToast(
                        com.cysario.sclib.R.string.comments_v2_delete_error,
                    ),
                )
                return@launch
            }

            if (_uiStateFlow.value !is CommentsV2UiState.Success) return@launch

            deletedIds.add(commentId)

            // Update local list.
            if (!isReply(commentId)) {
                val com = comments.find { it.id == commentId }
                if (com != null) {
                    if (com.hasReplies) {
                        // Has replies: replace with tombstone.
                        comments = comments.map {
                            if (it.id == commentId) it.copy(isDeleted = true)
                            else it
                        }
                    } else {
                        // No replies: remove entirely.
                        comments = comments.filter { it.id != commentId }
                    }
                }
            } else {
                removeReply(commentId)
            }
            // The total never goes below zero.
            totalCount = (totalCount - 1).coerceAtLeast(0)

            // Reset reply/edit if the deleted comment was being interacted with.
            if (replyingToParentCommentId == commentId
                || replyingToCommentId == commentId
            ) {
                resetReplyInputState()
                submitEventsFlow.emit(CommentSubmitEvent.ClearDraft)
            }
            if (editTarget?.commentId == commentId) {
                resetEditInputState()
                submitEventsFlow.emit(CommentSubmitEvent.ClearDraft)
            }

            _deletingIdsStateFlow.value = _deletingIdsStateFlow.value - commentId
            emitState()
        }
    }

    /**
     * On success the comment loses its reported mark in reportedByMeIds and, in the top-level
     * list, its deleted and reported flags.
     */
    fun cancelReport(commentId: String) {
        val current = _uiStateFlow.value
        if (current !is CommentsV2UiState.Success) return

        viewModelScope.launch {
            val result = commentsRepository.cancelReport(commentId)

            result.onFailure {
                submitEventsFlow.emit(
                    CommentSubmitEvent.ShowToast(
                        com.cysario.sclib.R.string.comments_v2_cancel_report_error,
                    ),
                )
                return@launch
            }

            if (_uiStateFlow.value !is CommentsV2UiState.Success) return@launch

            reportedByMeIds.remove(commentId)

            // Update local list: clear the isDeleted and reportedByUser flags.
            comments = comments.map { comment ->
                if (comment.id == commentId) {
                    comment.copy(isDeleted = false, isReportedByMe = false)
                } else {
                    comment
                }
            }

            emitState()
            submitEventsFlow.emit(
                CommentSubmitEvent.ShowToast(
                    com.cysario.sclib.R.string.comments_v2_cancel_report_success,
                ),
            )
        }
    }

    /**
     * The limiter is checked before any request and is only charged after the server accepted the
     * report.
     */
    fun reportComment(commentId: String) {
        val current = _uiStateFlow.value
        if (current !is CommentsV2UiState.Success) return

        // Client-side rate limit check (UX guard).
        if (!reportLimiter.canReport()) {
            hasReachedReportLimit = true
            emitState()
            viewModelScope.launch {
                submitEventsFlow.emit(
                    CommentSubmitEvent.ShowSnackbar(
                        com.cysario.sclib.R.string.comments_v2_report_limit_reached,
                    ),
                )
            }
            return
        }

        viewModelScope.launch {
            val result = commentsRepository.reportComment(commentId)

            result.onFailure {
                submitEventsFlow.emit(
                    CommentSubmitEvent.ShowToast(
                        com.cysario.sclib.R.string.comments_v2_report_error,
                    ),
                )
                return@launch
            }

            reportLimiter.registerReport()
            reportedByMeIds.add(commentId)

            // Flag the reported comment if it has replies, else hide it from the list.
            if (!isReply(commentId)) {
                val com = comments.find { it.id == commentId }
                if (com != null && com.hasReplies) {
                    comments = comments.map {
                        if (it.id == commentId) it.copy(isReportedByMe = true)
                        else it
                    }
                } else {
                    comments = comments.filter { it.id != commentId }
                }
            } else {
                removeReply(commentId)
            }

            // Reset reply if the reported comment was being replied to.
            if (replyingToCommentId == commentId
                || replyingToParentCommentId == commentId
            ) {
                resetReplyInputState()
                submitEventsFlow.emit(CommentSubmitEvent.ClearDraft)
            }

            emitState()
            submitEventsFlow.emit(
                CommentSubmitEvent.ShowToast(
                    com.cysario.sclib.R.string.comments_v2_report_success,
                ),
            )
        }
    }

    /**
     * The new total never falls below the replies still loaded: total 5 with 3 loaded gives max(4,
     * 2) = 4. At zero the thread is dropped, and a parent hidden from the viewer goes with it.
     */
    private fun removeReply(commentId: String) {
        val parentId = resolveTopLevelParentId(commentId)
        val loaded = replyStates.getLoaded(parentId) ?: return
        val remainingReplies = loaded.replies.filter { it.id != commentId }
        val newTotal = (loaded.totalCount - 1).coerceAtLeast(remainingReplies.size)
        comments = comments.map { if (it.id == parentId) it.copy(replyCount = newTotal) else it }
        if (newTotal != 0) {
            replyStates[parentId] = loaded.copy(replies = remainingReplies, totalCount = newTotal)
            return
        }
        replyStates.remove(parentId)
        // A hidden parent with no remaining replies is dropped from the list
        val parent = comments.findById(parentId)
        if (parent != null && parent.isHiddenFromViewer) {
            comments = comments.filter { it.id != parentId }
        }
    }

    /**
     * Collapsing keeps the loaded replies, so expanding again needs no request.
     */
    fun collapseReplies(commentId: String) {
        val loaded = replyStates.getLoaded(commentId) ?: return
        replyStates[commentId] = loaded.copy(expanded = false)
        emitState()
    }

    /**
     * Non-suspending; the tap is queued and handled later by the consumer started in init.
     */
    fun toggleReaction(reactionId: String, contentId: String) {
        reactionTapChannel.trySend(reactionId to contentId)
    }

    /**
     * The extension returns the same instance when there is nothing to consume, in which case no
     * state is published.
     */
    fun consumeReactionBounce(reactionId: String, contentId: String) {
        val source = if (isReply(contentId)) getReplies() else comments
        val comment = source.firstOrNull { it.id == contentId } ?: return
        val consumed = comment.consumeReactionBounce(reactionId)
        if (consumed === comment) return
        if (isReply(contentId)) replyStates.updateReply(consumed) else updateComment(consumed)
        emitState()
    }

    /**
     * The comment is looked up when the tap is processed, not when it was made; an existing
     * reaction carrying the user's own reaction id is removed, anything else is added.
     */
    private suspend fun processReaction(reactionId: String, contentId: String) {
        val isReply = isReply(contentId)
        val visibleCount = if (isReply) visibleReplyReactionsCount else visibleReactionsCount
        val source = if (isReply) getReplies() else comments
        val comment = source.firstOrNull { it.id == contentId } ?: run {
            submitEventsFlow.emit(CommentSubmitEvent.ShowToast(R.string.comments_v2_reaction_error))
            return
        }
        val existingReaction = comment.reactions.firstOrNull { it.reactionId == reactionId }
        val existingUserReactionId = existingReaction?.selfReactedUserReactionId

        if (existingReaction == null || existingUserReactionId == null) {
            commentsRepository.addReaction(contentId, reactionId).onSuccess { userReaction ->
                val updated = comment.addReaction(userReaction, visibleCount)
                if (isReply) replyStates.updateReply(updated) else updateComment(updated)
                emitState()
            }.onFailure {
                submitEventsFlow.emit(CommentSubmitEvent.ShowToast(R.string.comments_v2_reaction_error))
            }
        } else {
            commentsRepository.removeReaction(existingUserReactionId).onSuccess {
                val updated = comment.removedReaction(reactionId, visibleCount)
                if (isReply) replyStates.updateReply(updated) else updateComment(updated)
                emitState()
            }.onFailure {
                submitEventsFlow.emit(CommentSubmitEvent.ShowToast(R.string.comments_v2_reaction_error))
            }
        }
    }

    /**
     * Only loaded threads are searched; a top-level id, or a reply whose thread is not loaded,
     * maps to itself.
     */
    private fun resolveTopLevelParentId(commentId: String): String {
        // Search loaded replies for this comment's parent; fall back to the id itself
        return replyStates.values
            .filterIsInstance<ReplyLoadState.Loaded>()
            .flatMap { it.replies }
            .firstOrNull { it.id == commentId }
            ?.parentCommentId
            ?: commentId
    }

    // Publishes the current in-memory state; nextPageErrorRes is null when there is no page error
    internal fun emitState(nextPageErrorRes: Int? = null) {
        _uiStateFlow.value = CommentsV2UiState.Success(
            selectedFilter, comments, canLoadMore, isLoadingNextPage, totalCount, nextPageErrorRes,
            isSubmittingComment, replyStates.toMap(), replyingToCommentId, replyingToAuthorName,
            editTarget, _deletingIdsStateFlow.value, pendingNewCommentCount,
            hasReachedReportLimit
        )
    }


    /**
     * Works in three steps: read the remote top-level count, compare it with the baseline under
     * the tracking mutex, and only if it grew load a first-page snapshot and count unseen
     * comments. Filter and state are checked again after each network call.
     */
    internal suspend fun pollCommentCount() {
        if (_uiStateFlow.value !is CommentsV2UiState.Success) return
        if (selectedFilter != CommentsV2Filter.LATEST) return

        val submitsBeforePoll = localSubmitSequence
        val remoteTotalCount = commentsRepository
            .getTopLevelCommentCount()
            .getOrNull() ?: return

        // Guards the baseline bookkeeping against concurrent updates.
        newCommentTrackingMutex.withLock {
            // UI or filter can change while polling. Only replace the baseline for matching content.
            if (_uiStateFlow.value !is CommentsV2UiState.Success) return
            if (selectedFilter != CommentsV2Filter.LATEST) return

            val previousBaselineCount = baselineCommentCount
            if (previousBaselineCount == null) {
                // The first poll only sets the baseline and reports nothing new.
                baselineCommentCount = remoteTotalCount + localSubmitBaselineAdjustment
                localSubmitBaselineAdjustment = 0
                return
            }

            // Apply any local submit delta that landed during this poll so an interleaving
            // self-post isn't misread as someone else's comment.
            val localSubmitDelta = localSubmitSequence - submitsBeforePoll
            val adjustedRemoteTotalCount = remoteTotalCount + localSubmitDelta
            if (adjustedRemoteTotalCount <= previousBaselineCount) return
        }

        newCommentSnapshotMutex.withLock {
            val firstPageSnapshot = commentsRepository
                .loadFirstPageSnapshot(CommentsV2Filter.LATEST)
                .getOrNull() ?: return

            newCommentTrackingMutex.withLock {
                if (_uiStateFlow.value !is CommentsV2UiState.Success) return
                if (selectedFilter != CommentsV2Filter.LATEST) return

                val previousBaselineCount = baselineCommentCount ?: return
                val localSubmitDeltaAfterSnapshot = localSubmitSequence - submitsBeforePoll
                val adjustedRemoteTotalCountAfterSubmit = remoteTotalCount + localSubmitDeltaAfterSnapshot
                if (adjustedRemoteTotalCountAfterSubmit <= previousBaselineCount) return

                // The baseline is advanced before counting, so the same remote total does not
                // trigger another snapshot.
                baselineCommentCount = adjustedRemoteTotalCountAfterSubmit

                val (freshComments, _) = MelmeTixCommentProcessor.buildMelmeTixComments(firstPageSnapshot, visibilityContext())
                val loadedIds = comments.mapTo(mutableSetOf(), MelmeTixComment::id)
                // Counts only visible snapshot comments not already in the list; an unchanged
                // count publishes nothing.
                val nextPendingNewCommentCount = freshComments.count { comment ->
                    comment.id !in loadedIds && !comment.isHiddenFromViewer
                }
                if (nextPendingNewCommentCount == pendingNewCommentCount) return

                pendingNewCommentCount = nextPendingNewCommentCount
                emitState()
            }
        }
    }

    /**
     * localSubmitSequence is left as is because it is only read as a difference within one poll.
     */
    private fun clearNewCommentTracking() {
        pendingNewCommentCount = 0
        baselineCommentCount = null
        localSubmitBaselineAdjustment = 0
    }

    /**
     * Called with newCommentTrackingMutex held; with a baseline of 40 it becomes 41 and the
     * sequence advances, while without a baseline only the pending adjustment grows.
     */
    private fun applyLocalSubmitBaselineBump() {
        pendingNewCommentCount = 0
        baselineCommentCount?.let { baseline ->
            baselineCommentCount = baseline + 1
            localSubmitSequence++
        } ?: run {
            localSubmitBaselineAdjustment++
        }
    }

    private fun isCurrentRequest(
        requestId: Int,
        filter: CommentsV2Filter,
    ): Boolean {
        return activeRequestId == requestId && selectedFilter == filter
    }

    /**
     * LATEST always shows a new comment at the top; OLDEST only once no older-to-newer page
     * remains to load.
     */
    private fun shouldDisplaySubmittedComment(filter: CommentsV2Filter): Boolean {
        return when (filter) {
            CommentsV2Filter.LATEST -> true
            CommentsV2Filter.OLDEST -> !canLoadMore
        }
    }

    /**
     * Outside a Success state neither the flag nor the state changes, so callers also set
     * isSubmittingComment themselves.
     */
    private fun emitSubmittingState(isSubmittingComment: Boolean) {
        if (_uiStateFlow.value !is CommentsV2UiState.Success) {
            return
        }

        this.isSubmittingComment = isSubmittingComment
        emitState()
    }

    private fun cancelAllJobs() {
        firstPageJob?.cancel()
        nextPageJob?.cancel()
        submitJob?.cancel()
        replySubmitJob?.cancel()
        editSubmitJob?.cancel()
        refreshNewCommentsJob?.cancel()
        replyJobs.values.forEach { it.cancel() }
        replyJobs.clear()
    }

    private fun resetReplyInputState() {
        replyingToCommentId = null
        replyingToParentCommentId = null
        replyingToAuthorName = null
        replyingToAuthorId = null
    }

    private fun resetEditInputState() {
        editTarget = null
    }

    /**
     * Threads that are loading are left alone, loaded threads get the bundled replies merged in,
     * and the rest are built from the bundle.
     */
    private fun initReplyStatesFromBundled(bundledReplies: Map<String, List<MelmeTixComment>>) {
        bundledReplies.forEach { (parentId, replies) ->
            val existingState = replyStates[parentId]
            if (existingState is ReplyLoadState.Loading) {
                return@forEach
            }

            if (existingState is ReplyLoadState.Loaded) {
                mergeBundledRepliesIntoThread(parentId, existingState, replies)
                return@forEach
            }

            initReplyStateFromBundled(parentId, replies)
        }
    }

    /**
     * An empty bundle still yields a collapsed Loaded thread with total 0; otherwise only the
     * preview reply is shown with the parent's replyCount as total, so a parent with 7 replies and
     * 2 bundled shows 1 of 7.
     */
    private fun initReplyStateFromBundled(parentId: String, replies: List<MelmeTixComment>) {
        bundledReplyCommentIds.add(parentId)
        if (replies.isEmpty()) {
            replyStates[parentId] = ReplyLoadState.Loaded(
                replies = emptyList(),
                totalCount = 0,
                isLoadingMore = false,
                expanded = false,
            )
            return
        }

        val parentComment = comments.findById(parentId)
        val visibleReplies = replies.take(BUNDLED_REPLIES_PREVIEW_COUNT)
        val replyCount = parentComment?.replyCount ?: replies.size

        replyStates[parentId] = ReplyLoadState.Loaded(
            replies = visibleReplies,
            totalCount = replyCount,
            isLoadingMore = false,
            expanded = false,
        )
    }

    /**
     * Existing entries win by id, keeping their local engagement; the union is sorted and the
     * total is the larger of the parent's replyCount and the merged size.
     */
    private fun mergeBundledRepliesIntoThread(
        parentId: String,
        existing: ReplyLoadState.Loaded,
        replies: List<MelmeTixComment>,
    ) {
        val existingById = existing.replies.associateBy(MelmeTixComment::id)
        val bundledWithCachedEngagement = replies.map { bundled ->
            existingById[bundled.id] ?: bundled
        }
        val mergedReplies = (bundledWithCachedEngagement + existing.replies)
            .distinctBy(MelmeTixComment::id)
            .let(::sortReplies)
        val parentComment = comments.findById(parentId)
        val visibleReplyCount = maxOf(
            parentComment?.replyCount ?: 0,
            mergedReplies.size,
        )

        replyStates[parentId] = existing.copy(
            replies = mergedReplies,
            totalCount = visibleReplyCount,
        )
    }

    /**
     * With no top-level comments every id counts as a reply, and any id absent from the top-level
     * list also counts as one.
     */
    private fun isReply(commentId: String): Boolean {
        if (comments.isEmpty()) {
            return true
        }

        return comments.none { comment -> comment.id == commentId }
    }

    /**
     * Only Loaded threads contribute; NotLoaded and Loading add none.
     */
    private fun getReplies(): List<MelmeTixComment> {
        return replyStates.values
            .filterIsInstance<ReplyLoadState.Loaded>()
            .flatMap(ReplyLoadState.Loaded::replies)
    }

    /**
     * Replaces the top-level comment with the same id; other entries are untouched.
     */
    private fun updateComment(updatedComment: MelmeTixComment) {
        comments = comments.map { existing ->
            if (existing.id == updatedComment.id) updatedComment else existing
        }
    }

    // Oldest first by parsed creation time; unparsable timestamps go last.
    internal fun sortReplies(replies: List<MelmeTixComment>): List<MelmeTixComment> {
        return replies.sortedWith(CreatedAtComparator(nullsLast(naturalOrder<Instant>()), this))
    }

    /**
     * Strings that Instant.parse rejects give null instead of throwing.
     */
    internal fun parseInstantOrNull(timestamp: String): Instant? {
        return runCatching { Instant.parse(timestamp) }.getOrNull()
    }


    /**
     * Built fresh on each call from the current delete and report sets and the report limit.
     */
    internal fun visibilityContext(): CommentVisibilityContext =
        CommentVisibilityContext(
            deletedIds,
            reportedByMeIds,
            reportedCountLimit,
        )

    /** Fire-and-forget: signal the View to clear the underlying comment draft. */
    fun emitClearDraft(): Job =
        viewModelScope.launch { submitEventsFlow.emit(CommentSubmitEvent.ClearDraft) }
}


package com.cydevia.common.commentsv2.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.commentsv2.data.CommentsV2Repository
import com.cydevia.common.commentsv2.data.EditProfileRepository
import com.cydevia.common.commentsv2.data.NicknameUpdateResult
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.common.commentsv2.model.findById
import com.cydevia.livelikecomments.data.MelmeTixProfileRepository
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cysario.sclib.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CommentsV2ViewModel(
    @VisibleForTesting
    private val commentsRepository: CommentsV2Repository,
    @VisibleForTesting
    private val profileRepository: MelmeTixProfileRepository,
    @VisibleForTesting
    private val editProfileRepository: EditProfileRepository
) : ViewModel() {
    private val uiStateFlow = MutableStateFlow<CommentsV2UiState>(CommentsV2UiState.Loading)
    private val editProfileStateFlow = MutableStateFlow(EditProfileUiState())
    private val profileOnboardingPendingFlow = MutableStateFlow(
        !profileRepository.isOnboardingComplete
    )
    private val userScreenNameFlow = MutableStateFlow("")
    private val isProfileAssociatedFlow = MutableStateFlow(true)

    private var selectedFilter: CommentsV2Filter? = null
    private var activeRequestId = 0
    private var sessionJob: Job? = null
    private var profileJob: Job? = null
    private var replyingToCommentId: String? = null
    private var replyingToParentCommentId: String? = null
    private var replyingToAuthorName: String? = null
    private var replyingToAuthorId: String? = null
    private var editTarget: EditTarget? = null
    private var saveNicknameJob: Job? = null

    private var comments: List<MelmeTixComment> = emptyList()
    private val replyStates = mutableMapOf<String, ReplyLoadState>()

    fun startAnonymousReadOnlyLoad() {
        loadCommentsAndReactionPacks(requireAuthenticatedProfile = false)
    }

    fun startAuthenticatedLoad(
        cameFromSignIn: Boolean = false
    ) {
        ensureProfileThenLoad(cameFromSignIn = cameFromSignIn)
    }

    fun retryProfileAssociation() {
        startAuthenticatedLoad()
    }

    fun showU18Blocked() {
        cancelForUserAccessChange()
        uiStateFlow.value = CommentsV2UiState.U18Blocked(selectedFilter)
    }

    private fun cancelForUserAccessChange() {
        // Bumping the id makes any in-flight load fail its requestIsCurrent check, even if it
        // ignores cancellation.
        activeRequestId += 1
        cancelAllJobs()
        profileJob?.cancel()
        sessionJob?.cancel()
        // Clearing the job lets the next trusted load start observing the comment list again.
        sessionJob = null
        isProfileAssociatedFlow.value = true
    }

    private fun ensureProfileThenLoad(cameFromSignIn: Boolean) {
        loadCommentsAndReactionPacks(
            requireAuthenticatedProfile = true,
            cameFromSignIn = cameFromSignIn
        )
    }

    private fun loadCommentsAndReactionPacks(
        requireAuthenticatedProfile: Boolean,
        cameFromSignIn: Boolean = false
    ) {
        // Only one criteria/profile load runs at a time. Starting a new load cancels the one in
        // flight.
        profileJob?.cancel()
        profileJob = viewModelScope.launch {
            // Each load takes a new id. Results are applied only while the id is still current, so
            // a newer load or an access change makes older results stale.
            val requestId = ++activeRequestId
            cancelAllJobs()
            if (cameFromSignIn && requireAuthenticatedProfile) {
                // After sign-in the profile is marked associated up front, before criteria are
                // loaded.
                profileRepository.hasAssociatedProfile = true
                isProfileAssociatedFlow.value = true
            }
            // A null criteria result ends this load. The loading-or-error state is shown only if
            // no newer request has started.
            val criteria = profileJob?.let { commentsRepository.loadCommentsCriteria(it) }
                ?: run {
                    if (requestIsCurrent(requestId)) uiStateFlow.value = defaultLoadingOrErrorState()
                    return@launch
                }
            selectedFilter = criteria.commentsConfig.commentFilter
            // The profile is treated as trusted when profile identity is unsupported, when the
            // load is anonymous, or when the profile is U18.
            val profileIsTrusted = !criteria.capabilities.supportsProfileIdentity ||
                !requireAuthenticatedProfile ||
                criteria.profileState.isU18
            if (criteria.capabilities.supportsProfileIdentity && profileIsTrusted) {
                ensureSessionFlowObserving()
            }

            val profileState = if (criteria.capabilities.supportsProfileIdentity && profileIsTrusted) {
                resolveProfileState(criteria, createProfile = requireAuthenticatedProfile)
            } else {
                criteria.profileState
            }
            // resolveProfileState suspends, so a newer load or an access change may have
            // superseded this one by now. Its result is then dropped.
            if (!requestIsCurrent(requestId)) return@launch
            if (profileState !is RequesterProfileState.Available) {
                uiStateFlow.value = defaultLoadingOrErrorState()
                return@launch
            }

            // The session is reset before the first page loads, so it starts empty for this
            // request.
            commentsRepository.resetSession()
            loadInitialPageAndReactionPacks(
                criteria = criteria,
                createCommentInput = requireAuthenticatedProfile && profileIsTrusted
            )
        }
    }

    private fun ensureSessionFlowObserving() {
        // The comment list is collected at most once at a time. This prevents duplicate updates
        // from parallel collectors.
        if (sessionJob != null) return
        startObservingFlow()
    }

    private fun startObservingFlow() {
        sessionJob = viewModelScope.launch {
            commentsRepository.commentListFlow.collect { commentList ->
                onCommentListUpdated(commentList)
            }
        }
    }

    fun startReply(comment: MelmeTixComment) {
        // Replying and editing are mutually exclusive, so starting one clears the other.
        resetEditInputState()
        replyingToCommentId = comment.id
        // Replies attach to the top-level parent, even when replying to a nested reply.
        replyingToParentCommentId = resolveTopLevelParentId(comment.id)
        replyingToAuthorName = comment.author.nickname
        replyingToAuthorId = comment.author.id
        val parentId = replyingToParentCommentId
        if (parentId != null) {
            val existing = replyStates[parentId]
            // Replies already loaded are only expanded. Otherwise they are fetched only if the
            // parent is found and reports replies; a missing parent counts as zero.
            if (existing is ReplyLoadState.Loaded) {
                if (!existing.expanded) replyStates[parentId] = existing.copy(expanded = true)
            } else if (findById(comments, parentId)?.replyCount ?: 0 > 0) {
                loadReplies(parentId)
            }
        }
        emitState()
    }

    fun cancelReply() {
        // This is a no-op when no reply is active, so the draft is not cleared needlessly.
        if (replyingToCommentId == null) return
        resetReplyInputState()
        emitState()
        emitClearDraft()
    }

    fun startEdit(comment: MelmeTixComment) {
        resetReplyInputState()
        editTarget = EditTarget(
            commentId = comment.id,
            originalText = comment.originalText ?: comment.text.orEmpty(),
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

    fun startEditProfile(currentNickname: String) {
        // Opening the editor counts as finishing onboarding.
        profileRepository.setOnboardingComplete(true)
        profileOnboardingPendingFlow.value = false
        val cached = editProfileRepository.getCachedNickname()
        // A cached nickname wins over the caller's value and also updates the shown screen name.
        val seedNickname = cached ?: currentNickname
        if (cached != null) userScreenNameFlow.value = cached
        editProfileStateFlow.value = EditProfileUiState(
            isOpen = true,
            nickname = seedNickname,
            originalNickname = seedNickname
        )
    }

    fun dismissEditProfile() {
        // Cancelling the save keeps a late result from reopening or changing the closed editor.
        saveNicknameJob?.cancel()
        editProfileStateFlow.value = editProfileStateFlow.value.copy(
            isOpen = false,
            isSaving = false
        )
    }

    fun onNicknameChanged(nickname: String) {
        editProfileStateFlow.value = editProfileStateFlow.value.copy(
            nickname = nickname,
            errorRes = null,
            suggestions = emptyList()
        )
    }

    fun saveNickname() {
        val current = editProfileStateFlow.value
        // Nothing is sent unless canSave. The nickname is trimmed before the update.
        if (!current.canSave) return
        val nickname = current.nickname.trim()
        editProfileStateFlow.value = current.copy(isSaving = true, errorRes = null, suggestions = emptyList())
        // Only the latest save may update the editor state.
        saveNicknameJob?.cancel()
        saveNicknameJob = viewModelScope.launch {
            try {
                when (val result = editProfileRepository.updateNickname(nickname)) {
                    is NicknameUpdateResult.Updated -> {
                        editProfileStateFlow.value = editProfileStateFlow.value.copy(
                            isOpen = false,
                            nickname = result.nickname,
                            originalNickname = result.nickname,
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

    private fun applyNicknameToOwnComments(newNickname: String) {
        // Own comments are renamed only when a successful list is being shown.
        if (uiStateFlow.value !is CommentsV2UiState.Success) return
        // The author id of the first own comment is used to rewrite mentions of the user.
        val authorIdToText = (comments.asSequence() + getReplies().asSequence())
            .firstOrNull { it.isFromMe }
            ?.author?.id
        comments = comments.map { it.renameOwnComment(newNickname, authorIdToText) }
        // The loop iterates over a copy of the keys while entries are replaced.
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

    private fun MelmeTixComment.renameOwnComment(
        newNickname: String,
        authorIdToText: String?
    ): MelmeTixComment {
        val renamedSelf = if (isFromMe) copy(author = author.copy(nickname = newNickname)) else this
        // Mentions are rewritten in every comment, not just the user's own. If the user has no
        // comment, no author id is known and mentions stay unchanged.
        return if (authorIdToText != null) renamedSelf.withMentionNickname(authorIdToText, newNickname) else renamedSelf
    }

}

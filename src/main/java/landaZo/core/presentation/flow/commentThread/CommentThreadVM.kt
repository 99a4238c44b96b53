/*
 * Runs the screen for a single comment thread. After initialization it stores the target comment
 * id, requests the thread centred on that comment, and maps the cached local conversation into
 * display items whenever that cache changes. Fetch callbacks un-hide the returned replies, post
 * the highlight index at most once, stop the refresh indicator, and flag an error when no comment
 * ids come back. Every UI event is logged as a breadcrumb before it is dispatched, and load and
 * network failures share one error path.
 */
package landaZo.core.presentation.flow.commentThread

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import landaZo.common.api.model.OWViewSourceType
import landaZo.core.android.configuration.AdditionalConfigurationProvider
import landaZo.core.crashsystem.CrashSystemBreadCrumb
import landaZo.core.crashsystem.CrashSystemManager
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.repository.AuthorizationRepository
import landaZo.core.data.repository.CommentRepository
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.showHiddenReplies
import landaZo.core.domain.usecase.ActivateRealtimeUseCase
import landaZo.core.domain.usecase.CustomizeViewUseCase
import landaZo.core.domain.usecase.DeleteCommentUseCase
import landaZo.core.domain.usecase.FlowActionCallbackUseCase
import landaZo.core.domain.usecase.GetConversationUseCase
import landaZo.core.domain.usecase.GetShareLinkUseCase
import landaZo.core.domain.usecase.GetUserIdUseCase
import landaZo.core.domain.usecase.GetUserSSOKeyUseCase
import landaZo.core.domain.usecase.LoginPromptUseCase
import landaZo.core.domain.usecase.MuteCommentUseCase
import landaZo.core.domain.usecase.RankCommentUseCase
import landaZo.core.domain.usecase.ReportCommentUseCase
import landaZo.core.domain.usecase.SSOStartLoginFlowModeUseCase
import landaZo.core.domain.usecase.SingleUseTokenUseCase
import landaZo.core.domain.usecase.UpdateExtractDataUseCase
import landaZo.core.domain.usecase.ViewActionCallbackUseCase
import landaZo.core.presentation.base.BaseConversationViewModel
import landaZo.core.presentation.base.BaseInitializationArgs
import landaZo.core.presentation.flow.conversation.ConversationUIHelper
import landaZo.core.presentation.mapper.toConversationItem
import landaZo.core.presentation.model.ConversationItem
import landaZo.core.utils.CommentLabelsService
import landaZo.core.utils.CommentStyleParser
import landaZo.core.utils.LiveEvent
import landaZo.core.utils.WebSDKProvider

internal class CommentThreadVM @Inject constructor(
    customizeViewUseCase: CustomizeViewUseCase,
    conversationUseCase: GetConversationUseCase,
    commentRepository: CommentRepository,
    viewActionCallbackUseCase: ViewActionCallbackUseCase,
    flowActionCallbackUseCase: FlowActionCallbackUseCase,
    deleteCommentUseCase: DeleteCommentUseCase,
    muteCommentUseCase: MuteCommentUseCase,
    reportCommentUseCase: ReportCommentUseCase,
    getShareLinkUseCase: GetShareLinkUseCase,
    getUserIdUseCase: GetUserIdUseCase,
    getUserSSOKeyUseCase: GetUserSSOKeyUseCase,
    singleUseTokenUseCase: SingleUseTokenUseCase,
    rankCommentUseCase: RankCommentUseCase,
    webSDKProvider: WebSDKProvider,
    startLoginFlowModeUseCase: SSOStartLoginFlowModeUseCase,
    activateRealtimeUseCase: ActivateRealtimeUseCase,
    updateExtractDataUseCase: UpdateExtractDataUseCase,
    additionalConfigurationProvider: AdditionalConfigurationProvider,
    commentLabelsService: CommentLabelsService,
    votingService: CommentStyleParser,
    loginPromptUseCase: LoginPromptUseCase,
    authorizationRepository: AuthorizationRepository
) : BaseConversationViewModel<CommentThreadFragment.Arguments>(
    customizeViewUseCase, commentRepository, viewActionCallbackUseCase,
    flowActionCallbackUseCase, conversationUseCase, deleteCommentUseCase,
    muteCommentUseCase, reportCommentUseCase, getShareLinkUseCase,
    getUserIdUseCase, getUserSSOKeyUseCase, singleUseTokenUseCase, rankCommentUseCase,
    webSDKProvider, startLoginFlowModeUseCase, activateRealtimeUseCase,
    updateExtractDataUseCase, additionalConfigurationProvider, commentLabelsService,
    votingService, loginPromptUseCase, authorizationRepository
),
    CommentThreadVMOutputsContract,
    CommentThreadVMInputsContract,
    CommentThreadVMContract {

    // Both contract views resolve to this same instance, so callers holding either one reach the
    // same state.
    override val inputs: CommentThreadVMInputsContract = this

    override val outputs: CommentThreadVMOutputsContract = this

    // A MediatorLiveData is used so that getThreadData can attach the repository's local
    // conversation stream as a source and rebuild the item list on each emission.
    private val _conversationItemsLiveData = MediatorLiveData<List<ConversationItem>>()

    override val conversationItemsLiveData: LiveData<List<ConversationItem>> get() = _conversationItemsLiveData

    override val stopRefresh: LiveData<Unit> get() = stopRefreshLiveData

    override val indexForHighlight: LiveData<LiveEvent<Int>> get() = indexForHighlightLiveData

    override val showError: LiveData<Boolean> get() = showErrorLiveData

    private val stopRefreshLiveData = MutableLiveData<Unit>()

    // This is only posted while indexForHighlight is still null, so it is set at most once per
    // view model, even across refreshes.
    private val indexForHighlightLiveData = MutableLiveData<LiveEvent<Int>>()

    private val showErrorLiveData = MutableLiveData<Boolean>()

    // This is copied from the arguments in onInitializationCompleted. The thread request uses it
    // as specificComment, and the highlight lookup also reads it.
    private var commentId: String = ""

    init {
        // This runs at construction, before any thread fetch or observation of the local
        // conversation starts.
        commentRepository.clearCache(true)
    }

    override fun onInitializationCompleted(
        initializationArgs: BaseInitializationArgs
    ) {
        super.onInitializationCompleted(initializationArgs)
        setCurrentViewType(OWViewSourceType.CommentThread)
        // The id must be assigned before getThreadData runs, because the request and the index
        // lookup read it.
        commentId = args.commentId
        getThreadData()
    }

    override fun onUIEvent(uiEvent: CommentThreadUIEvent) {
        // The breadcrumb is recorded before dispatch, so every event appears in the crash trail,
        // including one whose handler then fails.
        CrashSystemManager.addBreadcrumb(
            CrashSystemBreadCrumb.UiEvent(
                CommentThreadVM::class.simpleName,
                uiEvent.toString()
            )
        )
        when (uiEvent) {
            is CommentThreadUIEvent.OnResume -> {
                viewableTimeEventHelper.startReading(uiEvent.isVisible)
            }
            is CommentThreadUIEvent.OnPause -> {
                viewableTimeEventHelper.stopReading()
            }
            is CommentThreadUIEvent.HandleCommentAction -> {
                handleItemAction(
                    uiEvent.context,
                    uiEvent.commentsAction,
                    uiEvent.themeParams
                )
            }
            is CommentThreadUIEvent.OnBackClicked -> {
                navigateBack()
            }
            is CommentThreadUIEvent.OnConversationRefresh, is CommentThreadUIEvent.OnConversationRetry -> {
                // Pull-to-refresh and retry after an error take the same path.
                refreshConversation()
            }
            is CommentThreadUIEvent.OnViewVisibilityChanged ->
                viewableTimeEventHelper.handleViewVisibilityChanged(
                    uiEvent.isFirstTimeVisible,
                    uiEvent.isVisible
                )
            is CommentThreadUIEvent.OnCommentMenuClosed -> {
                trackEvent(AnalyticEventType.COMMENT_MENU_CLOSED, uiEvent.comment.id)
            }
            is CommentThreadUIEvent.CustomizeView -> customizeViewUseCase.customizeView(
                uiEvent.type,
                uiEvent.view,
                uiEvent.isDarkMode
            )
        }
    }

    // This fetches up to 5 replies to parentId, starting at offset, newest first and one level
    // deep. An empty result sets the error flag.
    override fun getReplies(parentId: String, offset: Int) {
        getConversationData(
            params = GetConversationUseCase.InParams(
                postId = currentPostId,
                offset = offset,
                childesCount = 5,
                parentId = parentId,
                onFirstPage = true,
                sortOption = OWConversationSortOption.NEWEST,
                depth = 1,
                isThreadMode = true,
                extractData = null,
                isStarRatingAvailable = false
            ),
            onResponse = {
                stopRefreshLiveData.postValue(Unit)
                showErrorLiveData.postValue(it.conversation.commentsIds.isEmpty())
            }
        )
    }

    // The base handling runs first, then the screen stops refreshing and shows its error state.
    override fun onLoadConversationFailed(error: Throwable) {
        super.onLoadConversationFailed(error)
        showError()
    }

    // A network failure ends in the same stopped-refresh, error-shown state as a load failure.
    override fun onNetworkError(error: Throwable) {
        super.onNetworkError(error)
        showError()
    }

    private fun getThreadData() {
        getConversationForThreadData()

        // MediatorLiveData rejects adding the same source twice with a different observer, and
        // each call here passes a new lambda. Removing the source first keeps a repeat call safe
        // if the repository returns the same LiveData.
        _conversationItemsLiveData.removeSource(
            commentRepository.observeLocalConversation(
                currentPostId,
                true
            )
        )

        _conversationItemsLiveData.addSource(
            commentRepository.observeLocalConversation(
                currentPostId,
                true
            )
        ) { conversation: Conversation? ->
            conversationLiveData.postValue(conversation)

            // A missing conversation clears the list and leaves the read-only state untouched.
            if (null == conversation) {
                _conversationItemsLiveData.postValue(emptyList())
                return@addSource
            }

            // Parent references are rebuilt from parentId on each emission. If the parent is not
            // in commentsMapper, parent becomes null.
            for (id in conversation.commentsMapper.keys) {
                val comment = conversation.commentsMapper[id] ?: continue
                comment.parent =
                    if (comment.parentId != null) conversation.commentsMapper[comment.parentId] else null
            }

            // This keeps the order of commentsIds and silently drops ids that have no entry in
            // commentsMapper.
            val conversationItems = conversation.commentsIds
                .mapNotNull { conversation.commentsMapper[it]?.toConversationItem(false) }
            ConversationUIHelper.initCommentReplies(conversationItems)
            val conversationItemList = ConversationUIHelper.addViewMoreRepliesItems(conversationItems)

            _conversationItemsLiveData.postValue(conversationItemList)

            // The second flag is true only when messagesCount is 0.
            setReadOnly(conversation.readOnly, conversation.messagesCount == 0)
        }
    }

    // A refresh only re-fetches; the source attached in getThreadData is still in place and
    // delivers the new data.
    private fun refreshConversation() {
        getConversationForThreadData()
        // Clearing the map means no entries from before the refresh carry over.
        textMinimizedMap.clear()
    }

    // This requests the first page of the thread around commentId, with messagesCount 5, newest
    // first. Unlike getReplies, it honours isStarRatingAvailable().
    private fun getConversationForThreadData() {
        getConversationData(
            params = GetConversationUseCase.InParams(
                postId = currentPostId,
                onFirstPage = true,
                messagesCount = 5,
                sortOption = OWConversationSortOption.NEWEST,
                specificComment = this.commentId,
                isThreadMode = true,
                extractData = null,
                isStarRatingAvailable = isStarRatingAvailable()
            ),
            onResponse = { data ->
                showAllConversationComments(data.conversation)
                if (indexForHighlight.value == null) {
                    // For example, if commentsIds is [a, b, c] and commentId is b, index 1 is
                    // posted. If b is absent, indexOf gives -1, nothing is posted, and a later
                    // response can try again.
                    val specificIndex = data.conversation.commentsIds.indexOf(this.commentId)
                    if (specificIndex >= 0) {
                        indexForHighlightLiveData.postValue(LiveEvent(specificIndex))
                    }
                }

                stopRefreshLiveData.postValue(Unit)
                showErrorLiveData.postValue(data.conversation.commentsIds.isEmpty())
            }
        )
    }

    // For each listed comment, this un-hides the replies of its parent and marks the comment
    // itself visible, so a thread fetch always shows all of its comments.
    private fun showAllConversationComments(conversation: Conversation) {
        conversation.apply {
            commentsIds.forEach {
                commentsMapper[it]?.let { comment ->
                    commentsMapper[comment.parentId]?.showHiddenReplies()
                    comment.isHide = false
                }
            }
        }
    }

    // Both values are posted, so the refresh indicator stops even when no data arrived.
    private fun showError() {
        stopRefreshLiveData.postValue(Unit)
        showErrorLiveData.postValue(true)
    }

    // An empty override means this view model drives no loading indicator of its own.
    override fun onLoading() {}
}

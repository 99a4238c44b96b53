/*
 * Drives the full conversation screen. It loads a post's comments through a paginator and turns
 * the locally cached conversation into a list of header and comment items. That list, along with
 * loading, error, scroll and sort state, reaches the UI as LiveData and SharedFlows.
 * Initialization sets up the filter tab, sort options and paginator, then starts observing the
 * local conversation and real-time updates, then performs at most one redirection requested by the
 * launch arguments. UI events arrive through onUIEvent and are routed to analytics, navigation,
 * host callbacks or new requests. The sort choice is kept both in a LiveData pair and in a map
 * keyed by tab id, so switching tabs restores each tab's last sort.
 */
package landaZo.core.presentation.flow.conversation

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlin.Pair
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import landaZo.common.api.callbacks.OWViewActionCallbackType
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.OWViewSourceType
import landaZo.common.api.model.settings.commentcreation.styles.OWCommentCreationStyle
import landaZo.common.api.model.settings.conversation.style.OWConversationStyle
import landaZo.common.api.ui.customizations.OWThemeStyleEnforcement
import landaZo.common.internal.model.LoginStatus
import landaZo.core.ConversationOptions
import landaZo.core.android.configuration.AdditionalConfigurationProvider
import landaZo.core.crashsystem.CrashSystemBreadCrumb
import landaZo.core.crashsystem.CrashSystemManager
import landaZo.core.data.cache.model.ItemAction
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.data.remote.model.toCommon
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.analytics.AnalyticSourceType
import landaZo.core.data.remote.model.analytics.AnalyticsProfileSourceType
import landaZo.core.data.repository.AuthorizationRepository
import landaZo.core.data.repository.CommentRepository
import landaZo.core.domain.appenum.ConversationErrorType
import landaZo.core.domain.appenum.ItemActionType
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.appenum.UserActionEventType
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.getCommunityGuidelinesHtmlString
import landaZo.core.domain.model.config.ConversationConfig
import landaZo.core.domain.usecase.ActivateRealtimeUseCase
import landaZo.core.domain.usecase.AddNewMessagesUseCase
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
import landaZo.core.domain.usecase.SendEventUseCase
import landaZo.core.domain.usecase.SingleUseTokenUseCase
import landaZo.core.domain.usecase.UpdateExtractDataUseCase
import landaZo.core.domain.usecase.ViewActionCallbackUseCase
import landaZo.core.presentation.base.BaseConversationViewModel
import landaZo.core.presentation.base.BaseInitializationArgs
import landaZo.core.presentation.flow.comment.CommentCreationArguments
import landaZo.core.presentation.flow.commentThread.CommentThreadFragment
import landaZo.core.presentation.flow.notifications.NotificationsFragment
import landaZo.core.presentation.flow.reportreasons.extras.ReportReasonsArgs
import landaZo.core.presentation.flow.reportreasons.state.ReportScreenState
import landaZo.core.presentation.mapper.toConversationItem
import landaZo.core.presentation.model.ConversationItem
import landaZo.core.presentation.navigation.args.toCommentCreationArgs
import landaZo.core.presentation.navigation.args.ConversationArguments
import landaZo.core.presentation.pagination.PaginationEvent
import landaZo.core.presentation.pagination.PaginationEventListener
import landaZo.core.sample.ui.NavigationDirection
import landaZo.core.utils.CommentLabelsService
import landaZo.core.utils.CommentStyleParser
import landaZo.core.utils.ConversationPaginator
import landaZo.core.utils.WebSDKProvider
import landaZo.core.utils.getBrandColorFromConfigValue
import landaZo.core.utils.getConversationStyle
import landaZo.core.utils.getArticle
import landaZo.core.utils.getCommentCreationStyle
import landaZo.core.utils.getTheme
import landaZo.core.utils.getUrlWithThemeParam
import landaZo.core.utils.logger.OWLogger

/**
 * Implements the inputs, outputs and combined contracts itself, so both inputs and outputs point
 * back at this instance. Most dependencies go straight to the base view model; the new-messages
 * use case and the authorization repository are also kept here for direct calls.
 */
internal class ConversationVM @Inject constructor(
    private val addNewMessagesUseCase: AddNewMessagesUseCase,
    private val authorizationRepository: AuthorizationRepository,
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
    loginPromptUseCase: LoginPromptUseCase
) : BaseConversationViewModel<ConversationArguments>(
    customizeViewUseCase,
    commentRepository,
    viewActionCallbackUseCase,
    flowActionCallbackUseCase,
    conversationUseCase,
    deleteCommentUseCase,
    muteCommentUseCase,
    reportCommentUseCase,
    getShareLinkUseCase,
    getUserIdUseCase,
    getUserSSOKeyUseCase,
    singleUseTokenUseCase,
    rankCommentUseCase,
    webSDKProvider,
    startLoginFlowModeUseCase,
    activateRealtimeUseCase,
    updateExtractDataUseCase,
    additionalConfigurationProvider,
    commentLabelsService,
    votingService,
    loginPromptUseCase,
    authorizationRepository
), ConversationVMOutputsContract, ConversationVMInputsContract, ConversationVMContract {

    // Null until the first conversation arrives, then mirrors its hasNext flag;
    // loadNextPageOfConversation treats null like false and requests nothing.
    private var nextPageAvailable: Boolean? = null
    // Guards loadInitialState, so a repeated onInitializationCompleted does not issue a second
    // initial request or rebuild the paginator.
    private var hasAlreadyInitialized: Boolean = false
    // Set on the first handleRedirections call, so a launch action such as opening comment
    // creation runs once even if initialization completes again.
    private var hasHandledRedirection: Boolean = false
    // Comment to scroll to once comment ids are known; cleared as soon as
    // applyPendingScrollingPosition reads it, whether or not an index is emitted.
    private var pendingScrollTarget: Comment? = null
    // Gets the local conversation as a source in setupPostId and holds the posted list of header
    // items followed by comment items.
    private val commentsLiveData: MediatorLiveData<List<ConversationItem>> = MediatorLiveData()
    // Carries the target list index for scrolling; with no replay, an index emitted while nothing
    // collects it is not kept.
    private val listScrollingLiveData: MutableSharedFlow<Int> = MutableSharedFlow(extraBufferCapacity = 1)
    private val commentsCountLiveData: MutableLiveData<Int> = MutableLiveData()
    // Filter tab click events exposed through getClickOnFilterTabFlowEvent; it is internal, so
    // code outside this class can emit into it.
    internal val clickOnFilterTabFlowEvent = MutableSharedFlow<Tab.ConversationFilter>(extraBufferCapacity = 1)
    // Publishes the current tab's sort options together with the selected option as one pair, so
    // observers see both values from the same update.
    private val sortOptionsToSelectedOptionLiveData = MutableLiveData<Pair<List<OWConversationSortOption>?, OWConversationSortOption?>>()
    // Last sort option chosen per filter tab, keyed by tab id; handleOnFilterTabSelected reads it
    // to restore a tab's sort when the user returns to that tab.
    private val tabToLastSelectedSortByMap: MutableMap<String, OWConversationSortOption?> = mutableMapOf()
    // Community question header cached from the first conversation with a non-empty question;
    // later conversations reuse it instead of building a new one.
    private var communityQuestionItem: ConversationItem.CommunityQuestionItem? = null
    // Latest community guidelines header; reused for the header-only list when the local
    // conversation becomes null.
    private var communityGuidelinesItem: ConversationItem.CommunityGuidelinesItem? = null
    // Created in setupPaginator during loadInitialState; every error handler, refresh and
    // next-page call needs it to be set first.
    private lateinit var conversationPaginator: ConversationPaginator
    // Single entry point for conversation requests, also handed to the paginator. A request
    // without a sort option takes the currently selected one, so a page fetched with sortOption
    // null still matches the visible sort.
    private val getConversationRequest: (GetConversationUseCase.InParams) -> Unit = { inParams ->
        getConversationData(inParams.copy(sortOption = inParams.sortOption ?: selectedSortOption)) {
            // Only depth 2 requests count as loading more comments. getReplies uses depth 1, so
            // fetching replies records no load-more event, while a depth 2 request at offset 16
            // records one with paginationOffset 16.
            if (inParams.depth == 2) {
                trackLoadMoreCommentsEvent(inParams.offset)
            }
        }
    }
    // Ids of the comment items in the order they were last posted; used to turn the pending scroll
    // comment into a list index.
    private var commentIds: List<String> = emptyList()

    // Stored as the first element of the LiveData pair; assigning it republishes the pair with the
    // current selection unchanged.
    private var sortOptions: List<OWConversationSortOption>?
        get() = sortOptionsToSelectedOptionLiveData.value?.first
        set(value) {
            sortOptionsToSelectedOptionLiveData.value = Pair(value, selectedSortOption)
        }

    // Reads the selection from the LiveData pair and falls back to the value remembered for the
    // current filter tab when the pair has none.
    private var selectedSortOption: OWConversationSortOption?
        get() = sortOptionsToSelectedOptionLiveData.value?.second
            ?: tabToLastSelectedSortByMap[selectedConversationFilterTab.id]
        set(value) {
            // A null assignment, such as a conversation with no sortBy, falls back to the first
            // available option. With options [newest, oldest] it stores newest; with no options it
            // stores null.
            val option = value ?: sortOptions?.firstOrNull()
            // Recorded for the current tab before the pair is published, so the map already holds
            // the value when observers of the pair react.
            tabToLastSelectedSortByMap[selectedConversationFilterTab.id] = option
            sortOptionsToSelectedOptionLiveData.value = Pair(sortOptions, option)
        }

    // Loader state for the whole list, driven by initialization and paginator events.
    private var _showLoadingProgressBarFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    private val showLoadingProgressBarFlow = _showLoadingProgressBarFlow.asSharedFlow()

    private var _showNextPageProgressBarFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    private val showNextPageProgressBarFlow = _showNextPageProgressBarFlow.asSharedFlow()

    // Error type to show when the paginator reports a failed load.
    private var _showErrorStateFlow = MutableSharedFlow<ConversationErrorType>(extraBufferCapacity = 1)
    private val showErrorStateFlow = _showErrorStateFlow.asSharedFlow()

    // Header-only item list to show when the local conversation is cleared; internal, so it can
    // also be emitted from outside the class.
    internal var _clearListEvent = MutableSharedFlow<List<ConversationItem>>(extraBufferCapacity = 1)
    private val clearListEvent = _clearListEvent.asSharedFlow()

    // Both contracts resolve to this same instance.
    override val inputs: ConversationVMInputsContract = this
    override val outputs: ConversationVMOutputsContract = this

    override fun isNextPageAvailable(): Boolean? = nextPageAvailable

    // Public setter; onConversationReceived calls it with each conversation's hasNext.
    fun setNextPageAvailable(value: Boolean?) {
        nextPageAvailable = value
    }

    override fun getShowLoadingProgressBarFlow(): SharedFlow<Boolean> = showLoadingProgressBarFlow

    override fun getShowNextPageProgressBarFlow(): SharedFlow<Boolean> = showNextPageProgressBarFlow

    override fun getShowErrorStateFlow(): SharedFlow<ConversationErrorType> = showErrorStateFlow

    override fun getClearListEvent(): SharedFlow<List<ConversationItem>> = clearListEvent

    // Order matters here. loadInitialState creates the paginator before setupPostId starts the
    // local-data observer, whose handler calls onConversationReceived and so uses the paginator.
    // Redirections run last, so a scroll target they set is applied when comment ids next arrive.
    override fun onInitializationCompleted(initializationArgs: BaseInitializationArgs) {
        super.onInitializationCompleted(initializationArgs)
        currentViewType = OWViewSourceType.Conversation
        // Without a tab in the arguments, the default filter tab is used.
        loadInitialState(args.conversationOptions, args.selectedFilterTab ?: Tab.ConversationFilter.DEFAULT_TAB)
        setupPostId(postId)
        startListeningForRealTimeData()
        handleRedirections(applicationContext, args)
        trackConfigurationEvent(args.conversationOptions)
    }

    // Turns paginator events into the loading, next-page and error flows; an empty or error state
    // also switches the full-list loader off.
    private fun setupPaginator() {
        val paginationEventListener = object : PaginationEventListener {
            override fun onEvent(event: PaginationEvent) {
                when (event) {
                    is PaginationEvent.ShowEmptyState -> {
                        _showLoadingProgressBarFlow.tryEmit(false)
                    }

                    is PaginationEvent.ShowErrorState -> {
                        // An error hides the full-list loader and also reports its error type.
                        _showLoadingProgressBarFlow.tryEmit(false)
                        _showErrorStateFlow.tryEmit(event.conversationErrorType)
                    }

                    is PaginationEvent.ShowLoadingProgressBar -> {
                        _showLoadingProgressBarFlow.tryEmit(event.show)
                    }

                    is PaginationEvent.ShowNextPageProgressBar -> {
                        _showNextPageProgressBarFlow.tryEmit(event.show)
                    }
                }
            }
        }
        // The paginator gets the same request lambda as the initial load, so its pages also take
        // the selected sort when none is given.
        conversationPaginator = ConversationPaginator(
            getConversationFunction = getConversationRequest,
            paginationEventListener = paginationEventListener,
            conversationId = currentPostId,
            isStarRatingAvailable = isStarRatingAvailable()
        )
    }

    override fun getLoginStatusLiveData(): LiveData<LoginStatus> = authorizationRepository.observeLoginStatus()

    // Wires the post's local conversation into the comments list. It also starts collecting
    // comment-created events for the conversation id stored in shared preferences.
    private fun setupPostId(postId: String) {
        val cId = sharedPreferencesProvider.getConversationId(postId)
        observeCommentCreated(cId)
        val localData = commentRepository.observeLocalConversation(postId, false)
        // MediatorLiveData.addSource rejects a source already added with a different observer, so
        // the source is removed first; a repeat call then replaces the old handler instead of
        // failing.
        commentsLiveData.removeSource(localData)
        commentsLiveData.addSource(localData) { conversation ->
            val unMappedItems = mutableListOf<ConversationItem>()
            // Forwarded to the base LiveData before anything else, even when the conversation is
            // null.
            conversationLiveData.postValue(conversation)
            // A null conversation shrinks the list to the cached headers and the reviews summary,
            // with no comments, and skips all further processing.
            if (conversation == null) {
                communityQuestionItem?.let { unMappedItems.add(it) }
                communityGuidelinesItem?.let { unMappedItems.add(it) }
                if (isStarRatingAvailable()) {
                    unMappedItems.add(
                        ConversationItem.SocialReviewsSummaryItem
                    )
                }
                // emit is a suspending call, so it runs in a coroutine on viewModelScope rather
                // than inline in the observer.
                viewModelScope.launch {  _clearListEvent.emit(unMappedItems) }
                return@addSource
            }
            // Adopts the server's sort; a null sortBy falls back to the first sort option through
            // the setter.
            selectedSortOption = conversation.sortBy
            // Comment-created events are also collected for the conversation id carried by the
            // conversation itself.
            observeCommentCreated(conversation.conversationId)
            onConversationReceived(conversation)
            // toList and toMap take copies, so the loop works on a snapshot of the ids and mapper
            // entries.
            val rootCommentIds = conversation.commentsIds.toList()
            val commentMapper = conversation.commentsMapper.toMap()
            val comments = ArrayList<ConversationItem>()
            // Root comments keep the order of commentsIds; an id with no entry in the mapper is
            // skipped.
            rootCommentIds.forEach { rootCommentId ->
                commentMapper[rootCommentId]?.let {
                    // Text stays minimized unless textMinimizedMap records otherwise, so a comment
                    // the user expanded keeps its state across updates.
                    it.isTextMinimized = textMinimizedMap[rootCommentId]?.isTextMinimized ?: true
                    comments.add(it.toConversationItem(false))
                }
            }
            ConversationUIHelper.initCommentReplies(comments)
            val openComments = ConversationUIHelper.addViewMoreRepliesItems(comments)
            // commentIds comes from this returned list, which is the same list that is posted
            // after the headers.
            commentIds = openComments.map { it.id }
            // Runs after commentIds is updated, so a pending target resolves against the new list.
            applyPendingScrollingPosition()
            addCommunityQuestionHeader(conversation, unMappedItems)

            // The guidelines header and the conversation settings depend on remote config; without
            // it, neither is applied.
            config.conversationConfig?.let { conversationConfig ->
                addCommunityGuidelinesHeader(unMappedItems, conversationConfig)
                setupConversationConfig(conversationConfig)
            }
            // The reviews summary always comes after the community headers and before the
            // comments.
            if (isStarRatingAvailable()) {
                unMappedItems.add(
                    ConversationItem.SocialReviewsSummaryItem
                )
            }
            // postValue hands the value to the main thread; if several lists are posted before it
            // runs, only the latest is delivered.
            commentsLiveData.postValue(unMappedItems + openComments)
            // A conversation counts as empty when its messagesCount is 0.
            setReadOnly(
                conversationReadOnly = conversation.readOnly,
                isConversationEmpty = conversation.messagesCount == 0
            )
        }
    }

    // Builds and caches the community question header only the first time a non-empty question
    // appears. After that, the cached item is added even if the conversation's question changes.
    private fun addCommunityQuestionHeader(conversation: Conversation, headerItems: MutableList<ConversationItem>) {
        communityQuestionItem?.let {
            headerItems.add(it)
            return
        }
        conversation.communityQuestion?.takeIf { it.isNotEmpty() }?.let { communityQuestion ->
            ConversationItem.CommunityQuestionItem(
                question = communityQuestion,
                style = conversationOptions.getConversationStyle().communityQuestionsStyle,
                spacing = conversationOptions.getConversationStyle().spacing
            ).also {
                headerItems.add(it)
                communityQuestionItem = it
            }
        }
    }

    // Adds a guidelines header only when communityGuidelinesEnabled is exactly true (null counts
    // as disabled) and a title exists. Unlike the question header, it is rebuilt for every
    // conversation and replaces the cached item.
    private fun addCommunityGuidelinesHeader(
        headerItems: MutableList<ConversationItem>,
        conversationConfig: ConversationConfig
    ) {
        val isRemoteEnabled = conversationConfig.communityGuidelinesEnabled == true
        conversationConfig.communityGuidelinesTitle?.takeIf {
            isRemoteEnabled
        }?.let {
            val htmlString = it.getCommunityGuidelinesHtmlString()
            val brandColor = config.init?.brandColor.getBrandColorFromConfigValue()

            ConversationItem.CommunityGuidelinesItem(
                htmlString = htmlString,
                brandColor = getBrandColorOrDefaultColor(brandColor),
                style = conversationOptions.getConversationStyle().communityGuidelinesStyle,
                spacing = conversationOptions.getConversationStyle().spacing
            ).also {
                headerItems.add(it)
                communityGuidelinesItem = it
            }
        }
    }

    // Only stores the target; the scroll happens on the next applyPendingScrollingPosition call,
    // such as when the next conversation is processed.
    override fun setPendingScrollingComment(comment: Comment) {
        pendingScrollTarget = comment
    }

    // Uses the pending target once. The emitted value is its position in commentIds, which counts
    // comment items only, not the headers posted before them. With ids [a, b, c], target b gives 1
    // and a target not in the list gives -1. With no ids yet, the target is dropped without
    // emitting.
    override fun applyPendingScrollingPosition() {
        pendingScrollTarget?.let {
            pendingScrollTarget = null
            if (commentIds.isNotEmpty()) {
                listScrollingLiveData.tryEmit(commentIds.indexOf(it.id))
            }
        }
    }

    override fun onUIEvent(uiEvent: ConversationUIEvent) {
        // Every UI event leaves a crash-system breadcrumb before it is dispatched.
        CrashSystemManager.addBreadcrumb(CrashSystemBreadCrumb.UiEvent(ConversationVM::class.simpleName, uiEvent.toString()))
        when (uiEvent) {
            is ConversationUIEvent.OnResume -> {
                // Resuming restarts reading-time tracking and real-time updates, and pausing stops
                // both, so they follow the screen lifecycle.
                viewableTimeEventHelper.startReading(uiEvent.isVisible)
                startListeningForRealTimeData()
            }

            is ConversationUIEvent.OnPause -> {
                viewableTimeEventHelper.stopReading()
                stopListeningForRealTimeData()
            }
            is ConversationUIEvent.RedirectToAddComment -> {
                trackEvent(AnalyticEventType.CREATE_COMMENT_CTA_CLICKED)
                onAddNewCommentClick(uiEvent.context, uiEvent.args)
            }

            is ConversationUIEvent.OnLoginPromptClicked -> {
                trackEvent(AnalyticEventType.LOGIN_PROMPT_CLICKED)
                startLoginFlow(uiEvent.context)
            }

            is ConversationUIEvent.OnSwipeToRefresh,
            is ConversationUIEvent.OnRetryClicked -> reloadConversation()

            is ConversationUIEvent.OnMyProfileClicked -> {
                trackProfileClickedEvent(isOwner = true, source = AnalyticsProfileSourceType.INPUT_VIEW)
                onMyProfileClicked(uiEvent.context, uiEvent.themeParams)
            }

            is ConversationUIEvent.OnArticleHeaderClicked -> {
                onArticleHeaderClicked()
            }

            is ConversationUIEvent.OnBackClicked -> onBackClicked()

            is ConversationUIEvent.OnCommentMenuActionClosed -> {
                trackEvent(AnalyticEventType.COMMENT_MENU_CLOSED, commentId = uiEvent.comment.id)
            }

            is ConversationUIEvent.OnUploadNewMessagesEvent -> uploadNewMessages()

            is ConversationUIEvent.OnLoginRequired -> {
                // Unlike OnLoginPromptClicked, no analytics event is sent before the login flow
                // starts.
                startLoginFlow(uiEvent.activityContext)
            }

            is ConversationUIEvent.OnItemAction -> handleItemAction(
                context = uiEvent.context,
                itemAction = uiEvent.itemAction,
                themeParams = uiEvent.themeParams,
            )

            is ConversationUIEvent.OnSortOptionsOpened -> trackSortClickedEvent()

            is ConversationUIEvent.OnSortOptionsClosed -> trackSortClosedEvent()

            is ConversationUIEvent.OnSortOptionChange -> onSortOptionChanged(uiEvent.sortOption)

            is ConversationUIEvent.OnConversationScrollEnd -> loadNextPageOfConversation()

            is ConversationUIEvent.CustomizeView -> customizeViewUseCase.customizeView(uiEvent.type, uiEvent.view, uiEvent.isDarkMode)

            is ConversationUIEvent.OnFilterTabSelected -> handleOnFilterTabSelected(uiEvent.selectedTab)

            is ConversationUIEvent.OnViewVisibilityChanged -> viewableTimeEventHelper.handleViewVisibilityChanged(
                isFirstTimeVisible = uiEvent.isFirstTimeVisible,
                isVisible = uiEvent.isVisible
            ) {
                // The helper decides when this block runs; it records the full-conversation view
                // and then starts reading-time tracking.
                trackEvent(AnalyticEventType.FULL_CONVERSATION_VIEWED)
                viewableTimeEventHelper.startReading(isVisible = uiEvent.isVisible)
            }

            is ConversationUIEvent.OnNotificationViewClicked -> {
                trackEvent(AnalyticEventType.BELL_CLICKED)
                // Here isRegistered is read from the base at click time, while the redirection
                // path uses the value in the launch arguments.
                navigateToNotificationsScreen(isRegistered())
            }
        }
    }

    // The base handles shared actions first. This override only adds the community question and
    // guidelines actions and the question view customization, and ignores everything else.
    override fun handleItemAction(context: Context, itemAction: ItemAction, themeParams: OWThemeStyleEnforcement) {
        super.handleItemAction(context, itemAction, themeParams)
        when (itemAction.itemActionType) {
            ItemActionType.COMMUNITY_QUESTION_CLICKED -> onCommunityQuestionsClicked()
            ItemActionType.COMMUNITY_GUIDELINES_CLICKED -> {
                // The payload must be a non-blank String; any other type becomes null through the
                // safe cast and is logged and ignored.
                val url = (itemAction.payload as? String)
                if (url.isNullOrBlank()) {
                    OWLogger.w("ConversationVM", "Community guidelines URL is null or empty")
                    return
                }
                // The URL gets a theme parameter that matches whether dark mode is on for this
                // context.
                onCommunityGuidelinesClicked(context, getUrlWithThemeParam(themeParams.isDarkModeEnabled(context), url))
            }
            ItemActionType.CUSTOMIZE_COMMUNITY_QUESTION_VIEW -> {
                // Without a sender view there is nothing to customize, so the action is skipped.
                itemAction.sender?.let {
                    customizeViewUseCase.customizeView(
                        viewType = CustomizableViewType.COMMUNITY_QUESTION_TEXT_VIEW,
                        view = it,
                        isDarkMode = themeParams.isDarkModeEnabled(context))
                }
            }

            else -> {}
        }
    }

    // No extra work here; loading state comes from paginator events instead.
    override fun onLoading() {}

    // After the base handling, the failure goes to the paginator as ANOTHER_ERROR; network
    // failures below go as NETWORK_ERROR.
    override fun onLoadConversationFailed(error: Throwable) {
        super.onLoadConversationFailed(error)
        conversationPaginator.onError(error, ConversationErrorType.ANOTHER_ERROR)
    }

    override fun onNetworkError(error: Throwable) {
        super.onNetworkError(error)
        conversationPaginator.onError(error, ConversationErrorType.NETWORK_ERROR)
    }

    // Runs the base reload, then refreshes the paginator and resets real-time availability.
    override fun reloadConversation() {
        super.reloadConversation()
        refreshConversation()
    }

    override fun observeListScrolling(owner: LifecycleOwner, observer: Observer<Int>) {
        // asLiveData builds a new LiveData on each call, so each registration gets its own
        // collector of the flow; indexes emitted before it is active are not replayed.
        listScrollingLiveData.asLiveData().observe(owner, observer)
    }

    override fun getCommentsLiveData(): LiveData<List<ConversationItem>> = commentsLiveData

    override fun getConversationCountsLiveData(): LiveData<Int> = commentsCountLiveData

    // Returns a read-only view of the flow on each call.
    override fun getClickOnFilterTabFlowEvent(): SharedFlow<Tab.ConversationFilter> = clickOnFilterTabFlowEvent.asSharedFlow()

    override fun getSortOptionsToSelectedOptionLiveData(): LiveData<Pair<List<OWConversationSortOption>?, OWConversationSortOption?>> =
        sortOptionsToSelectedOptionLiveData

    override fun getReplies(parentId: String, offset: Int) {
        when (conversationOptions.getConversationStyle()) {
            is OWConversationStyle.Regular,
            is OWConversationStyle.Compact,
            is OWConversationStyle.Custom -> {}
        }
        // Requests up to five replies to parentId starting at offset, at depth 1, without
        // conversation settings or star rating, using the current sort and filter tab.
        getConversationRequest(
            GetConversationUseCase.InParams(
                conversationId = currentPostId,
                offset = offset,
                sortOption = selectedSortOption,
                parentId = parentId,
                count = 5,
                depth = 1,
                fetchConversationSettings = false,
                conversationFilterType = selectedConversationFilterTab.type,
                isStarRatingAvailable = false
            )
        )
    }

    // Runs only once. It sets the options, extract data, tab and sort options, then issues the
    // first request unless the action is OPEN_BLITZ, where handleRedirections uploads new messages
    // instead. The loader is shown and the paginator built afterwards.
    private fun loadInitialState(options: ConversationOptions, selectedFilterTab: Tab.ConversationFilter) {
        if (hasAlreadyInitialized) return
        hasAlreadyInitialized = true
        conversationOptions = options
        handleLocalExtractData(options.getArticle())
        selectedConversationFilterTab = selectedFilterTab
        // At this point no selection exists for the tab, so the published pair holds a null
        // selection until one is made.
        sortOptions = selectedFilterTab.sortOptions
        if (args.userActionType != UserActionEventType.OPEN_BLITZ) {
            loadConversationData(initialSortOption)
        }
        _showLoadingProgressBarFlow.tryEmit(true)
        setupPaginator()
        // Extra data is refreshed only for an article that has a URL.
        options
            .getArticle()
            ?.url
            ?.let { url ->
                updateExtraData(url)
            }
    }

    private fun onArticleHeaderClicked() {
        // Only an independent view notifies the host; otherwise the click does nothing here.
        if (conversationOptions.viewableMode.isIndependent) {
            viewActionCallbackUseCase.notify(
                OWViewActionCallbackType.ArticleHeaderPressed,
                currentViewType
            )
        }
    }

    private fun onCommunityQuestionsClicked() {
        notifyCommunityQuestionsClicked()
    }

    // An independent view leaves closing to the host through a callback; otherwise the dismissed
    // callback is sent before navigating back.
    private fun onBackClicked() {
        if (conversationOptions.viewableMode.isIndependent) {
            viewActionCallbackUseCase.notify(
                OWViewActionCallbackType.CloseConversationPressed,
                OWViewSourceType.Conversation
            )
        } else {
            sendConversationDismissedCallback()
            navigateBack()
        }
    }

    // Used both for the new-messages UI event and for the OPEN_BLITZ redirection.
    private fun uploadNewMessages() {
        addNewMessagesUseCase.execute(currentPostId)
    }

    // Records the choice for the current tab and publishes it. It then restarts the list from
    // offset 0 with a page of 16 and a forced refresh.
    private fun sortConversation(sortOption: OWConversationSortOption) {
        tabToLastSelectedSortByMap[selectedConversationFilterTab.id] = sortOption
        selectedSortOption = sortOption
        refreshConversation(
            GetConversationUseCase.InParams(
                conversationId = currentPostId,
                offset = 0,
                shouldRefresh = true,
                sortOption = sortOption,
                count = 16,
                fetchConversationSettings = false,
                conversationFilterType = selectedConversationFilterTab.type,
                isStarRatingAvailable = isStarRatingAvailable()
            )
        )
    }

    private fun loadNextPageOfConversation() {
        // A null value, before any conversation has arrived, counts as no next page.
        if (isNextPageAvailable() == true) {
            conversationPaginator.loadNextPage()
        }
    }

    // Leaves offset, count and depth to the InParams defaults; getConversationRequest replaces a
    // null sort option with the current selection.
    private fun loadConversationData(initialSortOption: OWConversationSortOption?) {
        getConversationRequest(
            GetConversationUseCase.InParams(
                conversationId = currentPostId,
                shouldRefresh = true,
                sortOption = initialSortOption,
                fetchConversationSettings = false,
                conversationFilterType = selectedConversationFilterTab.type,
                isStarRatingAvailable = isStarRatingAvailable()
            )
        )
    }

    private fun observeCommentCreated(conversationId: String) {
        // Each call launches a new collector in viewModelScope, which is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            collectCommentCreated(conversationId = conversationId, vmScope = this)
        }
    }

    // Links parents first, then updates extract data, the paginator's LiveData, next-page
    // availability and the count. A negative messagesCount is shown as 0; for example, -1 becomes
    // 0.
    private fun onConversationReceived(conversation: Conversation) {
        processComments(conversation)
        handleExtractData(conversation.extractData)
        conversationPaginator.conversationLiveData.postValue(conversation)
        setNextPageAvailable(conversation.hasNext)
        commentsCountLiveData.postValue(conversation.messagesCount.coerceAtLeast(0))
    }

    // Sets each comment's parent from the same mapper: a root comment gets null, and so does a
    // reply whose parentId has no entry.
    private fun processComments(conversation: Conversation) {
        conversation.commentsMapper.keys.forEach {
            conversation.commentsMapper[it]?.apply {
                parent = parentId?.let { id ->
                    conversation.commentsMapper[id]
                }
            }
        }
    }

    // A plain refresh also resets real-time availability; the overload with parameters, used for
    // sorting, does not.
    private fun refreshConversation() {
        conversationPaginator.refresh()
        resetRealtimeAvailability()
    }

    private fun refreshConversation(params: GetConversationUseCase.InParams) {
        conversationPaginator.refresh(params)
    }

    private fun trackSortClickedEvent() {
        trackEvent(AnalyticEventType.SORT_BY_CLICKED) {
            getDefaultEventParams().copy(currentSort = selectedSortOption)
        }
    }

    private fun trackSortClosedEvent() {
        trackEvent(AnalyticEventType.SORT_BY_CLOSED) {
            getDefaultEventParams().copy(currentSort = selectedSortOption)
        }
    }

    // Picking the option that is already selected does nothing. The previous option is captured
    // for analytics before sortConversation replaces it.
    private fun onSortOptionChanged(sortOption: OWConversationSortOption) {
        if (sortOption != selectedSortOption) {
            trackSortTypeChangedEvent(selectedSortOption, sortOption)
            sortConversation(sortOption)
        }
    }

    private fun trackSortTypeChangedEvent(previousSort: OWConversationSortOption?, newSort: OWConversationSortOption) {
        trackEvent(AnalyticEventType.SORT_BY_CHANGED) {
            getDefaultEventParams().copy(
                previousSort = previousSort,
                selectedSort = newSort
            )
        }
    }

    internal fun trackLoadMoreCommentsEvent(offset: Int) {
        trackEvent(AnalyticEventType.LOAD_MORE_COMMENTS) {
            getDefaultEventParams().copy(
                paginationOffset = offset
            )
        }
    }

    // Reports the configured style, its community guidelines and questions styles, and its spacing
    // as lowercase strings; spacing uses its class name rather than toString. A second event
    // reports the initial sort from the customizations.
    private fun trackConfigurationEvent(conversationOptions: ConversationOptions) {
        conversationOptions.getConversationStyle().also { conversationStyle ->
            trackEvent(AnalyticEventType.CONFIGURED_FULL_CONVERSATION_STYLE) {
                getDefaultEventParams().copy(
                    style = conversationStyle.toString().lowercase(),
                    communityGuidelinesStyle = conversationStyle.communityGuidelinesStyle.toString().lowercase(),
                    communityQuestionsStyle = conversationStyle.communityQuestionsStyle.toString().lowercase(),
                    spacing = conversationStyle.spacing.javaClass.name.toString().lowercase()
                )
            }
        }
        trackEvent(AnalyticEventType.CONFIGURED_INITIAL_SORT) {
            getDefaultEventParams().copy(
                initialSort = owManager.ui.customizations.sorting.initialSortOption.toString().lowercase()
            )
        }
    }

    // providedParams is invoked inside the block given to execute rather than by the caller, so
    // values such as the current sort are read there.
    private fun trackEvent(
        type: AnalyticEventType,
        providedParams: () -> SendEventUseCase.InParam
    ) {
        execute({
            sendEventUseCase.sendEvent(type, providedParams.invoke())
        })
    }

    // Shared base for every event sent through this class's trackEvent; callers add event-specific
    // fields by copy.
    private fun getDefaultEventParams(): SendEventUseCase.InParam = SendEventUseCase.InParam(
        postId = currentPostId,
        sourceType = AnalyticSourceType.CONVERSATION,
    )

    // Like the other host notifications here, it is sent only in independent mode.
    private fun notifyCommunityQuestionsClicked() {
        if (conversationOptions.viewableMode.isIndependent) {
            viewActionCallbackUseCase.notify(
                OWViewActionCallbackType.CommunityQuestionsPressed,
                OWViewSourceType.Conversation
            )
        }
    }

    // Performs the action requested in the launch arguments once. Every listed action counts as
    // handled except COMMENT_CLARITY without a comment. In an unhandled case, including any action
    // not listed, the comment in the arguments becomes the pending scroll target.
    private fun handleRedirections(context: Context, args: ConversationArguments) {
        if (hasHandledRedirection) return
        hasHandledRedirection = true

        val isHandled = when (args.userActionType) {
            UserActionEventType.ADD_COMMENT -> {
                onAddNewCommentClick(context, args)
                true
            }

            UserActionEventType.REPLY_COMMENT -> {
                redirectToReply(context, args)
                true
            }

            UserActionEventType.EDIT_COMMENT -> {
                redirectToEditComment(context, args)
                true
            }

            UserActionEventType.REPORT_REASONS -> {
                redirectToAddReportReasonsScreen(args)
                true
            }

            // Counts as handled only when navigation happened, which needs args.comment. With no
            // comment the result is false, and the fallback below has no comment to scroll to
            // either.
            UserActionEventType.COMMENT_CLARITY -> redirectToCommentClarity(args) != null

            UserActionEventType.COMMENT_THREAD -> {
                redirectToCommentThread(args)
                true
            }

            UserActionEventType.NOTIFICATION_FEED -> {
                navigateToNotificationsScreen(isRegistered = args.isRegistered)
                true
            }

            // Pairs with loadInitialState, which skips the normal initial request for this action.
            UserActionEventType.OPEN_BLITZ -> {
                uploadNewMessages()
                true
            }

            UserActionEventType.LOGIN -> {
                startLoginFlow(context)
                true
            }

            UserActionEventType.OPEN_PROFILE -> {
                redirectToProfile(context, args)
                true
            }

            else -> false
        }

        if (!isHandled) {
            args.comment?.let {
                setPendingScrollingComment(it)
            }
        }
    }

    // Login comes first: if adding a comment needs login, the login flow starts instead of
    // notifying the host or opening comment creation. Comment info from the arguments takes
    // priority over the base createCommentInfo.
    private fun onAddNewCommentClick(context: Context, args: ConversationArguments) {
        when {
            shouldStartLoginFlowOnAddingComment() -> {
                startLoginFlow(context)
            }

            conversationOptions.viewableMode.isIndependent -> {
                viewActionCallbackUseCase.notify(
                    OWViewActionCallbackType.WriteCommentPressed(
                        (args.createCommentInfo ?: createCommentInfo).toCommon()
                    ),
                    OWViewSourceType.Conversation
                )
            }

            else -> navigateToCommentCreationAdd(args)
        }
    }

    private fun navigateToCommentCreationAdd(args: ConversationArguments) {

        val commentCreationNavigationArgs = NavigationDirection.CommentCreation(
            args.toCommentCreationArgs(
                UserActionEventType.ADD_COMMENT,
                args.createCommentInfo ?: createCommentInfo
            )
        )

        // The creation style picks the screen: Regular and Light open comment creation with the
        // prepared arguments, and Floating opens the floating variant for ADD_COMMENT.
        when (args.conversationOptions.getCommentCreationStyle()) {
            is OWCommentCreationStyle.Regular,
            is OWCommentCreationStyle.Light -> {
                navigateTo(commentCreationNavigationArgs)
            }

            is OWCommentCreationStyle.Floating -> {
                navigateToFloatingCommentCreation(UserActionEventType.ADD_COMMENT)
            }
        }
    }

    // Does nothing when the arguments carry no reply info.
    private fun redirectToReply(context: Context, args: ConversationArguments) {
        args.replyCommentInfo?.let { replyCommentInfo ->
            navigateToAddReply(context, replyCommentInfo)
        }
    }

    // Looks the comment up by messageId in the repository; if it is not found, no editing flow
    // starts.
    private fun redirectToEditComment(context: Context, args: ConversationArguments) {
        args.editCommentInfo?.let { editCommentInfo ->
            val comment = commentRepository.findComment(editCommentInfo.messageId)
            comment?.let {
                showEditingFlow(context, it)
            }
        }
    }

    // Builds the floating-creation arguments from this view model's post and options, not from the
    // launch arguments.
    private fun navigateToFloatingCommentCreation(
        userAction: UserActionEventType,
        replyCommentInfo: ReplyCommentInfo? = null,
        editCommentInfo: EditCommentInfo? = null
    ) {
        navigateTo(
            direction = NavigationDirection.FloatingCommentCreation(
                CommentCreationArguments(
                    postId = currentPostId,
                    conversationOptions = conversationOptions,
                    userAction = userAction,
                    replyCommentInfo = replyCommentInfo,
                    editCommentInfo = editCommentInfo
                )
            )
        )
    }

    private fun redirectToAddReportReasonsScreen(args: ConversationArguments) {
        // Missing report info becomes empty message and parent ids; navigation still goes ahead.
        val commentId = args.reportReasonsInfo?.messageId.orEmpty()
        val parentId = args.reportReasonsInfo?.parentId.orEmpty()
        navigateTo(
            direction = NavigationDirection.ReportReasonSubmit(
                ReportReasonsArgs(
                    postId = args.postId,
                    conversationOptions = args.conversationOptions,
                    reportScreenState = ReportScreenState.CommentReport,
                    messageId = commentId,
                    parentId = parentId,
                    false
                )
            )
        )
    }

    // Returns Unit when it navigates and null when the arguments have no comment;
    // handleRedirections uses this as its handled flag.
    private fun redirectToCommentClarity(args: ConversationArguments): Unit? {
        return args.comment?.let { comment ->
            navigateToClarityScreen(comment)
        }
    }

    // Opens the thread only when a comment id was given.
    private fun redirectToCommentThread(args: ConversationArguments) {
        args.commentId?.let { commentId ->
            navigateTo(
                NavigationDirection.CommentThread(
                    CommentThreadFragment.Arguments(
                        postId = currentPostId,
                        conversationOptions = conversationOptions,
                        commentId = commentId
                    )
                )
            )
        }
    }

    // spotId is read from shared preferences each time this screen is opened.
    private fun navigateToNotificationsScreen(isRegistered: Boolean) {
        navigateTo(
            NavigationDirection.Notifications(
                NotificationsFragment.Arguments(
                    postId = currentPostId,
                    conversationOptions = conversationOptions,
                    isRegistered = isRegistered,
                    spotId = sharedPreferencesProvider.getSpotId()
                )
            )
        )
    }

    // Without a comment, the user's own profile opens. With one, ownership of profileUserId is
    // resolved first, and the profile page opens in the callback with that result.
    private fun redirectToProfile(
        context: Context,
        args: ConversationArguments
    ) {
        if (args.comment == null) {
            onMyProfileClicked(context, getTheme(owManager))
        } else {
            isOwnerOfComment(args.profileUserId) { isOwnerOfComment ->
                openProfilePage(
                    context = context,
                    commentUserId = args.profileUserId,
                    ssoPrimaryKey = args.comment?.commentUser?.ssoPrimaryKey,
                    isMyProfile = isOwnerOfComment,
                    themeParams = getTheme(owManager)
                )
            }
        }
    }

    // Selecting the current tab is ignored. Otherwise the tab's sort options are published and its
    // last sort restored, or its first option if none is recorded, and the conversation reloads.
    // For example, choose oldest on tab A, switch to B to get B's first option, then return to A
    // to get oldest again.
    private fun handleOnFilterTabSelected(selectedTab: Tab.ConversationFilter) {
        if (selectedConversationFilterTab == selectedTab) return
        selectedConversationFilterTab = selectedTab
        sortOptions = selectedTab.sortOptions
        selectedSortOption =
            tabToLastSelectedSortByMap[selectedConversationFilterTab.id] ?: selectedTab.sortOptions?.firstOrNull()
        reloadConversation()
    }
}

/*
 * Drives the preview of a post's conversation that is shown before the full conversation screen.
 * Once initialization completes, it loads the conversation and filters its root comments down to
 * the count the configured pre-conversation style allows. It exposes that list, along with button
 * labels, visibility flags and style-derived values, through LiveData. A MediatorLiveData fed by
 * the paired user and conversation values recomputes the comment list and button state whenever
 * that pair changes. UI events arrive through onUIEvent and become analytics events, realtime
 * start or stop, custom-tab URLs or navigation. In independent viewable mode, navigation is
 * replaced by view-action callbacks to the host.
 */
package landaZo.core.presentation.flow.preconversation

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

import landaZo.common.api.callbacks.OWViewActionCallbackType
import landaZo.common.api.model.OWViewSourceType
import landaZo.common.api.model.settings.conversation.style.OWCommunityGuidelinesStyle
import landaZo.common.api.model.settings.preconversation.style.OWPreConversationStyle
import landaZo.common.api.model.settings.preconversation.style.isButtonOnlyModeEnabled
import landaZo.common.internal.callbacks.SpotLayoutListener
import landaZo.core.ConversationOptions
import landaZo.core.R
import landaZo.core.android.configuration.AdditionalConfigurationProvider
import landaZo.core.crashsystem.CrashSystemBreadCrumb
import landaZo.core.crashsystem.CrashSystemManager
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.analytics.AnalyticSourceType
import landaZo.core.data.remote.model.analytics.AnalyticsProfileSourceType
import landaZo.core.data.remote.model.toCommon
import landaZo.core.data.repository.AuthorizationRepository
import landaZo.core.data.repository.CommentRepository
import landaZo.core.domain.appenum.CommentContentType
import landaZo.core.domain.appenum.ItemActionType
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.appenum.UserActionEventType
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.Logo
import landaZo.core.domain.model.User
import landaZo.core.domain.model.config.MobileSdk
import landaZo.core.domain.usecase.ActivateRealtimeUseCase
import landaZo.core.domain.usecase.ConversationObserverWasRemovedUseCase
import landaZo.core.domain.usecase.CustomizeViewUseCase
import landaZo.core.domain.usecase.DeleteCommentUseCase
import landaZo.core.domain.usecase.FlowActionCallbackUseCase
import landaZo.core.domain.usecase.GetConversationUseCase
import landaZo.core.domain.usecase.GetLayoutListenerUseCase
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
import landaZo.core.presentation.mapper.toConversationItem
import landaZo.core.presentation.mapper.toDomain
import landaZo.core.presentation.model.ConversationItem
import landaZo.core.presentation.navigation.args.ConversationArguments
import landaZo.core.sample.ui.NavigationDirection
import landaZo.core.utils.CombinedLiveData
import landaZo.core.utils.CommentLabelsService
import landaZo.core.utils.CommentStyleParser
import landaZo.core.utils.WebSDKProvider
import landaZo.core.utils.getPreConversationStyle

internal class PreConversationVM @Inject constructor(
    private val conversationObserverWasRemovedUseCase: ConversationObserverWasRemovedUseCase,
    private val getLayoutListenerUseCase: GetLayoutListenerUseCase,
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
) : BaseConversationViewModel<PreConversationFragment.PreConversationArguments>(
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
), PreConversationVMInputsContract,
    PreConversationVMOutputsContract,
    PreConversationVMContract {

    // Tags this view model as the pre-conversation source as soon as it is constructed, before any
    // initialization or event handling.
    init {
        setCurrentViewType(OWViewSourceType.PreConversation)
    }

    // Both contracts point back at this instance, so callers reach inputs and outputs through the
    // same object.
    override val inputs: PreConversationVMInputsContract = this
    override val outputs: PreConversationVMOutputsContract = this

    // Filled from GetLayoutListenerUseCase during initialization only when that use case returns a
    // listener, and set back to null in onCleared.
    override var spotLayoutListener: SpotLayoutListener? = null
    // These three URLs are copied from config.mobileSdk in onInitializationCompleted. They stay
    // null when the config has no mobileSdk, and the matching click then posts nothing.
    private var websiteUrl: String? = null
    private var privacyUrl: String? = null
    private var termsUrl: String? = null

    // Fed only through the source added in onPostIdSetup, and exposed read-only as
    // commentsLiveData.
    private val conversationItemsLiveData = MediatorLiveData<List<ConversationItem>>()
    override val showCustomTabLiveData: MutableLiveData<String> = MutableLiveData()
    // Kept private and mutable here; moreCommentsBtnVisibilityLiveData exposes it as read-only
    // LiveData.
    private val showMoreCommentsButtonVisibilityLiveData = MutableLiveData<Boolean>()
    override val sayControlPlaceholderTextLiveData: MutableLiveData<String> = MutableLiveData()
    override val showCommentButtonTextLiveData: MutableLiveData<PreConversationButtonLabel?> =
        MutableLiveData()
    // Posted once per handleConversationOptions call by handleLogo, and exposed read-only as
    // openWebLogoLiveData.
    private val showOpenWebLogoLiveData = MutableLiveData<Logo>()

    // Pairs the user and conversation values so that one mediator source in onPostIdSetup can
    // react to a change in either of them.
    private val userToConversationLiveData by lazy {
        CombinedLiveData<User?, Conversation?, Pair<User?, Conversation?>>(
            userLiveData,
            conversationLiveData
        ) { user, conversation ->
            user to conversation
        }
    }

    // Starts as null and is posted from the conversation options in handleConversationOptions.
    // Several combined LiveData below, and processConversation, read it.
    override val preConversationStyleLiveData: MutableLiveData<OWPreConversationStyle?> =
        MutableLiveData(null)

    // The add-comment input is shown only for the Regular, Compact and Custom styles, and only
    // when the conversation is not read-only. A null conversation, a null style or a CTA style
    // gives false. For example, Compact style on a conversation that is not read-only gives true,
    // while the same conversation with CtaButtonOnly gives false.
    override val showAddCommentLiveData by lazy {
        CombinedLiveData<Conversation?, OWPreConversationStyle?, Boolean>(
            conversationLiveData,
            preConversationStyleLiveData
        ) { conversation, style ->
            if (conversation == null) {
                false
            } else {
                when (style) {
                    is OWPreConversationStyle.Regular,
                    is OWPreConversationStyle.Compact,
                    is OWPreConversationStyle.Custom -> {
                        !isReadOnlyEnabled(conversation.readOnly)
                    }
                    else -> false
                }
            }
        }
    }

    // Passes the question text through unchanged and adds the style's question style. With a null
    // style, the model gets a null style.
    override val showCommunityQuestionLiveData =
        CombinedLiveData<String, OWPreConversationStyle?, CommunityQuestionModel>(
            communityQuestionLiveData,
            preConversationStyleLiveData
        ) { communityQuestion, style ->
            CommunityQuestionModel(communityQuestion, style?.communityQuestionStyle)
        }

    // Guidelines are hidden (None) when the text is null or empty, whatever the style. Otherwise
    // the style's own guidelines style is used, and None again when no style is set yet.
    override val showCommunityGuidelinesLiveData =
        CombinedLiveData<String, OWPreConversationStyle?, OWCommunityGuidelinesStyle>(
            communityGuidelinesLiveData,
            preConversationStyleLiveData
        ) { communityGuidelines, style ->
            when {
                communityGuidelines.isNullOrEmpty() -> OWCommunityGuidelinesStyle.None
                style != null -> style.communityGuidelinesStyle
                else -> OWCommunityGuidelinesStyle.None
            }
        }

    // The listener is dropped and the post's observer is released before the base class clears its
    // own state.
    override fun onCleared() {
        spotLayoutListener = null
        observerWasRemoved()
        super.onCleared()
    }

    // The base initialization runs first, because the steps below read config, conversationOptions
    // and currentPostId. The mediator source is wired in onPostIdSetup before
    // loadConversationData, so the conversation posted by the load is turned into comment items.
    override fun onInitializationCompleted(initializationArgs: BaseInitializationArgs) {
        super.onInitializationCompleted(initializationArgs)
        val mobileSdk: MobileSdk? = config.mobileSdk
        mobileSdk?.let {
            termsUrl = it.openWebTermsUrl
            privacyUrl = it.openWebPrivacyUrl
            websiteUrl = it.openWebWebsiteUrl
        }
        // A null result from the use case keeps any listener that is already set.
        getLayoutListenerUseCase.execute()?.let { listener ->
            spotLayoutListener = listener
        }
        onPostIdSetup()
        startListeningForRealTimeData()
        // Posts the style and logo before the conversation request is started below.
        handleConversationOptions(conversationOptions)
        loadConversationData(initialSortOption)
        // Reports the configured style once per initialization.
        trackConfigurationEvent(conversationOptions)
    }

    override fun onLoading() {
        //empty
    }

    /**
     * Process [PreConversationUIEvent] functions
     * */
    override fun onUIEvent(uiEvent: PreConversationUIEvent) {
        // Every UI event is logged as a crash breadcrumb before it is dispatched, so the
        // breadcrumb trail keeps the event order.
        CrashSystemManager.addBreadcrumb(
            CrashSystemBreadCrumb.UiEvent(
                className = PreConversationVM::class.java.simpleName,
                uiEvent.toString()
            )
        )
        when (uiEvent) {
            is PreConversationUIEvent.OnResume -> {
                // Resume reloads the current user, restarts viewable-time reading and reopens
                // realtime updates. Pause below undoes the reading and realtime parts.
                onViewResumed(uiEvent)
                startListeningForRealTimeData()
            }

            is PreConversationUIEvent.OnPause -> {
                viewableTimeEventHelper.stopReading()
                stopListeningForRealTimeData()
            }

            is PreConversationUIEvent.OnBlitzViewClicked -> {
                onBlitzViewClicked()
            }

            is PreConversationUIEvent.OnItemAction -> {
                // Handles comment item actions; see handleCommentAction for the extra step after
                // the base handling.
                handleCommentAction(uiEvent)
            }

            is PreConversationUIEvent.CustomizeView -> {
                customizeViewUseCase.customizeView(uiEvent.type, uiEvent.view, uiEvent.isDarkMode)
            }

            is PreConversationUIEvent.OnCompactContainerClicked -> {
                // The tapped comment, if any, is converted to its domain form so the conversation
                // screen can open at it. A null comment opens the conversation without a target.
                navigateToConversationScreen(uiEvent.context, uiEvent.comment?.toDomain())
            }

            is PreConversationUIEvent.OnCommentMenuActionClosed -> {
                trackEvent(AnalyticEventType.COMMENT_MENU_CLOSED, uiEvent.comment.id)
            }

            is PreConversationUIEvent.RedirectToAddComment -> {
                navigateToAddComment(uiEvent.context)
            }

            is PreConversationUIEvent.OnMyProfileClicked -> {
                navigateToProfileScreen(source = AnalyticsProfileSourceType.INPUT_VIEW)
            }

            is PreConversationUIEvent.OnShowMoreBtnClicked -> {
                onShowMoreButtonClicked(uiEvent.context)
            }

            is PreConversationUIEvent.OnTermsClicked -> {
                onTermsClicked()
            }

            is PreConversationUIEvent.OnPrivacyClicked -> {
                onPrivacyClicked()
            }

            is PreConversationUIEvent.OnOpenWebBrandClicked -> {
                onOpenWebBrandClicked()
            }

            is PreConversationUIEvent.OnRetryButtonClicked -> {
                // Retry always reloads with initialSortOption, not with the sort of the
                // conversation currently shown; compare reloadConversationData.
                loadConversationData(initialSortOption)
            }

            is PreConversationUIEvent.OnCommunityQuestionsClicked -> {
                notifyCommunityQuestionsClicked()
            }

            is PreConversationUIEvent.OnLoginPromptClicked -> {
                onLoginPromptClicked()
            }

            is PreConversationUIEvent.OnViewVisibilityChanged -> {
                // The helper decides from both flags whether to run the block. When it does, the
                // block records the viewed event and then starts reading with the current
                // visibility.
                viewableTimeEventHelper.handleViewVisibilityChanged(
                    uiEvent.isFirstTimeVisible,
                    uiEvent.isVisible
                ) {
                    trackEvent(AnalyticEventType.PRE_CONVERSATION_VIEWED)
                    viewableTimeEventHelper.startReading(uiEvent.isVisible)
                }
            }

            is PreConversationUIEvent.OnFilterTabClicked -> {
                handleOnFilterTabSelected(uiEvent.context, uiEvent.selectedTab)
            }

            is PreConversationUIEvent.OnNotificationViewClicked -> {
                // The bell click is tracked before navigating, so it is recorded in both
                // independent and embedded modes.
                trackEvent(AnalyticEventType.BELL_CLICKED)
                navigateToNotificationsScreen()
            }
        }
    }

    // Recomputes both the button state and the visible comments each time the user/conversation
    // pair emits. Pairs with a null conversation are ignored.
    private fun onPostIdSetup() {
        conversationItemsLiveData.run {
            // MediatorLiveData.addSource rejects a source that is already added with a different
            // observer. Removing it first lets this setup run more than once without that error.
            removeSource(userToConversationLiveData)
            addSource(userToConversationLiveData) { newData ->
                newData?.let { (user, conversation) ->
                    conversation?.run {
                        processConversation(conversation)
                        // In button-only mode the current user is read directly from the user live data
                        val userId = if (conversationOptions.getPreConversationStyle().isButtonOnlyModeEnabled()) {
                            userLiveData.value?.id
                        } else {
                            user?.id
                        }
                        // The list follows the order of commentsIds. Ids with no entry in
                        // commentsMapper are dropped instead of producing nulls.
                        val comments = commentsIds.mapNotNull { id -> commentsMapper[id] }
                        updateCommentItems(comments, userId)
                    }
                }
            }
        }
    }

    // The base reload runs first, then the conversation is fetched again with its current sort.
    override fun reloadConversation() {
        super.reloadConversation()
        reloadConversationData()
    }

    override val commentsLiveData: LiveData<List<ConversationItem>>
        get() = conversationItemsLiveData

    override val moreCommentsBtnVisibilityLiveData: LiveData<Boolean>
        get() = showMoreCommentsButtonVisibilityLiveData

    override val openWebLogoLiveData: LiveData<Logo>
        get() = showOpenWebLogoLiveData

    // Refreshing the user data can make the user/conversation pair emit again, which recomputes
    // the comment list.
    private fun onViewResumed(uiEvent: PreConversationUIEvent.OnResume) {
        loadCurrentUserData()
        viewableTimeEventHelper.startReading(uiEvent.isVisible)
    }

    private fun handleOnFilterTabSelected(context: Context, selectedTab: Tab.ConversationFilter) {
        navigateToConversationScreen(context, selectedTab = selectedTab)
    }

    // The click is tracked even when the login flow is started instead of navigation.
    private fun onShowMoreButtonClicked(context: Context) {
        trackEvent(AnalyticEventType.SHOW_MORE_COMMENTS)
        navigateToMoreConversation(context)
    }

    /**
     * Calls custom tab on openWeb brand click.
     * */
    private fun onOpenWebBrandClicked() {
        websiteUrl?.let { url ->
            showCustomTabLiveData.postValue(url)
        }
    }

    /**
     * Calls custom tab on click to privacy policy.
     * */
    private fun onPrivacyClicked() {
        privacyUrl?.let { url ->
            showCustomTabLiveData.postValue(url)
        }
    }

    /**
     * Calls custom tab on click to terms and conditions.
     * */
    private fun onTermsClicked() {
        termsUrl?.let { url ->
            showCustomTabLiveData.postValue(url)
        }
    }

    // The CTA click is tracked first. Then either the login flow starts, or, depending on viewable
    // mode, the host gets a WriteCommentPressed callback or the conversation screen opens in
    // add-comment mode. Both of those carry createCommentInfo.
    private fun navigateToAddComment(context: Context) {
        trackEvent(AnalyticEventType.CREATE_COMMENT_CTA_CLICKED)
        if (shouldStartLoginFlowOnAddingComment()) {
            startLoginFlow(context)
        } else {
            if (conversationOptions.viewableMode.isIndependent) {
                viewActionCallbackUseCase.notify(
                    OWViewActionCallbackType.WriteCommentPressed(createCommentInfo.toCommon()),
                    viewSourceType = OWViewSourceType.PreConversation
                )
            } else {
                navigateTo(
                    NavigationDirection.ConversationIntent(
                        ConversationArguments(
                            postId = currentPostId,
                            conversationOptions = conversationOptions,
                            userActionType = UserActionEventType.ADD_COMMENT,
                            createCommentInfo = createCommentInfo
                        )
                    )
                )
            }
        }
    }

    // Passes the current message count, which is null until a conversation has been loaded.
    private fun onBlitzViewClicked() {
        navigateTo(
            NavigationDirection.ConversationIntent(
                ConversationArguments(
                    postId = currentPostId,
                    conversationOptions = conversationOptions,
                    userActionType = UserActionEventType.OPEN_BLITZ,
                    totalMessageCount = conversationLiveData.value?.messagesCount
                )
            )
        )
    }

    private fun onLoginPromptClicked() {
        trackEvent(AnalyticEventType.LOGIN_PROMPT_CLICKED)
        navigateTo(
            NavigationDirection.ConversationIntent(
                ConversationArguments(
                    postId = currentPostId,
                    conversationOptions = conversationOptions,
                    userActionType = UserActionEventType.LOGIN
                )
            )
        )
    }

    // The base class handles every item action first. Only NAVIGATE_TO_COMMENT adds a second step
    // here, which opens the conversation at that comment.
    private fun handleCommentAction(uiEvent: PreConversationUIEvent.OnItemAction) {
        super.handleItemAction(uiEvent.context, uiEvent.itemAction, uiEvent.themeParams)

        if (uiEvent.itemAction.itemActionType == ItemActionType.NAVIGATE_TO_COMMENT) {
            // This path expects the item of a NAVIGATE_TO_COMMENT action to be a CommentItem; the
            // cast throws for any other item type.
            val item = uiEvent.itemAction.conversationItem as ConversationItem.CommentItem
            navigateToConversationScreen(uiEvent.context, item.toDomain())
        }
    }

    // Stores the options, and when a local article is given, applies its extract data and, if it
    // has a URL, updates the extra data from that URL. Then it posts the style and the logo.
    private fun handleConversationOptions(options: ConversationOptions) {
        conversationOptions = options
        options.articleSettings?.let {
            it.localArticle?.run {
                handleLocalExtractData(this)
                url?.let { url ->
                    updateExtraData(url)
                }
            }
        }
        notifyPreConversationStyleLiveData(options)
        handleLogo()
    }

    private fun notifyPreConversationStyleLiveData(conversationOptions: ConversationOptions) {
        val preConversationStyle =
            conversationOptions.getPreConversationStyle()
        preConversationStyleLiveData.postValue(preConversationStyle)
    }

    // Sets the community question, read-only and onboarding state, placeholder text, show-more
    // button visibility and button label from one conversation.
    private fun processConversation(conversation: Conversation) {
        // A null or empty question posts nothing, so any earlier question stays in place.
        conversation.communityQuestion?.takeIf { it.isNotEmpty() }?.let { communityQuestion ->
            communityQuestionLiveData.postValue(communityQuestion)
        }

        // A conversation with no messages is treated as onboarding, which changes both the
        // placeholder and the button label below.
        val onBoardingMode = conversation.messagesCount == 0
        setReadOnly(conversation.readOnly, onBoardingMode)
        val onBoardingLabel = if (onBoardingMode) {
            sayControlPlaceholderTextLiveData.postValue(resourceProvider.getString(R.string.landazo_core_first_to_comment))
            PreConversationButtonLabel(R.string.landazo_core_post_a_comment)
        } else {
            sayControlPlaceholderTextLiveData.postValue(resourceProvider.getString(R.string.landazo_core_what_do_you_think))

            null
        }

        // The label depends on the style that was current when the conversation arrived.
        // Onboarding always takes the post-a-comment label. Otherwise Custom and Regular show more
        // comments, CtaWithSummary shows comments only, and CtaButtonOnly shows comments with the
        // message count. For example, 12 messages with CtaButtonOnly gives show-comments with 12,
        // while Compact or a null style gives no label.
        val preConversationButtonLabel = when (preConversationStyleLiveData.value) {
            is OWPreConversationStyle.Custom,
            is OWPreConversationStyle.Regular -> {
                onBoardingLabel
                    ?: PreConversationButtonLabel(R.string.landazo_core_show_more_comments)
            }
            is OWPreConversationStyle.CtaWithSummary -> {
                onBoardingLabel
                    ?: PreConversationButtonLabel(R.string.landazo_core_show_comments_only)
            }
            is OWPreConversationStyle.CtaButtonOnly -> {
                onBoardingLabel ?: PreConversationButtonLabel(
                    R.string.landazo_core_show_comments,
                    conversation.messagesCount
                )
            }


            else -> onBoardingLabel
        }

        val styleValue = preConversationStyleLiveData.value
        // The button is hidden only during onboarding: with a CTA style when read-only is enabled,
        // or with Regular or Custom in any case. Outside onboarding both terms are false, so it is
        // always visible. For example, 0 messages with Regular hides it, 0 messages with
        // CtaButtonOnly and not read-only shows it, and 3 messages shows it for every style.
        val isButtonVisible = !(
                isReadOnlyEnabled(conversation.readOnly) &&
                        onBoardingMode &&
                        (styleValue is OWPreConversationStyle.CtaWithSummary || styleValue is OWPreConversationStyle.CtaButtonOnly)) &&
                !(onBoardingMode &&
                        (styleValue is OWPreConversationStyle.Regular || styleValue is OWPreConversationStyle.Custom))
        showMoreCommentsButtonVisibilityLiveData.postValue(isButtonVisible)

        // A null label posts nothing, so the label from an earlier conversation stays visible.
        preConversationButtonLabel?.run {
            showCommentButtonTextLiveData.postValue(this)
        }
    }

    // Keeps root comments of a supported content type, drops comments that are not the user's own
    // and carry a moderation status, and drops muted comments with no replies. Then it caps the
    // list at the style's numberOfComments. For example, with a limit of 2 and the input [reply,
    // text root, muted root with 0 replies, image root], the result is [text root, image root]. A
    // null list gives an empty one.
    private fun updateCommentItems(comments: List<Comment>?, currentUserId: String?) {
        val conversationItems = comments?.filter {
            it.run {
                isRootComment &&
                        isPreConversationCommentType(commentContentType) &&
                        !isNotOwnCommentWithModerationStatus(currentUserId) &&
                        !(isMuted() && repliesCount == 0)
            }
        }?.take(conversationOptions.getPreConversationStyle().numberOfComments)
            ?.map { it.toConversationItem(true) }
            ?: emptyList()

        conversationItemsLiveData.postValue(conversationItems)
    }

    // Six content types qualify; any other CommentContentType is excluded from the preview.
    private fun isPreConversationCommentType(type: CommentContentType) =
        type == CommentContentType.TEXT ||
                type == CommentContentType.TEXT_AND_IMAGE ||
                type == CommentContentType.TEXT_AND_ANIMATION ||
                type == CommentContentType.ANIMATION ||
                type == CommentContentType.TEXT_AND_LINK_PREVIEW ||
                type == CommentContentType.IMAGE

    // Uses the sort of the conversation currently shown. With no conversation loaded this is null.
    private fun reloadConversationData() {
        loadConversationData(conversationLiveData.value?.sortBy)
    }

    private fun loadConversationData(sortOption: OWConversationSortOption?) {
        loadConversationDataWithSortOption(sortOption)
    }

    // Replies are requested and authorization is not fetched before the conversation. The result
    // is posted to conversationLiveData, which drives the mediator source set up in onPostIdSetup.
    private fun loadConversationDataWithSortOption(sortOption: OWConversationSortOption?) {
        getConversationData(
            GetConversationUseCase.InParams(
                postId = currentPostId,
                withReplies = true,
                sortBy = sortOption,
                apiLevels = 16,
                isGetAuthorizationBeforeConversation = false,
                identityClaim = null,
                isStarRatingAvailable = isStarRatingAvailable
            )
        ) {
            conversationLiveData.postValue(it.conversation)
        }
    }

    // Applies the same login gate as adding a comment's counterpart for show-more. In independent
    // mode the host gets ShowMoreCommentsPressed; otherwise the conversation screen is opened.
    private fun navigateToMoreConversation(context: Context) {
        if (shouldStartLoginFlowOnShowMoreComments()) {
            startLoginFlow(context)
        } else {
            if (conversationOptions.viewableMode.isIndependent) {
                viewActionCallbackUseCase.notify(
                    OWViewActionCallbackType.ShowMoreCommentsPressed,
                    viewSourceType = OWViewSourceType.PreConversation
                )
            } else {
                navigateToConversationScreen(context)
            }
        }
    }

    // Passes the current registration state so the notification feed opens in the matching state.
    private fun navigateToNotificationsScreen() {
        navigateTo(
            NavigationDirection.ConversationIntent(
                ConversationArguments(
                    postId = currentPostId,
                    conversationOptions = conversationOptions,
                    userActionType = UserActionEventType.NOTIFICATION_FEED,
                    isRegistered = isRegistered()
                )
            )
        )
    }

    // NonCancellable replaces the scope's job, so this coroutine is not a child of viewModelScope.
    // Cancelling that scope when the view model is cleared therefore does not stop the removal
    // notice for the current post.
    private fun observerWasRemoved() {
        viewModelScope.launch(NonCancellable) {
            conversationObserverWasRemovedUseCase.execute(
                ConversationObserverWasRemovedUseCase.InParams(currentPostId, false)
            )
        }
    }

    // Style, guidelines style and question style are sent as their lowercased toString values,
    // together with the style's comment count, through the base execute helper.
    private fun trackConfigurationEvent(conversationOptions: ConversationOptions) {
        val preConversationStyle = conversationOptions.getPreConversationStyle()
        execute({
            sendEventUseCase.sendEvent(
                eventType = AnalyticEventType.CONFIGURED_PRE_CONVERSATION_STYLE,
                SendEventUseCase.InParam(
                    postId = currentPostId,
                    sourceType = AnalyticSourceType.PRE_CONVERSATION,
                    preConversationStyle = preConversationStyle.toString().lowercase(),
                    numberOfMessagesPreShown = preConversationStyle.numberOfComments,
                    communityGuidelinesStyle = preConversationStyle.communityGuidelinesStyle.toString()
                        .lowercase(),
                    communityQuestionsStyle = preConversationStyle.communityQuestionStyle.toString()
                        .lowercase()
                )
            )
        })
    }

    private fun handleLogo() {
        showOpenWebLogoLiveData.postValue(
            Logo(
                resourceProvider.getDrawable(R.drawable.landazo_core_openweb_logo),
                resourceProvider.getString(R.string.landazo_core_openweb)
            )
        )
    }

    // The count is null when no conversation has been loaded, and the comment id is null when no
    // comment was tapped.
    private fun notifyContentPressed(comment: Comment?) =
        viewActionCallbackUseCase.notify(
            OWViewActionCallbackType.ContentPressed(
                count = conversationLiveData.value?.messagesCount,
                commentId = comment?.id
            ),
            viewSourceType = OWViewSourceType.PreConversation
        )

    // The login gate comes first. Independent mode then reports the press to the host, which drops
    // selectedTab. Otherwise the base navigation receives both the comment and the tab.
    private fun navigateToConversationScreen(
        context: Context,
        comment: Comment? = null,
        selectedTab: Tab.ConversationFilter? = null
    ) {
        if (shouldStartLoginFlowOnShowMoreComments()) {
            startLoginFlow(context)
        } else {
            if (conversationOptions.viewableMode.isIndependent) {
                notifyContentPressed(comment)
            } else {
                super.navigateToConversationScreen(comment, selectedTab)
            }
        }
    }

    // The profile click is tracked through the ownership callback and counts as the user's own
    // profile when no profileUserId is given, as with OnMyProfileClicked.
    private fun navigateToProfileScreen(
        comment: Comment? = null,
        profileUserId: String? = null,
        source: AnalyticsProfileSourceType
    ) {
        isOwnerOfComment(profileUserId) { isOwnerOfComment ->
            trackProfileClickedEvent(
                commentUserId = profileUserId,
                isOwner = isOwnerOfComment || profileUserId == null,
                source = source
            )
        }
        if (conversationOptions.viewableMode.isIndependent) {
            // With no explicit profile id, the current user's id is used. If that is also null,
            // the method returns without notifying, but the tracking above has already been
            // requested.
            val publisherId = profileUserId ?: userLiveData.value?.id ?: return
            viewActionCallbackUseCase.notify(
                OWViewActionCallbackType.OpenPublisherProfile(publisherId),
                viewSourceType = OWViewSourceType.PreConversation
            )
        } else {
            navigateTo(
                NavigationDirection.ConversationIntent(
                    ConversationArguments(
                        postId = currentPostId,
                        conversationOptions = conversationOptions,
                        userActionType = UserActionEventType.OPEN_PROFILE,
                        comment = comment,
                        profileUserId = profileUserId
                    )
                )
            )
        }
    }

    // Outside independent mode a community-question click does nothing here.
    private fun notifyCommunityQuestionsClicked() {
        if (conversationOptions.viewableMode.isIndependent) {
            viewActionCallbackUseCase.notify(
                OWViewActionCallbackType.CommunityQuestionsPressed,
                viewSourceType = OWViewSourceType.PreConversation
            )
        }
    }
}

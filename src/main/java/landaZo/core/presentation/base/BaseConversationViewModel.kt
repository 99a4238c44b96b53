/*
 * Shared view-model logic for the conversation and pre-conversation screens. It turns taps on
 * comments into analytics events, use-case and repository calls, confirmation dialogs and
 * navigation, and exposes the results through LiveData and StateFlow getters.
 * onInitializationCompleted has to run first, because it loads initConfig, the comment-label map
 * and the conversation config that later checks read: login gating, the edit option, the share
 * option and translations. Login works as a loop: startLoginFlow raises
 * shouldUpdateConversationDataAfterLogin, and the observer registered in observeLoginLiveData then
 * calls reloadConversation. getReplies does nothing here, so reply paging relies on a subclass
 * override, and so does the real reload behind reloadConversation.
 */
package landaZo.core.presentation.base

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import java.util.Locale
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import landaZo.common.api.callbacks.OWFlowActionCallbackType
import landaZo.common.api.callbacks.OWViewActionCallbackType
import landaZo.common.api.model.Article
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.OWViewSourceType
import landaZo.common.api.model.isCommentThread
import landaZo.common.api.model.isPreConversation
import landaZo.common.api.model.settings.article.OWReadOnlyMode
import landaZo.common.api.model.settings.commentcreation.styles.OWCommentCreationStyle
import landaZo.common.api.ui.customizations.OWThemeStyleEnforcement
import landaZo.common.internal.helpers.isNonEmpty
import landaZo.common.internal.model.customizations.OWThemeMode
import landaZo.core.R
import landaZo.core.android.configuration.AdditionalConfigurationProvider
import landaZo.core.data.cache.model.ItemAction
import landaZo.core.data.remote.model.CreateCommentInfo
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.data.remote.model.RankOperation
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.data.remote.model.ReportReasonsInfo
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.analytics.AnalyticsProfileSourceType
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.remote.model.toAnalyticsEventType
import landaZo.core.data.remote.model.toCommon
import landaZo.core.data.repository.AuthorizationRepository
import landaZo.core.data.repository.CommentRepository
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.appenum.ConversationErrorType
import landaZo.core.domain.appenum.ItemActionType
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.appenum.TextMinimizedState
import landaZo.core.domain.appenum.UserActionEventType
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.CommentLabelConfig
import landaZo.core.domain.model.CommentLabels
import landaZo.core.domain.model.CommentLabelsConfig
import landaZo.core.domain.model.CommentMenuData
import landaZo.core.domain.model.Content
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.ConversationDialogData
import landaZo.core.domain.model.ExtractData
import landaZo.core.domain.model.RealTimeAvailability
import landaZo.core.domain.model.RealtimeData
import landaZo.core.domain.model.TranslationTextOverrides
import landaZo.core.domain.model.config.ConversationConfig
import landaZo.core.domain.model.config.Init
import landaZo.core.domain.model.getContentWidthForHeight
import landaZo.core.domain.model.getCommunityGuidelinesHtmlString
import landaZo.core.domain.model.getEditCommentInfo as getCommentEditCommentInfo
import landaZo.core.domain.services.auth.OWAuthenticationLevel
import landaZo.core.domain.services.auth.OWAuthenticationManager
import landaZo.core.domain.services.auth.OWUserAction
import landaZo.core.domain.usecase.ActivateRealtimeUseCase
import landaZo.core.domain.usecase.CustomizeViewUseCase
import landaZo.core.domain.usecase.DeleteCommentUseCase
import landaZo.core.domain.usecase.FlowActionCallbackUseCase
import landaZo.core.domain.usecase.GetConversationUseCase
import landaZo.core.domain.usecase.GetShareLinkUseCase
import landaZo.core.domain.usecase.GetUserIdUseCase
import landaZo.core.domain.usecase.GetUserSSOKeyUseCase
import landaZo.core.domain.usecase.LoginPromptUseCase
import landaZo.core.domain.usecase.MarkedViewedCommentUseCase
import landaZo.core.domain.usecase.MuteCommentUseCase
import landaZo.core.domain.usecase.RankCommentUseCase
import landaZo.core.domain.usecase.ReportCommentUseCase
import landaZo.core.domain.usecase.SSOStartLoginFlowModeUseCase
import landaZo.core.domain.usecase.SendEventUseCase
import landaZo.core.domain.usecase.SingleUseTokenUseCase
import landaZo.core.domain.usecase.UpdateExtractDataUseCase
import landaZo.core.domain.usecase.ViewActionCallbackUseCase
import landaZo.core.presentation.flow.clarity.CommentClarityFragment
import landaZo.core.presentation.flow.comment.CommentCreationArguments
import landaZo.core.presentation.flow.model.ReadOnlyData
import landaZo.core.presentation.flow.preconversation.PreConversationVM
import landaZo.core.presentation.flow.profile.ProfileFragment
import landaZo.core.presentation.flow.reportreasons.extras.ReportReasonsArgs
import landaZo.core.presentation.flow.reportreasons.state.ReportScreenState
import landaZo.core.presentation.flow.zoom.FullScreenImageActivity
import landaZo.core.presentation.mapper.toDomain
import landaZo.core.presentation.model.ConversationItem
import landaZo.core.presentation.navigation.NavigationActivity
import landaZo.core.presentation.navigation.args.ConversationArguments
import landaZo.core.sample.ui.BaseArgs
import landaZo.core.sample.ui.NavigationDirection
import landaZo.core.utils.CommentLabelsService
import landaZo.core.utils.CommentStyleParser
import landaZo.core.utils.LiveEvent
import landaZo.core.utils.LocaleManager
import landaZo.core.utils.RealtimeDataService
import landaZo.core.utils.WebSDKProvider
import landaZo.core.utils.copyToClipboard
import landaZo.core.utils.dependOn
import landaZo.core.utils.dpToPx
import landaZo.core.utils.getCommentCreationStyle
import landaZo.core.utils.getUrlWithThemeParam
import landaZo.core.utils.openChromeCustomTab
import landaZo.core.utils.setHtmlText
import landaZo.core.utils.setHtmlTextCompact
import landaZo.core.utils.configureUrlClicks
import landaZo.core.utils.logger.OWLogger
import landaZo.core.view.rankview.CommentStyle
import landaZo.core.view.typingview.OWLiveIndicatorType

/**
 * Base for the conversation-style view models. ARGS is handed straight through to
 * BaseFragmentViewModel. The class implements both the inputs and the outputs contracts, so a
 * screen reads state and sends actions through the same object.
 */
@Suppress("TooManyFunctions", "LargeClass")
internal abstract class BaseConversationViewModel<ARGS : BaseArgs>(
    protected val customizeViewUseCase: CustomizeViewUseCase,
    protected val commentRepository: CommentRepository,
    protected val viewActionCallbackUseCase: ViewActionCallbackUseCase,
    protected val flowActionCallbackUseCase: FlowActionCallbackUseCase,
    private val getConversationUseCase: GetConversationUseCase,
    private val deleteCommentUseCase: DeleteCommentUseCase,
    private val muteCommentUseCase: MuteCommentUseCase,
    private val reportCommentUseCase: ReportCommentUseCase,
    private val getShareLinkUseCase: GetShareLinkUseCase,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val getUserSSOKeyUseCase: GetUserSSOKeyUseCase,
    private val singleUseTokenUseCase: SingleUseTokenUseCase,
    private val rankCommentUseCase: RankCommentUseCase,
    private val webSDKProvider: WebSDKProvider,
    private val startLoginFlowModeUseCase: SSOStartLoginFlowModeUseCase,
    private val activateRealtimeUseCase: ActivateRealtimeUseCase,
    private val updateExtractDataUseCase: UpdateExtractDataUseCase,
    private val additionalConfigurationProvider: AdditionalConfigurationProvider,
    private val commentLabelsService: CommentLabelsService,
    private val commentStyleParser: CommentStyleParser,
    private val loginPromptUseCase: LoginPromptUseCase,
    authorizationRepository: AuthorizationRepository
) : BaseFragmentViewModel<ARGS>(authorizationRepository),
    BaseConversationVMInputsContract,
    BaseConversationVMOutputsContract {

    // Startup configuration copied from config.init in onInitializationCompleted. While it is
    // null, every ssoEnabled and policyForceRegister check below reads as false. Login gating on
    // adding comments and on showing more comments therefore stays off until initialization.
    private var initConfig: Init? = null

    // Field-injected rather than passed to the constructor. It is lateinit, so
    // markedCommentAsViewed must not run before injection has completed.
    @Inject
    lateinit var markedViewedComment: MarkedViewedCommentUseCase

    // Field-injected realtime source. getRealtimeDataFlow reads its data, and
    // stopListeningForRealTimeData, which onCleared calls, removes this view model from its
    // subscribers.
    @Inject
    lateinit var realtimeDataService: RealtimeDataService

    // Label styling keyed by string. It is filled only when a conversation config exists and
    // shared.commentLabelsEnabled is true. While it is null, getCommentLabelConfigForCommentLabels
    // returns null for every comment.
    private var commentLabelsConfig: Map<String, CommentLabelsConfig>? = null
    // Kept from setupConversationConfig so that onCommentMenuAction can read disableShareComment
    // later. A null config means sharing counts as allowed.
    private var conversationConfig: ConversationConfig? = null
    // Set by startLoginFlow and cleared by reloadConversation or by a failed login start. The
    // login observer reloads only while this is true, so a login started outside startLoginFlow
    // triggers no reload.
    private var shouldUpdateConversationDataAfterLogin = false
    // Last availability returned by activateRealtimeUseCase. resetRealtimeAvailability uses it to
    // publish that value again after the LiveData has changed.
    private var realTimeAvailabilityFromConfig: RealTimeAvailability? = null
    // Text overrides for the device language only, chosen in setupTranslationTextOverrides. It is
    // null when the config has no entry for that language.
    private var translationTextOverridesMap: Map<TranslationTextOverrides, String>? = null

    // Open so that subclasses can supply their own instance. getConversationLiveData,
    // getEditReplyCommentInfo and getReplyCommentInfo all read the current value of whichever
    // instance is in use. conversationId falls back to an empty string while no value is set.
    protected open val conversationLiveData: MutableLiveData<Conversation> =
        MutableLiveData()

    override val communityQuestionLiveData: MutableLiveData<String> = MutableLiveData()

    // Expansion state per comment, keyed by comment id. READ_MORE stores Maximized here so the
    // expanded state is kept by id. reloadConversation clears the map, so a fresh load starts with
    // every comment in its default state.
    protected val textMinimizedMap: MutableMap<String, TextMinimizedState> = mutableMapOf()

    // Copied from conversationConfig.showCommentEditOption. When it is false, the owner's menu
    // offers Delete but no Edit.
    private var showCommentEditOption = true
    private val realTimeAvailabilityLiveData: MutableLiveData<RealTimeAvailability> =
        MutableLiveData()

    // A mediator so the observed repository source can be swapped when the post changes. It is
    // also written directly: with None on load errors and by
    // updateTypingViewStateDataFromRealtimeService.
    private val liveIndicatorTypeLiveData: MediatorLiveData<OWLiveIndicatorType> =
        MediatorLiveData()

    // True only for Online or Typing. Any other indicator, including the None posted after an
    // error, removes the extra padding.
    private val extraPaddingViewStateLiveData: LiveData<Boolean> =
        liveIndicatorTypeLiveData.map { owTypingViewType ->
            (owTypingViewType is OWLiveIndicatorType.Online ||
                owTypingViewType is OWLiveIndicatorType.Typing)
        }

    private val conversationErrorLiveData: MutableLiveData<ConversationErrorType> =
        MutableLiveData()

    private val extractLiveData: MutableLiveData<ExtractData> = MutableLiveData()
    private val shareLinkLiveData: MutableLiveData<LiveEvent<String>> = MutableLiveData()
    private val commentsMenuLiveData: MutableLiveData<LiveEvent<CommentMenuData>> =
        MutableLiveData()

    protected val communityGuidelinesLiveData: MutableLiveData<String> = MutableLiveData()
    private val readOnlyData: MutableLiveData<ReadOnlyData> = MutableLiveData()

    // Lazy, so userLiveData is first touched only when someone asks for the prompt state. It emits
    // true only for a user object whose registered flag is false. A null user gives false, so no
    // prompt shows before the user is known.
    private val shouldDisplayLoginPromptMediator: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(userLiveData) { user ->
                value = user?.registered == false
            }
        }
    }

    // One-shot gate for extract data. The first ExtractData that handleExtractData accepts closes
    // it. handleLocalExtractData also closes it when the host article has no title, so server
    // extract data that arrives later is ignored.
    private var shouldUpdateExtractData = true
    private val disableOnlineDotIndicatorLiveData: MutableLiveData<Boolean> = MutableLiveData()
    // Confirmation dialogs for delete, report and mute. The screen builds the dialog from
    // ConversationDialogData and runs positiveCallback when the user confirms.
    private val showDialog: MutableLiveData<LiveEvent<ConversationDialogData>> = MutableLiveData()
    // Filter tabs stay null until setConversationFilterTabs is called.
    // navigateToConversationScreen forwards them unchanged to the full conversation.
    private var conversationFilterTabsState = MutableStateFlow<List<Tab>?>(null)
    // Starts at DEFAULT_TAB. getConversationData copies this tab's type into every conversation
    // request, so changing it changes what the next load asks for.
    private var selectedConversationFilterTabState =
        MutableStateFlow(Tab.ConversationFilter.DEFAULT_TAB)

    // Drops the realtime subscription before the base cleanup, so realtimeDataService no longer
    // lists this view model once it is cleared.
    override fun onCleared() {
        stopListeningForRealTimeData()
        super.onCleared()
    }

    override fun onInitializationCompleted(initializationArgs: BaseInitializationArgs) {
        // Removes the indicator source observed for currentPostId and then adds the one for
        // postId. The add callback skips nulls, so the last non-null indicator stays visible.
        liveIndicatorTypeLiveData.removeSource(
            commentRepository.observeLiveIndicatorType(currentPostId)
        )
        liveIndicatorTypeLiveData.addSource(
            commentRepository.observeLiveIndicatorType(postId)
        ) {
            it?.let { liveIndicatorTypeLiveData.postValue(it) }
        }

        // Stored before the conversation-config block, so the SSO flags are available even when
        // conversationConfig is missing.
        initConfig = config.init
        config.conversationConfig?.let {
            setupConversationConfig(it)

            val shared = config.shared
            // Labels are read only inside the conversationConfig block. A missing conversation
            // config therefore leaves commentLabelsConfig null, even when labels are enabled in
            // shared.
            if (shared?.commentLabelsEnabled == true) {
                this.commentLabelsConfig = shared.commentLabelsConfig
            }
        }
    }

    // Passes the stored map to commentLabelsService. It returns null whenever labels were not
    // enabled at initialization.
    override fun getCommentLabelConfigForCommentLabels(commentLabels: CommentLabels): CommentLabelConfig? =
        commentLabelsConfig?.let {
            commentLabelsService.getCommentLabelConfig(it, commentLabels)
        }

    override fun getTranslationTextOverrides(): Map<TranslationTextOverrides, String>? {
        return translationTextOverridesMap
    }

    // In compact mode, setHtmlTextCompact handles the link clicks. In full mode, the HTML, link
    // colour and click handler are set separately and the host customization is applied last. In
    // both modes each clicked URL first gets the theme parameter from getUrlWithThemeParam, and
    // then onCommunityGuidelinesClicked chooses between a host callback and a custom tab.
    override fun setupCommunityGuidelinesView(
        context: Context,
        isDarkMode: Boolean,
        communityGuidelinesTextView: TextView,
        htmlString: String,
        isCompact: Boolean,
        brandColor: Int?
    ) {
        if (isCompact) {
            communityGuidelinesTextView.setHtmlTextCompact(
                context,
                htmlString,
                {
                    onCommunityGuidelinesClicked(context, getUrlWithThemeParam(isDarkMode, it))
                },
                brandColor
            )
        } else {
            communityGuidelinesTextView.setHtmlText(htmlString)
            communityGuidelinesTextView.setLinkTextColor(
                brandColor ?: ContextCompat.getColor(context, R.color.landazo_core_brand_color)
            )

            communityGuidelinesTextView.configureUrlClicks {
                onCommunityGuidelinesClicked(
                    context,
                    getUrlWithThemeParam(isDarkMode, it)
                )
            }
            // Runs after the text and link colour are set, so the host customization is applied on
            // top of them. Compact mode never reaches this call.
            customizeCommunityGuidelinesTextView(
                communityGuidelinesTextView,
                isDarkModeEnabled = isDarkMode
            )
        }
    }

    // The screen must call this with its lifecycle owner. Without it, a login started by
    // startLoginFlow never reloads the conversation.
    override fun observeLoginLiveData(lifecycleOwner: LifecycleOwner) {
        loginLiveData.observe(lifecycleOwner, {
            if (shouldUpdateConversationDataAfterLogin) {
                reloadConversation()
            }
        })
    }

    // Top-level comments send an empty parentId. The analytics event is sent only after the URL
    // comes back from getShareLinkUseCase, and then the URL is posted wrapped in a LiveEvent.
    override fun getShareLink(comment: Comment) {
        execute({
            val url = getShareLinkUseCase.execute(
                GetShareLinkUseCase.InParams(
                    postId = currentPostId,
                    commentId = comment.id,
                    parentId = comment.parentId ?: ""
                )
            )
            trackEvent(AnalyticEventType.COMMENT_SHARE_CLICKED, comment.id)
            shareLinkLiveData.postValue(LiveEvent(url))
        })
    }

    // Builds the popup menu entries for a comment. Owners get Edit, when showCommentEditOption
    // allows it, followed by Delete. Everyone else gets Report, plus Mute when data.isMutable is
    // true. Labels come from the locale-adjusted context, while login and navigation receive the
    // original context.
    override fun getCommentMenuActions(
        context: Context,
        data: CommentMenuData
    ): List<MenuAction> {
        val actions = mutableListOf<MenuAction>()
        val localeContext = LocaleManager.createConfigurationContext(context)

        if (data.isOwner) {
            if (showCommentEditOption) {
                actions.add(
                    MenuAction(
                        localizedMessage = localeContext.getString(
                            R.string.landazo_core_edit
                        )
                    ) {
                        trackEvent(
                            AnalyticEventType.COMMENT_MENU_EDIT_CLICKED,
                            data.comment.id
                        )
                        showEditingFlow(context, data.comment)
                    }
                )
            }

            actions.add(
                MenuAction(
                    localizedMessage = localeContext.getString(
                        R.string.landazo_core_delete
                    )
                ) {
                    trackEvent(
                        AnalyticEventType.COMMENT_MENU_DELETE_CLICKED,
                        data.comment.id
                    )
                    showDeleteDialog(
                        localeContext = localeContext,
                        comment = data.comment
                    )
                }
            )
        } else {
            actions.add(
                MenuAction(
                    localizedMessage = localeContext.getString(
                        R.string.landazo_core_report
                    )
                ) {
                    trackEvent(AnalyticEventType.COMMENT_MENU_REPORT_CLICKED, data.comment.id)
                    // The required level is computed when the entry is tapped, not when the menu
                    // is built.
                    val authenticationLevel = OWAuthenticationManager.requiredAuthenticationLevel(
                        action = OWUserAction.ReportingComment,
                        config = config
                    )
                    // Branch order sets the priority. An independent host always receives the
                    // callback, even for an unregistered user. Next, an unregistered user goes to
                    // login when reporting needs LoggedIn. Only after that does the report-reasons
                    // screen take precedence over the plain confirmation dialog.
                    when {
                        // the host app handles reporting itself
                        conversationOptions.viewableMode.isIndependent -> {
                            viewActionCallbackUseCase.notify(
                                OWViewActionCallbackType.OpenReportReasons(
                                    data.comment.id,
                                    data.comment.parentId ?: ""
                                ),
                                currentViewType
                            )
                        }
                        // if user is not Authorized
                        authenticationLevel >= OWAuthenticationLevel.LoggedIn && !isRegistered
                        -> {
                            startLoginFlow(context)
                        }
                        // if reportReason is available
                        isReportReasonsEnabled() -> {
                            startReportReasonsFlow(context, comment = data.comment)
                        }
                        // default scenario
                        else -> {
                            showReportDialog(localeContext = localeContext, comment = data.comment)
                        }
                    }
                }
            )
            // Mute checks registration at tap time. An unregistered user gets the login flow
            // instead of the dialog.
            if (data.isMutable) {
                actions.add(
                    MenuAction(
                        localizedMessage = localeContext.getString(
                            R.string.landazo_core_mute
                        )
                    ) {
                        trackEvent(AnalyticEventType.COMMENT_MENU_MUTE_CLICKED, data.comment.id)
                        if (isRegistered) {
                            showMuteDialog(localeContext = localeContext, comment = data.comment)
                        } else {
                            startLoginFlow(context)
                        }
                    }
                )
            }
        }

        return actions
    }

    // Only stores the list; nothing here reloads the conversation.
    override fun setConversationFilterTabs(tabs: List<Tab>?) {
        conversationFilterTabsState.value = tabs
    }

    // Hands both the server config and the host's comment-action customizations to
    // commentStyleParser, which decides the style.
    override fun getCommentStyle(): CommentStyle {
        val commentActions = owManager.ui.customizations.commentActions

        return commentStyleParser.parse(
            config = config,
            commentActions = commentActions
        )
    }

    override fun getExtraPaddingViewStateLiveData(): LiveData<Boolean> = extraPaddingViewStateLiveData

    override fun getConversationErrorLiveData(): LiveData<ConversationErrorType> = conversationErrorLiveData

    override fun getExtractLiveData(): LiveData<ExtractData> = extractLiveData

    override fun getShareLinkLiveData(): LiveData<LiveEvent<String>> = shareLinkLiveData

    override fun getLiveIndicatorTypeLiveData(): LiveData<OWLiveIndicatorType> = liveIndicatorTypeLiveData

    override fun getRealTimeAvailability(): LiveData<RealTimeAvailability> = realTimeAvailabilityLiveData

    override fun getCommentsMenuLiveData(): LiveData<LiveEvent<CommentMenuData>> = commentsMenuLiveData

    override fun getCommunityGuidelinesLiveData(): LiveData<String> = communityGuidelinesLiveData

    // Returns readOnlyData tied to onInitializationCompletedLiveData through dependOn, not the raw
    // field.
    override fun getReadOnlyLiveData(): LiveData<ReadOnlyData> {
        return readOnlyData.dependOn(onInitializationCompletedLiveData)
    }

    override fun getDisableOnlineDotIndicatorLiveData(): LiveData<Boolean> = disableOnlineDotIndicatorLiveData

    override fun getShowDialog(): LiveData<LiveEvent<ConversationDialogData>> = showDialog

    // Reads the current value only. It is false while nothing has been posted. Because
    // setupConversationConfig uses postValue, the value can lag right after configuration.
    override fun getDisableOnlineDotIndicator(): Boolean =
        getDisableOnlineDotIndicatorLiveData().value == true

    override fun getShouldDisplayLoginPromptLiveData(): LiveData<Boolean> = shouldDisplayLoginPromptMediator

    override fun getConversationFilterTabsState(): StateFlow<List<Tab>?> =
        conversationFilterTabsState.asStateFlow()

    // Null emissions from the service are dropped, so collectors see only actual realtime data.
    override fun getRealtimeDataFlow(): Flow<RealtimeData> = realtimeDataService.data.filterNotNull()

    override fun getConversationLiveData(): LiveData<Conversation> = conversationLiveData

    // Always posts None, whatever the realtime data says, which also turns off the extra padding.
    fun updateTypingViewStateDataFromRealtimeService() {
        liveIndicatorTypeLiveData.postValue(OWLiveIndicatorType.None)
    }

    // Passes the current message count and filter tabs into the full conversation. Both comment
    // and selectedTab may be null, as in the call after deleting a comment in pre-conversation.
    fun navigateToConversationScreen(
        comment: Comment? = null,
        selectedTab: Tab.ConversationFilter? = null
    ) {
        navigateTo(
            NavigationDirection.ConversationIntent(
                ConversationArguments(
                    postId = currentPostId,
                    conversationOptions = conversationOptions,
                    comment = comment,
                    totalMessageCount = getConversationLiveData().value?.messagesCount,
                    filterTabs = getConversationFilterTabsState().value,
                    selectedFilterTab = selectedTab
                )
            )
        )
    }

    // Base part of a reload. It clears the login-reload flag so a login reloads only once, and it
    // drops the expansion state. Subclasses override this to fetch the data.
    protected open fun reloadConversation() {
        shouldUpdateConversationDataAfterLogin = false
        textMinimizedMap.clear()
    }

    // Handles a tap in two passes. The first pass looks only at the payload, so text-content and
    // URL clicks work for any conversation item. The second pass needs a Comment, taken either
    // from a CommentItem or from the comment inside a ShowMoreRepliesItem. For any other item, the
    // method returns after the first pass.
    protected open fun handleItemAction(
        context: Context,
        itemAction: ItemAction,
        themeParams: OWThemeStyleEnforcement
    ) {
        val payload = itemAction.payload
        when (itemAction.itemActionType) {
            ItemActionType.TEXT_CONTENT_CLICK -> onTextContentClick(
                commentContent = payload,
                context = context,
                themeParams = themeParams
            )
            // A payload that is not a String is ignored, so the click does nothing.
            ItemActionType.CLICK_ON_URL -> (payload as? String)?.let { url ->
                context.openChromeCustomTab(url)
            }
            else -> {
            }
        }
        val comment = when (val conversationItem = itemAction.conversationItem) {
            is ConversationItem.CommentItem,
            is ConversationItem.ShowMoreRepliesItem -> when (conversationItem) {
                is ConversationItem.ShowMoreRepliesItem -> {
                    conversationItem.comment.toDomain()
                }
                else -> {
                    (conversationItem as ConversationItem.CommentItem).toDomain()
                }
            }
            else -> null
        } ?: return

        when (itemAction.itemActionType) {
            ItemActionType.SHARE -> getShareLink(comment)
            ItemActionType.MARK_AS_VIEWED -> markedCommentAsViewed(comment.id)
            ItemActionType.CALL_MODERATION_MENU -> onModerationMenuCallAction(
                comment, itemAction.sender
            )
            ItemActionType.CALL_USER_AVATAR,
            ItemActionType.CALL_USER_NAME -> onUserClick(
                context,
                comment,
                themeParams
            )
            ItemActionType.CALL_MENU -> onCommentMenuAction(comment, itemAction.sender)
            ItemActionType.REPLY -> navigateToAddReply(context, comment)
            ItemActionType.SHOW_PENDING_INFO,
            ItemActionType.SHOW_REJECTED_INFO -> navigateToClarityScreen(comment)
            // getUserRankOperation combines the tapped button with the user's existing rank to
            // pick an operation. When it returns null, no request is sent.
            ItemActionType.RANK_LIKE,
            ItemActionType.RANK_DISLIKE ->
                RankOperation.getUserRankOperation(
                    comment.rank?.rankedByCurrentUser,
                    itemAction.itemActionType
                )?.let { rankOperation ->
                    rankComment(context, comment, rankOperation)
                }
            // Setting the flag changes the tapped item object itself. The map entry records
            // Maximized under the comment id.
            ItemActionType.READ_MORE -> {
                (itemAction.conversationItem as ConversationItem.CommentItem).isTextMinimized = false
                textMinimizedMap[comment.id] = TextMinimizedState.Maximized
                trackEvent(AnalyticEventType.COMMENT_READ_MORE_CLICKED, comment.id)
            }
            ItemActionType.HIDE_REPLIES ->
                hideReplies(comment).also {
                    trackEvent(AnalyticEventType.HIDE_MORE_REPLIES_CLICKED, comment.id)
                }
            // Checks whether the next page of replies is already in memory. The page needed is
            // five replies or the number still unshown, whichever is smaller. Example:
            // repliesCount 10, repliesShownAmount 2 and 8 loaded leaves 6 hidden loaded replies,
            // which cover min(5, 8) = 5, so they are just revealed. With only 4 loaded, the 2
            // hidden replies fall short of 5, so getReplies fetches from comment.offset, or from 0
            // when none are shown yet.
            ItemActionType.SHOW_MORE_REPLIES -> {
                if ((comment.getAlreadyLoadedCommentRepliesSize() - comment.repliesShownAmount) >=
                    min(5, comment.repliesCount - comment.repliesShownAmount)
                ) {
                    showHiddenReplies(comment)
                } else {
                    val offset = if (comment.repliesShownAmount > 0) {
                        comment.offset
                    } else {
                        0
                    }
                    getReplies(comment.id, offset)
                }
                trackEvent(AnalyticEventType.LOAD_MORE_REPLIES_CLICKED, comment.id)
            }
            // Uses only the first content item that has an image. The height is fixed at 220 dp
            // converted to pixels, and the width is derived from the content for that height. If
            // the width or the id is null, nothing opens.
            ItemActionType.COMMENT_IMAGE_CLICKED -> {
                val contentWithImage = comment.content.firstOrNull { it.imageId != null }
                if (contentWithImage != null) {
                    val commentImageId = contentWithImage.imageId
                    val commentImageHeightInPixels = 220.dpToPx(context)
                    val commentImageWidthInPixels =
                        contentWithImage.getContentWidthForHeight(
                            commentImageHeightInPixels
                        )

                    if (commentImageWidthInPixels != null && commentImageId != null) {
                        navigateToFullScreenImageActivity(
                            commentImageId,
                            commentImageWidthInPixels,
                            commentImageHeightInPixels
                        )
                    }
                }
            }
            // Copies the text of the first content item only, even when that item is not text. A
            // null or blank text copies nothing.
            ItemActionType.COPY_MESSAGE_TEXT -> {
                val commentText = comment.content
                    .firstOrNull()?.text
                if (!commentText.isNullOrBlank()) {
                    context.copyToClipboard(commentText)
                }
            }
            else -> {
                // No handling needed.
            }
        }
    }

    // Ownership comes back through the isOwnerOfComment callback. Both the analytics event and the
    // profile navigation run inside that callback, so they see the resolved flag.
    private fun onUserClick(context: Context, comment: Comment, themeParams: OWThemeStyleEnforcement) {
        isOwnerOfComment(
            postUserId = comment.userId,
            isOwner = { isOwner ->
                trackProfileClickedEvent(
                    commentUserId = comment.userId,
                    isOwner = isOwner,
                    source = AnalyticsProfileSourceType.COMMENT
                )

                openProfilePage(
                    context = context,
                    commentUserId = comment.userId,
                    ssoPrimaryKey = comment.commentUser?.ssoPrimaryKey,
                    isMyProfile = isOwner,
                    themeParams = themeParams
                )
            }
        )
    }

    // Checks run in order: the SSO login gate first, then the independent-host callback, and only
    // then the SDK's own comment creation in the configured style.
    protected fun navigateToAddReply(context: Context, replyCommentInfo: ReplyCommentInfo) {
        when {
            shouldStartLoginFlowOnAddingComment() -> startLoginFlow(context)
            conversationOptions.viewableMode.isIndependent -> {
                viewActionCallbackUseCase.notify(
                    OWViewActionCallbackType.WriteReplyPressed(replyCommentInfo.toCommon()),
                    currentViewType
                )
            }
            else -> navigateToCommentCreationReply(
                replyCommentInfo = replyCommentInfo,
                commentCreationStyle = conversationOptions.getCommentCreationStyle()
            )
        }
    }

    // Both error hooks also reset the live indicator to None, so a failed load stops showing an
    // online or typing state. Subclasses can override them to add handling.
    protected open fun onLoadConversationFailed(error: Throwable) {
        conversationErrorLiveData.postValue(ConversationErrorType.ANOTHER_ERROR)
        liveIndicatorTypeLiveData.postValue(OWLiveIndicatorType.None)
    }

    protected open fun onNetworkError(error: Throwable) {
        conversationErrorLiveData.postValue(ConversationErrorType.NETWORK_ERROR)
        liveIndicatorTypeLiveData.postValue(OWLiveIndicatorType.None)
    }

    // Prefers the sortBy already stored for the local conversation of currentPostId, and falls
    // back to the host's initial sort customization. Example: a stored sortBy wins over any host
    // default. With no stored conversation the host default is used, and the result is null when
    // neither exists.
    protected val initialSortOption: OWConversationSortOption?
        get() {
            val initialSortOption = owManager.ui.customizations.sorting
                .initialSortOption
                ?.let { OWConversationSortOption.toConversationSortOption(it) }

            val currentSortOption = commentRepository
                .observeLocalConversation(currentPostId, false)
                .value
                ?.sortBy

            return currentSortOption ?: initialSortOption
        }

    // Raises the reload flag before the login UI starts, so the observer from observeLoginLiveData
    // reloads once login reports back. If the start fails, the flag is lowered again and the error
    // is only logged.
    protected fun startLoginFlow(activityContext: Context) {
        shouldUpdateConversationDataAfterLogin = true
        // Goes back first only when SSO is enabled, the mode asks to start from the root activity,
        // and the view is not a comment thread.
        if (initConfig?.ssoEnabled == true &&
            startLoginFlowModeUseCase.shouldLoginFlowStartOnRootActivity() &&
            !isThread
        ) {
            // The login flow has to start from the root screen.
            navigateBack()
        }
        val response = startLoginUIFlowUseCase.execute(activityContext, currentPostId, config)
        if (response is LandaZoResponse.Error) {
            shouldUpdateConversationDataAfterLogin = false
            OWLogger.w("Failed to start login flow", throwable = response.error)
        }
    }

    // A host article with a title becomes extract data right away, with both numeric fields set to
    // 0. A non-null article without a title closes the extract gate instead, so later server
    // extract data is not shown either. A null article changes nothing.
    protected fun handleLocalExtractData(article: Article?) {
        if (article != null) {
            if (article.title != null) {
                handleExtractData(
                    ExtractData(
                        article.subtitle.orEmpty(),
                        0,
                        article.thumbnailUrl.orEmpty(),
                        article.title.orEmpty(),
                        article.url.orEmpty(),
                        0
                    )
                )
            } else {
                shouldUpdateExtractData = false
            }
        }
    }

    // Accepts only the first non-null extract data. getConversationData calls this on every load,
    // and once the gate is closed those later calls are dropped.
    protected fun handleExtractData(extractData: ExtractData?) {
        if (extractData != null && shouldUpdateExtractData) {
            extractLiveData.postValue(extractData)
            shouldUpdateExtractData = false
        }
    }

    // The use case result is not read here.
    protected fun updateExtraData(hostUrl: String) {
        execute({
            updateExtractDataUseCase.execute(
                UpdateExtractDataUseCase.InParams(
                    postId = currentPostId,
                    hostUrl = hostUrl
                )
            )
        })
    }

    // True only when all three hold: SSO is enabled in initConfig, the login-mode use case asks
    // for login on adding comments, and the current user is known and unregistered. A null user or
    // a missing initConfig gives false, so the action goes ahead without login.
    protected fun shouldStartLoginFlowOnAddingComment(): Boolean =
        (
            (
                initConfig?.ssoEnabled == true &&
                    startLoginFlowModeUseCase.shouldStartLoginFlowWhenAddingComment()
                ) &&
                userLiveData.value?.registered == false
            )

    // Same rule as shouldStartLoginFlowOnAddingComment, but using the login mode for showing more
    // comments.
    protected fun shouldStartLoginFlowOnShowMoreComments(): Boolean =
        (
            (
                initConfig?.ssoEnabled == true &&
                    startLoginFlowModeUseCase.shouldStartLoginFlowOnShowMoreComments()
                ) &&
                userLiveData.value?.registered == false
            )

    // Loads conversation data. The type in params is always replaced by the selected filter tab's
    // type. The user is refreshed only for top-level loads outside a thread. onResponse runs on
    // Dispatchers.Main through viewModelScope, and the two extra lambdas send errors to
    // onLoadConversationFailed and onNetworkError.
    protected open fun getConversationData(
        params: GetConversationUseCase.InParams,
        onResponse: ((GetConversationUseCase.OutParams) -> Unit)? = null
    ) {
        execute(
            {
                val outParams = getConversationUseCase.execute(
                    params.copy(
                        type = getSelectedConversationFilterTab().type
                    )
                )
                handleExtractData(extractData = outParams.extractData)

                if (params.parentId == null && !isThread) {
                    // Runs as a separate execute call, and its result is not read here.
                    execute({ userUseCase.execute(currentPostId) })
                }

                viewModelScope.launch(Dispatchers.Main) {
                    onResponse?.invoke(outParams)
                }
            },
            { onLoadConversationFailed(it) },
            { onNetworkError(it) }
        )
    }

    // Registers this view model as the subscriber, then both posts the returned availability and
    // caches it for resetRealtimeAvailability. stopListeningForRealTimeData undoes the
    // registration.
    protected fun startListeningForRealTimeData() {
        execute({
            val availability =
                activateRealtimeUseCase.execute(
                    ActivateRealtimeUseCase.InParams(currentPostId, subscriber = this)
                )
            realTimeAvailabilityLiveData.postValue(availability)
            realTimeAvailabilityFromConfig = availability
        })
    }

    protected fun stopListeningForRealTimeData() {
        realtimeDataService.removeSubscriber(this)
    }

    // Built from the current extract data on every access. Both fields are null until extract data
    // has been posted and applied.
    protected val createCommentInfo: CreateCommentInfo
        get() = CreateCommentInfo(extractLiveData.value?.title, extractLiveData.value?.thumbnailUrl)

    // Fetches the user fresh before deciding. An unregistered user is sent to login when SSO is
    // off or registration is forced; otherwise the user's own profile opens. Example:
    // unregistered, SSO on and force register off opens the profile without login. A failed fetch
    // only logs a warning.
    protected fun onMyProfileClicked(context: Context, themeParams: OWThemeStyleEnforcement) {
        val ssoEnabled = initConfig?.ssoEnabled == true
        val forceRegisterEnabled = initConfig?.policyForceRegister == true

        execute({
            val response = userUseCase.execute(currentPostId)
            when (response) {
                is LandaZoResponse.Success -> {
                    if (!response.data.registered &&
                        (!ssoEnabled || forceRegisterEnabled)
                    ) {
                        startLoginFlow(context)
                    } else {
                        openProfilePage(
                            context = context,
                            commentUserId = null,
                            ssoPrimaryKey = null,
                            isMyProfile = true,
                            themeParams = themeParams
                        )
                    }
                }
                is LandaZoResponse.Error -> OWLogger.w("Failed to load the user for profile redirection.")
            }
        })
    }

    // Uses value rather than postValue, so it must be called on the main thread.
    protected fun setReadOnly(conversationReadOnly: Boolean, isConversationEmpty: Boolean) {
        readOnlyData.value = ReadOnlyData(isReadOnlyEnabled(conversationReadOnly), isConversationEmpty)
    }

    // The host's article settings can override the server flag. ENABLE and DISABLE ignore
    // conversationReadOnly. SERVER, which is also used when no setting exists, returns
    // conversationReadOnly unchanged.
    fun isReadOnlyEnabled(
        conversationReadOnly: Boolean
    ): Boolean {
        val readOnlyMode = conversationOptions.articleSettings?.additionalSettings?.readOnlyMode
            ?: OWReadOnlyMode.SERVER
        return when (readOnlyMode) {
            OWReadOnlyMode.SERVER -> conversationReadOnly
            OWReadOnlyMode.ENABLE -> true
            OWReadOnlyMode.DISABLE -> false
        }
    }

    // Every event carries currentPostId and componentName. commentId stays null for events not
    // tied to a comment, such as community-guidelines clicks.
    protected fun trackEvent(type: AnalyticEventType, commentId: String? = null) {
        execute({
            val params = SendEventUseCase.InParam(
                postId = currentPostId,
                sourceType = componentName,
                commentId = commentId
            )

            sendEventUseCase.sendEvent(type, params)
        })
    }

    // Does nothing until startListeningForRealTimeData has produced an availability.
    protected fun resetRealtimeAvailability() {
        realTimeAvailabilityFromConfig?.let {
            realTimeAvailabilityLiveData.postValue(it)
        }
    }

    protected fun setSelectedConversationFilterTab(selectedTab: Tab.ConversationFilter) {
        selectedConversationFilterTabState.value = selectedTab
    }

    fun getSelectedConversationFilterTab(): Tab.ConversationFilter = selectedConversationFilterTabState.value

    // The JvmName annotations stop the property accessors from clashing on the JVM with
    // getSelectedConversationFilterTab and setSelectedConversationFilterTab, whose signatures
    // match the default accessor names. The setter stays protected, like
    // setSelectedConversationFilterTab.
    var selectedConversationFilterTab: Tab.ConversationFilter
        @JvmName("selectedConversationFilterTabValue") get() = getSelectedConversationFilterTab()
        @JvmName("selectedConversationFilterTabUpdate") protected set(value) = setSelectedConversationFilterTab(value)

    // Passes the thread flag so the repository acts on the matching view of the post.
    protected fun showHiddenReplies(comment: Comment) {
        execute({
            commentRepository.showHiddenReplies(currentPostId, comment, isThread)
        })
    }

    // Pre-conversation opens the full conversation with a clarity action. Other views navigate in
    // place to the clarity screen, passing the comment's status.
    protected fun navigateToClarityScreen(comment: Comment) {
        if (currentViewType.isPreConversation()) {
            navigateToIntentClarity(comment)
        } else {
            navigateTo(
                NavigationDirection.CommentClarity(
                    CommentClarityFragment.Arguments(
                        postId = currentPostId,
                        conversationOptions,
                        commentId = comment.id,
                        commentStatus = comment.status
                    )
                )
            )
        }
    }

    // Branch order matters: the login gate first, then the independent-host callback, then
    // pre-conversation, which hands the edit to the full conversation, then the floating or
    // default editor. A creation style other than Floating, Light or Regular matches no branch,
    // and nothing happens.
    protected fun showEditingFlow(context: Context, comment: Comment) {
        when {
            shouldStartLoginFlowOnAddingComment() -> startLoginFlow(context)
            conversationOptions.viewableMode.isIndependent -> {
                viewActionCallbackUseCase.notify(
                    OWViewActionCallbackType.EditCommentPressed(getEditCommentInfo(comment).toCommon()),
                    currentViewType
                )
            }
            currentViewType.isPreConversation() -> navigateToEditCommentIntent(comment)
            conversationOptions.getCommentCreationStyle() is OWCommentCreationStyle.Floating -> {
                navigateToFloatingCommentCreation(
                    userAction = UserActionEventType.EDIT_COMMENT,
                    replyCommentInfo = getEditReplyCommentInfo(comment),
                    editCommentInfo = getEditCommentInfo(comment)
                )
            }
            conversationOptions.getCommentCreationStyle() == OWCommentCreationStyle.Light ||
                conversationOptions.getCommentCreationStyle() == OWCommentCreationStyle.Regular -> {
                navigateToDefaultCommentCreation(
                    userAction = UserActionEventType.EDIT_COMMENT,
                    createCommentInfo = createCommentInfo,
                    editCommentInfo = getEditCommentInfo(comment),
                    replyCommentInfo = getEditReplyCommentInfo(comment)
                )
            }
        }
    }

    // Sent only when viewableMode is not independent; independent hosts get no dismissed callback
    // from here.
    protected fun sendConversationDismissedCallback() {
        if (!conversationOptions.viewableMode.isIndependent) {
            flowActionCallbackUseCase.notify(
                OWFlowActionCallbackType.ConversationDismissed,
                currentViewType
            )
        }
    }

    // A PreConversationVM starts a new NavigationActivity with a report-reasons action, using the
    // given context. Any other view model navigates directly to the report-reason submit screen
    // and passes the thread flag.
    private fun startReportReasonsFlow(context: Context, comment: Comment) {
        if (this is PreConversationVM) {
            val info = ReportReasonsInfo(
                commentId = comment.id,
                parentId = comment.parentId.orEmpty()
            )
            context.startActivity(
                NavigationActivity.newInstance(
                    context = context,
                    arguments = ConversationArguments(
                        postId = currentPostId,
                        conversationOptions = conversationOptions,
                        userActionType = UserActionEventType.REPORT_REASONS,
                        reportReasonsInfo = info
                    )
                )
            )
        } else {
            navigateTo(
                NavigationDirection.ReportReasonSubmit(
                    ReportReasonsArgs(
                        postId = currentPostId,
                        conversationOptions = conversationOptions,
                        reportScreenState = ReportScreenState.CommentReport,
                        messageId = comment.id,
                        parentId = comment.parentId.orEmpty(),
                        isThread = isThread,
                    )
                )
            )
        }
    }

    private fun getEditCommentInfo(comment: Comment): EditCommentInfo =
        comment.getCommentEditCommentInfo()

    // Reply context for editing an existing reply. It is null for a top-level comment, meaning a
    // null or empty parentId. The parent is looked up in the current conversation's
    // commentsMapper. If it is not found, the recipient falls back to the unknown-name string and
    // the text to empty. When the comment has no rootComment, the root falls back to parentId.
    private fun getEditReplyCommentInfo(comment: Comment): ReplyCommentInfo? =
        comment.parentId?.takeIf { it.isNotEmpty() }?.let { parentId ->
            val parentComment = conversationLiveData.value?.commentsMapper?.get(parentId)
            ReplyCommentInfo(
                rootCommentId = comment.rootComment ?: parentId,
                conversationId = conversationLiveData.value?.conversationId ?: "",
                writeTo =
                parentComment?.commentUser?.displayName
                    ?: resourceProvider.getString(R.string.landazo_core_unknown_name),
                commentText = if (parentComment != null && parentComment.content != null) {
                    getContentTextOrNull(content = parentComment.content) ?: ""
                } else {
                    ""
                },
                parentId = parentComment?.parentId?.let { parentId },
                depth = comment.depth
            )
        }

    // False when the mobileSdk config is missing, so reporting then uses the plain confirmation
    // dialog.
    private fun isReportReasonsEnabled(): Boolean =
        config.mobileSdk?.reportReasonsSupport ?: false

    // Only asks for confirmation; the delete happens when the screen invokes positiveCallback.
    private fun showDeleteDialog(localeContext: Context, comment: Comment) {
        showDialog.postValue(
            LiveEvent(
                ConversationDialogData(
                    title = localeContext.getString(
                        R.string.landazo_core_delete_title
                    ),
                    message = localeContext.getString(
                        R.string.landazo_core_delete_text
                    ),
                    positiveString = localeContext.getString(R.string.landazo_core_delete),
                    positiveCallback = { deleteComment(comment) },
                    negativeString = localeContext.getString(R.string.landazo_core_cancel)
                )
            )
        )
    }

    // The report request is sent only from positiveCallback. This dialog has no title, unlike the
    // delete and mute dialogs.
    private fun showReportDialog(localeContext: Context, comment: Comment) {
        showDialog.postValue(
            LiveEvent(
                ConversationDialogData(
                    message = localeContext.getString(R.string.landazo_core_report_text),
                    positiveString = localeContext.getString(R.string.landazo_core_report),
                    positiveCallback = { reportComment(comment) },
                    negativeString = localeContext.getString(R.string.landazo_core_cancel)
                )
            )
        )
    }

    // Confirmation mutes the comment's author through muteComment, not just this one comment.
    private fun showMuteDialog(localeContext: Context, comment: Comment) {
        showDialog.postValue(
            LiveEvent(
                ConversationDialogData(
                    title =
                    localeContext.getString(
                        R.string.landazo_core_mute_user
                    ),
                    message = localeContext.getString(
                        R.string.landazo_core_mute_user_alert
                    ),
                    positiveString = localeContext.getString(R.string.landazo_core_mute),
                    positiveCallback = { muteComment(comment) },
                    negativeString = localeContext.getString(R.string.landazo_core_cancel)
                )
            )
        )
    }

    // When voting needs a logged-in user and the user is not registered, it first calls
    // reloadConversation, which clears the reload flag. It then starts login, which raises the
    // flag again, so the conversation reloads after login. Otherwise the analytics event and the
    // rank request are sent.
    private fun rankComment(context: Context, comment: Comment, rankOperation: RankOperation) {
        when {
            OWAuthenticationManager.requiredAuthenticationLevel(OWUserAction.VotingComment, config) >= OWAuthenticationLevel.LoggedIn &&
                !isRegistered -> {
                reloadConversation()
                startLoginFlow(context)
            }
            else -> {
                execute({
                    trackEvent(rankOperation.toAnalyticsEventType(), comment.id)
                    rankCommentUseCase.execute(
                        RankCommentUseCase.InParams(
                            postId = currentPostId,
                            comment = comment,
                            rankOperation = rankOperation,
                            isThread = isThread
                        )
                    )
                })
            }
        }
    }

    // A comment with a non-empty parentId is itself a reply, so the new reply counts as
    // reply-to-reply. The tracked replyToCommentId is the built parentId, which is null when
    // replying to a top-level comment.
    private fun navigateToAddReply(context: Context, comment: Comment) {
        val replyCommentInfo = getReplyCommentInfo(comment, isNonEmpty(comment.parentId))
        trackReplyCommentClickedEvent(replyCommentInfo.parentId)
        navigateToAddReply(context, replyCommentInfo)
    }

    // Pre-conversation forwards the reply to the full conversation through an intent. Elsewhere,
    // the style picks the floating or the default editor.
    private fun navigateToCommentCreationReply(
        replyCommentInfo: ReplyCommentInfo,
        commentCreationStyle: OWCommentCreationStyle
    ) {
        if (currentViewType.isPreConversation()) {
            navigateTo(
                NavigationDirection.ConversationIntent(
                    extras = ConversationArguments(
                        postId = currentPostId,
                        conversationOptions = conversationOptions,
                        userActionType = UserActionEventType.REPLY_COMMENT,
                        replyCommentInfo = replyCommentInfo
                    )
                )
            )
        } else {
            when (commentCreationStyle) {
                is OWCommentCreationStyle.Floating ->
                    navigateToFloatingCommentCreation(
                        UserActionEventType.REPLY_COMMENT,
                        replyCommentInfo
                    )
                OWCommentCreationStyle.Regular,
                OWCommentCreationStyle.Light -> {
                    navigateToDefaultCommentCreation(
                        userAction = UserActionEventType.REPLY_COMMENT,
                        replyCommentInfo = replyCommentInfo
                    )
                }
            }
        }
    }

    // Used only from pre-conversation. The edit is carried into the full conversation together
    // with createCommentInfo built from the current extract data.
    private fun navigateToEditCommentIntent(comment: Comment) = navigateTo(
        NavigationDirection.ConversationIntent(
            ConversationArguments(
                postId = currentPostId,
                conversationOptions = conversationOptions,
                userActionType = UserActionEventType.EDIT_COMMENT,
                createCommentInfo = createCommentInfo,
                editCommentInfo = getEditCommentInfo(comment)
            )
        )
    )

    // Unlike navigateToDefaultCommentCreation, the floating editor never receives
    // createCommentInfo.
    private fun navigateToFloatingCommentCreation(
        userAction: UserActionEventType,
        replyCommentInfo: ReplyCommentInfo? = null,
        editCommentInfo: EditCommentInfo? = null
    ) = navigateTo(
        NavigationDirection.FloatingCommentCreation(
            CommentCreationArguments(
                postId = currentPostId,
                conversationOptions = conversationOptions,
                userAction = userAction,
                replyCommentInfo = replyCommentInfo,
                editCommentInfo = editCommentInfo,
                isThread = isThread
            )
        )
    )

    // Defaults let reply and edit callers pass only what they have. The edit path also passes
    // createCommentInfo.
    private fun navigateToDefaultCommentCreation(
        userAction: UserActionEventType,
        createCommentInfo: CreateCommentInfo? = null,
        editCommentInfo: EditCommentInfo? = null,
        replyCommentInfo: ReplyCommentInfo? = null,
    ) = navigateTo(
        NavigationDirection.CommentCreation(
            CommentCreationArguments(
                postId = currentPostId,
                conversationOptions = conversationOptions,
                userAction = userAction,
                createCommentInfo = createCommentInfo,
                replyCommentInfo = replyCommentInfo,
                editCommentInfo = editCommentInfo,
                isThread = isThread
            )
        )
    )

    // Width and height are in pixels; handleItemAction computes them for a 220 dp height.
    private fun navigateToFullScreenImageActivity(
        commentImageId: String,
        commentImageWidthInPixels: Int,
        commentImageHeightInPixels: Int
    ) =
        navigateTo(
            direction = NavigationDirection.FullScreenImageIntent(
                extras = FullScreenImageActivity.Arguments(
                    postId = postId,
                    conversationOptions = conversationOptions,
                    imageId = commentImageId,
                    width = commentImageWidthInPixels,
                    height = commentImageHeightInPixels
                )
            )
        )

    // Applies the conversation config in order: stores it, picks the translations, posts the
    // guidelines, and copies the online-dot and edit flags. Guidelines are posted only when they
    // are enabled and a title exists; otherwise communityGuidelinesLiveData keeps its previous
    // value.
    protected fun setupConversationConfig(conversationConfig: ConversationConfig) {
        this.conversationConfig = conversationConfig
        setupTranslationTextOverrides(conversationConfig)

        val isCommunityGuidelinesEnabled = conversationConfig.communityGuidelinesEnabled == true
        conversationConfig.communityGuidelinesTitle?.let { communityGuidelinesTitle ->
            if (isCommunityGuidelinesEnabled) {
                val guidelines = communityGuidelinesTitle.getCommunityGuidelinesHtmlString()

                communityGuidelinesLiveData.postValue(guidelines)
            }
        }
        disableOnlineDotIndicatorLiveData.postValue(conversationConfig.disableOnlineDotIndicator)
        showCommentEditOption = conversationConfig.showCommentEditOption
    }

    // The default locale's language code, for example en, selects the override map. A language
    // missing from the config, or no overrides at all, leaves the map null.
    private fun setupTranslationTextOverrides(config: ConversationConfig) {
        val languageCode = Locale.getDefault().language
        translationTextOverridesMap = config.translationTextOverrides?.get(languageCode)
    }

    // The event is tracked first in both cases. An independent host receives the URL, and the SDK
    // opens no custom tab.
    protected fun onCommunityGuidelinesClicked(context: Context, url: String) {
        trackEvent(AnalyticEventType.COMMUNITY_GUIDELINES_LINK_CLICKED)
        if (conversationOptions.viewableMode.isIndependent) {
            viewActionCallbackUseCase.notify(
                OWViewActionCallbackType.CommunityGuidelinesPressed(url),
                currentViewType
            )
        } else {
            context.openChromeCustomTab(url)
        }
    }

    private fun customizeCommunityGuidelinesTextView(
        textView: TextView,
        isDarkModeEnabled: Boolean
    ) {
        customizeViewUseCase.customizeView(
            viewType = CustomizableViewType.COMMUNITY_GUIDELINES_TEXT_VIEW,
            view = textView,
            isDarkMode = isDarkModeEnabled
        )
    }

    // Computed from currentViewType on every access, so it follows view-type changes.
    private val isThread: Boolean
        get() = currentViewType.isCommentThread()

    // The answer comes through the callback, which runs inside execute, not as a return value.
    // Callers therefore put all dependent work inside isOwner. The check compares the id from
    // getUserIdUseCase with postUserId.
    protected fun isOwnerOfComment(
        postUserId: String?,
        isOwner: (Boolean) -> Unit
    ) {
        execute({
            isOwner(getUserIdUseCase.execute() == postUserId)
        })
    }

    // Only Content payloads of type USER_MENTION react; other payloads and types are ignored.
    private fun onTextContentClick(
        commentContent: Any?,
        context: Context,
        themeParams: OWThemeStyleEnforcement
    ) {
        (commentContent as? Content)?.let { content ->
            when (content.type) {
                ContentType.USER_MENTION -> onMentionClick(
                    context = context,
                    userId = content.userId,
                    themeParams = themeParams
                )
                else -> {
                    // Other content types need no click handling.
                }
            }
        }
    }

    // A mention with no user id does nothing. Otherwise it runs the same owner check and event as
    // a user tap, but opens the profile through openProfile directly.
    private fun onMentionClick(
        context: Context,
        userId: String?,
        themeParams: OWThemeStyleEnforcement
    ) {
        userId ?: return
        isOwnerOfComment(
            postUserId = userId,
            isOwner = { isOwner: Boolean ->
                trackProfileClickedEvent(
                    commentUserId = userId,
                    isOwner = isOwner,
                    source = AnalyticsProfileSourceType.COMMENT
                )
                openProfile(
                    context = context,
                    userId = userId,
                    isMyProfile = isOwner,
                    themeParams = themeParams
                )
            }
        )
    }

    // Wraps openProfile in execute, and openProfile wraps its navigation in another execute.
    protected fun openProfilePage(
        context: Context,
        commentUserId: String?,
        ssoPrimaryKey: String?,
        isMyProfile: Boolean,
        themeParams: OWThemeStyleEnforcement
    ) {
        execute({
            openProfile(
                context = context,
                userId = commentUserId,
                isMyProfile = isMyProfile,
                themeParams = themeParams
            )
        })
    }

    // Builds the web profile parameters from the spot id, the post, the target user and the theme
    // taken from themeParams. A null userId is passed through unchanged; onMyProfileClicked relies
    // on this for the user's own profile.
    internal fun openProfile(
        context: Context,
        userId: String?,
        isMyProfile: Boolean,
        themeParams: OWThemeStyleEnforcement
    ) {
        val params = WebSDKProvider.Params(
            WebSDKProvider.WebModule.PROFILE,
            sharedPreferencesProvider.getSpotId(),
            currentPostId,
            userId,
            themeMode = if (themeParams.isDarkModeEnabled(context)) OWThemeMode.DARK else OWThemeMode.LIGHT,
            shouldSuppressFinmbFilter = additionalConfigurationProvider.shouldSuppressFinmbFilter()
        )
        execute({
            navigateToProfile(params)
        })
    }

    // An empty URL from webSDKProvider stops here, and nothing navigates.
    internal fun navigateToProfile(params: WebSDKProvider.Params) {
        val url = webSDKProvider.getUrl(params)
        if (url.isEmpty()) return
        navigateTo(
            NavigationDirection.Profile(
                ProfileFragment.Arguments(
                    postId = postId,
                    conversationOptions = conversationOptions,
                    url = url
                )
            )
        )
    }

    // Reply info for a new reply. Example: replying to top-level c1 at depth 0 gives root c1,
    // parentId null and depth 1. Replying to reply r1 under c1 at depth 1 gives root c1, parentId
    // r1 and depth 2. A missing author name falls back to the unknown-name string, and missing
    // text to an empty string.
    private fun getReplyCommentInfo(comment: Comment, isReplyToReply: Boolean): ReplyCommentInfo =
        ReplyCommentInfo(
            rootCommentId = comment.rootComment ?: comment.id,
            conversationId = conversationLiveData.value?.conversationId ?: "",
            writeTo = (
                comment.commentUser?.displayName
                    ?: resourceProvider.getString(R.string.landazo_core_unknown_name)
                ),
            commentText = getContentTextOrNull(content = comment.content) ?: "",
            parentId = if (isReplyToReply) comment.id else null,
            depth = comment.depth.plus(1)
        )

    // Sharing is allowed unless the config disables it. Mute needs a registered viewer, a
    // different author, and an author whose isStaff is explicitly false, so a comment with no
    // commentUser cannot be muted. The menu is posted once ownership is resolved, and owners never
    // get Mute.
    private fun onCommentMenuAction(comment: Comment, sender: View? = null) {
        trackEvent(AnalyticEventType.COMMENT_MENU_CLICKED, comment.id)
        val isShareComment =
            conversationConfig?.disableShareComment != true
        val isMuteEnabled = isRegistered && comment.commentUser?.id != userLiveData.value?.id &&
            comment.commentUser?.isStaff == false
        isOwnerOfComment(
            postUserId = comment.userId,
            isOwner = { isOwner ->
                commentsMenuLiveData.postValue(
                    LiveEvent(
                        CommentMenuData(
                            comment = comment,
                            isOwner = isOwner,
                            isMutable = !isOwner && isMuteEnabled,
                            isShareCommentAllowed = isShareComment,
                            sender = sender
                        )
                    )
                )
            }
        )
    }

    // The userId falls back to the current user's id, read before execute. The event type depends
    // on whether the profile is the viewer's own.
    fun trackProfileClickedEvent(
        commentUserId: String? = null,
        isOwner: Boolean,
        source: AnalyticsProfileSourceType
    ) {
        val params = SendEventUseCase.InParam(
            postId = currentPostId,
            sourceType = componentName,
            userId = commentUserId ?: getUserIdUseCase.execute(),
            profileSourceType = source.value
        )
        val type = if (isOwner) AnalyticEventType.MY_PROFILE_CLICKED else AnalyticEventType.USER_PROFILE_CLICKED
        execute({
            sendEventUseCase.sendEvent(type, params)
        })
    }

    // Returns the Job from execute. navigateToAddReply does not wait on it, so tracking and
    // navigation proceed independently.
    private fun trackReplyCommentClickedEvent(replyToCommentId: String? = null): Job =
        execute({
            sendEventUseCase.sendEvent(
                AnalyticEventType.REPLY_CLICKED,
                SendEventUseCase.InParam(
                    postId = currentPostId,
                    sourceType = componentName,
                    replyToCommentId = replyToCommentId
                )
            )
        })

    // Takes the first TEXT content only. It is null when the comment has no text part, and callers
    // turn that into an empty string.
    private fun getContentTextOrNull(content: List<Content>): String? =
        content.firstOrNull { it.type == ContentType.TEXT }?.text

    // The confirm event is sent before the delete request, inside the same execute. Top-level
    // comments send an empty parentId.
    private fun deleteComment(comment: Comment) {
        execute({
            trackEvent(AnalyticEventType.COMMENT_MENU_CONFIRM_DELETE_CLICKED, comment.id)
            deleteCommentUseCase.execute(
                DeleteCommentUseCase.InParams(
                    postId = currentPostId,
                    commentId = comment.id,
                    parentId = comment.parentId ?: "",
                    isThread = isThread
                )
            )

            // Open the full conversation after deleting from the pre-conversation
            if (currentViewType == OWViewSourceType.PreConversation) {
                navigateToConversationScreen()
            }
        })
    }

    // Runs from the report confirmation dialog. currentPostId is passed as conversationId, and the
    // admin flag is false while the user is unknown.
    private fun reportComment(comment: Comment) {
        execute({
            reportCommentUseCase.execute(
                ReportCommentUseCase.InParams(
                    conversationId = currentPostId,
                    commentId = comment.id,
                    parentId = comment.parentId ?: "",
                    isThread = isThread,
                    isAdmin = userLiveData.value?.isAdmin == true
                )
            )
        })
    }

    // A comment with no userId is skipped silently. The request targets the author's userId, not
    // the comment.
    private fun muteComment(comment: Comment) {
        comment.userId?.let { userId ->
            execute({
                muteCommentUseCase.execute(
                    MuteCommentUseCase.InParams(
                        userId = userId,
                        postId = currentPostId,
                        isThread = isThread
                    )
                )
            })
        }
    }

    // Posts the moderation menu at once, without the ownership lookup that onCommentMenuAction
    // makes.
    private fun onModerationMenuCallAction(comment: Comment, anchor: View? = null) {
        commentsMenuLiveData.postValue(
            LiveEvent(
                CommentMenuData(comment, true, false, false, anchor)
            )
        )
    }

    // Calls hideCommentAndReplies for the current post, with the thread flag selecting the
    // matching view.
    private fun hideReplies(comment: Comment) {
        execute({
            commentRepository.hideCommentAndReplies(currentPostId, comment, isThread)
        })
    }

    // Pre-conversation path for clarity: the full conversation opens with the comment and the
    // current message count.
    private fun navigateToIntentClarity(comment: Comment) = navigateTo(
        NavigationDirection.ConversationIntent(
            ConversationArguments(
                postId = currentPostId,
                conversationOptions = conversationOptions,
                userActionType = UserActionEventType.COMMENT_CLARITY,
                comment = comment,
                totalMessageCount = getConversationLiveData().value?.messagesCount
            )
        )
    )

    // Runs in viewModelScope directly rather than through execute, and it needs the injected
    // markedViewedComment to be set.
    private fun markedCommentAsViewed(commentId: String) {
        viewModelScope.launch {
            markedViewedComment.execute(
                MarkedViewedCommentUseCase.InParams(currentPostId, commentId)
            )
        }
    }

    // Does nothing by default, so SHOW_MORE_REPLIES fetches new replies only where a subclass
    // overrides this.
    protected open fun getReplies(parentId: String, offset: Int) {
    }

    fun updateRealtimeDataFromRealtimeService() {
        // Intentionally empty.
    }
}

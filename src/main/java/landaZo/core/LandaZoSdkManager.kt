/*
 * Acts as the process-wide entry point of the comment SDK: it builds a Dagger component that fills
 * its own injected fields, keeps the delegates and callbacks the host registers, and turns host
 * requests into fragments, intents or asynchronous coroutine calls. initContext must run before
 * anything else, because it stores the context and performs the injection that every lateinit
 * field and the coroutine scope depend on. initSDK then starts crash reporting and passes the spot
 * id to the coroutine scope. Each screen builder first checks that a spot id is saved in shared
 * preferences, then encodes the post id and records it as the current post id, which later view
 * customization and action callbacks read back. The conversation and pre-conversation builders,
 * and every intent builder, also store a fresh page view id before building the screen.
 */
package landaZo.core

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.UUID
import javax.inject.Inject
import landaZo.common.api.OWManager
import landaZo.common.api.analytics.AnalyticsEventDelegate
import landaZo.common.api.authentication.OWRenewSSOListener
import landaZo.common.api.callbacks.OWFlowActionCallbackType
import landaZo.common.api.callbacks.OWFlowActionsCallbacks
import landaZo.common.api.callbacks.OWViewActionCallbackType
import landaZo.common.api.callbacks.OWViewActionsCallbacks
import landaZo.common.api.model.ConversationCounters
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.OWCommentCreationType
import landaZo.common.api.model.OWFlowSourceType
import landaZo.common.api.model.OWViewSourceType
import landaZo.common.api.model.ReportReasonsInfo
import landaZo.common.api.model.SpotSSOStartLoginFlowMode
import landaZo.common.api.model.StartSSOResponse
import landaZo.common.api.model.analytics.OWBIAnalyticAdditionalInfo
import landaZo.common.api.model.analytics.OWBIAnalyticEvent
import landaZo.common.api.model.settings.commentcreation.comment.OWAccessoryViewManager
import landaZo.common.api.model.settings.commentcreation.comment.OWAccessoryViewProvider
import landaZo.common.api.model.settings.commentcreation.styles.OWCommentCreationStyle
import landaZo.common.api.ui.authentication.LoginDelegate
import landaZo.common.api.ui.customui.CustomUIDelegate
import landaZo.common.api.ui.gif.SpotGiphyProvider
import landaZo.common.internal.callbacks.SpotLayoutListener
import landaZo.common.internal.exceptions.OWMissingSpotIdException
import landaZo.common.internal.model.SpotButtonOnlyMode
import landaZo.common.internal.model.UserStatusResponse
import landaZo.common.internal.model.settings.OWViewableMode
import landaZo.core.analytics.AnalyticsHelper
import landaZo.core.android.OWAccessoryViewManagerInternal
import landaZo.core.android.di.AndroidModule
import landaZo.core.crashsystem.CrashSystemManager
import landaZo.core.crashsystem.CrashSystemTag
import landaZo.core.data.api.di.CoreServiceModule
import landaZo.core.data.remote.analytics.OWConfigurationEventParams
import landaZo.core.data.remote.di.CoreRemoteModule
import landaZo.core.data.remote.di.NetworkModule
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.remote.model.toRemote
import landaZo.core.data.repository.AnalyticsRepository
import landaZo.core.data.repository.di.CoreRepositoryModule
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.di.AnalyticsModule
import landaZo.core.di.CoreComponent
import landaZo.core.di.DaggerCoreComponent
import landaZo.core.domain.appenum.UserActionEventType
import landaZo.core.domain.exceptions.GuestUserCannotPostCommentException
import landaZo.core.presentation.flow.comment.CommentCreationArguments
import landaZo.core.presentation.flow.commentThread.CommentThreadFragment
import landaZo.core.presentation.flow.reportreasons.extras.ReportReasonsArgs
import landaZo.core.presentation.flow.reportreasons.state.ReportScreenState
import landaZo.core.presentation.navigation.NavigationActivity
import landaZo.core.presentation.navigation.NavigationFragment
import landaZo.core.presentation.navigation.args.ConversationArguments
import landaZo.core.presentation.navigation.args.EntryScreen
import landaZo.core.presentation.navigation.args.NavigationArguments
import landaZo.core.sample.ui.NavigationDirection
import landaZo.core.utils.FormatHelper
import landaZo.core.utils.OWApplicationLifecycleListener
import landaZo.core.utils.RealtimeDataService
import landaZo.core.utils.ResourceProvider
import landaZo.core.utils.logger.OWLogger
import landaZo.core.utils.removeNewlines

/**
 * Observes the process lifecycle once initContext registers it, but its lifecycle overrides only
 * log; the real state is the current post id plus the nullable delegates below.
 */
abstract class LandaZoSdkManager : DefaultLifecycleObserver {
    /**
     * Holds the encoded form set by getEncodedPostId. customizeView decodes it again, the action
     * callbacks pass it on as stored, and it stays null until a screen builder has run.
     */
    private var currentPostId: String? = null
    /**
     * A null delegate means the host handles no login, so startLoginUIFlow throws instead of doing
     * nothing.
     */
    private var loginDelegate: LoginDelegate? = null
    private var customUIDelegate: CustomUIDelegate? = null
    /**
     * This and the two callback holders below are optional, and every call made through them is
     * skipped while they are null.
     */
    private var analyticsEventDelegate: AnalyticsEventDelegate? = null
    private var viewActionsCallback: OWViewActionsCallbacks? = null
    private var flowActionsCallback: OWFlowActionsCallbacks? = null
    private var buttonOnlyMode: SpotButtonOnlyMode = SpotButtonOnlyMode.DISABLE

    /**
     * All injected fields are filled only by initDagger through injectLandaZo, so reading one
     * before initContext throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var coroutineScope: LandaZoCoroutineScope

    @Inject
    internal lateinit var resourceProvider: ResourceProvider

    @Inject
    internal lateinit var sharedPreferencesProvider: SharedPreferencesProvider

    @Inject
    internal lateinit var realtimeDataService: RealtimeDataService

    @Inject
    internal lateinit var accessoryViewManager: OWAccessoryViewManagerInternal

    @Inject
    internal lateinit var applicationLifecycleListener: OWApplicationLifecycleListener

    @Inject
    internal lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var owManager: OWManager

    /**
     * Stays null until the first initDagger and then serves as the guard that keeps the component
     * from being built twice.
     */
    internal var coreComponent: CoreComponent? = null

    companion object {
        // The class is abstract, so the lazily created singleton is an anonymous subclass
        val instance: LandaZoSdkManager by lazy {
            object : LandaZoSdkManager() {}
        }

        /**
         * Java callers see this getter under the name sharedInstance and get the same lazy
         * instance.
         */
        @JvmName("sharedInstance")
        fun getInstance(): LandaZoSdkManager = instance
    }

    /**
     * Holds the application context set by initContext, so no activity is kept alive by this
     * singleton, and intents are built with it.
     */
    lateinit var context: Context

    var ssoStartLoginFlowMode: SpotSSOStartLoginFlowMode = SpotSSOStartLoginFlowMode.DEFAULT
    private var giphyProvider: SpotGiphyProvider? = null
    var enableLandscape: Boolean = false
    var layoutListener: SpotLayoutListener? = null

    /**
     * Only logs. Registration happens in initContext.
     */
    override fun onStart(owner: LifecycleOwner) {
        OWLogger.d("LifecycleObserver: ${LandaZoSdkManager::class.java.name}:onStart")
    }

    override fun onStop(owner: LifecycleOwner) {
        OWLogger.d("LifecycleObserver: ${LandaZoSdkManager::class.java.name}:onStop")
    }

    /**
     * The order matters. The context is stored before initDagger uses it, and injection must
     * finish before coroutineScope is touched, or the lateinit access throws. A repeated call
     * skips the component rebuild, and the androidx lifecycle registry ignores an observer that is
     * already added. updateDeviceId receives the caller's context rather than the application
     * context.
     */
    fun initContext(context: Context) {
        this.context = context.applicationContext
        initDagger(this.context)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        coroutineScope.updateGuid()
        coroutineScope.updateDeviceId(context)
    }

    /**
     * Requires initContext first, since initCrashSystem reads context and resourceProvider and
     * coroutineScope is injected.
     */
    fun initSDK(spotId: String) {
        initCrashSystem(spotId)
        coroutineScope.initSDK(spotId)
    }

    /**
     * Tags are attached only when CrashSystemManager.init reports success. Otherwise crash
     * reporting is left without tags and no error surfaces.
     */
    private fun initCrashSystem(spotId: String) {
        val isInitialized = CrashSystemManager.init(context)
        if (isInitialized) {
            // Masks the flags with FLAG_DEBUGGABLE, since the infix and binds tighter than !=, so
            // any debuggable build is tagged debug and every other build release.
            val environment = if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                "debug"
            } else {
                "release"
            }

            val tags = listOf(
                CrashSystemTag.SpotId(spotId),
                CrashSystemTag.BuildType(),
                CrashSystemTag.BuildFlavor(),
                CrashSystemTag.PublisherScheme(resourceProvider.getAppScheme()),
                CrashSystemTag.PublisherVersion(resourceProvider.getPublisherVersion()),
                CrashSystemTag.Platform(if (resourceProvider.isTablet()) "android_tablet" else "android_phone"),
                CrashSystemTag.AndroidApiLevel(),
                CrashSystemTag.AndroidVersion(),
                CrashSystemTag.DeviceModel(),
                CrashSystemTag.PublisherEnvironment(environment),
            )

            CrashSystemManager.setTags(tags)
        }
    }

    /**
     * The spot id comes from shared preferences, not from a parameter, so it reflects whatever the
     * coroutine scope stored. The response is handed to the caller unchanged.
     */
    fun startSSO(
        secret: String? = null,
        onCodeAReceived: (LandaZoResponse<StartSSOResponse>) -> Unit
    ) {
        coroutineScope.startSSO(
            spotId = sharedPreferencesProvider.getSpotId(),
            secret = secret
        ) { startSSOResponse ->
            onCodeAReceived(startSSOResponse)
        }
    }

    /**
     * Reduces a successful completion to just the user id, and a null id reaches the caller as an
     * empty string. Errors are rewrapped with the same error so the type fits LandaZoResponse of
     * String.
     */
    fun completeSSO(
        codeB: String,
        onSSOCompleted: (LandaZoResponse<String>) -> Unit
    ) {
        coroutineScope.completeSSO(codeB) { completeSSOResponse ->
            when (completeSSOResponse) {
                is LandaZoResponse.Success -> onSSOCompleted(
                    LandaZoResponse.Success(
                        completeSSOResponse.data.userId.orEmpty()
                    )
                )

                is LandaZoResponse.Error -> onSSOCompleted(LandaZoResponse.Error(completeSSOResponse.error))
            }
        }
    }

    /**
     * On a missing spot id the caller gets the error and returns early, so no page view id is
     * generated and the current post id is left unchanged.
     */
    fun getPreConversationFragment(
        postId: String,
        conversationOptions: ConversationOptions,
        onFragmentReceived: (LandaZoResponse<Fragment>) -> Unit
    ) {
        // The type parameter only shapes the error so it fits this callback's LandaZoResponse of
        // Fragment.
        validateSpotId<Fragment>()?.let {
            onFragmentReceived(it)
            return
        }
        // A new page view id is saved before the fragment exists, so the screen sees the new id
        // rather than the previous page's.
        prepareForNewPage()
        onFragmentReceived(
            LandaZoResponse.Success(
                NavigationFragment.newInstance(
                    NavigationArguments.Flow(
                        entryPoint = EntryScreen.PRE_CONVERSATION,
                        flowArguments = ConversationArguments(
                            postId = getEncodedPostId(postId),
                            conversationOptions = conversationOptions
                        )
                    )
                )
            )
        )
    }

    fun getConversationFragment(
        postId: String,
        conversationOptions: ConversationOptions,
        onFragmentReceived: (LandaZoResponse<Fragment>) -> Unit
    ) {
        validateSpotId<Fragment>()?.let {
            onFragmentReceived(it)
            return
        }
        prepareForNewPage()
        onFragmentReceived(
            LandaZoResponse.Success(
                NavigationFragment.newInstance(
                    when (conversationOptions.viewableMode) {
                        OWViewableMode.PART_OF_FLOW -> NavigationArguments.Flow(
                            entryPoint = EntryScreen.CONVERSATION,
                            flowArguments = ConversationArguments(
                                postId = getEncodedPostId(postId),
                                conversationOptions = conversationOptions,
                            )
                        )

                        OWViewableMode.INDEPENDENT -> NavigationArguments.Independent(
                            startDestination = NavigationDirection.Conversation(
                                ConversationArguments(
                                    postId = getEncodedPostId(postId),
                                    conversationOptions = conversationOptions,
                                )
                            )
                        )
                    }
                )
            )
        )
    }

    /**
     * Unlike the conversation builders, this one does not call prepareForNewPage, so the thread
     * screen keeps the page view id already stored. The comment creation and report builders
     * behave the same way.
     */
    fun getCommentThreadFragment(
        postId: String,
        commentId: String,
        conversationOptions: ConversationOptions,
        onFragmentReceived: (LandaZoResponse<Fragment>) -> Unit
    ) {
        validateSpotId<Fragment>()?.let {
            onFragmentReceived(it)
            return
        }
        onFragmentReceived(
            LandaZoResponse.Success(
                NavigationFragment.newInstance(
                    NavigationArguments.Independent(
                        startDestination = NavigationDirection.CommentThread(
                            CommentThreadFragment.Arguments(
                                postId = getEncodedPostId(postId),
                                conversationOptions = conversationOptions,
                                commentId = commentId
                            )
                        )
                    )
                )
            )
        )
    }

    fun getCommentCreationFragment(
        postId: String,
        commentCreationType: OWCommentCreationType,
        conversationOptions: ConversationOptions,
        onFragmentReceived: (LandaZoResponse<Fragment>) -> Unit
    ) {
        validateSpotId<Fragment>()?.let {
            onFragmentReceived(it)
            return
        }
        onFragmentReceived(
            LandaZoResponse.Success(
                NavigationFragment.newInstance(
                    NavigationArguments.Independent(
                        startDestination = when (conversationOptions.additionalSettings.commentCreationSettings.commentCreationStyle) {
                            is OWCommentCreationStyle.Light,
                            is OWCommentCreationStyle.Regular,
                            -> NavigationDirection.CommentCreation(
                                flowArguments = CommentCreationArguments(
                                    postId = getEncodedPostId(postId),
                                    conversationOptions = conversationOptions,
                                    userAction = when (commentCreationType) {
                                        is OWCommentCreationType.Comment -> UserActionEventType.ADD_COMMENT
                                        is OWCommentCreationType.ReplyTo -> UserActionEventType.REPLY_COMMENT
                                        is OWCommentCreationType.Edit -> UserActionEventType.EDIT_COMMENT
                                    },
                                    replyCommentInfo = when (commentCreationType) {
                                        is OWCommentCreationType.ReplyTo -> commentCreationType.info.toRemote()
                                        else -> null
                                    },
                                    editCommentInfo = when (commentCreationType) {
                                        is OWCommentCreationType.Edit -> commentCreationType.info.toRemote()
                                        else -> null
                                    }
                                )
                            )

                            is OWCommentCreationStyle.Floating -> NavigationDirection.FloatingCommentCreation(
                                flowArguments = CommentCreationArguments(
                                    postId = getEncodedPostId(postId),
                                    conversationOptions = conversationOptions,
                                    userAction = when (commentCreationType) {
                                        is OWCommentCreationType.Comment -> UserActionEventType.ADD_COMMENT
                                        is OWCommentCreationType.ReplyTo -> UserActionEventType.REPLY_COMMENT
                                        is OWCommentCreationType.Edit -> UserActionEventType.EDIT_COMMENT
                                    },
                                    replyCommentInfo = when (commentCreationType) {
                                        is OWCommentCreationType.ReplyTo -> commentCreationType.info.toRemote()
                                        else -> null
                                    },
                                    editCommentInfo = when (commentCreationType) {
                                        is OWCommentCreationType.Edit -> commentCreationType.info.toRemote()
                                        else -> null
                                    }
                                )
                            )
                        }
                    )
                )
            )
        )
    }

    fun getReportReasonsFragment(
        postId: String,
        reportReasonsInfo: ReportReasonsInfo,
        conversationOptions: ConversationOptions,
        onFragmentReceived: (LandaZoResponse<Fragment>) -> Unit
    ) {
        validateSpotId<Fragment>()?.let {
            onFragmentReceived(it)
            return
        }
        onFragmentReceived(
            LandaZoResponse.Success(
                NavigationFragment.newInstance(
                    NavigationArguments.Independent(
                        startDestination = NavigationDirection.ReportReasonSubmit(
                            ReportReasonsArgs(
                                postId = getEncodedPostId(postId),
                                conversationOptions = conversationOptions,
                                reportScreenState = ReportScreenState.CommentReport,
                                messageId = reportReasonsInfo.messageId,
                                parentId = reportReasonsInfo.parentId,
                                isThread = false
                            )
                        )
                    )
                )
            )
        )
    }

    /**
     * Every intent builder calls prepareForNewPage after validation. This one passes no user
     * action type, unlike the create-comment and comment-thread intents below.
     */
    fun getConversationIntent(
        postId: String,
        conversationOptions: ConversationOptions,
        onIntentReceived: (LandaZoResponse<Intent>) -> Unit
    ) {
        validateSpotId<Intent>()?.let {
            onIntentReceived(it)
            return
        }
        prepareForNewPage()
        onIntentReceived(
            LandaZoResponse.Success(
                NavigationActivity.newInstance(
                    context = context,
                    arguments = ConversationArguments(
                        postId = getEncodedPostId(postId),
                        conversationOptions = conversationOptions
                    )
                )
            )
        )
    }

    fun getCreateCommentIntent(
        postId: String,
        conversationOptions: ConversationOptions,
        onIntentReceived: (LandaZoResponse<Intent>) -> Unit
    ) {
        validateSpotId<Intent>()?.let {
            onIntentReceived(it)
            return
        }
        prepareForNewPage()
        onIntentReceived(
            LandaZoResponse.Success(
                NavigationActivity.newInstance(
                    context = context,
                    arguments = ConversationArguments(
                        postId = getEncodedPostId(postId),
                        conversationOptions = conversationOptions,
                        userActionType = UserActionEventType.ADD_COMMENT
                    )
                )
            )
        )
    }

    /**
     * Uses the same NavigationActivity, and COMMENT_THREAD together with commentId selects the
     * thread inside it.
     */
    fun getCommentThreadIntent(
        postId: String,
        commentId: String,
        conversationOptions: ConversationOptions,
        onIntentReceived: (LandaZoResponse<Intent>) -> Unit
    ) {
        validateSpotId<Intent>()?.let {
            onIntentReceived(it)
            return
        }
        prepareForNewPage()
        onIntentReceived(
            LandaZoResponse.Success(
                NavigationActivity.newInstance(
                    context = context,
                    arguments = ConversationArguments(
                        postId = getEncodedPostId(postId),
                        conversationOptions = conversationOptions,
                        userActionType = UserActionEventType.COMMENT_THREAD,
                        commentId = commentId
                    )
                )
            )
        )
    }

    fun setLoginDelegate(loginDelegate: LoginDelegate?) {
        OWLogger.d("setLoginDelegate in LandaZoSdkManager")
        this.loginDelegate = loginDelegate
    }

    /**
     * Reports only whether a delegate is stored, not whether it can complete a login.
     */
    fun isLoginDelegated(): Boolean {
        return loginDelegate != null
    }

    fun setCustomUIDelegate(customUIDelegate: CustomUIDelegate?) {
        this.customUIDelegate = customUIDelegate
    }

    fun setAnalyticsEventDelegate(delegate: AnalyticsEventDelegate?) {
        analyticsEventDelegate = delegate
    }

    fun setGiphyProvider(giphyProvider: SpotGiphyProvider?) {
        this.giphyProvider = giphyProvider
    }

    /**
     * Kept in shared preferences rather than in a field, so the setting outlives this instance.
     */
    fun setUseWhiteNavigationColor(useWhiteNavigationColor: Boolean) {
        sharedPreferencesProvider.saveUseWhiteNavigationColor(useWhiteNavigationColor)
    }

    fun setViewActionsCallback(callback: OWViewActionsCallbacks?) {
        viewActionsCallback = callback
    }

    fun setFlowActionsCallback(callback: OWFlowActionsCallbacks?) {
        flowActionsCallback = callback
    }

    /**
     * Delegates straight to the coroutine scope. The callback receives its result unchanged.
     */
    internal fun userStatus(onUserStatusReceived: (LandaZoResponse<UserStatusResponse>) -> Unit) {
        coroutineScope.getUserStatus(onUserStatusReceived)
    }

    fun logout(onLogoutResult: (LandaZoResponse<Unit>) -> Unit) {
        coroutineScope.logout { response ->
            onLogoutResult(response)
        }
    }

    /**
     * Ids are encoded before the request and the response keys are decoded back, so the caller
     * receives a map keyed by ids in the form it passed in. If two entries decode to the same id,
     * toMap keeps the later one. This call never touches the current post id.
     */
    fun getConversationCounters(
        postIds: List<String>,
        onConversationCountersReceived: (LandaZoResponse<Map<String, ConversationCounters?>>) -> Unit
    ) {
        val encodedPostIds = postIds.map(FormatHelper::encodePostId)
        coroutineScope.conversationCounters(encodedPostIds) { countersResponse ->
            when (countersResponse) {
                is LandaZoResponse.Success -> {
                    val decodedCounters = countersResponse.data.map { (encodedPostId, counters) ->
                        FormatHelper.decodePostId(encodedPostId) to counters
                    }.toMap()
                    // Errors pass through as received, because they already carry the caller's
                    // response type.
                    onConversationCountersReceived(LandaZoResponse.Success(decodedCounters))
                }

                is LandaZoResponse.Error -> onConversationCountersReceived(countersResponse)
            }
        }
    }

    /**
     * Returns whatever manager the internal accessory view manager hands back for the new
     * provider, which may be null.
     */
    fun setAccessoryViewProvider(viewProvider: OWAccessoryViewProvider?): OWAccessoryViewManager {
        return accessoryViewManager.setAccessoryViewProvider(viewProvider)
    }

    internal fun getGiphyProvider(): SpotGiphyProvider? {
        return giphyProvider
    }

    internal fun shouldDisplayLoginPromptForGuests(): Boolean {
        return owManager.authentication.shouldDisplayLoginPromptForGuests
    }

    /**
     * Does nothing until a screen builder has set the current post id or while no UI delegate is
     * set. Otherwise the delegate receives the id decoded back to the host's form.
     */
    internal fun customizeView(viewType: CustomizableViewType, view: View, isDarkModeEnabled: Boolean) {
        currentPostId?.let {
            customUIDelegate?.customizeView(viewType, view, isDarkModeEnabled, FormatHelper.decodePostId(it))
        }
    }

    /**
     * Throws when no login delegate is set, so callers must catch it, for example to block guests
     * from posting.
     */
    @Throws(GuestUserCannotPostCommentException::class)
    internal fun startLoginUIFlow(activityContext: Context) {
        loginDelegate?.startLoginUIFlow(activityContext) ?: throw GuestUserCannotPostCommentException()
    }

    /**
     * When the host registered no renew handler, the call is skipped and the listener is never
     * invoked here.
     */
    internal fun renewSSOAuthentication(userId: String, onRenewSSOCompleted: OWRenewSSOListener) {
        owManager.authentication.renewSSOAuthentication?.renew(userId, onRenewSSOCompleted)
    }

    /**
     * Uses the post id passed in rather than the current post id, so events can name a post other
     * than the last one built.
     */
    internal fun trackEvent(event: OWBIAnalyticEvent, additionalInfo: OWBIAnalyticAdditionalInfo, postId: String) {
        analyticsEventDelegate?.trackEvent(event, additionalInfo, postId)
    }

    /**
     * Passes the encoded current post id, or an empty string when no screen has been built yet.
     * The flow callback below does the same.
     */
    internal fun callViewActionCallback(type: OWViewActionCallbackType, source: OWViewSourceType) {
        viewActionsCallback?.callback(type, source, currentPostId ?: "")
    }

    internal fun callFlowActionCallback(type: OWFlowActionCallbackType, source: OWFlowSourceType) {
        flowActionsCallback?.callback(type, source, currentPostId ?: "")
    }

    /**
     * The log level is an Int forwarded unchanged to the host's logger configuration.
     */
    internal fun sendLog(logLevel: Int, tag: String? = null, message: String, e: Throwable? = null) {
        owManager.helpers.loggerConfiguration.sendLog(logLevel, tag, message, e)
    }

    /**
     * Builds the component only once, so a later call with another context keeps the first
     * context. It then injects this instance and the AnalyticsHelper singleton from the same
     * component.
     */
    internal fun initDagger(context: Context) {
        if (coreComponent == null) {
            coreComponent = DaggerCoreComponent.builder()
                .androidModule(AndroidModule(context))
                .networkModule(NetworkModule(context))
                .remoteModule(CoreRemoteModule())
                .repositoryModule(CoreRepositoryModule())
                .serviceModule(CoreServiceModule())
                .analyticsModule(AnalyticsModule())
                .build()
            coreComponent?.injectLandaZo(this)
            coreComponent?.injectAnalyticsHelper(AnalyticsHelper.getInstance())
        }
    }

    /**
     * Fire-and-forget. The coroutine scope sends the event and nothing is returned here.
     */
    internal fun sendEvent(
        eventType: AnalyticEventType,
        params: OWConfigurationEventParams
    ) {
        coroutineScope.sendConfigurationEvent(eventType, params)
    }

    /**
     * Has a side effect: every builder that calls it overwrites the current post id. For example,
     * building a conversation for post A and then a thread for post B points later callbacks and
     * customization at B.
     */
    private fun getEncodedPostId(postId: String): String {
        val encodedId = FormatHelper.encodePostId(postId)
        setupPostId(encodedId)
        return encodedId
    }

    private fun setupPostId(postId: String) {
        currentPostId = postId
    }

    /**
     * Each call stores a new random id in preferences, replacing the previous page's id for
     * everything that reads it afterwards.
     */
    private fun prepareForNewPage() {
        val pageViewId = UUID.randomUUID().removeNewlines()
        sharedPreferencesProvider.savePageViewId(pageViewId)
        OWLogger.d("new pageViewId was generated: $pageViewId")
    }

    /**
     * Returns null when a spot id is saved and an error otherwise, so callers use let to report
     * the error and return before building anything.
     */
    private fun <T> validateSpotId(): LandaZoResponse.Error<T>? {
        if (sharedPreferencesProvider.getSpotId().isEmpty()) {
            return LandaZoResponse.Error(OWMissingSpotIdException())
        }

        return null
    }
}

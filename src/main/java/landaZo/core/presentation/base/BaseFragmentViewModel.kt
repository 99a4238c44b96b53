/*
 * Turns a post's fetched config and the observed login status into one initialization stream for
 * fragment view models. It also routes background work and its failures, and emits navigation
 * requests for the fragment. Calling `init(args)` stores the post and options, starts the config
 * request on the IO dispatcher and begins collecting SDK state. The collector started in the
 * `init` block maps each initialization emission to `onLoading`, `onInitializationCompleted` or
 * `onInitializationFailed`, and caches the config and arguments before subclasses see them. The
 * notification flag, config and login LiveData and user reloads are all derived from successful
 * initialization emissions.
 */
package landaZo.core.presentation.base

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import landaZo.common.api.OWManager
import landaZo.common.api.callbacks.SpotCallback
import landaZo.common.api.exceptions.SpotException
import landaZo.common.api.model.OWViewSourceType
import landaZo.common.api.model.UserStatus
import landaZo.common.api.model.settings.preconversation.style.OWPreConversationStyle
import landaZo.common.internal.model.LoginStatus
import landaZo.core.ConversationOptions
import landaZo.core.R
import landaZo.core.LandaZoSdkManager
import landaZo.core.crashsystem.CrashSystemHelper
import landaZo.core.crashsystem.CrashSystemManager
import landaZo.core.crashsystem.CrashSystemTag
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.analytics.AnalyticSourceType
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.repository.AuthorizationRepository
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.exceptions.SdkDisabledException
import landaZo.core.domain.login.LoginFlowCallback
import landaZo.core.domain.model.SdkState
import landaZo.core.domain.model.User
import landaZo.core.domain.model.config.Config
import landaZo.core.domain.usecase.GetConfigUseCase
import landaZo.core.domain.usecase.GetSdkStateUseCase
import landaZo.core.domain.usecase.GetUserUseCase
import landaZo.core.domain.usecase.SendEventUseCase
import landaZo.core.domain.usecase.StartLoginUIFlowUseCase
import landaZo.core.presentation.flow.LifecycleEvent
import landaZo.core.presentation.model.UserImageInitialsSettings
import landaZo.core.sample.ui.BaseArgs
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.sample.ui.BaseFragmentUIEvent
import landaZo.core.sample.ui.BaseVMEvent
import landaZo.core.sample.ui.BaseViewModelContract
import landaZo.core.sample.ui.NavigationDirection
import landaZo.core.sample.ui.NavigationEvent
import landaZo.core.sample.usecase.UseCaseResponse
import landaZo.core.utils.ResourceProvider
import landaZo.core.utils.ViewableTimeEventHelper
import landaZo.core.utils.coroutine.DispatchersProvider
import landaZo.core.utils.getBrandColorFromConfigValue
import landaZo.core.utils.isValidHexColor
import landaZo.core.utils.logger.OWLogger
import landaZo.core.utils.observeOnce
import landaZo.core.utils.onStart
import landaZo.core.utils.orDefault
import landaZo.core.utils.preConversationStyle

/**
 * Subclasses supply `onInitializationCompleted` and `onLoading`. The injected lateinit fields are
 * read by `initConfig`, `getSdkState` and the notification check, so they must be set before
 * `init(args)` is called.
 */
@Suppress("TooManyFunctions")
internal abstract class BaseFragmentViewModel<ARGS : BaseArgs>(
    authorizationRepository: AuthorizationRepository,
) : ViewModel(),
    BaseViewModelContract,
    BaseVMOutputsContract {

    /**
     * Makes `init(args)` act once; later calls are ignored, so `args`, `postId` and the config
     * request keep the values from the first call.
     */
    private var isInitialized = false

    @Inject
    lateinit var dispatchers: DispatchersProvider

    @Inject
    lateinit var sdkManager: LandaZoSdkManager

    @Inject
    lateinit var owManager: OWManager

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var sharedPreferencesProvider: SharedPreferencesProvider

    @Inject
    lateinit var getSdkStateUseCase: GetSdkStateUseCase

    @Inject
    lateinit var getConfigUseCase: GetConfigUseCase

    @Inject
    lateinit var startLoginUIFlowUseCase: StartLoginUIFlowUseCase

    @Inject
    lateinit var userUseCase: GetUserUseCase

    @Inject
    lateinit var sendEventUseCase: SendEventUseCase

    @Inject
    lateinit var applicationContext: Context

    /**
     * Assigned only in `init(args)`; reading `args`, `postId` or `conversationOptions` earlier
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var args: ARGS
        protected set
    lateinit var postId: String
        protected set
    protected lateinit var conversationOptions: ConversationOptions
    /**
     * Set by `initInitializationArgs` on each successful initialization, before
     * `onInitializationCompleted` runs; `getUserImageInitialsSettings` and `loginWithCallback`
     * read `config` and throw if called before the first success.
     */
    protected lateinit var initializationArgs: BaseInitializationArgs
    protected lateinit var config: Config
    /**
     * Set together by `loginWithCallback` and consumed on the next resume by
     * `handleActiveLoginFlow`.
     */
    private var loginFlowCallback: LoginFlowCallback? = null
    private var isLoginFlowActive = false

    /**
     * Starts as Loading and receives one Success or Failure from `initConfig`. As a StateFlow it
     * hands the latest result to every collector of `initializationFlow`.
     */
    private val configInitStateFlow: MutableStateFlow<UseCaseResponse<Config>> =
        MutableStateFlow(UseCaseResponse.Loading)

    /**
     * Must stay below `configInitStateFlow`, because property initializers run in declaration
     * order. `combine` emits once both sources have a value, then again whenever either changes.
     * For example, with config Success and GUEST it emits Success(GUEST); a later LOGGEDIN emits
     * another Success with the same config, so subclasses are re-initialized on each login change.
     * The flow is cold, so each collector runs its own combine.
     */
    private val initializationFlow: Flow<UseCaseResponse<BaseInitializationArgs>> =
        combine(
            authorizationRepository.observeLoginStatus().asFlow(),
            configInitStateFlow,
        ) { loginStatus: LoginStatus, configResponse: UseCaseResponse<Config> ->
            val response: UseCaseResponse<BaseInitializationArgs> = when (configResponse) {
                is UseCaseResponse.Success -> UseCaseResponse.Success(
                    BaseInitializationArgs(config = configResponse.data, loginStatus = loginStatus)
                )
                is UseCaseResponse.Failure -> UseCaseResponse.Failure(
                    exception = configResponse.exception,
                    error = configResponse.error
                )
                else -> UseCaseResponse.Loading
            }
            response
        }.onStart(UseCaseResponse.Loading)

    /**
     * `Lazily` starts the shared collection at the first subscriber and keeps it until
     * `viewModelScope` ends; `replay = 1` gives late subscribers the last value. `currentViewType`
     * is read per emission, so changing it does not recompute the flag until the next config or
     * login emission.
     */
    override val isNotificationsFeatureEnabled: SharedFlow<Boolean> = initializationFlow.getConfigFlow()
        .map { isNotificationsEnabled(it, currentViewType) }
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            replay = 1,
        )

    /**
     * Read by `getComponentName` and the notification check.
     */
    protected var currentViewType: OWViewSourceType = OWViewSourceType.Conversation

    @JvmName("updateCurrentViewType")
    protected fun setCurrentViewType(viewType: OWViewSourceType) {
        currentViewType = viewType
    }

    /**
     * Forwards the measured seconds to `sendViewableTimeEvent`.
     */
    protected val viewableTimeEventHelper: ViewableTimeEventHelper = ViewableTimeEventHelper {
        sendViewableTimeEvent(it)
    }

    /**
     * Has no replay or buffer, so an event emitted while no one collects is lost, and `emit`
     * suspends until current collectors take it.
     */
    private val _internalVmEventFlowEvent: MutableSharedFlow<BaseVMEvent> = MutableSharedFlow()
    val internalVmEventFlowEvent: SharedFlow<BaseVMEvent> =
        _internalVmEventFlowEvent

    /**
     * Called on `viewModelScope`'s dispatcher by the collector in `init`;
     * `onInitializationCompleted` can run several times, once per successful emission.
     */
    abstract fun onInitializationCompleted(initializationArgs: BaseInitializationArgs)
    abstract fun onLoading()
    open fun onInitializationFailed() = Unit

    /**
     * The first successful read fixes the value. A read before `init(args)` throws on the lateinit
     * access, and `lazy` tries again on the next read.
     */
    protected val isStarRatingAvailable: Boolean by lazy {
        conversationOptions.articleSettings?.additionalSettings?.starRating == true
    }

    @JvmName("isStarRatingAvailableNow")
    protected fun isStarRatingAvailable(): Boolean = isStarRatingAvailable

    /**
     * False while no user has been loaded yet.
     */
    protected fun isRegistered(): Boolean = (userLiveData.value?.registered == true)
    protected val isRegistered: Boolean @JvmName("isRegisteredValue") get() = isRegistered()

    // Reloads the current user whenever the login status changes
    protected val userLiveData: MediatorLiveData<User> by lazy {
        // Sources from `asLiveData` collect only while active, and a `MediatorLiveData` observes
        // its sources only while it has an active observer, so reloads happen only while
        // `userLiveData` is observed.
        MediatorLiveData<User>().apply {
            addSource(loginStatusLoggedInFlow) { loadCurrentUserData() }
            addSource(loginStatusLoggedOutFlow) { loadCurrentUserData() }
        }
    }

    /**
     * Holds the latest Success for `getOnInitializationCompletedLiveData`; it stays Loading after
     * a failure.
     */
    private val onInitializationCompletedResponseStateFlow =
        MutableStateFlow<UseCaseResponse<BaseInitializationArgs>>(UseCaseResponse.Loading)

    private val sdkStateLiveData: MutableLiveData<SdkState> = MutableLiveData()

    /**
     * Yields only login statuses carried by successful initialization emissions.
     */
    private val loginStatusFlow: Flow<LoginStatus> by lazy {
        initializationFlow.getLoginStatusFlow()
    }

    /**
     * Each status is reduced to `Unit`, so an observer learns only that a LOGGEDIN or GUEST status
     * arrived. Each LiveData runs its own copy of the initialization chain.
     */
    private val loginStatusLoggedInFlow: LiveData<Unit> =
        loginStatusFlow.filter { it == LoginStatus.LOGGEDIN }.map { }.asLiveData()
    private val loginStatusLoggedOutFlow: LiveData<Unit> =
        loginStatusFlow.filter { it == LoginStatus.GUEST }.map { }.asLiveData()

    /**
     * Collects for the lifetime of `viewModelScope`. After an upstream exception, `catch` emits a
     * Failure and the flow completes, so no further initialization emissions follow.
     */
    init {
        viewModelScope.launch {
            initializationFlow
                .catch { emit(UseCaseResponse.Failure(error = it)) }
                .collect { response ->
                    when (response) {
                        is UseCaseResponse.Success -> {
                            // The fields are cached first so that the subclass callback and
                            // observers of the state flow find `config` set.
                            initInitializationArgs(response.data)
                            onInitializationCompleted(response.data)
                            onInitializationCompletedResponseStateFlow.emit(response)
                        }
                        is UseCaseResponse.Failure -> onInitializationFailed()
                        else -> onLoading()
                    }
                }
        }
    }

    /**
     * The post and options are taken from `args` before the crash tag and config request use them.
     * `initializationFlow` stays Loading until `initConfig` emits.
     */
    fun init(args: ARGS) {
        if (isInitialized) return
        isInitialized = true
        this.args = args.also {
            postId = it.postId
            conversationOptions = it.conversationOptions
        }
        setPostIdCrashSystemTag(postId)
        initConfig(postId)
        getSdkState()
    }

    /**
     * Fills derived fields on the same instance that is then passed to subclasses and the state
     * flow.
     */
    private fun initInitializationArgs(initArgs: BaseInitializationArgs) {
        config = initArgs.config
        initializationArgs = initArgs
        // Uses the parsed config brand color, or the resource brand color when parsing yields
        // null. A missing typing interval becomes 0.
        initializationArgs.configBrandColor = getBrandColorOrDefaultColor(config.init?.brandColor.getBrandColorFromConfigValue())
        initializationArgs.publisherName = config.init?.name
        initializationArgs.policyForceRegister = config.init?.policyForceRegister
        initializationArgs.notifyTypingIntervalSec = config.conversationConfig?.notifyTypingIntervalSec?.toLong() ?: 0L
    }

    /**
     * Issues one request per `init`. The result is pushed to `configInitStateFlow`, which feeds
     * every collector of `initializationFlow`.
     */
    private fun initConfig(postId: String) {
        viewModelScope.launch(dispatchers.io) {
            when (val response = getConfigUseCase.getConfig(postId)) {
                is LandaZoResponse.Success -> configInitStateFlow.emit(UseCaseResponse.Success(response.data))
                is LandaZoResponse.Error -> configInitStateFlow.emit(UseCaseResponse.Failure(error = response.error))
            }
        }
    }

    override fun getSdkStateLiveData(): LiveData<SdkState> = sdkStateLiveData

    override fun getLoginLiveData(): LiveData<Unit> = loginStatusLoggedOutFlow

    override fun getUserLiveData(): LiveData<User> = userLiveData

    /**
     * Each call builds a new LiveData that collects the state flow; because a StateFlow replays
     * its value, a new observer at once receives the last Success.
     */
    override fun getOnInitializationCompletedLiveData(): LiveData<BaseInitializationArgs> =
        onInitializationCompletedResponseStateFlow
            .filter { it is UseCaseResponse.Success }
            .map { (it as UseCaseResponse.Success<BaseInitializationArgs>).data }
            .asLiveData()

    /**
     * Each call starts its own combine chain and ignores Loading and Failure.
     */
    override fun getConfigLiveData(): LiveData<Config> = initializationFlow.getConfigFlow()
        .asLiveData()

    override fun getIsStarRatingAvailable(): Boolean = isStarRatingAvailable

    /**
     * Returns null unless initials are enabled. The character limit defaults to 1 and is clamped
     * to 1..2, so a configured 5 gives 2 and 0 gives 1. Each color is kept only if
     * `isValidHexColor` accepts it, otherwise it is null.
     */
    override fun getUserImageInitialsSettings(): UserImageInitialsSettings? {
        return if (config.shared?.userImageIsInitials == true) {
            val initialsCharacterLimit = (config.shared?.userImageInitialMaxCharacters.orDefault(1))
                .coerceIn(MIN_USER_INITIAL_CHARACTERS, MAX_USER_INITIAL_CHARACTERS)
            val backgroundColor = config.shared?.userImageBackgroundColor
                .takeIf { it.isValidHexColor() }
            val staffBackgroundColor = config.shared?.userImageStaffBackgroundColor
                .takeIf { it.isValidHexColor() }
            val staffBorderColor = config.shared?.userImageStaffBorder
                .takeIf { it.isValidHexColor() }
            val staffFontColor = config.shared?.userImageStaffTextColor
                .takeIf { it.isValidHexColor() }
            val fontLightTheme = config.cssVariablesDefault.userImageFontColor
                .takeIf { it.isValidHexColor() }
            val fontDarkTheme = config.cssVariablesDark.userImageFontColor
                .takeIf { it.isValidHexColor() }
            UserImageInitialsSettings(
                initialsCharacterLimit = initialsCharacterLimit,
                backgroundColor = backgroundColor,
                staffBackgroundColor = staffBackgroundColor,
                staffBorderColor = staffBorderColor,
                staffFontColor = staffFontColor,
                fontLightTheme = fontLightTheme,
                fontDarkTheme = fontDarkTheme
            )
        } else {
            null
        }
    }

    /**
     * Runs `block` on the IO dispatcher and logs any throwable. Connection and unknown-host errors
     * go to `onError`, which is a no-op by default. `SdkDisabledException` posts Disabled to the
     * SDK state, and anything else goes to `onFailed`, which is null and so ignored by default.
     * Handlers run after `withContext` returns, on `viewModelScope`'s dispatcher.
     */
    @Suppress("TooGenericExceptionCaught")
    fun execute(
        block: suspend () -> Unit,
        onFailed: ((Throwable) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = { }
    ) = viewModelScope.launch {
        try {
            withContext(dispatchers.io) {
                block()
            }
        } catch (exception: Throwable) {
            OWLogger.w(exception.message ?: "", throwable = exception)
            when (exception) {
                is ConnectException,
                is UnknownHostException -> onError?.invoke(exception)
                is SdkDisabledException -> sdkStateLiveData.postValue(SdkState.Disabled)
                else -> onFailed?.invoke(exception)
            }
        }
    }

    /**
     * Nothing runs until the returned flow is collected. Every response becomes `Unit`, and
     * Failures are routed like in `execute`; a Failure with a null error calls nothing.
     */
    fun executeFlow(
        flow: Flow<UseCaseResponse<*>>,
        defaultError: ((Throwable) -> Unit)? = null,
        networkError: ((Throwable) -> Unit)? = { }
    ): Flow<Unit> {
        return flow.map { response ->
            if (response is UseCaseResponse.Failure) {
                when (val error = response.error) {
                    is ConnectException,
                    is UnknownHostException -> networkError?.invoke(error)
                    is SdkDisabledException -> sdkStateLiveData.postValue(SdkState.Disabled)
                    else -> error?.let { defaultError?.invoke(it) }
                }
            }
        }
    }

    /**
     * Only lifecycle events exist here.
     */
    fun onUIEvent(uiEvent: BaseFragmentUIEvent) {
        when (uiEvent) {
            is BaseFragmentUIEvent.Lifecycle ->
                handleLifecycleEvent(uiEvent.conversationOptions, uiEvent.event)
        }
    }

    /**
     * Hands a fresh initialization LiveData to `observeOnce`; because that LiveData starts from
     * the latest Success held in the state flow, completed initialization can reach `func` without
     * a new emission.
     */
    fun applyAfterInitializationCompleted(
        func: (initArgs: BaseInitializationArgs) -> Unit
    ) {
        getOnInitializationCompletedLiveData().observeOnce(
            owner = viewModelScope,
            onChanged = { func(it) }
        )
    }

    protected fun getCurrentPostId(): String = postId ?: "default"
    protected val currentPostId: String @JvmName("currentPostIdValue") get() = getCurrentPostId()

    /**
     * Goes through `execute`, so failures reach only the default handlers. A non-success response
     * leaves `userLiveData` unchanged, and `postValue` is used because the block runs on IO.
     */
    protected fun loadCurrentUserData() {
        execute({
            val response = userUseCase.execute(getCurrentPostId())
            if (response is LandaZoResponse.Success) {
                userLiveData.postValue(response.data)
            }
        })
    }

    /**
     * The flag is set before the UI flow starts; the outcome is checked on the next resume by
     * `handleActiveLoginFlow`. Needs `config`, so initialization must have succeeded.
     */
    protected fun loginWithCallback(loginCallback: LoginFlowCallback) {
        isLoginFlowActive = true
        loginFlowCallback = loginCallback

        startLoginUIFlowUseCase.execute(applicationContext, getCurrentPostId(), config)
    }

    /**
     * Launched because `emit` suspends; the event is lost if the fragment is not collecting.
     */
    protected fun navigateBack() {
        viewModelScope.launch {
            _internalVmEventFlowEvent.emit(BaseVMEvent.OnNavigationEvent(NavigationEvent.NavigateBack()))
        }
    }

    protected fun <F : BaseFragment<*, *, *, *>> navigateBackTo(fragment: Class<F>) {
        val target = fragment
        viewModelScope.launch {
            _internalVmEventFlowEvent.emit(
                BaseVMEvent.OnNavigationEvent(NavigationEvent.NavigateBack(target))
            )
        }
    }

    protected fun navigateTo(direction: NavigationDirection) {
        viewModelScope.launch {
            _internalVmEventFlowEvent.emit(
                BaseVMEvent.OnNavigationEvent(
                    NavigationEvent.NavigateTo(direction)
                )
            )
        }
    }

    /**
     * View types not listed here map to NONE.
     */
    protected fun getComponentName() = when (currentViewType) {
        OWViewSourceType.PreConversation -> AnalyticSourceType.PRE_CONVERSATION
        OWViewSourceType.Conversation -> AnalyticSourceType.CONVERSATION
        OWViewSourceType.CommentCreation -> AnalyticSourceType.COMMENT_CREATION
        OWViewSourceType.CommentThread -> AnalyticSourceType.COMMENT_THREAD
        OWViewSourceType.ReportReason -> AnalyticSourceType.REPORT_REASON
        OWViewSourceType.NotificationFeed -> AnalyticSourceType.NOTIFICATION_FEED
        else -> AnalyticSourceType.NONE
    }
    protected val componentName: AnalyticSourceType @JvmName("componentNameValue") get() = getComponentName()

    /**
     * Collects for the lifetime of `viewModelScope`. With `postValue`, only the latest of several
     * quick states reaches observers.
     */
    private fun getSdkState() {
        viewModelScope.launch {
            getSdkStateUseCase.execute().collect { state ->
                sdkStateLiveData.postValue(state)
            }
        }
    }

    /**
     * Only OnResume triggers work; the other events are ignored.
     */
    private fun handleLifecycleEvent(conversationOptions: ConversationOptions, event: LifecycleEvent) =
        when (event) {
            LifecycleEvent.OnResume ->
                handleOnResumeEvent(conversationOptions)
            LifecycleEvent.OnPause,
            LifecycleEvent.OnDestroyView,
            LifecycleEvent.OnStop -> Unit
        }

    private fun handleOnResumeEvent(conversationOptions: ConversationOptions) {
        CrashSystemHelper.setConversationOptionsTags(owManager, conversationOptions)
        handleActiveLoginFlow()
    }

    /**
     * The flag is cleared before the asynchronous status query, so a second resume does not query
     * again. SSOLoggedIn reports success; any other status or an error reports failure. The
     * callback is kept, not cleared.
     */
    private fun handleActiveLoginFlow() {
        if (!isLoginFlowActive) return
        isLoginFlowActive = false
        owManager.authentication.getUserLoginStatus(object : SpotCallback<UserStatus> {
            override fun onSuccess(status: UserStatus) {
                if (status is UserStatus.SSOLoggedIn) {
                    loginFlowCallback?.onSuccess()
                } else {
                    loginFlowCallback?.onFailure()
                }
            }

            override fun onFailure(exception: SpotException) {
                loginFlowCallback?.onFailure()
            }
        })
    }

    private fun setPostIdCrashSystemTag(postId: String) {
        CrashSystemManager.setTag(CrashSystemTag.PostId(postId))
    }

    protected fun getBrandColorOrDefaultColor(brandColor: Int?): Int =
        brandColor ?: resourceProvider.getColor(R.color.landazo_core_brand_color)

    /**
     * The post id and component are read when the event is sent, not when timing started.
     */
    private fun sendViewableTimeEvent(timeInS: Long) {
        execute({
            sendEventUseCase.sendEvent(
                eventType = AnalyticEventType.VIEWABLE_TIME,
                inParam = SendEventUseCase.InParam(
                    postId = getCurrentPostId(),
                    sourceType = getComponentName(),
                    timeInS = timeInS
                )
            )
        })
    }

    /**
     * The bell is hidden only when `showNotificationsBell` is false; null counts as shown.
     * Delegated login is required. For example, PreConversation with a Regular or Custom style
     * gives true, another style gives false, and any other view type gives true. Reads `args`, so
     * it requires `init(args)`.
     */
    private fun isNotificationsEnabled(config: Config, currentViewType: OWViewSourceType): Boolean {
        val isHidden = config.mobileSdk?.showNotificationsBell?.not() ?: false
        val isRegularAvailable = currentViewType == OWViewSourceType.PreConversation
        val isLoginDelegated = sdkManager.isLoginDelegated()

        return if (isHidden || !isLoginDelegated) {
            false
        } else if (isRegularAvailable) {
            args.conversationOptions.preConversationStyle is OWPreConversationStyle.Regular ||
                args.conversationOptions.preConversationStyle is OWPreConversationStyle.Custom
        } else {
            true
        }
    }

    /**
     * Both helpers drop Loading and Failure emissions and keep the matching field of each Success.
     */
    fun Flow<UseCaseResponse<BaseInitializationArgs>>.getConfigFlow(): Flow<Config> =
        filter { it is UseCaseResponse.Success }
            .map { (it as UseCaseResponse.Success<BaseInitializationArgs>).data.config }

    fun Flow<UseCaseResponse<BaseInitializationArgs>>.getLoginStatusFlow(): Flow<LoginStatus> =
        filter { it is UseCaseResponse.Success }
            .map { (it as UseCaseResponse.Success<BaseInitializationArgs>).data.loginStatus }

    /**
     * Bounds for the initials character limit in `getUserImageInitialsSettings`.
     */
    companion object {
        private const val MIN_USER_INITIAL_CHARACTERS = 1
        private const val MAX_USER_INITIAL_CHARACTERS = 2
    }
}

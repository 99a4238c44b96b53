/*
 * Runs the comment composer screen. It keeps the draft as a list of Content items (text, mentions
 * and at most one gif or image) and publishes screen state through LiveData and flows that the
 * fragment observes. onInitializationCompleted copies the arguments (reply, edit, action type,
 * options). It seeds the draft from edit info or from the cached draft, and it starts the derived
 * LiveData chains for header, counter, labels, gif and image-button state. Each text, gif or image
 * change rewrites the content list and saves it to shared preferences. Posting either creates or
 * edits a comment through the use case or, when the draft is empty, submits only a star rating.
 * While the user types, a PeriodicTask sends typing notifications until stopTypingComment cancels
 * it.
 */
package landaZo.core.presentation.flow.comment

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.Editable
import android.util.Base64
import android.util.DisplayMetrics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import landaZo.common.api.callbacks.OWViewActionCallbackType
import landaZo.common.api.model.OWViewSourceType
import landaZo.common.api.model.settings.commentcreation.styles.OWCommentCreationStyle
import landaZo.common.api.ui.gif.GiphyMedia
import landaZo.common.api.ui.gif.GiphyRating
import landaZo.common.api.ui.gif.SpotGiphyProvider
import landaZo.common.internal.helpers.isNonEmpty
import landaZo.core.Constants
import landaZo.core.ConversationOptions
import landaZo.core.OWPermissionsProvider
import landaZo.core.R
import landaZo.core.LandaZoPermissionsManager
import landaZo.core.crashsystem.CrashSystemBreadCrumb
import landaZo.core.crashsystem.CrashSystemManager
import landaZo.core.data.remote.model.CreateCommentInfo
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.analytics.AnalyticSourceType
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.repository.AuthorizationRepository
import landaZo.core.data.repository.CommentRepository
import landaZo.core.domain.PeriodicTask
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.appenum.UserActionEventType
import landaZo.core.domain.appenum.UserRegistrationState
import landaZo.core.domain.exceptions.GuestUserCannotPostCommentException
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.CommentLabels
import landaZo.core.domain.model.CommentLabelsConfig
import landaZo.core.domain.model.Content
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.ConversationDialogData
import landaZo.core.domain.model.User
import landaZo.core.domain.model.config.Config
import landaZo.core.domain.model.getEditCommentInfo
import landaZo.core.domain.usecase.CloudinarySignUseCase
import landaZo.core.domain.usecase.CreateCommentUseCase
import landaZo.core.domain.usecase.CustomizeViewUseCase
import landaZo.core.domain.usecase.GetConnectNetworksUseCase
import landaZo.core.domain.usecase.RateCommentUseCase
import landaZo.core.domain.usecase.SendEventUseCase
import landaZo.core.domain.usecase.TypingCommentUseCase
import landaZo.core.domain.usecase.ViewActionCallbackUseCase
import landaZo.core.domain.usecase.user.GetUserMentionsUseCase
import landaZo.core.presentation.base.BaseFragmentViewModel
import landaZo.core.presentation.base.BaseInitializationArgs
import landaZo.core.presentation.flow.comment.mentions.UserMentionItem
import landaZo.core.presentation.flow.comment.mentions.checkForMentions
import landaZo.core.presentation.flow.comment.mentions.parseInputToContent
import landaZo.core.presentation.mapper.toUiModel
import landaZo.core.utils.CloudinaryFactory
import landaZo.core.utils.CombinedLiveData
import landaZo.core.utils.LiveEvent
import landaZo.core.utils.ScreenHelper
import landaZo.core.utils.commentCreationStyle
import landaZo.core.utils.logger.OWLogger
import landaZo.core.utils.removeNewlines
import landaZo.core.presentation.base.configLiveData
import landaZo.core.presentation.base.onInitializationCompletedLiveData

/**
 * Implements the input contract, the output contract and the combined contract on one instance.
 * onUIEvent is the single entry point from the fragment, and the getters expose the state it
 * produces.
 */
internal open class CommentCreationVM @Inject constructor(
    private val createCommentUseCase: CreateCommentUseCase,
    private val typingCommentUseCase: TypingCommentUseCase,
    private val customizeViewUseCase: CustomizeViewUseCase,
    private val cloudinarySignUseCase: CloudinarySignUseCase,
    private val getConnectedNetworksUseCase: GetConnectNetworksUseCase,
    private val viewActionCallbackUseCase: ViewActionCallbackUseCase,
    private val getUserMentionsUseCase: GetUserMentionsUseCase,
    private val rateCommentUseCase: RateCommentUseCase,
    private val permissionsProvider: OWPermissionsProvider,
    private val commentRepository: CommentRepository,
    authorizationRepository: AuthorizationRepository,
) : BaseFragmentViewModel<CommentCreationArguments>(authorizationRepository),
    CommentCreationVMOutputsContract,
    CommentCreationVMInputsContract,
    CommentCreationVMContract {

    /**
     * Both views lazily return this same instance, so a caller that uses inputs and one that uses
     * outputs act on shared state.
     */
    override val inputs: CommentCreationVMInputsContract by lazy { this }

    override val outputs: CommentCreationVMOutputsContract by lazy { this }
    /**
     * Set once from the arguments in onInitializationCompleted, and non-null means reply mode. A
     * reply hides the rating bar, changes subheader visibility and description text, and supplies
     * the parent id for typing notifications and reply analytics.
     */
    protected var replyCommentInfo: ReplyCommentInfo? = null
    /**
     * Assigned only by setupContentFromEditInfo. Once it is non-null, updateInitialCommentData
     * stops reading edit info from arguments. It is passed to parseInputToContent and the create
     * use case, and its stars become previousStars on submit.
     */
    protected var editCommentInfo: EditCommentInfo? = null
    /**
     * Seeded from the edited comment's labels and replaced on every OnSelectedLabelsChanged event.
     * getLabelsFromIds turns a null or empty list into no labels at all.
     */
    private var commentLabelIds: List<String>? = null
    override fun getCommentLabels(): List<String>? = commentLabelIds

    /**
     * Id of the most recently selected image. Upload callbacks compare their own id with it, so a
     * slower earlier upload cannot overwrite the loading flag or the content of a newer selection.
     */
    private var currentImageId: String? = null

    /**
     * Null whenever no typing notifications are scheduled. startTypingComment replaces it and
     * stopTypingComment cancels and clears it.
     */
    private var periodicTask: PeriodicTask<Unit>? = null

    override fun getNickname(): String = sharedPreferencesProvider.getNickname()

    /**
     * Period between typing notifications, never below DEFAULT_NOTIFY_TYPING_INTERVAL: a server
     * value of 1 gives 3 seconds, while 10 gives 10.
     */
    protected var typingDelaySeconds: Long = DEFAULT_NOTIFY_TYPING_INTERVAL

    /**
     * Guard for startUserTyping, so that repeated keystrokes start the periodic task only once
     * until stopTypingComment resets the flag.
     */
    protected var isUserTyping: Boolean = false

    /**
     * Written only by updatePostButtonStateIfNeeded.
     */
    override val postButtonStateEnabledLiveData = MutableLiveData<Boolean>()

    override val progressLiveData = MutableLiveData<Boolean>(false)

    /**
     * Set with value rather than postValue during initialization, so the edit check and the
     * button-text lookups that follow in the same call already see the action type.
     */
    protected var actionTypeLiveData = MutableLiveData<UserActionEventType>()
    /**
     * The draft itself, sent as messageContent on submit and saved as the cached draft. Media
     * entries are removed before any gif or image is added, so it holds at most one media item.
     * Text edits replace the whole list with the result of parseInputToContent.
     */
    private var commentContentList = mutableListOf<Content>()
    /**
     * Plain editor text. It feeds the character counter and is read when a post fails.
     */
    private var commentTextLiveData = MutableLiveData("")
    private val mutableHideKeyboardLiveData = MutableLiveData<LiveEvent<Unit>>()
    private val showDialogLiveData = MutableLiveData<LiveEvent<ConversationDialogData>>()
    /**
     * Large-screen flag set once at initialization. Together with a labels config it hides the
     * reply quote.
     */
    private var mutableIsLargeScreen = MutableLiveData<Boolean>()
    /**
     * Fed by the repository's local conversation. The combiner in articleInfoLiveData ignores the
     * conversation value, so only the fact that it emits matters there.
     */
    private var conversationLiveData = MediatorLiveData<Conversation>()
    /**
     * Article info taken from the arguments, posted only when both title and image URL were
     * provided.
     */
    private var extractDataLiveData = MutableLiveData<CreateCommentInfo>()
    private var conversationOptionsLiveData = MutableLiveData<ConversationOptions>()
    /**
     * Both flags stay false until onInitializationCompleted copies them from config.init.
     * Registration state, button enabling and guest UI read them.
     */
    var forceRegisterEnabled = false
    var ssoEnabled: Boolean = false
    private val giphyMediaLiveData = MutableLiveData<GiphyMedia?>()
    private val commentHintLiveData = MutableLiveData<String>()

    override fun getHideKeyboardLiveData(): LiveData<LiveEvent<Unit>> = mutableHideKeyboardLiveData

    override fun getShowDialogLiveData(): LiveData<LiveEvent<ConversationDialogData>> = showDialogLiveData

    /**
     * Recomputes whenever the user or the initialization result changes. Each run derives the
     * registration state and, as a side effect, posts the guest UI, nickname visibility and post
     * button text for that state. The pair it holds is the user and state snapshot that
     * postMessage submits.
     */
    private val userPostLiveData: CombinedLiveData<User, BaseInitializationArgs, Pair<User, UserRegistrationState>> by lazy {
        CombinedLiveData(userLiveData, onInitializationCompletedLiveData, { user, _ ->
            val registrationState = getRegistrationState(user, forceRegisterEnabled)
            setupViewRegardingRegistrationState(registrationState)
            user to registrationState
        })
    }

    override fun getUserPostLiveData(): LiveData<Pair<User, UserRegistrationState>> = userPostLiveData

    private val commentCreatedOrReplyLiveData = MutableLiveData<Comment>()

    override fun getCommentCreatedOrReplyLiveData(): LiveData<Comment> = commentCreatedOrReplyLiveData

    private val editCommentLiveData = MutableLiveData<EditCommentInfo>()
    private val errorRequestFailedLiveData = MutableLiveData<Int>()

    override fun getErrorRequestFailedLiveData(): LiveData<Int> = errorRequestFailedLiveData

    override fun getCommentHintLiveData(): LiveData<String> = commentHintLiveData

    private val autoRejectedCommentLiveData = MutableLiveData<Comment>()

    override fun getAutoRejectedCommentLiveData(): LiveData<Comment> = autoRejectedCommentLiveData

    private val updatePostButtonTextLiveData = MutableLiveData<String>()

    override fun getUpdatePostButtonTextLiveData(): LiveData<String> = updatePostButtonTextLiveData

    private val hideGuestUiLiveData = MutableLiveData<Unit>()
    private val showGuestUiLiveData = MutableLiveData<Unit>()
    private val showGiphyFragmentLiveData = MutableLiveData<GiphyRating>()
    private val imageLoadingLiveData = MutableLiveData<Boolean>()
    private val showNicknameLiveData = MutableLiveData<Boolean>()
    private val showLoginButtonLiveData = MutableLiveData<Boolean>()
    /**
     * Current mention suggestions. Each fetch replaces the list and resetMentions empties it.
     */
    private val mentionsMutableFlow = MutableStateFlow<List<UserMentionItem>>(emptyList())
    private val mentionsFlow = mentionsMutableFlow.asStateFlow()

    override fun getMentionsFlow(): StateFlow<List<UserMentionItem>> = mentionsFlow
    /**
     * Replay of one plus one extra buffer slot, so a collector that subscribes after the draft was
     * emitted still receives it, and emit does not wait for a subscriber.
     */
    private val _initialTextSharedFlow = MutableSharedFlow<List<Content>>(1, 1)
    private val initialTextSharedFlow = _initialTextSharedFlow
    override fun getInitialTextSharedFlow(): SharedFlow<List<Content>> = initialTextSharedFlow
    /**
     * Cancelled before each new fetch and on reset, so only the newest query can publish
     * suggestions.
     */
    private var fetchMentionsJob: Job? = null
    /**
     * Section key used both to look up the labels config and to tag submitted labels. It is
     * recomputed on every options emission, and commentLabelsConfigLiveData may post DEFAULT into
     * it.
     */
    private var commentLabelsSectionLiveData = MediatorLiveData<String>().apply {
        addSource(conversationOptionsLiveData) { options ->
            postValue(
                options?.commentCreationStyle?.let {
                    null
                },
            )
        }
    }
    /**
     * Character limit, set only when the config turns on the comment counter. Otherwise it is
     * null, which both hides the counter and makes the counter text null.
     */
    private val maxCommentTextLengthLiveData = MediatorLiveData<Int>().apply {
        addSource(configLiveData) {
            postValue(
                it?.mobileSdk?.takeIf { sdk -> sdk.shouldShowCommentCounter }?.commentCounterCharactersLimit,
            )
        }
    }
    override fun getMaxCommentTextLengthLiveData(): LiveData<Int> = maxCommentTextLengthLiveData

    /**
     * Re-emits the latest CreateCommentInfo whenever either source changes. Article data therefore
     * flows from the arguments or appears once the observed conversation emits.
     */
    private var articleInfoLiveData: CombinedLiveData<Conversation, CreateCommentInfo, CreateCommentInfo?> = CombinedLiveData(
        conversationLiveData,
        extractDataLiveData,
    ) { _, createCommentInfo -> createCommentInfo }
    /**
     * Builds "current/max" from text length and limit, for example a limit of 280 and the text
     * "hello" give "5/280". It stays null while no limit is configured.
     */
    private val counterTextLiveData = CombinedLiveData(
        maxCommentTextLengthLiveData,
        commentTextLiveData,
    ) { length, message -> length?.let { maxLength -> message?.length?.let { messageLength -> "$messageLength/$maxLength" } } }

    override fun getCounterTextLiveData(): LiveData<String?> = counterTextLiveData
    private val shouldDisplayCounterTextLiveData = MediatorLiveData<Boolean>().apply {
        addSource(maxCommentTextLengthLiveData) { maxLength ->
            postValue(maxLength != null)
        }
    }

    override fun getShouldDisplayCounterTextLiveData(): LiveData<Boolean> = shouldDisplayCounterTextLiveData
    /**
     * Resolves the labels config for the current section, but only when labels are enabled in the
     * shared config. If the section has no entry and is not DEFAULT, this run returns the map's
     * missing value and posts DEFAULT into the section LiveData, which triggers another run with
     * the default section. Excluding DEFAULT from that check stops the loop. Example: section
     * "news" without an entry first yields nothing, then the config stored under DEFAULT.
     */
    private val commentLabelsConfigLiveData = CombinedLiveData(
        commentLabelsSectionLiveData,
        configLiveData,
    ) { section, config ->
        if (section != null && config != null) {
            val shared = config.shared
            if (shared?.commentLabelsEnabled == true) {
                if (!shared.commentLabelsConfig.containsKey(section) && section != DEFAULT) {
                    commentLabelsSectionLiveData.postValue(DEFAULT)
                }
                shared.commentLabelsConfig[section]
            } else null
        } else null
    }
    /**
     * Forwards each labels config to observers. The post button check reads the underlying
     * commentLabelsConfigLiveData directly.
     */
    private val showCommentLabelsConfig = MediatorLiveData<CommentLabelsConfig?>().apply {
        addSource(commentLabelsConfigLiveData) { config ->
            postValue(
                config,
            )
        }
    }

    override fun getCommentLabelsConfigLiveData(): LiveData<CommentLabelsConfig?> = showCommentLabelsConfig
    /**
     * Recomputed on every config emission, so enabling gifs in config updates both the provider
     * and the button visibility.
     */
    private val giphyProviderLiveData = MediatorLiveData<SpotGiphyProvider?>().apply {
        addSource(configLiveData) { config ->
            postValue(
                getGiphyProvider(config),
            )
        }
    }
    /**
     * The gif button is shown exactly when a provider exists.
     */
    private val gifButtonVisibility = CombinedLiveData(
        giphyProviderLiveData,
        configLiveData,
    ) { provider, _ -> provider != null }

    override fun getGifButtonVisibility(): LiveData<Boolean> = gifButtonVisibility
    /**
     * Light style always hides the article header. Otherwise a new comment shows it, an edit shows
     * it only when the repository finds the edited comment and that comment is a root comment, and
     * replies or other actions hide it. Without edit info the lookup uses an empty id.
     */
    private val articleHeaderVisibility: MutableLiveData<Boolean> = CombinedLiveData(
        actionTypeLiveData,
        conversationOptionsLiveData,
    ) { type, options ->
        if (options?.commentCreationStyle == OWCommentCreationStyle.Light) {
            false
        } else {
            when (type) {
                UserActionEventType.ADD_COMMENT -> true
                UserActionEventType.EDIT_COMMENT ->
                    commentRepository.findComment(editCommentInfo?.messageId ?: "")?.isRootComment == true
                else -> false
            }
        }
    }
    /**
     * Starts as null and then carries the article info only while the header is visible, and null
     * while it is hidden.
     */
    private val articleHeaderLiveData: MediatorLiveData<CreateCommentInfo?> = MediatorLiveData<CreateCommentInfo?>().apply {
        value = null
        addSource(
            CombinedLiveData(
                articleInfoLiveData,
                articleHeaderVisibility,
            ) { info, isVisible -> if (isVisible == true) info else null },
        ) { info ->
            postValue(info)
        }
    }
    private val subHeaderLiveData = MutableLiveData<Boolean>()
    private val lightStyleHeaderLiveData = MutableLiveData<Boolean>()
    /**
     * The image button is disabled whenever the app does not declare every permission in
     * NEEDED_PERMISSIONS_FOR_IMAGE. In that case the config flag is ignored, and otherwise the
     * flag decides, with false when it is absent.
     */
    private val disableImageButtonLiveData: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(configLiveData) {
                val permissionsShouldBeGranted =
                    resourceProvider.getAppDeclaredPermissions()
                        ?: emptyArray<String>()
                val isAllPermissionsGranted =
                    Constants.NEEDED_PERMISSIONS_FOR_IMAGE.all { permissionsShouldBeGranted.contains(it) }
                // Disable the button if the app doesn't declare all permissions needed for images
                val disableImageUploadPermission =
                    if (isAllPermissionsGranted) it.conversationConfig?.disableImageUploadButton ?: false else true
                setValue(disableImageUploadPermission)
            }
        }
    /**
     * Mirrors the conversation config flag and posts null when the config or flag is missing.
     */
    private val disableOnlineDotIndicatorLiveData = MediatorLiveData<Boolean>().apply {
        addSource(configLiveData) {
            postValue(it?.conversationConfig?.disableOnlineDotIndicator)
        }
    }

    override fun getDisableImageButtonLiveData(): LiveData<Boolean> = disableImageButtonLiveData

    override fun getSubHeaderVisibilityLiveData(): LiveData<Boolean> = subHeaderLiveData

    override fun getLightStyleHeaderVisibilityLiveData(): LiveData<Boolean> = lightStyleHeaderLiveData

    override fun getImageLoadingLiveData(): LiveData<Boolean> = imageLoadingLiveData

    override fun getShowNicknameLiveData(): LiveData<Boolean> = showNicknameLiveData

    override fun getShowLoginButtonLiveData(): LiveData<Boolean> = showLoginButtonLiveData

    override fun getGiphyProviderLiveData(): LiveData<SpotGiphyProvider?> = giphyProviderLiveData

    override fun getEditCommentLiveData(): LiveData<EditCommentInfo> = editCommentLiveData

    override fun getDisableOnlineDotIndicatorLiveData(): LiveData<Boolean> = disableOnlineDotIndicatorLiveData

    /**
     * True only when a labels config exists and the screen is large, and a null large-screen value
     * counts as false.
     */
    private val hideArticleDataForLabelsLiveData =
        CombinedLiveData(
            commentLabelsConfigLiveData,
            mutableIsLargeScreen,
        ) { config: CommentLabelsConfig?, isLargeScreen: Boolean? -> config != null && isLargeScreen ?: false }

    /**
     * Posts the reply quote when it is not hidden for labels, and posts null when it is hidden.
     * When it is not hidden and there is no reply message, nothing is posted and the previous
     * value stays.
     */
    private val articleReplyMessageLiveData: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(hideArticleDataForLabelsLiveData) { hideArticleData ->
            if (hideArticleData == false) {
                replyCommentInfo?.replyMessage?.let { postValue(it) }
            } else {
                postValue(null)
            }
        }
    }
    /**
     * Each header-visibility change produces a new subheader text from getDescriptionText. When
     * that text is null, the previous value stays.
     */
    private val descriptionLiveData: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(articleHeaderVisibility) { isVisible ->
            getDescriptionText(isVisible!!)?.let { postValue(it) }
        }
    }

    private val _ratingStarStateFlow = MutableStateFlow<Int?>(null)
    /**
     * The explicit JVM name keeps this property's getter from clashing with the
     * getRatingStarStateFlow() function declared below. A null value means no star has been
     * picked.
     */
    @get:JvmName("ratingStarStateFlowValue") protected val ratingStarStateFlow = _ratingStarStateFlow.asStateFlow()
    /**
     * Whether the rating bar is shown. It is set during initialization and by
     * enableReviewsIfAvailable.
     */
    private val _ratingStarVisiblityStateFlow = MutableStateFlow(false)
    private val ratingStarVisiblityStateFlow = _ratingStarVisiblityStateFlow.asStateFlow()
    override fun getRatingStarStateFlow(): StateFlow<Int?> = ratingStarStateFlow

    override fun getRatingStarVisiblityStateFlow(): StateFlow<Boolean> = ratingStarVisiblityStateFlow

    /**
     * Emitted after a rating-only submission. With no replay, only collectors that are active at
     * that moment receive it.
     */
    private val _userPostedOnlyRatingSharedFlow = MutableSharedFlow<Unit>()
    private val userPostedOnlyRatingSharedFlow = _userPostedOnlyRatingSharedFlow.asSharedFlow()

    override fun getUserPostedOnlyRatingSharedFlow(): SharedFlow<Unit> = userPostedOnlyRatingSharedFlow

    /**
     * Records each event as a crash-system breadcrumb and then dispatches it to the matching
     * handler.
     */
    override fun onUIEvent(uiEvent: CommentCreationUIEvent) {
        CrashSystemManager.addBreadcrumb(
            CrashSystemBreadCrumb.UiEvent(
                CommentCreationVM::class.simpleName,
                uiEvent.toString(),
            ),
        )
        when (uiEvent) {
            is CommentCreationUIEvent.OnResume -> {
                viewableTimeEventHelper.startReading(uiEvent.isVisible)
            }
            is CommentCreationUIEvent.OnPause -> {
                viewableTimeEventHelper.stopReading()
                // Pausing also stops typing notifications, so none are sent while the screen is
                // not in the foreground.
                stopTypingComment()
            }
            is CommentCreationUIEvent.OnPostClicked -> onPostClicked(uiEvent)
            CommentCreationUIEvent.OpenGifClicked -> openGifClicked()
            CommentCreationUIEvent.OnArticleHeaderClicked -> onArticleHeaderClicked()
            is CommentCreationUIEvent.OnGifSelected -> onGifSelected(uiEvent)
            CommentCreationUIEvent.OnGifOrImageRemoved -> onGifOrImageRemoved()
            is CommentCreationUIEvent.OnImageSelected -> onImageSelected(uiEvent)
            is CommentCreationUIEvent.OnBackPressed -> onBackPressed(uiEvent)
            is CommentCreationUIEvent.OnLoginClicked -> onLoginClicked(uiEvent.activityContext)
            is CommentCreationUIEvent.OnSelectedLabelsChanged -> onSelectedLabelsChanged(uiEvent.labelIds)
            is CommentCreationUIEvent.ShowCameraNonNativeAlert -> showCameraNonNativeAlert(uiEvent.activity)
            is CommentCreationUIEvent.CustomizeView -> setupCustomView(uiEvent)
            CommentCreationUIEvent.OnCloseAction -> onCloseAction()
            is CommentCreationUIEvent.AfterTextChanged -> onAfterTextChangedEvent(uiEvent.inputText, uiEvent.selectionEnd)
            // A mention that could not be inserted clears the suggestion list and cancels any
            // pending fetch.
            CommentCreationUIEvent.OnAddMentionFailed -> resetMentions()
            is CommentCreationUIEvent.OnMentionClicked -> onMentionClicked(uiEvent.inputText)
            is CommentCreationUIEvent.OnTextSpanChanged -> onTextContentChanged(uiEvent.inputText)
            // The camera dialog events only send analytics and do not change draft state.
            CommentCreationUIEvent.OnCameraIconClicked -> trackEvent(AnalyticEventType.CAMERA_ICON_CLICKED_OPEN)
            CommentCreationUIEvent.OnCameraDialogClose -> trackEvent(AnalyticEventType.CAMERA_ICON_CLICKED_CLOSE)
            CommentCreationUIEvent.OnCameraTakePhotoClicked -> trackEvent(AnalyticEventType.CAMERA_ICON_CLICKED_TAKE_PHOTO)
            CommentCreationUIEvent.OnCameraChooseFromGalleryClicked -> trackEvent(
                AnalyticEventType.CAMERA_ICON_CLICKED_CHOOSE_FROM_GALLERY,
            )
            is CommentCreationUIEvent.OnViewVisibilityChanged -> viewableTimeEventHelper.handleViewVisibilityChanged(
                uiEvent.isFirstTimeVisible,
                uiEvent.isVisible,
            )
            is CommentCreationUIEvent.OnRatingSelected -> {
                onRatingSelected(uiEvent.rating)
            }
        }
    }

    /**
     * Delegates to the permissions provider with the camera request type used for comment
     * creation.
     */
    override fun isCameraPermissionGranted(activity: Activity): Boolean = permissionsProvider.isPermissionsGranted(activity, LandaZoPermissionsManager.PermissionsRequestType.CREATE_COMMENT_CAMERA)

    override fun onLoading() { // No need to implement
    }

    /**
     * The order matters here. replyCommentInfo and the action type must be set before rating
     * visibility, the edit check, the hint and the header setup read them. The draft is seeded
     * before article data and options are published.
     */
    override fun onInitializationCompleted(initializationArgs: BaseInitializationArgs) {
        config.init?.let {
            ssoEnabled = it.ssoEnabled
            forceRegisterEnabled = it.policyForceRegister
        }
        setCurrentViewType(OWViewSourceType.CommentCreation)
        // Article info from the arguments is used only at high density or above. For example, a
        // 160 dpi device falls below DENSITY_HIGH, so the article data comes from the conversation
        // instead.
        val createCommentInfoArgument = if (applicationContext.resources.configuration.densityDpi < MIN_SCREEN_DENSITY_TO_SHOW_ARTICLE_INFO) {
            null
        } else {
            args.createCommentInfo
        }
        mutableIsLargeScreen.postValue(ScreenHelper.isLargeScreen(applicationContext))
        replyCommentInfo = args.replyCommentInfo
        actionTypeLiveData.value = args.userAction
        updateInitialCommentData(args.editCommentInfo)
        // A title and an image URL are both required. If either is missing, the conversation is
        // observed and supplies the article header data.
        if (createCommentInfoArgument?.articleTitle == null || createCommentInfoArgument.articleImageUrl == null) {
            extractDataFromConversation(isThread = args.isThread)
        } else {
            extractDataLiveData.postValue(createCommentInfoArgument)
        }
        conversationOptionsLiveData.postValue(args.conversationOptions)
        // Computed after replyCommentInfo is assigned, so replies never show the rating bar.
        _ratingStarVisiblityStateFlow.value = isRatingBarAvailable()
        // Edit info is published and label ids are seeded only in edit mode with edit info
        // present. Other modes keep their labels null until the user selects some.
        if (actionTypeLiveData.value == UserActionEventType.EDIT_COMMENT && args.editCommentInfo != null) {
            editCommentLiveData.postValue(args.editCommentInfo)
            args.editCommentInfo?.labels?.let { labels -> commentLabelIds = labels.ids }
        }
        setupCommentHint(args.userAction)
        checkShouldShowLoginButton()
        setupSubheaderVisibility(conversationOptions = args.conversationOptions)
        setupLightStyleHeaderVisibility(conversationOptions = args.conversationOptions)
        trackConfigurationEvent(args.conversationOptions)
    }

    /**
     * The rating bar needs star ratings to be available and no reply target.
     */
    private fun isRatingBarAvailable(): Boolean {
        val isReplyDestinationAbsent = replyCommentInfo == null
        return isStarRatingAvailable() && isReplyDestinationAbsent
    }

    /**
     * Recomputes rating bar visibility for callers outside initialization.
     */
    protected fun enableReviewsIfAvailable() {
        _ratingStarVisiblityStateFlow.value = isRatingBarAvailable()
    }

    /**
     * Enables the button for any of four cases. A guest under forced registration can tap it,
     * which leads to login. A picked rating counts when not editing. A registered user needs
     * content that passes the checks. A guest without forced registration also needs a nickname.
     * The content checks need text or media, enough labels and no image still uploading. Example:
     * minSelected 2 with 1 label chosen fails the label check.
     */
    override fun updatePostButtonStateIfNeeded(message: String?, nickname: String?, selectedLabelsCount: Int) {
        val labelsConfig = commentLabelsConfigLiveData.value
        val minSelectedLabels = commentLabelsConfigLiveData.value?.minSelected
        val areSelectedLabelsChecksPassed = !(
            labelsConfig != null &&
                minSelectedLabels != null && selectedLabelsCount < minSelectedLabels
            )
        val isRatingAvailable = ratingStarStateFlow.value != null
        val isNicknamePresent = nickname.isNonEmpty()
        val doesCommentContentPassChecks = message.hasAnyContent() && areSelectedLabelsChecksPassed && (
            imageLoadingLiveData.value == null ||
                imageLoadingLiveData.value == false
            )
        val shouldEnableButton = (
            (!isUserRegistered() && forceRegisterEnabled) ||
                (isRatingAvailable && actionTypeLiveData.value != UserActionEventType.EDIT_COMMENT) ||
                (isUserRegistered() && doesCommentContentPassChecks) ||
                (
                    !isUserRegistered() && !forceRegisterEnabled &&
                        doesCommentContentPassChecks &&
                        isNicknamePresent
                    )
            )
        postButtonStateEnabledLiveData.postValue(shouldEnableButton)
    }

    /**
     * Replaces the selected star value, and the post button and submit path read it.
     */
    protected fun onRatingSelected(rating: Int) = _ratingStarStateFlow.update { rating }

    /**
     * Starts forwarding the repository's local conversation for the current post into
     * conversationLiveData.
     */
    private fun extractDataFromConversation(isThread: Boolean) {
        conversationLiveData.removeSource(commentRepository.observeLocalConversation(getCurrentPostId(), isThread))
        val liveData = commentRepository.observeLocalConversation(getCurrentPostId(), isThread)
        conversationLiveData.addSource(liveData) { conversation ->
            conversationLiveData.postValue(conversation)
        }
    }

    /**
     * In landscape the subheader shows only for replies. In portrait it shows for Regular style
     * always and for Light style only when replying, and other styles hide it. && binds tighter
     * than ||, which groups the conditions this way.
     */
    private fun setupSubheaderVisibility(conversationOptions: ConversationOptions) {
        val shouldDisplayReplyInfo = (
            resourceProvider.isLandscape() &&
                replyCommentInfo != null ||
                !resourceProvider.isLandscape() &&
                (
                    conversationOptions.commentCreationStyle == OWCommentCreationStyle.Regular ||
                        conversationOptions.commentCreationStyle == OWCommentCreationStyle.Light && replyCommentInfo != null
                    )
            )
        subHeaderLiveData.postValue(shouldDisplayReplyInfo)
    }

    /**
     * Light style shows its header in portrait always, and in landscape only when not replying.
     */
    private fun setupLightStyleHeaderVisibility(conversationOptions: ConversationOptions) {
        val shouldDisplayLightStyleHeader = (
            resourceProvider.isLandscape() && conversationOptions.commentCreationStyle == OWCommentCreationStyle.Light && replyCommentInfo == null ||
                !resourceProvider.isLandscape() && conversationOptions.commentCreationStyle == OWCommentCreationStyle.Light
            )
        lightStyleHeaderLiveData.postValue(shouldDisplayLightStyleHeader)
    }

    /**
     * When the passed edit info has no content, the comment is reloaded from the repository by
     * messageId. If that lookup finds nothing, editCommentInfo becomes null and the draft starts
     * empty. The content is then emitted to the editor and the stored star rating, if any, is
     * restored.
     */
    private fun setupContentFromEditInfo(editCommentInfo: EditCommentInfo) {
        this.editCommentInfo = editCommentInfo
        if (editCommentInfo.content.isEmpty()) {
            this.editCommentInfo = getCommentInfo(editCommentInfo.messageId)
        }
        commentContentList = this.editCommentInfo?.content?.toMutableList() ?: mutableListOf()
        viewModelScope.launch {
            _initialTextSharedFlow.emit(commentContentList)
        }
        this.editCommentInfo?.stars?.let { onRatingSelected(it) }
    }

    /**
     * Restores the cached draft and records a continue-writing event when the cache held anything.
     * The content is emitted even when empty, so the editor always receives an initial value.
     */
    private fun setupContentFromCache() {
        commentContentList = sharedPreferencesProvider.getCachedCommentContent().toMutableList()
        if (commentContentList.isNonEmpty()) {
            trackEvent(AnalyticEventType.COMMENT_CREATION_CONTINUE_WRITING)
        }
        viewModelScope.launch {
            _initialTextSharedFlow.emit(commentContentList)
        }
    }

    /**
     * Edit info wins only when none has been applied yet. Every other case, including a later
     * call, falls back to the cached draft.
     */
    private fun updateInitialCommentData(editCommentInfo: EditCommentInfo?) {
        if (this.editCommentInfo == null && editCommentInfo != null) {
            setupContentFromEditInfo(editCommentInfo)
        } else {
            setupContentFromCache()
        }
    }

    private fun showCameraNonNativeAlert(activity: Activity) = permissionsProvider.showNonNativeAlert(activity, LandaZoPermissionsManager.PermissionsRequestType.CREATE_COMMENT_CAMERA)

    /**
     * Shows the login button when the post has connected networks. A failure is only logged and
     * leaves the LiveData without a value.
     */
    private fun checkShouldShowLoginButton() {
        execute({
            when (val response = getConnectedNetworksUseCase.execute(postId)) {
                is LandaZoResponse.Success -> {
                    showLoginButtonLiveData.postValue(response.data.isNotEmpty())
                }
                is LandaZoResponse.Error -> OWLogger.w(
                    message = "Failed to get connected networks",
                    throwable = response.error,
                )
            }
        })
    }

    /**
     * Registered users and guests who may post get the action-specific button text. A guest who
     * may not post gets the log-in text instead. Guest UI is shown only for a guest needing a
     * nickname with SSO enabled, and every other state hides it.
     */
    private fun setupViewRegardingRegistrationState(registrationState: UserRegistrationState) {
        when (registrationState) {
            UserRegistrationState.REGISTERED -> {
                hideGuestUiLiveData.postValue(Unit)
                updatePostButtonTextLiveData.postValue(
                    getPostButtonTextForUserAction(actionTypeLiveData.value),
                )
                showNicknameLiveData.postValue(false)
            }
            UserRegistrationState.GUEST_NOT_ALLOW_POST -> {
                hideGuestUiLiveData.postValue(Unit)
                updatePostButtonTextLiveData.postValue(
                    resourceProvider.getString(R.string.landazo_core_log_in_to_post),
                )
                showNicknameLiveData.postValue(false)
            }
            UserRegistrationState.GUEST_CAN_POST -> {
                hideGuestUiLiveData.postValue(Unit)
                showNicknameLiveData.postValue(true)
                updatePostButtonTextLiveData.postValue(
                    getPostButtonTextForUserAction(actionTypeLiveData.value),
                )
            }
            UserRegistrationState.GUEST_CAN_POST_WITH_NICKNAME -> {
                if (ssoEnabled) {
                    showGuestUiLiveData.postValue(Unit)
                } else {
                    hideGuestUiLiveData.postValue(Unit)
                }
                showNicknameLiveData.postValue(true)
                updatePostButtonTextLiveData.postValue(this.getPostButtonTextForUserAction(actionTypeLiveData.value))
            }
            else -> {
            }
        }
    }

    /**
     * Edit mode reads "update", and every other action, including null, reads "post".
     */
    private fun getPostButtonTextForUserAction(userAction: UserActionEventType?): String {
        return if (userAction == UserActionEventType.EDIT_COMMENT) {
            resourceProvider.getString(R.string.landazo_core_update)
        } else {
            resourceProvider.getString(R.string.landazo_core_post)
        }
    }

    /**
     * Checked in order: a registered user wins. Without forced registration, an empty nickname
     * gives GUEST_CAN_POST_WITH_NICKNAME and a stored one gives GUEST_CAN_POST. A true or null
     * forceRegister gives GUEST_NOT_ALLOW_POST.
     */
    private fun getRegistrationState(user: User?, forceRegister: Boolean?): UserRegistrationState {
        return when {
            user?.registered == true -> UserRegistrationState.REGISTERED
            forceRegister == false && getNickname().isEmpty() -> UserRegistrationState.GUEST_CAN_POST_WITH_NICKNAME
            forceRegister == false && getNickname().isNotEmpty() -> UserRegistrationState.GUEST_CAN_POST
            else -> UserRegistrationState.GUEST_NOT_ALLOW_POST
        }
    }

    /**
     * Only replies get a custom hint. Other actions leave whatever default the view sets.
     */
    private fun setupCommentHint(userAction: UserActionEventType?) {
        if (userAction == UserActionEventType.REPLY_COMMENT) {
            commentHintLiveData.postValue(resourceProvider.getString(R.string.landazo_core_type_your_reply))
        }
    }

    /**
     * For a new comment, the text depends on header visibility. For an edit, it names the reply
     * author when a reply target exists, and yields null when that author's name is missing. Other
     * actions name the reply author, or yield null without a reply.
     */
    private fun getDescriptionText(isVisible: Boolean): String? {
        return when (actionTypeLiveData.value) {
            UserActionEventType.ADD_COMMENT -> {
                if (isVisible) {
                    resourceProvider.getString(R.string.landazo_core_comment_creation_subheader_commenting_on)
                } else {
                    resourceProvider.getString(R.string.landazo_core_comment_creation_subheader_add_comment)
                }
            }

            UserActionEventType.EDIT_COMMENT -> {
                if (replyCommentInfo != null) {
                    replyCommentInfo?.commentCreatorName?.let { name ->
                        resourceProvider.getString(R.string.landazo_core_comment_creation_subheader_edit_reply, name)
                    }
                } else {
                    resourceProvider.getString(R.string.landazo_core_comment_creation_subheader_edit_comment)
                }
            }

            else -> {
                replyCommentInfo?.let {
                    it.commentCreatorName?.let { name ->
                        resourceProvider.getString(R.string.landazo_core_comment_creation_subheader_reply, name)
                    }
                }
            }
        }
    }

    /**
     * A non-empty draft is created or edited through the use case. An empty draft submits only the
     * star rating, and does nothing when no rating is set. Conversation options must have been
     * posted by onInitializationCompleted before this runs.
     */
    protected fun postMessage(
        appId: String,
        isThread: Boolean,
    ) {
        if (commentContentList.isNotEmpty()) {
            execute({
                // Analytics, typing shutdown and the progress indicator all happen before the
                // request is sent.
                trackPostCommentEvent()
                stopTypingComment()
                progressLiveData.postValue(true)
                // User and registration state come from the latest userPostLiveData pair, and the
                // nickname is read fresh from preferences.
                val currentUser = userPostLiveData.value?.first
                val nickname = sharedPreferencesProvider.getNickname()
                val userStatus = userPostLiveData.value?.second
                val commentLabels = getLabelsFromIds(commentLabelIds)
                val createCommentInput = CreateCommentUseCase.InParams(
                    postId = getCurrentPostId(),
                    messageContent = commentContentList,
                    userData = currentUser,
                    nickname = nickname,
                    userRegistrationState = userStatus,
                    replyCommentInfo = replyCommentInfo,
                    editCommentInfo = editCommentInfo,
                    labels = commentLabels,
                    appId = appId,
                    isThread = isThread,
                    conversationOptions = conversationOptionsLiveData.value!!,
                    conversationConfig = configLiveData.value?.conversationConfig,
                    stars = ratingStarStateFlow.value,
                    previousStars = editCommentInfo?.stars,
                )
                // onPostMessageResult handles the returned comment. The independent-mode callback
                // fires after the result has been handled.
                val result = createCommentUseCase.execute(createCommentInput)
                onPostMessageResult(result)
                if (conversationOptionsLiveData.value?.viewableMode?.isIndependent == true) {
                    viewActionCallbackUseCase.notify(OWViewActionCallbackType.CommentSubmitted, OWViewSourceType.CommentCreation)
                }
            }, {
                // Both failure handlers keep the draft cached and show the generic posting error.
                postError(it, commentTextLiveData.value ?: "")
            }, {
                postError(it, commentTextLiveData.value ?: "")
            })
        } else {
            // Rating-only path: rates the post, notifies independent hosts and then signals
            // observers through the shared flow.
            getRatingStarStateFlow().value?.also { rating ->
                execute({
                    rateCommentUseCase.execute(RateCommentUseCase.InParams(getCurrentPostId(), rating))
                    if (conversationOptionsLiveData.value?.viewableMode?.isIndependent == true) {
                        viewActionCallbackUseCase.notify(
                            OWViewActionCallbackType.ReviewSubmitted,
                            OWViewSourceType.CommentCreation,
                        )
                    }
                    _userPostedOnlyRatingSharedFlow.emit(Unit)
                })
            }
        }
    }

    /**
     * Returns labels only when a section key is known and at least one id is selected. Otherwise
     * null is sent with the comment.
     */
    private fun getLabelsFromIds(
        commentLabelIds: List<String>?,
    ): CommentLabels? {
        return commentLabelsSectionLiveData.value?.let { section ->
            if (commentLabelIds == null || commentLabelIds.isEmpty()) {
                null
            } else {
                CommentLabels(
                    section = section,
                    ids = commentLabelIds,
                )
            }
        }
    }

    /**
     * Hides progress first. The draft and its cache are cleared only when the comment was
     * accepted.
     */
    private fun onPostMessageResult(comment: Comment) {
        progressLiveData.postValue(false)

        // an auto-rejected comment is reported as rejected instead of as a created comment
        if (comment.isAutoRejected()) {
            autoRejectedCommentLiveData.postValue(comment)
        } else {
            updateCachedCommentValue(shouldRemoveValue = true)
            commentCreatedOrReplyLiveData.postValue(comment)
        }
    }

    /**
     * Defaults to saving the current draft. Pass true to discard it instead.
     */
    private fun updateCachedCommentValue(shouldRemoveValue: Boolean = false) {
        if (shouldRemoveValue) {
            clearContentCache()
        } else {
            sharedPreferencesProvider.saveCachedCommentContent(commentContentList)
        }
    }

    /**
     * Clears the in-memory list and the persisted cache together, so a reopened composer starts
     * empty.
     */
    private fun clearContentCache() {
        commentContentList.clear()
        sharedPreferencesProvider.saveCachedCommentContent(null)
    }

    private fun onSelectedLabelsChanged(labelIds: List<String>?) {
        commentLabelIds = labelIds
    }

    /**
     * Starts the typing notifier only on the first call after a stop. Later calls do nothing while
     * isUserTyping stays true.
     */
    fun startUserTyping(initializationArgs: BaseInitializationArgs) {
        if (!isUserTyping) {
            isUserTyping = true
            startTypingComment(initializationArgs)
        }
    }

    /**
     * Whitespace-only text counts as empty unless the draft holds an image or gif. For example, "
     * " with a gif attached still counts as content.
     */
    private fun String?.hasAnyContent(): Boolean = !this?.trim().isNullOrEmpty() || hasMediaContent()

    private fun hasMediaContent(): Boolean = commentContentList.any { it.type == ContentType.IMAGE || it.type == ContentType.ANIMATION }

    /**
     * The period is the larger of the default and the server interval. Any running task is
     * cancelled before and again inside the executed block, so only one task stays scheduled.
     * INIT_DELAY is 0, so the first notification goes out immediately, and both callbacks
     * reschedule the next run.
     */
    private fun startTypingComment(initializationArgs: BaseInitializationArgs) {
        typingDelaySeconds = kotlin.math.max(
            DEFAULT_NOTIFY_TYPING_INTERVAL,
            initializationArgs.notifyTypingIntervalSec ?: 0L,
        )
        periodicTask?.cancel()
        execute({
            periodicTask?.cancel()
            periodicTask = PeriodicTask(
                INIT_DELAY,
                typingDelaySeconds,
                TimeUnit.SECONDS,
            )
            periodicTask?.start(
                {
                    sendTypingComment()
                },
                { typingData, nextFuture -> onTypingCommentReceived(typingData, nextFuture) },
                { exception, nextFuture -> typingError(exception, nextFuture) },
            )
        })
    }

    /**
     * Resetting the flag lets a later startUserTyping start a fresh task.
     */
    open fun stopTypingComment() {
        isUserTyping = false
        periodicTask?.cancel()
        periodicTask = null
    }

    /**
     * Failure path: hides progress, saves the draft so it is not lost and shows the generic error
     * string. The exception is logged.
     */
    private fun postError(exception: Throwable, comment: String) {
        progressLiveData.postValue(false)
        updateCachedCommentValue(shouldRemoveValue = false)
        errorRequestFailedLiveData.postValue(R.string.landazo_core_unable_post_comment)
        OWLogger.e(exception.message.orEmpty(), throwable = exception)
    }

    /**
     * The periodic action is a plain function, so it blocks until the suspending use case
     * finishes. An empty parent id is sent when not replying.
     */
    private fun sendTypingComment() {
        runBlocking {
            typingCommentUseCase.execute(getCurrentPostId(), replyCommentInfo?.parentId.orEmpty())
        }
    }

    // Handle result for periodic tasks
    private fun onTypingCommentReceived(typingData: Unit, nextFuture: (Long) -> Future<*>) {
        // Each success schedules the next notification after typingDelaySeconds.
        nextFuture(typingDelaySeconds)
    }

    // Handle typing comment error result for periodic tasks
    private fun typingError(exception: Throwable, nextFuture: (Long) -> Future<*>) {
        OWLogger.e("Typing event failed", throwable = exception)
        // Failures are logged and do not stop the cycle, because the next run is scheduled the
        // same way as after a success.
        nextFuture(typingDelaySeconds)
    }

    override fun getDescriptionLiveData(): LiveData<String?> = descriptionLiveData

    private fun openGifClicked() {
        // Set synchronously, so the gif picker opens with the rating derived from the current
        // config.
        showGiphyFragmentLiveData.value = getGiphyRatingType()
    }

    override fun getShowGiphyFragmentLiveData(): LiveData<GiphyRating> = showGiphyFragmentLiveData

    private fun onArticleHeaderClicked() {
        if (conversationOptionsLiveData.value?.viewableMode?.isIndependent == true) {
            viewActionCallbackUseCase.notify(OWViewActionCallbackType.ArticleHeaderPressed, OWViewSourceType.CommentCreation)
        }
    }

    /**
     * Any existing media is removed first, so a gif replaces an earlier image or gif. The preview
     * URL falls back to the original URL when the media has no preview, and the updated draft is
     * cached.
     */
    private fun onGifSelected(uiEvent: CommentCreationUIEvent.OnGifSelected) {
        removeMediaContent()
        uiEvent.media.run {
            commentContentList.add(
                Content(
                    type = ContentType.ANIMATION,
                    url = original?.url,
                    title = title,
                    height = original?.height,
                    width = original?.width,
                    previewUrl = preview?.url ?: original?.url,
                    previewHeight = preview?.height,
                    previewWidth = preview?.width,
                ),
            )
        }
        giphyMediaLiveData.value = uiEvent.media
        updateCachedCommentValue(shouldRemoveValue = false)
    }

    /**
     * Clears the gif, every media entry and the loading flag, so an image upload still in flight
     * no longer blocks the post button, and then saves the draft.
     */
    private fun onGifOrImageRemoved() {
        giphyMediaLiveData.value = null
        removeMediaContent()
        imageLoadingLiveData.value = false
        updateCachedCommentValue(shouldRemoveValue = false)
    }

    override fun getGiphyMediaLiveData(): MutableLiveData<GiphyMedia?> = giphyMediaLiveData

    private fun onImageSelected(uiEvent: CommentCreationUIEvent.OnImageSelected) {
        imageLoadingLiveData.postValue(true)
        // Each selection gets a fresh random id, which also becomes the image's public id in the
        // draft.
        val imageId = UUID.randomUUID().removeNewlines()
        val bitmap = getBytesFromBitmap(uiEvent.bitmap)
        // The bitmap is sent as a JPEG data URI built from the full-quality bytes.
        val image = "data:image/jpeg;base64," + Base64.encodeToString(bitmap, 0)
        // Recorded before the upload starts, so callbacks from earlier selections see a different
        // id and are ignored.
        currentImageId = imageId
        execute({
            CloudinaryFactory.getInstance().uploadToCloudinary(
                cloudinarySignUseCase,
                getCurrentPostId(),
                imageId,
                image,
                { width, height ->
                    // Only the latest selected image applies its result. On success any existing
                    // media is replaced, while failure only clears the loading flag and leaves the
                    // draft unchanged.
                    if (currentImageId == imageId) {
                        imageLoadingLiveData.postValue(false)
                        updateImageContent(imageId, width, height)
                    }
                },
                { _ ->
                    if (currentImageId == imageId) {
                        imageLoadingLiveData.postValue(false)
                    }
                },
            )
        })
    }

    /**
     * Replaces any existing media with the uploaded image's id and size, then caches the draft.
     */
    private fun updateImageContent(publicId: String, width: Int, height: Int) {
        removeMediaContent()
        commentContentList.add(
            Content(
                type = ContentType.IMAGE,
                imageId = publicId,
                width = width,
                height = height,
            ),
        )
        updateCachedCommentValue(shouldRemoveValue = false)
    }

    private fun removeMediaContent() {
        // Text and mention entries are kept, and only image and animation items are removed.
        commentContentList.removeAll { (it.type == ContentType.IMAGE || it.type == ContentType.ANIMATION) }
    }

    /**
     * Text of at least MIN_MESSAGE_LENGTH_TO_CACHE characters asks for confirmation. Shorter text,
     * such as "hi", is discarded and the screen closes at once.
     */
    private fun onBackPressed(uiEvent: CommentCreationUIEvent.OnBackPressed) {
        if (uiEvent.commentText.length >= MIN_MESSAGE_LENGTH_TO_CACHE) {
            showLeavePageAlertDialog()
        } else {
            mutableHideKeyboardLiveData.postValue(LiveEvent(Unit))
            updateCachedCommentValue(shouldRemoveValue = true)
            onCloseAction()
        }
    }

    /**
     * Confirming leave keeps the draft cached for the next visit, while continue writing only
     * dismisses the dialog.
     */
    private fun showLeavePageAlertDialog() {
        val data = ConversationDialogData(
            positiveMessage = resourceProvider.getString(R.string.landazo_core_are_you_sure_go_back),
            positiveActionText = resourceProvider.getString(R.string.landazo_core_leave_page),
            positiveAction = {
                mutableHideKeyboardLiveData.postValue(LiveEvent(Unit))
                updateCachedCommentValue(shouldRemoveValue = false)
                onCloseAction()
            },
            negativeActionText = resourceProvider.getString(R.string.landazo_core_continue_writing),
        )
        showDialogLiveData.postValue(LiveEvent(data))
    }

    /**
     * Sends a leave event when the draft has content and a close event otherwise. Edit mode clears
     * the cache so edited text never turns into a new draft. Independent hosts get a dismissal
     * callback instead of back navigation.
     */
    private fun onCloseAction() {
        if (commentContentList.isNonEmpty()) {
            trackEvent(AnalyticEventType.COMMENT_CREATION_LEAVE_PAGE)
        } else {
            trackEvent(AnalyticEventType.COMMENT_CREATION_CLOSE_PAGE)
        }
        if (actionTypeLiveData.value == UserActionEventType.EDIT_COMMENT) {
            clearContentCache()
        }
        if (conversationOptionsLiveData.value?.viewableMode?.isIndependent == true) {
            viewActionCallbackUseCase.notify(OWViewActionCallbackType.CommentCreationDismissed, OWViewSourceType.CommentCreation)
        } else {
            navigateBack()
        }
    }

    /**
     * Publishes the raw text, re-parses it into content using the previous list and edit info,
     * looks for a mention being typed at the cursor and saves the draft.
     */
    protected fun onAfterTextChangedEvent(
        inputText: Editable,
        selectionEnd: Int,
    ) {
        commentTextLiveData.postValue(inputText.toString())
        commentContentList =
            parseInputToContent(
                inputText,
                commentContentList,
                editCommentInfo,
            )
        searchReplaceableInText(inputText, selectionEnd)
        updateCachedCommentValue()
    }

    /**
     * Encodes at JPEG quality 100 into memory and returns the bytes.
     */
    private fun getBytesFromBitmap(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()

        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            stream,
        )
        return stream.toByteArray()
    }

    /**
     * Posts when the user is registered, or when a nickname is given and registration is not
     * forced. The nickname is saved first and the activity's package name is used as appId. Every
     * other case starts login and records a sign-up click.
     */
    private fun onPostClicked(uiEvent: CommentCreationUIEvent.OnPostClicked) {
        if (isUserRegistered() || (uiEvent.nickname.isNonEmpty() && !forceRegisterEnabled)) {
            uiEvent.nickname?.let { sharedPreferencesProvider.saveNickname(it) }
            postMessage(uiEvent.activityContext.packageName, uiEvent.isThread)
        } else {
            onLoginClicked(uiEvent.activityContext)
            trackEvent(AnalyticEventType.SIGNUP_TO_POST_CLICKED)
        }
    }

    /**
     * Reads the registration state from the latest user pair, so it is false until that pair has
     * been computed.
     */
    fun isUserRegistered(): Boolean = userPostLiveData.value?.second == UserRegistrationState.REGISTERED
    /**
     * The JVM name keeps this getter from clashing with the isUserRegistered() function above.
     */
    val isUserRegistered: Boolean @JvmName("isUserRegisteredValue") get() = isUserRegistered()

    /**
     * A guest-posting exception maps to the guest-specific message, and any other failure maps to
     * the generic one. Both are also logged.
     */
    protected fun onLoginClicked(activityContext: Context) {
        val result = startLoginUIFlowUseCase
            .execute(
                context = activityContext,
                postId = getCurrentPostId(),
                config = config,
            )
        if (result is LandaZoResponse.Error) {
            errorRequestFailedLiveData.postValue(
                if (result.error is GuestUserCannotPostCommentException) {
                    R.string.landazo_core_guest_unable_post_comment
                } else {
                    R.string.landazo_core_unable_post_comment
                },
            )
            OWLogger.w("Failed to start login flow", throwable = result.error)
        }
    }

    /**
     * Maps the config's giphy level to a rating. A missing or unrecognized value falls back to
     * PG13.
     */
    private fun getGiphyRatingType(): GiphyRating {
        return when (configLiveData.value?.init?.giphyLevel) {
            "G" -> GiphyRating.G
            "PG" -> GiphyRating.PG
            "Y" -> GiphyRating.Y
            "R" -> GiphyRating.R
            else -> GiphyRating.PG13
        }
    }

    private fun setupCustomView(uiEvent: CommentCreationUIEvent.CustomizeView) {
        customizeViewUseCase.customizeView(uiEvent.type, uiEvent.view, uiEvent.isDarkMode)
    }

    /**
     * Looks up the cached comment and converts it to edit info, or returns null when it is not
     * found.
     */
    private fun getCommentInfo(commentId: String): EditCommentInfo? {
        return commentRepository.findComment(commentId)?.getEditCommentInfo()
    }

    /**
     * Re-parses the draft after a span change and saves it, without looking for mentions.
     */
    open fun onTextContentChanged(inputText: Editable) {
        commentContentList = parseInputToContent(inputText, commentContentList, editCommentInfo)
        updateCachedCommentValue()
    }

    private fun searchReplaceableInText(
        inputText: Editable,
        selectionEnd: Int,
    ) {
        // Clears suggestions when no mention is being typed at the cursor, and otherwise fetches
        // suggestions for the query.
        inputText.checkForMentions(
            selectionEnd,
            { resetMentions() },
            { query -> fetchMentions(query) },
        )
    }

    /**
     * Cancels any in-flight fetch first, so a late response cannot refill the list after it has
     * been cleared.
     */
    protected fun resetMentions() {
        fetchMentionsJob?.cancel()
        mentionsMutableFlow.value = listOf()
    }

    protected fun onMentionClicked(
        inputText: Editable,
    ) {
        // The draft is re-parsed so the inserted mention becomes part of the content before the
        // suggestions close.
        onTextContentChanged(inputText)
        resetMentions()
    }

    private fun fetchMentions(searchableText: String) {
        // An empty query, such as a bare mention trigger, is replaced with "a" so the request
        // always has a search term.
        val safetyQuery = if (searchableText.isEmpty()) "a" else searchableText
        val inputParams = GetUserMentionsUseCase.InParams(
            postId = getCurrentPostId(),
            query = safetyQuery,
            count = MENTIONS_ITEMS_COUNT,
        )
        fetchMentionsJob?.cancel()
        // Both error handlers are empty, so a failed fetch keeps the previous suggestions.
        fetchMentionsJob = execute({
            val response = getUserMentionsUseCase.execute(inputParams)
            mentionsMutableFlow.value = response.userMentions.map { mention -> mention.toUiModel() }
        }, { }, { })
    }

    override fun getArticleReplyMessageLiveData(): LiveData<String?> = articleReplyMessageLiveData

    override fun getArticleHeaderData(): LiveData<CreateCommentInfo?> = articleHeaderLiveData

    override fun getArticleHeaderVisibility(): LiveData<Boolean> = articleHeaderVisibility

    /**
     * Edit takes priority over reply: editing a reply sends the edit event with the comment id,
     * and a reply sends its parent id.
     */
    private fun trackPostCommentEvent() {
        var commentId: String? = null
        var replyToCommentId: String? = null
        val trackedEvent =
            if (editCommentInfo != null) {
                commentId = editCommentInfo?.messageId
                AnalyticEventType.EDIT_COMMENT_CLICKED
            } else if (replyCommentInfo != null) {
                replyToCommentId = replyCommentInfo?.parentId
                AnalyticEventType.POST_REPLY_CLICKED
            } else {
                AnalyticEventType.POST_COMMENT_CLICKED
            }

        execute({
            sendEventUseCase
                .sendEvent(
                    eventType = trackedEvent,
                    inParam = SendEventUseCase.InParam(
                        postId = getCurrentPostId(),
                        sourceType = AnalyticSourceType.COMMENT_CREATION,
                        commentId = commentId,
                        replyToCommentId = replyToCommentId,
                    ),
                )
        })
    }

    /**
     * Reports the style as its lowercased class name, for example "floating". The accessory view
     * type is sent only for the Floating style and is null otherwise.
     */
    private fun trackConfigurationEvent(conversationOptions: ConversationOptions) {
        val commentCreationStyle = conversationOptions.commentCreationStyle
        execute({
            sendEventUseCase.sendEvent(
                eventType = AnalyticEventType.CONFIGURED_COMMENT_CREATION_STYLE,
                inParam = SendEventUseCase.InParam(
                    postId = getCurrentPostId(),
                    sourceType = AnalyticSourceType.COMMENT_CREATION,
                    commentCreationStyle = commentCreationStyle.javaClass.simpleName.lowercase(),
                    accessoryViewStrategy = (commentCreationStyle as? OWCommentCreationStyle.Floating)?.accessoryViewType?.toString()?.lowercase(),
                ),
            )
        })
    }

    private fun getGiphyProvider(config: Config): SpotGiphyProvider? =
        // if isPostGifEnabled is set, check its value, otherwise ignore it and rely on the giphyLevel to decide
        if (config.mobileSdk?.isPostGifEnabled != false && config.init != null && config.init?.giphyLevel != "none") {
            sdkManager.getGiphyProvider()
        } else {
            null
        }

    /**
     * Sends an analytics event with only the post id and comment-creation source.
     */
    protected fun trackEvent(type: AnalyticEventType) {
        execute({
            sendEventUseCase
                .sendEvent(
                    eventType = type,
                    inParam = SendEventUseCase.InParam(
                        postId = getCurrentPostId(),
                        sourceType = AnalyticSourceType.COMMENT_CREATION,
                    ),
                )
        })
    }

    companion object {
        /**
         * Minimum typing notification period in seconds, used even when the server asks for a
         * shorter one.
         */
        const val DEFAULT_NOTIFY_TYPING_INTERVAL = 3L
        private const val INIT_DELAY = 0L
        /**
         * Devices below this density ignore article info passed in the arguments.
         */
        private const val MIN_SCREEN_DENSITY_TO_SHOW_ARTICLE_INFO = DisplayMetrics.DENSITY_HIGH
        /**
         * Maximum number of mention suggestions requested per query.
         */
        private const val MENTIONS_ITEMS_COUNT = 10
        const val MIN_LENGTH_FOR_SUGGESTION_QUERY = 1

        /**
         * Fallback labels section key, used when the current section has no labels config.
         */
        private const val DEFAULT = "default"
        /**
         * Length in characters at or above which leaving the screen asks for confirmation.
         */
        const val MIN_MESSAGE_LENGTH_TO_CACHE: Int = 10
    }
}

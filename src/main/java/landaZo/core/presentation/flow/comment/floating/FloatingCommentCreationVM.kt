/*
 * Runs the floating comment-creation screen: the view sends each UI event through onUIEvent, which
 * routes it to the shared comment logic inherited from CommentCreationVM. It also keeps a typing
 * heartbeat alive while the screen is resumed, decides when the post button is enabled, and hands
 * accessory-view requests to the accessory manager. The typing loop runs in its own coroutine
 * scope, so periodicJob must be cancelled on pause and on clear. In independent viewable mode,
 * close, profile and sign-up actions are reported to the host as callbacks instead of being
 * handled in-screen.
 */
package landaZo.core.presentation.flow.comment.floating

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import landaZo.common.api.callbacks.OWViewActionCallbackType
import landaZo.common.api.model.OWViewSourceType
import landaZo.common.api.model.settings.commentcreation.styles.OWCommentCreationStyle
import landaZo.common.internal.helpers.isNonEmpty
import landaZo.core.OWPermissionsProvider
import landaZo.core.android.OWAccessoryViewManagerInternal
import landaZo.core.crashsystem.CrashSystemBreadCrumb
import landaZo.core.crashsystem.CrashSystemManager
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.repository.AuthorizationRepository
import landaZo.core.data.repository.CommentRepository
import landaZo.core.domain.appenum.UserActionEventType
import landaZo.core.domain.model.User
import landaZo.core.domain.usecase.CloudinarySignUseCase
import landaZo.core.domain.usecase.CreateCommentUseCase
import landaZo.core.domain.usecase.CustomizeViewUseCase
import landaZo.core.domain.usecase.GetConnectNetworksUseCase
import landaZo.core.domain.usecase.RateCommentUseCase
import landaZo.core.domain.usecase.TypingCommentUseCase
import landaZo.core.domain.usecase.ViewActionCallbackUseCase
import landaZo.core.domain.usecase.user.GetUserMentionsUseCase
import landaZo.core.presentation.base.BaseInitializationArgs
import landaZo.core.presentation.flow.comment.CommentCreationVM
import landaZo.core.utils.getCommentCreationStyle
import landaZo.core.utils.logger.OWLogger

internal class FloatingCommentCreationVM @Inject constructor(
    private val typingCommentUseCase: TypingCommentUseCase,
    private val customizeViewUseCase: CustomizeViewUseCase,
    private val viewActionCallbackUseCase: ViewActionCallbackUseCase,
    private val accessoryViewManager: OWAccessoryViewManagerInternal,
    commentRepository: CommentRepository,
    createCommentUseCase: CreateCommentUseCase,
    cloudinarySignUseCase: CloudinarySignUseCase,
    getConnectedNetworksUseCase: GetConnectNetworksUseCase,
    getUserMentionsUseCase: GetUserMentionsUseCase,
    rateCommentUseCase: RateCommentUseCase,
    permissionsProvider: OWPermissionsProvider,
    authorizationRepository: AuthorizationRepository
) : CommentCreationVM(
    createCommentUseCase,
    typingCommentUseCase,
    customizeViewUseCase,
    cloudinarySignUseCase,
    getConnectedNetworksUseCase,
    viewActionCallbackUseCase,
    getUserMentionsUseCase,
    rateCommentUseCase,
    permissionsProvider,
    commentRepository,
    authorizationRepository
),
    FloatingCommentCreationVMOutputsContract,
    FloatingCommentCreationVMInputsContract,
    FloatingCommentCreationVMContract {

    /**
     * The same instance serves as both its input and output contract, so callers split their
     * access by role only.
     */
    override val input: FloatingCommentCreationVMInputsContract = this
    override val output: FloatingCommentCreationVMOutputsContract = this

    private var periodicJob: Job? = null

    /**
     * Each time the inherited config emits, this pairs it with the current conversationOptions. As
     * a MediatorLiveData, it only follows that source while something observes it.
     */
    private val configLiveData: MediatorLiveData<ConfigDataModel> =
        MediatorLiveData<ConfigDataModel>().apply {
            addSource(getConfigLiveData()) { config ->
                value = ConfigDataModel(config, conversationOptions)
            }
        }

    override val configModelLiveData: LiveData<ConfigDataModel>
        get() = configLiveData

    override fun onCleared() {
        super.onCleared()
        periodicJob?.cancel()
    }

    /**
     * super runs first, so that args and initializationArgs are set before they are read below.
     */
    override fun onInitializationCompleted(initializationArgs: BaseInitializationArgs) {
        super.onInitializationCompleted(initializationArgs)
        setCurrentViewType(OWViewSourceType.CommentCreation)
        actionTypeLiveData.value = args.userAction
        replyCommentInfo = args.replyCommentInfo
    }

    /**
     * Nothing happens unless the resolved style is Floating. The callback is stored before
     * provideView runs, so the provided view can reach it. A null provider still leaves the
     * callback set.
     */
    override fun requestAccessoryView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        callback: OWCommentCreationRequestsCallback,
    ) {
        (getCommentCreationStyle(
            conversationOptions
        ) as? OWCommentCreationStyle.Floating)?.let {
            accessoryViewManager.requestsCallback = callback
            accessoryViewManager.accessoryViewProvider?.provideView(
                it.accessoryViewType, layoutInflater, parent
            )
        }
    }

    /**
     * Overrides the default behavior of the post button in comment creation views.
     *
     * This method determines the state of the post button (enabled/disabled) based on:
     * 1. Whether text content is present
     * 2. Rating selection
     * 3. User authentication status (registered or not)
     * 4. Force registration requirement
     *
     * @param message The current text content of the comment input
     */
    override fun updatePostButtonStateIfNeeded(message: String?) {
        // The three conditions reduce to: rating selected, or unregistered with forced
        // registration, or any non-blank text. For example, an unregistered user with forced
        // registration and an empty field gets an enabled button, which then acts as sign-up. A
        // registered user with "  " and no rating gets a disabled one. postValue delivers the
        // result asynchronously, so this may be called off the main thread.
        val isTextNotEmpty = message?.trim().isNonEmpty()
        val isForceRegistrationPostEnabled = !isUserRegistered && forceRegisterEnabled
        val isRatingSelected = ratingStarStateFlow.value != null

        val postButtonState =
            // Case 1: Rating selected or force registration applies
            isRatingSelected || isForceRegistrationPostEnabled ||
                    // Case 2: Registered user with text content
                    (isUserRegistered && isTextNotEmpty) ||
                    // Case 3: Unregistered user, no force registration, with text content
                    (!isUserRegistered && !forceRegisterEnabled && isTextNotEmpty)

        postButtonStateEnabledLiveData.postValue(postButtonState)
    }

    override fun onUIEvent(uiEvent: FloatingCommentCreationUIEvent) {
        // A breadcrumb is recorded for every event, including ones the when below ignores.
        CrashSystemManager.addBreadcrumb(
            CrashSystemBreadCrumb.UiEvent(
                FloatingCommentCreationVM::class.simpleName,
                uiEvent.toString()
            )
        )
        when (uiEvent) {
            is FloatingCommentCreationUIEvent.OnResume -> {
                // startTyping ignores repeat resumes while a loop is already running, so no second
                // job is started.
                startTyping()

                viewableTimeEventHelper.startReading(uiEvent.isVisible)
            }

            is FloatingCommentCreationUIEvent.OnPause -> {
                viewableTimeEventHelper.stopReading()

                stopTypingComment()
            }

            is FloatingCommentCreationUIEvent.OnDestroyView -> {
                accessoryViewManager.onDestroy()
            }

            // Closing the reply or edit info panel falls back to a plain new comment.
            FloatingCommentCreationUIEvent.OnCommentInfoCloseClicked -> setDefaultUserAction()

            FloatingCommentCreationUIEvent.OnProfileClicked -> onProfileClick()

            FloatingCommentCreationUIEvent.OnCloseAction -> {
                onBackPressed()
            }

            is FloatingCommentCreationUIEvent.OnPostClicked -> onSignUpOrPostClicked(uiEvent)

            is FloatingCommentCreationUIEvent.CustomizeView -> setupCustomView(uiEvent)

            is FloatingCommentCreationUIEvent.OnTextSpanChanged ->
                onTextContentChanged(uiEvent.inputText)

            is FloatingCommentCreationUIEvent.AfterTextChanged ->
                onAfterTextChangedEvent(
                    inputText = uiEvent.inputText,
                    selectionEnd = uiEvent.selectionEnd
                )

            FloatingCommentCreationUIEvent.OnAddMentionFailed -> resetMentions()

            is FloatingCommentCreationUIEvent.OnMentionClicked ->
                onMentionClicked(uiEvent.inputText)

            is FloatingCommentCreationUIEvent.OnViewVisibilityChanged -> {
                viewableTimeEventHelper.handleViewVisibilityChanged(
                    isFirstTimeVisible = uiEvent.isFirstTimeVisible,
                    isVisible = uiEvent.isVisible
                )
            }

            is FloatingCommentCreationUIEvent.OnRatingSelected ->
                onRatingSelected(uiEvent.rating)

            else -> {}
        }
    }

    /**
     * With forced registration for an unregistered user, the button signs up instead of posting.
     * Independent mode shows progress and lets the host handle sign-up; otherwise the login flow
     * opens here. The analytics event is tracked in both cases. In every other case the comment is
     * posted, with the activity's package name as appId.
     */
    private fun onSignUpOrPostClicked(uiEvent: FloatingCommentCreationUIEvent.OnPostClicked) {
        when {
            !isUserRegistered && forceRegisterEnabled -> {
                when (conversationOptions.viewableMode.isIndependent) {
                    true -> {
                        progressLiveData.postValue(true) // start progress animation
                        // notify host about action
                        viewActionCallbackUseCase.notify(
                            OWViewActionCallbackType.SignUpToPostClicked,
                            OWViewSourceType.CommentCreation
                        )
                    }

                    else -> onLoginClicked(uiEvent.activityContext)
                }
                trackEvent(AnalyticEventType.SIGNUP_TO_POST_CLICKED)
            }

            else -> {
                val packageName = uiEvent.activityContext.packageName
                postMessage(
                    appId = packageName,
                    isThread = uiEvent.isThread
                )
            }
        }
    }

    private fun setupCustomView(uiEvent: FloatingCommentCreationUIEvent.CustomizeView) {
        customizeViewUseCase.customizeView(
            viewType = uiEvent.type,
            view = uiEvent.view,
            isDarkMode = uiEvent.isDarkMode
        )
    }

    /**
     * Clears both reply and edit targets so the next post is a top-level comment.
     */
    private fun setDefaultUserAction() {
        actionTypeLiveData.value = UserActionEventType.ADD_COMMENT
        replyCommentInfo = null
        editCommentInfo = null
        enableReviewsIfAvailable()
    }

    /**
     * Clearing the flag lets the next OnResume start a fresh loop.
     */
    override fun stopTypingComment() {
        isUserTyping = false
        periodicJob?.cancel()
    }

    private fun onProfileClick() {
        (userLiveData.value as? User)?.id?.let {
            if (conversationOptions.viewableMode.isIndependent) {
                viewActionCallbackUseCase.notify(
                    OWViewActionCallbackType.OpenPublisherProfile(userId = it),
                    OWViewSourceType.CommentCreation
                )
            }
        }
    }

    private fun onBackPressed() {
        when (conversationOptions.viewableMode.isIndependent) {
            true -> {
                viewActionCallbackUseCase.notify(
                    OWViewActionCallbackType.CommentCreationDismissed,
                    OWViewSourceType.CommentCreation
                )
            }

            else -> navigateBack()
        }
    }

    private fun startTyping() {
        if (isUserTyping) {
            return
        }
        isUserTyping = true

        // Deferred until initialization finishes, because notifyTypingIntervalSec comes from
        // initializationArgs.
        applyAfterInitializationCompleted {
            val typingInterval = initializationArgs.notifyTypingIntervalSec
            // Floors the interval at 3 s: null gives 3, 1 gives 3, 10 stays 10.
            typingDelaySeconds = max(3L, typingInterval ?: 0L)
            periodicJob = startPeriodicTask(typingDelaySeconds)
        }
    }

    private fun startPeriodicTask(intervalSec: Long): Job {
        // This scope is not tied to the ViewModel, so the loop only ends when the returned Job is
        // cancelled. It sends one event immediately, then one every interval, e.g. every 3000 ms
        // for 3.
        return CoroutineScope(Dispatchers.Default).launch {
            while (isActive) {
                sendTypingComment()

                delay(intervalSec * 1000)
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun sendTypingComment() {
        try {
            typingCommentUseCase.execute(
                postId = currentPostId,
                replayCommentId = replyCommentInfo?.parentId ?: ""
            )
        } catch (e: CancellationException) {
            OWLogger.d("Typing event canceled")
        } catch (e: Exception) {
            OWLogger.e("Typing event failed", throwable = e)
        }
    }
}

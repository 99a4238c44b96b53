/*
 * Drives the notifications feed screen. On initialization it picks a guest state or an authorized
 * state. When authorized, it clears the unseen count and installs a paged notifications stream. UI
 * events enter through onUIEvent, which records a crash breadcrumb and dispatches to handlers that
 * send analytics, mark items read, open an article or comment thread, or start login. The paged
 * list is kept as a flow inside a StateFlow, so replacing it makes flatMapLatest switch sources. A
 * comment thread belonging to another spot triggers a one-shot error toast instead of navigation.
 */
package landaZo.core.presentation.flow.notifications

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import landaZo.common.api.helpers.isSameSpotId
import landaZo.common.api.model.OWViewSourceType
import landaZo.common.internal.model.LoginStatus
import landaZo.core.crashsystem.CrashSystemBreadCrumb
import landaZo.core.crashsystem.CrashSystemManager
import landaZo.core.data.remote.model.analytics.AnalyticEventGroup
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.analytics.AnalyticSourceType
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.repository.AuthorizationRepository
import landaZo.core.data.repository.NotificationsRepository
import landaZo.core.domain.login.LoginFlowCallback
import landaZo.core.domain.model.NotificationType
import landaZo.core.domain.usecase.SendEventUseCase
import landaZo.core.domain.usecase.notifications.GetNotificationByIdUseCase
import landaZo.core.domain.usecase.notifications.MarkAllNotificationsAsReadUseCase
import landaZo.core.domain.usecase.notifications.MarkNotificationAsReadUseCase
import landaZo.core.domain.usecase.notifications.ResetUnseenNotificationsUseCase
import landaZo.core.presentation.base.BaseFragmentViewModel
import landaZo.core.presentation.base.BaseInitializationArgs
import landaZo.core.presentation.flow.commentThread.CommentThreadFragment
import landaZo.core.presentation.flow.model.NotificationItem
import landaZo.core.sample.ui.NavigationDirection
import landaZo.core.utils.logger.OWLogger
import landaZo.core.utils.openChromeCustomTab
import landaZo.core.utils.RealtimeDataService
import landaZo.core.utils.toOWPostId

/**
 * The class implements its own inputs and outputs contracts, so one instance serves as both;
 * authorizationRepository is also handed to the base class.
 */
internal class NotificationsVM @Inject constructor(
    val authorizationRepository: AuthorizationRepository,
    val notificationsRepository: NotificationsRepository,
    private val markNotificationAsReadUseCase: MarkNotificationAsReadUseCase,
    private val markAllNotificationsAsReadUseCase: MarkAllNotificationsAsReadUseCase,
    private val getNotificationByIdUseCase: GetNotificationByIdUseCase,
    private val resetUnseenNotificationsUseCase: ResetUnseenNotificationsUseCase,
) :
    BaseFragmentViewModel<NotificationsFragment.Arguments>(authorizationRepository),
    NotificationsVMContract,
    NotificationsVMOutputsContract,
    NotificationsVMInputsContract {

    /**
     * Field-injected rather than constructor-injected; resetUnseenNotifications reads it only
     * after a successful reset response.
     */
    @Inject
    lateinit var realtimeDataService: RealtimeDataService

    override val inputs: NotificationsVMInputsContract = this
    override val outputs: NotificationsVMOutputsContract = this
    /**
     * Starts as Authorized before initialization runs; onInitializationCompleted switches it to
     * Guest when args.isRegistered is false.
     */
    private val _uiState = MutableStateFlow<NotificationsState>(NotificationsState.Authorized)
    override val uiState: StateFlow<NotificationsState> = _uiState.asStateFlow()
    /**
     * Created with no replay and no buffer, so an emission made while nothing is collecting is
     * dropped rather than delivered later.
     */
    private val _showErrorToast = MutableSharedFlow<Unit>()
    override val showErrorToast: SharedFlow<Unit> = _showErrorToast.asSharedFlow()

    /**
     * Holds the current paging source as a flow of flows; it starts with a single empty
     * PagingData, so collectors see an empty list until onAuthorized installs the repository
     * stream.
     */
    private val _notificationsFlow = MutableStateFlow(
        flowOf(PagingData.empty<NotificationItem>())
    )
    /**
     * flatMapLatest cancels collection of the previous inner flow whenever a new one is assigned,
     * for example when a successful login replaces the empty placeholder.
     */
    override val notificationsFlow: Flow<PagingData<NotificationItem>> = _notificationsFlow
        .flatMapLatest { it }

    override fun onLoading() {}

    override fun onInitializationCompleted(initializationArgs: BaseInitializationArgs) {
        // The view type is set before branching, so it applies to guests as well as registered
        // users.
        setCurrentViewType(OWViewSourceType.NotificationFeed)
        if (args.isRegistered) {
            onAuthorized()
        } else {
            _uiState.update { NotificationsState.Guest }
        }
    }

    override fun onUIEvent(uiEvent: NotificationsUIEvent) {
        // The breadcrumb is added before dispatch, so a crash report shows the triggering event
        // even if its handler throws.
        CrashSystemManager.addBreadcrumb(
            CrashSystemBreadCrumb.UiEvent(
                NotificationsVM::class.simpleName,
                uiEvent.toString(),
            )
        )
        when (uiEvent) {
            is NotificationsUIEvent.OnNotificationClicked -> handleOnNotificationClicked(uiEvent)
            is NotificationsUIEvent.OnMarkAllAsReadClicked -> handleMarkAllAsReadClicked()
            is NotificationsUIEvent.OnCloseButtonClicked -> handleOnCloseButtonClicked()
            is NotificationsUIEvent.OnLoginClicked -> handleLoginClicked()
            is NotificationsUIEvent.OnNotificationViewed -> handleOnNotificationViewed(uiEvent.notificationId)
            is NotificationsUIEvent.OnErrorTryAgainClicked -> handleOnErrorTryAgainClicked()
        }
    }

    override fun getLoginStatusLiveData(): LiveData<LoginStatus> {
        return authorizationRepository.observeLoginStatus()
    }

    /**
     * Sets the state first, then starts the unseen reset in the background, then swaps in the
     * paging stream; calling it again after login rebuilds the stream from scratch.
     */
    private fun onAuthorized() {
        _uiState.update { NotificationsState.Authorized }
        resetUnseenNotifications()
        initializeNotificationsFlow()
    }

    private fun initializeNotificationsFlow() {
        // distinctUntilChanged drops consecutive equal PagingData emissions.
        // cachedIn(viewModelScope) keeps loaded pages for new collectors, such as a recreated
        // fragment, for as long as this ViewModel lives.
        _notificationsFlow.value = notificationsRepository.getNotificationsFlow()
            .mapNotificationItems(this)
            .distinctUntilChanged()
            .cachedIn(viewModelScope)
    }

    private fun resetUnseenNotifications() {
        execute(
            block = {
                if (
                    resetUnseenNotificationsUseCase.execute()
                    is LandaZoResponse.Success
                ) {
                    // The local unseen counter is reset only on Success; a failure or a network
                    // error only logs a warning.
                    realtimeDataService.resetNotificationCount()
                }
            },
            onFailed = {
                OWLogger.w("Reset unseen: failed")
            },
            onError = {
                OWLogger.w("Reset unseen: network error")
            }
        )
    }

    /**
     * A notification lookup happens only when an id is passed. Close, login and try-again events
     * pass none, so their analytics carry a null messageId.
     */
    private fun sendEvent(type: AnalyticEventType, notificationId: String? = null) =
        execute(
            block = {
                val notification = notificationId?.let {
                    getNotificationByIdUseCase.execute(
                        params = GetNotificationByIdUseCase.InParams(
                            notificationId = it
                        )
                    )
                }
                sendEventUseCase.sendEvent(
                    eventType = type,
                    inParam = SendEventUseCase.InParam(
                        postId = args.postId,
                        sourceType = AnalyticSourceType.NOTIFICATION_FEED,
                        eventGroup = AnalyticEventGroup.NOTIFICATIONS,
                        messageId = notification?.commentId,
                        notificationType = notification?.type.toString()
                    )
                )
            }
        )

    private fun handleOnNotificationViewed(notificationId: String) =
        sendEvent(AnalyticEventType.NOTIFICATION_VIEWED, notificationId)

    private fun handleOnNotificationClicked(event: NotificationsUIEvent.OnNotificationClicked) {
        // Analytics and mark-as-read are started as separate execute calls from the same click.
        sendEvent(AnalyticEventType.NOTIFICATION_ITEM_CLICKED, event.item.id)
        markNotificationAsRead(event)
    }

    private fun markNotificationAsRead(event: NotificationsUIEvent.OnNotificationClicked) {
        // Navigation follows the mark-as-read call inside the same block and does not check its
        // result. Topic notifications open their article URL, and every other type opens the
        // comment thread.
        execute(
            block = {
                markNotificationAsReadUseCase.execute(
                    params = MarkNotificationAsReadUseCase.InParams(
                        notificationId = event.item.id
                    )
                )

                if (event.item.type == NotificationType.Topic) {
                    redirectToArticle(event.context, event.item.articleUrl)
                } else {
                    redirectToCommentThread(event.item.id)
                }
            },
            onFailed = {
                OWLogger.w("Mark as read: failed")
            },
        )
    }

    private fun redirectToArticle(context: Context, articleUrl: String?) {
        // A Topic notification without a URL is marked read, but nothing opens.
        if (articleUrl == null) return
        context.openChromeCustomTab(articleUrl)
    }

    private fun handleOnCloseButtonClicked() {
        sendEvent(AnalyticEventType.NOTIFICATION_FEED_CLOSED)
        navigateBack()
    }

    private suspend fun redirectToCommentThread(notificationId: String) {
        // The notification is fetched again by id instead of using event.item. A missing
        // notification or a missing conversationId ends here without navigating.
        val notification = getNotificationByIdUseCase.execute(
            params = GetNotificationByIdUseCase.InParams(
                notificationId = notificationId
            )
        )
        notification?.conversationId?.let {
            // Only conversations in the current spot can be opened; any other spot shows the error
            // toast.
            if (it.isSameSpotId(owManager.spotId)) {
                // The copy forces articleSettings.additionalSettings.isDefault to false and leaves
                // articleSettings null when it is null. apply makes that copy `this`, and `this`
                // is passed as conversationOptions.
                conversationOptions
                    .copy(
                        articleSettings = conversationOptions.articleSettings?.let { articleSettings ->
                            articleSettings.copy(
                                additionalSettings = articleSettings.additionalSettings.copy(
                                    isDefault = false
                                )
                            )
                        }
                    ).apply {
                    // A missing commentId becomes an empty string; the trailing true is passed
                    // positionally as the fourth argument.
                    navigateTo(
                        NavigationDirection.CommentThread(
                            arguments = CommentThreadFragment.Arguments(
                                postId = it.toOWPostId(),
                                conversationOptions = this,
                                notification.commentId ?: "",
                                true,
                            )
                        )
                    )
                }
            } else {
                secondSpotIdNotSupported()
            }
        }
    }
    private fun secondSpotIdNotSupported(){
        // emit is a suspend function, so it is launched in viewModelScope; the toast appears only
        // if the fragment is collecting at that moment.
        viewModelScope.launch {
            _showErrorToast.emit(Unit)
        }
    }

    private fun handleMarkAllAsReadClicked() {
        // Runs directly in viewModelScope, without execute's onFailed/onError callbacks, and
        // ignores the result.
        viewModelScope.launch {
            markAllNotificationsAsReadUseCase.execute(
                params = MarkAllNotificationsAsReadUseCase.InParams()
            )
        }
    }

    private fun handleLoginClicked() {
        sendEvent(AnalyticEventType.LOGIN_PROMPT_CLICKED)
        // On success, onAuthorized switches the state to Authorized, resets the unseen count and
        // replaces the paging source.
        loginWithCallback(
            object : LoginFlowCallback {
                override fun onSuccess() {
                    onAuthorized()
                }
            }
        )
    }

    private fun handleOnErrorTryAgainClicked() {
        // Only the analytics event is sent here; the notifications flow is not rebuilt.
        sendEvent(AnalyticEventType.ERROR_TRY)
    }
}

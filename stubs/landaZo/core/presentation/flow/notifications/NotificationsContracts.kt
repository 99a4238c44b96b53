// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.notifications

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import landaZo.common.internal.model.LoginStatus
import landaZo.core.presentation.flow.model.NotificationItem
import landaZo.core.sample.ui.BaseViewModelContract
import landaZo.core.sample.ui.UIEvent

/** What the notifications feed shows. */
sealed class NotificationsState {
    object Guest : NotificationsState()
    object Authorized : NotificationsState()
    object Empty : NotificationsState()
    object Error : NotificationsState()
}

/** What the user does on the notifications feed. */
internal sealed class NotificationsUIEvent : UIEvent {
    data class OnNotificationClicked(val context: Context, val notification: NotificationItem) : NotificationsUIEvent() {
        val item: NotificationItem
            get() = notification
    }
    data class OnNotificationViewed(val notificationId: String) : NotificationsUIEvent()
    object OnMarkAllAsReadClicked : NotificationsUIEvent()
    object OnCloseButtonClicked : NotificationsUIEvent()
    object OnLoginClicked : NotificationsUIEvent()
    object OnErrorTryAgainClicked : NotificationsUIEvent()
}

internal interface NotificationsVMInputsContract {
    fun onUIEvent(uiEvent: NotificationsUIEvent)
}

internal interface NotificationsVMOutputsContract : landaZo.core.presentation.base.BaseVMOutputsContract {
    val uiState: StateFlow<NotificationsState>
    val showErrorToast: SharedFlow<Unit>
    val notificationsFlow: Flow<PagingData<NotificationItem>>
    fun getLoginStatusLiveData(): LiveData<LoginStatus>
}

internal interface NotificationsVMContract : BaseViewModelContract {
    val inputs: NotificationsVMInputsContract
    val outputs: NotificationsVMOutputsContract
}

internal val NotificationsVMOutputsContract.loginStatusLiveData: LiveData<LoginStatus>
    get() = getLoginStatusLiveData()

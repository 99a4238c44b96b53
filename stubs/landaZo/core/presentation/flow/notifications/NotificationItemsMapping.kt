// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.notifications

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import landaZo.core.domain.model.Notification
import landaZo.core.presentation.flow.model.NotificationItem
import landaZo.core.presentation.mapper.toUIModel

/** The feed's pages as the list shows them, each notification checked against the VM's spot. */
internal fun Flow<PagingData<Notification>>.mapNotificationItems(viewModel: NotificationsVM): Flow<PagingData<NotificationItem>> =
    map { page -> page.map { it.toUIModel(viewModel.owManager.spotId.orEmpty()) } }

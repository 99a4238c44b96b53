/*
 * Pages notifications from a local store that a remote mediator fills from the network, converting
 * each stored entity to a domain Notification. Read-state changes are sent to the server first and
 * mirrored into the local store only when the server reports success. Lookups by id and clearing
 * act on the local store alone, and resetting unseen acts on the server alone.
 */
package landaZo.core.data.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import landaZo.core.data.cache.datasource.NotificationsLocalDataSource
import landaZo.core.data.mappers.toDomain
import landaZo.core.data.pagingsource.NotificationMediator
import landaZo.core.data.remote.datasource.NotificationsRemoteDataSource
import landaZo.core.data.remote.model.requests.MarkAsReadRequest
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.remote.model.responses.TotalUnreadNotificationsResponse
import landaZo.core.domain.model.Notification

internal class NotificationsRepository @Inject constructor(
    private val remoteDataSource: NotificationsRemoteDataSource,
    private val localDataSource: NotificationsLocalDataSource
) {

    /**
     * The opt-in is required because RemoteMediator is an experimental Paging API.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getNotificationsFlow(): Flow<PagingData<Notification>> {
        // All three sizes are 30. The first load is therefore one page rather than the library
        // default of three, and the next load starts once the user is within 30 items, a full
        // page, of the loaded end.
        return Pager(
            config = PagingConfig(
                pageSize = 30,
                prefetchDistance = 30,
                initialLoadSize = 30
            ),
            remoteMediator = NotificationMediator(
                remoteDataSource,
                localDataSource
            ),
            pagingSourceFactory = {
                localDataSource.notificationsPagingSource
            }
        ).flow.map { pagingData ->
            pagingData.map { notificationEntity ->
                notificationEntity.toDomain()
            }
        }
    }

    /**
     * The single id is wrapped in a one-item list for the request. On an Error the local entry
     * stays unread, and the response is returned unchanged.
     */
    suspend fun markNotificationsAsRead(notificationId: String): LandaZoResponse<TotalUnreadNotificationsResponse> {
        val response = remoteDataSource.markNotificationsAsRead(MarkAsReadRequest(listOf(notificationId)))
        return when (response) {
            is LandaZoResponse.Success -> {
                localDataSource.markNotificationAsRead(notificationId)
                response
            }
            is LandaZoResponse.Error -> response
        }
    }

    /**
     * The local store is marked read only after the server succeeds. Otherwise the Error is
     * returned and local state is left as it was.
     */
    suspend fun markAllNotificationsAsRead(): LandaZoResponse<TotalUnreadNotificationsResponse> {
        val response = remoteDataSource.markAllNotificationsAsRead()
        return when (response) {
            is LandaZoResponse.Success -> {
                localDataSource.markAllNotificationsAsRead()
                response
            }
            is LandaZoResponse.Error -> response
        }
    }

    /**
     * Only the server is told. No local notification is changed.
     */
    suspend fun resetUnseen(): LandaZoResponse<Unit> {
        return remoteDataSource.resetUnseen()
    }

    /**
     * Reads from the local store only, so a notification not yet paged in returns null.
     */
    suspend fun getNotificationById(notificationId: String): Notification? {
        return localDataSource.getNotificationById(notificationId)?.toDomain()
    }

    /**
     * Clears the local store only. The server is not called.
     */
    suspend fun clearNotifications() {
        localDataSource.clearAllNotifications()
    }
}

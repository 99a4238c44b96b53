/*
 * Reads and updates the user's notifications through NotificationsService and wraps each reply in
 * LandaZoResponse, so callers branch on Success or Error. The service comes from the constructor,
 * and no state is kept between calls.
 */
package landaZo.core.data.remote.datasource

import landaZo.core.data.api.service.NotificationsService
import landaZo.core.data.remote.model.requests.MarkAsReadRequest
import landaZo.core.data.remote.model.responses.NotificationsListResponse
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.remote.model.responses.TotalUnreadNotificationsResponse

/**
 * Every call except resetUnseen returns thrown exceptions as LandaZoResponse.Error instead of
 * rethrowing them.
 */
internal class NotificationsRemoteDataSource(
    private val apiService: NotificationsService
) {
    /**
     * A null offset or count is passed to the service as null.
     */
    suspend fun getUserNotifications(
        offset: Int? = null,
        count: Int? = null
    ): LandaZoResponse<NotificationsListResponse> {
        return try {
            val response = apiService.getNotificationsAsync(
                offset = offset,
                count = count
            )
            LandaZoResponse.Success(response)
        } catch (exp: Exception) {
            LandaZoResponse.Error(exp)
        }
    }

    /**
     * On Success, the value is the unread-total response the server returns after marking.
     */
    suspend fun markNotificationsAsRead(
        markAsReadRequest: MarkAsReadRequest
    ): LandaZoResponse<TotalUnreadNotificationsResponse> {
        return try {
            val response = apiService.markNotificationsAsReadAsync(
                markAsReadRequest = markAsReadRequest
            )
            LandaZoResponse.Success(response)
        } catch (exp: Exception) {
            LandaZoResponse.Error(exp)
        }
    }

    suspend fun markAllNotificationsAsRead(): LandaZoResponse<TotalUnreadNotificationsResponse> {
        return try {
            val response = apiService.markAllNotificationsAsReadAsync()
            LandaZoResponse.Success(response)
        } catch (exp: Exception) {
            LandaZoResponse.Error(exp)
        }
    }

    /**
     * This call checks isSuccessful instead of catching. A non-2xx reply becomes an Error, while a
     * thrown exception reaches the caller.
     */
    suspend fun resetUnseen(): LandaZoResponse<Unit> {
        val response = apiService.resetUnseenAsync()
        return if (response.isSuccessful) {
            LandaZoResponse.Success(Unit)
        } else {
            // The Error carries only this fixed message. The response's status code and body are
            // not kept.
            LandaZoResponse.Error(Exception("Failed to reset unseen notifications"))
        }
    }
}

/*
 * Marks a single notification as read, after first checking its current state through
 * GetNotificationByIdUseCase. A notification that is already read returns Failure at once, with no
 * repository call. Otherwise the repository result maps to Success with the unread-totals data, or
 * to Failure with its error. Unlike the mark-all use case, this returns one response directly
 * rather than a flow.
 */
package landaZo.core.domain.usecase.notifications

import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.remote.model.responses.TotalUnreadNotificationsResponse
import landaZo.core.data.repository.NotificationsRepository
import landaZo.core.domain.base.BaseUseCase
import landaZo.core.sample.usecase.UseCaseResponse
import javax.inject.Inject

internal class MarkNotificationAsReadUseCase @Inject constructor(
    private val notificationsRepository: NotificationsRepository,
    private val getNotificationByIdUseCase: GetNotificationByIdUseCase
) : BaseUseCase<
    MarkNotificationAsReadUseCase.InParams,
    UseCaseResponse<TotalUnreadNotificationsResponse>>() {

    override suspend fun execute(params: InParams): UseCaseResponse<TotalUnreadNotificationsResponse> {
        val notification = getNotificationByIdUseCase.execute(
            GetNotificationByIdUseCase.InParams(notificationId = params.notificationId)
        )
        // A null lookup does not block the call, so an id that is not found is still sent to the
        // repository.
        if (notification != null && notification.read) {
            return UseCaseResponse.Failure(error = Exception("Notification is already read"))
        }

        return when (val response = notificationsRepository.markNotificationsAsRead(params.notificationId)) {
            is LandaZoResponse.Success -> UseCaseResponse.Success(response.data)
            is LandaZoResponse.Error -> UseCaseResponse.Failure(error = response.error)
        }
    }

    data class InParams(val notificationId: String)
}

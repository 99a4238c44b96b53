/*
 * Looks up one notification by id through the notifications repository and returns it, or null
 * when none is found; MarkNotificationAsReadUseCase uses it to check read state.
 */
package landaZo.core.domain.usecase.notifications

import landaZo.core.data.repository.NotificationsRepository
import landaZo.core.domain.base.BaseUseCase
import landaZo.core.domain.model.Notification
import javax.inject.Inject

internal class GetNotificationByIdUseCase @Inject constructor(
    private val notificationsRepository: NotificationsRepository
) : BaseUseCase<GetNotificationByIdUseCase.InParams, Notification?>() {

    override suspend fun execute(params: InParams): Notification? {
        return notificationsRepository.getNotificationById(params.notificationId)
    }

    class InParams(val notificationId: String)
}

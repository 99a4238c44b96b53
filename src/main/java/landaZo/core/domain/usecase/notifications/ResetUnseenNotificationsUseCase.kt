package landaZo.core.domain.usecase.notifications

import javax.inject.Inject
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.repository.NotificationsRepository

/**
 * Thin wrapper: failures come back inside the LandaZoResponse rather than being handled here.
 */
internal class ResetUnseenNotificationsUseCase @Inject constructor(
    val notificationsRepository: NotificationsRepository
) {
    suspend fun execute(): LandaZoResponse<Unit> {
        return notificationsRepository.resetUnseen()
    }
}

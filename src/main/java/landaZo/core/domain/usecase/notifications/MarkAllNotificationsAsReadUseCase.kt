/*
 * Marks every notification as read and reports the outcome as a flow. It emits Loading first, then
 * either Success carrying the repository's TotalUnreadNotificationsResponse data or Failure
 * carrying its error. Because of flowOn, the repository call runs on the IO dispatcher, while
 * collection stays in the caller's context.
 */
package landaZo.core.domain.usecase.notifications

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.remote.model.responses.TotalUnreadNotificationsResponse
import landaZo.core.data.repository.NotificationsRepository
import landaZo.core.sample.usecase.BaseFlowUseCase
import landaZo.core.sample.usecase.UseCaseResponse
import javax.inject.Inject

internal class MarkAllNotificationsAsReadUseCase @Inject constructor(
    private val notificationsRepository: NotificationsRepository
) : BaseFlowUseCase<MarkAllNotificationsAsReadUseCase.InParams>() {

    override suspend fun execute(
        params: InParams
    ): Flow<UseCaseResponse<TotalUnreadNotificationsResponse>> {
        return flow {
            emit(UseCaseResponse.Loading)

            when (val response = notificationsRepository.markAllNotificationsAsRead()) {
                is LandaZoResponse.Success -> {
                    emit(UseCaseResponse.Success(response.data))
                }
                is LandaZoResponse.Error -> {
                    emit(UseCaseResponse.Failure(error = response.error))
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Carries no values; it exists only to fill BaseFlowUseCase's parameter type.
     */
    class InParams
}

/*
 * Wraps the throwable in a Failure response and emits it to this collector like any other
 * initialization response.
 */
package landaZo.core.presentation.base

import kotlinx.coroutines.flow.FlowCollector
import landaZo.core.sample.usecase.UseCaseResponse

internal suspend fun FlowCollector<UseCaseResponse<BaseInitializationArgs>>.emitInitializationFailure(e: Throwable) =
    emit(UseCaseResponse.Failure(exception = e))

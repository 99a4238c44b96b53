/*
 * Turns each use-case response into one Unit for the downstream collector, after routing a
 * failure's exception by type: network errors go to the network handler, an SDK-disabled error
 * marks the view model's SDK state as disabled, and anything else goes to the catch handler.
 */
package landaZo.core.presentation.base

import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.FlowCollector
import landaZo.core.domain.exceptions.SdkDisabledException
import landaZo.core.domain.model.SdkState
import landaZo.core.sample.usecase.UseCaseResponse
import landaZo.core.utils.logger.OWLogger

class ExecuteFlowErrorCollector(
    private val collector: FlowCollector<Unit>,
    private val networkErrorHandler: ((Throwable) -> Unit)?,
    private val model: BaseFragmentViewModel,
    private val catchHandler: ((Throwable) -> Unit)?
) : FlowCollector<UseCaseResponse<*>> {
    override suspend fun emit(response: UseCaseResponse<*>) {
        if (response is UseCaseResponse.Failure) {
            // A Failure with a null exception is neither logged nor routed, and a null handler
            // means the error is only logged, yet the Unit below is still emitted.
            response.exception?.let { e: Throwable ->
                OWLogger.w(e.message ?: "", throwable = e)
                when {
                    e is UnknownHostException ||
                            e is ConnectException ->
                        networkErrorHandler?.invoke(e)
                    // postValue hands the Disabled state to LiveData asynchronously, so this can
                    // run off the main thread.
                    e is SdkDisabledException -> model.sdkStateLiveData.postValue(SdkState.Disabled)
                    else -> catchHandler?.invoke(e)
                }
            }
        }
        collector.emit(Unit)
    }
}

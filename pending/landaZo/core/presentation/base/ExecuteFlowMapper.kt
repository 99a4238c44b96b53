/*
 * Adapts a flow of use-case responses into a Flow<Unit> by collecting the source through
 * ExecuteFlowErrorCollector, so each response yields one Unit and failures reach the given
 * handlers.
 */
package landaZo.core.presentation.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import landaZo.core.sample.usecase.UseCaseResponse

class ExecuteFlowMapper(
    private val source: Flow<UseCaseResponse<*>>,
    private val networkErrorHandler: ((Throwable) -> Unit)?,
    private val model: BaseFragmentViewModel,
    private val catchHandler: ((Throwable) -> Unit)?
) : Flow<Unit> {
    /**
     * Every collect call starts a fresh collection of the source.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(
            ExecuteFlowErrorCollector(
                collector,
                networkErrorHandler,
                model,
                catchHandler
            )
        )
    }
}

// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.sample.usecase

import kotlinx.coroutines.flow.Flow

/** A use case whose result is a flow of states: Loading, then Success or Failure. */
abstract class BaseFlowUseCase<in IN> {
    abstract suspend fun execute(params: IN): Flow<UseCaseResponse<*>>
}

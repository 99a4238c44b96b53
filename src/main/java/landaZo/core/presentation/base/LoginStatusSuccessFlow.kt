/*
 * Wraps a source flow so that a collector sees only responses passing LoginStatusSuccessFilter;
 * each collect call collects the source anew.
 */
package landaZo.core.presentation.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import landaZo.core.sample.usecase.UseCaseResponse

internal class LoginStatusSuccessFlow(
    private val source: Flow<UseCaseResponse<BaseInitializationArgs>>
) : Flow<UseCaseResponse<BaseInitializationArgs>> {
    override suspend fun collect(collector: FlowCollector<UseCaseResponse<BaseInitializationArgs>>) {
        source.collect(LoginStatusSuccessFilter(collector))
    }
}

/*
 * Forwards to the wrapped collector only responses whose isSuccessful is true and silently drops
 * all others.
 */
package landaZo.core.presentation.base

import kotlinx.coroutines.flow.FlowCollector
import landaZo.core.sample.usecase.UseCaseResponse

internal class ConfigSuccessFilter(
    private val collector: FlowCollector<UseCaseResponse<BaseInitializationArgs>>
) : FlowCollector<UseCaseResponse<BaseInitializationArgs>> {
    override suspend fun emit(value: UseCaseResponse<BaseInitializationArgs>) {
        if (value.isSuccessful) {
            collector.emit(value)
        }
    }
}

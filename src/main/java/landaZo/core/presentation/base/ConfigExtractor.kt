/*
 * Pulls the config out of each initialization response and passes it on to the wrapped collector.
 */
package landaZo.core.presentation.base

import kotlinx.coroutines.flow.FlowCollector
import landaZo.core.domain.model.config.Config
import landaZo.core.sample.usecase.UseCaseResponse

internal class ConfigExtractor(
    private val collector: FlowCollector<Config>
) : FlowCollector<UseCaseResponse<BaseInitializationArgs>> {
    override suspend fun emit(value: UseCaseResponse<BaseInitializationArgs>) {
        // Every value must be a Success; any other response makes this cast throw
        // ClassCastException.
        collector.emit((value as UseCaseResponse.Success<BaseInitializationArgs>).result.config)
    }
}

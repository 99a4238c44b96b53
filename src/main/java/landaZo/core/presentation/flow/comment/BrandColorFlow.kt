package landaZo.core.presentation.flow.comment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import landaZo.core.presentation.base.BaseInitializationArgs

/**
 * A flow of brand colors.
 *
 * @param source the source flow that the brand color flow is based on
 */
internal class BrandColorFlow(private val source: Flow<BaseInitializationArgs>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Cold flow: each collect re-collects source, emitting one value per args, including null
        // brand colors.
        source.collect { args -> collector.emit(args.configBrandColor) }
    }
}

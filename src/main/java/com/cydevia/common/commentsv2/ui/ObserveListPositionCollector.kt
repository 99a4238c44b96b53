/*
 * Passes each emitted Boolean unchanged to the scroll position callback.
 */
package com.cydevia.common.commentsv2.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveListPositionCollector(
    val onListScrollPositionChanged: (Boolean) -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onListScrollPositionChanged(value)
    }
}

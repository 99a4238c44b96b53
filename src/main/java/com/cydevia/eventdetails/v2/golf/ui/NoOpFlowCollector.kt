/*
 * Flow collector that accepts values of any type and ignores each one.
 */
package com.cydevia.eventdetails.v2.golf.ui

import kotlinx.coroutines.flow.FlowCollector

internal object NoOpFlowCollector: FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // No Op
    }
}

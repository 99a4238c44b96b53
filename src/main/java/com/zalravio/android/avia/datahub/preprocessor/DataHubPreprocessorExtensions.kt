@file:JvmName("DataHubPreprocessorKt")

package com.zalravio.android.avia.datahub.preprocessor

import com.zalravio.android.avia.datahub.dao.DitDataEvent

/**
 * It creates a new DataHubPreprocessor that runs the receiver [DataHubPreprocessor]
 * and then [next] on each of the resulting events
 * @param next The DataHubPreprocessor that is called in the chain
 */
internal fun DataHubPreprocessor.then(next: DataHubPreprocessor): DataHubPreprocessor =
    DataHubPreprocessor { event ->
        this(event).flatMap {
            // Each event the receiver returns goes through next separately, and the results are
            // concatenated in order.
            next(it)
        }
    }

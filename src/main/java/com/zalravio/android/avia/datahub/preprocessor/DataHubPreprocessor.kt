package com.zalravio.android.avia.datahub.preprocessor

import com.zalravio.android.avia.datahub.dao.DitDataEvent

/**
 * Preprocessor interface that gets called for each event of the DataHub.
 * Preprocessors can be chained with [then].
 */
fun interface DataHubPreprocessor {
    /**
     * It processes the event
     * @param event The event to process
     * @return List of events to process
     */
    suspend operator fun invoke(event: DitDataEvent): List<DitDataEvent>
}

/*
 * Calls the ECS event batch repository's deleteAll, then shows the returned row count in a toast
 * on the main dispatcher.
 */
package com.cydevia.settings.debug

import com.cydevia.common.ecs.persistence.EcsEventBatchRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DebugSettingsFragment.clearEcsBatches() {
        val deleted = EcsEventBatchRepository().deleteAll()
        withContext(Dispatchers.Main) {
            showEcsBatchesClearedToast(deleted)
        }
    }

/*
 * Optional repository and service overrides that EcsEventsWorker uses in place of its defaults.
 */
package com.cydevia.common.ecs.tracking

import com.cydevia.common.ecs.persistence.EcsEventBatchRepository
import com.cydevia.common.ecs.retrofit.EcsService

internal object EcsWorkerTestConfig {
    var repository: EcsEventBatchRepository? = null
    var ecsService: EcsService? = null
}

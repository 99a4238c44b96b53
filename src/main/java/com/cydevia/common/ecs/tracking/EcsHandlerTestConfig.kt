/*
 * Optional repository override that EcsEventHandler reads at construction.
 */
package com.cydevia.common.ecs.tracking

import com.cydevia.common.ecs.persistence.EcsEventBatchRepository

internal object EcsHandlerTestConfig {
    var repository: EcsEventBatchRepository? = null
}

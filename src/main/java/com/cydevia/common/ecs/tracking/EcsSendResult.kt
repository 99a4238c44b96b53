/*
 * Outcome of one batch upload; it decides whether the worker deletes or retries the batch.
 */
package com.cydevia.common.ecs.tracking

enum class EcsSendResult {
    SUCCESS, PERMANENT_FAILURE, TRANSIENT_FAILURE
}

package com.cydevia.common.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * object that manages coroutines that live for the life of the app
 */
object ApplicationCoroutineScopeManager {
    /**
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    val applicationCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
}

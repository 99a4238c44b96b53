/*
 * Each invocation creates a new single-thread executor, with its worker thread named
 * NimbusTrackerThread.
 */
package com.valtator.internal

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object TrackerExecutor: () -> ExecutorService {
    override fun invoke(): ExecutorService = Executors.newSingleThreadExecutor { r -> Thread(r, "NimbusTrackerThread") }
}

/*
 * Reconciles the trackers with a loaded Config, then publishes that config. Missing names are
 * created, and only the new trackers are prepared concurrently; prepare failures are logged, not
 * thrown. Afterwards the config is stored and the data hub is told whether this is the first load.
 */
package com.zalravio.android.avia.tracking

import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.tracking.config.Config
import com.zalravio.android.avia.tracking.event.provider.TrackingPlayerInfoConsumer
import com.zalravio.avia.tracking.functions.FunctionRegistry
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

/**
 * With recreateTrackers set, every existing tracker is destroyed; otherwise only those whose names
 * left config.getAllConfigs() are.
 */
internal suspend fun AviaTracking.initTracking(config: Config, recreateTrackers: Boolean) {
    val functions = FunctionRegistry.all

    val trackerNames = config.getAllConfigs()

    trackers.keys
        .filter { !trackerNames.contains(it) || recreateTrackers }
        .forEach { destroyTracker(it) }

    // Computed after the destroy step, so with recreateTrackers every configured name counts as
    // new and is created and prepared again.
    val newTrackerNames = trackerNames.filter { !trackers.keys.contains(it) }

    newTrackerNames.forEach { createTracker(it) }

    // Prepare the newly created trackers in parallel; a failing tracker does not cancel the others.
    supervisorScope {
        trackers
            .filter { newTrackerNames.contains(it.key) }
            .map { cfg ->
                async {
                    _dataHub?.prepareTrackerIfDataHub(cfg.key, cfg.value)
                    // Each snapshot is built from the tracker's own key and lazySnapshotNodes,
                    // after the data hub has prepared that tracker.
                    cfg.value.prepare(config.getSnapshot(cfg.key, functions, cfg.value.lazySnapshotNodes))
                    (cfg.value as? TrackingPlayerInfoConsumer)?.setProvider(playerInfoProvider)
                }
            }
    }.mapNotNull { it.getCompletionExceptionOrNull() }.forEach { exception ->
        AviaLog.Loggers.w("tracker prepare error: ${exception.message}", exception)
    }

    this.config = config
    dataSources["config"] = config
    _dataHub?.onConfigLoaded(config, isFirstConfigLoad)
    // Cleared only after onConfigLoaded, so the first load passes true and later loads pass false.
    isFirstConfigLoad = false
}

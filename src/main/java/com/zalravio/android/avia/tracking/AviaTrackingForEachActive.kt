/*
 * Emits a block that runs action on tracker with snapshot into the flow stored under name.
 */
package com.zalravio.android.avia.tracking

import com.zalravio.android.avia.tracking.config.Snapshot

internal suspend fun AviaTracking.emitAction(name: String,
                                   action: Tracker.(Snapshot) -> Unit,
                                   tracker: Tracker,
                                   snapshot: Snapshot) {
    // With no flow under name, nothing is emitted and action is skipped.
    trackerFlows[name]?.emit {
        tracker.action(snapshot)
    }
}

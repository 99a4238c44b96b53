/*
 * Wraps onEnabled, applied to snapshot, in a block emitted on the flow stored under name.
 */
package com.zalravio.android.avia.tracking

import com.zalravio.android.avia.tracking.config.Snapshot

internal suspend fun AviaTracking.emitDataHubEvent(name: String,
                                          onEnabled: Snapshot.() -> Unit,
                                          snapshot: Snapshot) {
    // An unknown name emits nothing, so onEnabled never runs.
    trackerFlows[name]?.emit {
        snapshot.onEnabled()
    }
}

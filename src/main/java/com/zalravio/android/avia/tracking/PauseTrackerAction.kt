/*
 * Pauses one named tracker by emitting a block into that tracker's flow in tracking.trackerFlows;
 * the block calls pause with the snapshot and then verifies the resulting state.
 */
package com.zalravio.android.avia.tracking

import com.zalravio.android.avia.tracking.config.Snapshot

internal class PauseTrackerAction(
    private val tracking: AviaTracking,
    private val name: String,
    private val tracker: Tracker,
    private val snapshot: Snapshot
) {
    suspend operator fun invoke() {
        // If no flow is registered under name, nothing is emitted and the tracker stays as it was.
        tracking.trackerFlows[name]?.emit {
            pauseTrackerAndCheck(tracker, snapshot, name)
        }
    }

    private fun pauseTrackerAndCheck(tracker: Tracker, snapshot: Snapshot, trackerName: String) {
        tracker.pause(snapshot)
        // Throws IllegalStateException when the tracker is not PAUSED after pause returns.
        check(tracker.state == TrackerState.PAUSED) {
            "Oops. $trackerName" + "Tracker has issues. It didn't pause when it was told to."
        }
    }

}

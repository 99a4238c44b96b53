/*
 * Resumes one named tracker by emitting a block into that tracker's flow in tracking.trackerFlows;
 * the block calls resume with the snapshot and then verifies the resulting state.
 */
package com.zalravio.android.avia.tracking

import com.zalravio.android.avia.tracking.config.Snapshot

internal class ResumeTrackerAction(
    private val tracking: AviaTracking,
    private val name: String,
    private val tracker: Tracker,
    private val snapshot: Snapshot
) {
    suspend operator fun invoke() {
        // If no flow is registered under name, nothing is emitted and the tracker stays as it was.
        tracking.trackerFlows[name]?.emit {
            resumeTrackerAndCheck(tracker, snapshot, name)
        }
    }

    private fun resumeTrackerAndCheck(tracker: Tracker, snapshot: Snapshot, trackerName: String) {
        tracker.resume(snapshot)
        // A resumed tracker must report READY; any other state makes check throw
        // IllegalStateException.
        check(tracker.state == TrackerState.READY) {
            "Oops. $trackerName" + "Tracker has issues. It didn't resume when it was told to."
        }
    }
}

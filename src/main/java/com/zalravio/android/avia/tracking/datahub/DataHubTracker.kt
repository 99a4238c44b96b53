package com.zalravio.android.avia.tracking.datahub

import com.zalravio.android.avia.datahub.dao.DitDataEvent
import com.zalravio.android.avia.tracking.config.Snapshot

/**
 * Trackers that receive events directly from Data Hub implement this for raw Data Hub access.
 */
interface DataHubTracker {

    /**
     * Delivers a Data Hub event with the tracker's config snapshot.
     * @param eventName The event name from [DitDataEvent.detail] (or type, or category)
     * @param event     The full [DitDataEvent] including detail, category, and timestamp
     * @param snapshot  The tracker's config snapshot for this event
     */
    fun onDataHubEvent(eventName: String, event: DitDataEvent, snapshot: Snapshot)

    /**
     * Optional: set by [DataHubHandler] to rebuild this tracker's snapshot for a given event
     * from the current data sources. The refresher returns null while tracking is not attached.
     */
    var snapshotRefresher: ((String, DitDataEvent) -> Snapshot?)?
        get() = null
        set(value) {}
}

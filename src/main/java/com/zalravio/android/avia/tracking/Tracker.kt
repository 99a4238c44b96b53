package com.zalravio.android.avia.tracking

import android.content.Context
import com.zalravio.android.avia.tracking.config.Snapshot
import com.zalravio.android.avia.tracking.event.TrackingEventHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * A base class for trackers that handle specific tracking events.
 *
 * Each `Tracker` instance is purpose-built for a specific tracking module. The [category]
 * describes the kind of tracking this tracker performs.
 *
 * @property appContext The application context.
 * @property appInfo Information about the application.
 * @property ioDispatcher Dispatcher for performing I/O operations.
 */
abstract class Tracker(
    val appContext: Context,
    val appInfo: AppInfo,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : TrackingEventHandler {

    /**
     * Current state of the tracker.
     */
    var state: TrackerState = TrackerState.INITIAL
        /**
         * Writable only from subclasses; the lifecycle methods below are the only writers in this
         * class.
         */
        protected set

    /**
     * The category of this tracker, automatically set from the snapshot during [prepare].
     * Defaults to [TrackerCategory.VIDEO].
     */
    var category: TrackerCategory = TrackerCategory.VIDEO
        protected set

    /**
     * Whether tracking should happen on the main thread
     */
    var runOnMain: Boolean = false
        protected set

    /**
     * The set of TrackingEventHandler method names that this tracker actually
     * overrides.
     *
     * On first access, the set is computed once via reflection and cached for
     * the tracker's lifetime. This restricts the intersection of overridden
     * methods and the interface to this tracker's class hierarchy, stopping
     * short before [Tracker] so base class methods are excluded.
     */
    val handledEvents: Set<String> by lazy {
        // Matching is by name only, so overloads and parameter types are ignored; Class.methods
        // also includes methods the interface inherits.
        val interfaceMethodNames = TrackingEventHandler::class.java.methods
            .map { it.name }
            .toSet()
        // Walks from the runtime subclass upward and stops before Tracker, so Tracker's own open
        // methods never count. declaredMethods includes private and synthetic methods, so any
        // method sharing an interface method's name counts as handled.
        generateSequence(this::class.java as Class<*>?) { it.superclass }
            .takeWhile { it != Tracker::class.java }
            .flatMap { it.declaredMethods.asSequence() }
            .map { it.name }
            .filter { it in interfaceMethodNames }
            .toSet()
    }

    /**
     * Indicates whether a specific event is relevant for this tracker.
     *
     * @param eventName The name of the event to check.
     * @return True if the event should be handled, false otherwise
     */
    open fun handles(eventName: String) = eventName in handledEvents

    /**
     * Snapshot nodes this tracker wants resolved lazily; empty by default.
     */
    open val lazySnapshotNodes: Set<String> = emptySet()

    /**
     * Prepares the tracker for tracking.
     *
     * This method initializes the tracker with necessary settings.
     *
     * @param snapshot The configuration snapshot to use for preparation.
     */
    open suspend fun prepare(snapshot: Snapshot) {
        state = TrackerState.READY
        // Until prepare runs, category stays VIDEO.
        category = snapshot.category
    }

    /**
     * Suspends the tracker.
     *
     * @param snapshot The configuration snapshot.
     */
    open fun pause(snapshot: Snapshot) {
        // Set unconditionally; the snapshot is not read here.
        state = TrackerState.PAUSED
    }

    /**
     * Resumes the tracker.
     *
     * @param snapshot The configuration snapshot.
     */
    open fun resume(snapshot: Snapshot) {
        // Returns to READY from any prior state, not only PAUSED.
        state = TrackerState.READY
    }

    /**
     * Destroys the tracker.
     *
     * This method is called when the tracker is no longer needed.
     */
    open fun destroy() {
        state = TrackerState.DESTROYED
    }

}

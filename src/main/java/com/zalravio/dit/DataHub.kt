package com.zalravio.dit

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * A Kotlin object that provides an interface to a native DataHub implementation
 * through JNI.
 *
 * The native library is loaded when the object is first initialized, and the
 * native DataHub instance is created and ready to use.
 */
object DataHub {
    /**
     * Passed to System.loadLibrary, which on Android resolves it to libservice_datahub.so.
     */
    private const val NATIVE_LIB_NAME = "service_datahub"
    private const val TAG = "DataHub"

    /**
     * A Kotlin AtomicLong to hold the pointer to the native DataHub instance.
     * The initial value of 0L indicates it's not yet initialized.
     */
    private val nativeHubPtr = AtomicLong(0L)

    /**
     * A ConcurrentHashMap to hold the listeners for each event type.
     * The key is the event type, and the value is a CopyOnWriteArrayList of listeners.
     */
    private val attachedListeners = ConcurrentHashMap<String, CopyOnWriteArrayList<Listener>>()

    /**
     * The currently set Controller for this DataHub instance.
     */
    @Volatile
    private var controller: Controller? = null

    /**
     * Receives log messages as (priority, tag, message, throwable).
     * Priorities follow the android.util.Log values (3 debug, 4 info, 5 warn, 6 error).
     */
    @Volatile
    private var log: (Int, String, String, Throwable?) -> Unit = { _, _, _, _ -> }

    // Loads the native library and creates the native DataHub instance
    init {
        // Logging can only be enabled through this object, which runs init first, so these
        // messages always go to the default no-op logger. If linking fails, nativeHubPtr stays 0
        // and every later call becomes a logged no-op.
        try {
            System.loadLibrary(NATIVE_LIB_NAME)
            log(4, TAG, "Successfully loaded native library '$NATIVE_LIB_NAME'.", null)

            // A pointer of 0 is never stored as live, because 0 is the "not initialized" sentinel
            // read by getPtr and destroy.
            val nativePtr = create()
            nativeHubPtr.set(nativePtr)
            log(4, TAG, "Created DataHub instance at address $nativePtr", null)
        } catch (e: UnsatisfiedLinkError) {
            log(6, TAG, "FATAL: Failed to initialize native DataHub. Make sure the library is included and function names match.", e)
        }
    }

    /**
     * Safely gets the native DataHub pointer.
     * @return The pointer (Long) if valid, otherwise null.
     */
    private fun getPtr(): Long? {
        // A value of 0 means init failed or destroy already ran. Either way, callers skip the
        // native call.
        val pointer = nativeHubPtr.get()
        if (pointer == 0L) {
            log(6, TAG, "Operation failed. Native DataHub is not initialized.", null)
            return null
        }
        return pointer
    }

    /**
     * @brief Calls the native destroy method to clean up resources.
     * The destroy method is idempotent.
     */
    fun destroy() {
        // getAndSet hands the live pointer to exactly one caller, so concurrent or repeated
        // destroy calls free the native instance at most once. init never runs again, so after
        // this every operation is a logged no-op.
        val pointerToDestroy = nativeHubPtr.getAndSet(0L)
        if (pointerToDestroy != 0L) {
            try {
                val result = destroy(pointerToDestroy)
                log(4, TAG, "Native DataHub at address $pointerToDestroy destroyed with result: $result", null)
            } catch (e: UnsatisfiedLinkError) {
                log(6, TAG, "Error while destroying native DataHub.", e)
            } finally {
                // Runs even when the native destroy throws, so Kotlin-side registrations never
                // outlive the pointer.
                attachedListeners.clear()
            }
        } else {
            log(5, TAG, "Native DataHub not initialized, or destroyed already.", null)
        }
    }

    /**
     * @brief Registers an event listener.
     *
     * @param eventType A string identifier for the event type.
     * @param listener A listener to be executed when the event is
     *                 dispatched.
     */
    fun on(eventType: String, listener: Listener) {
        // compute is atomic, so concurrent callers for one event type share a single list. The
        // list accepts the same listener twice, and each call also registers it natively.
        getPtr()?.let { ptr ->
            attachedListeners.compute(eventType) { _, list -> (list ?: CopyOnWriteArrayList()).apply { add(listener) } }
            on(ptr, eventType, listener)
            log(3, TAG, "Attached listener for event type: '$eventType'", null)
        }
    }

    /**
     * @brief Removes an event listener.
     *
     * @param eventType A string identifier for the event type.
     * @param listener The listener to remove.
     */
    fun off(eventType: String, listener: Listener) {
        // The native side is unregistered before the Kotlin list. remove drops only the first
        // matching entry if the listener was added more than once.
        getPtr()?.let { ptr ->
            off(ptr, eventType, listener)

            // The key is removed once its list is empty, so the map holds only event types with
            // listeners.
            attachedListeners.computeIfPresent(eventType) { _, list ->
                list.remove(listener)
                if (list.isEmpty()) null else list
            }
            log(3, TAG, "Removed listener for event type: '$eventType'", null)
        }
    }

    /**
     * @brief Sends data to the DataHub.
     * @param jsonEvent A string containing the JSON data payload.
     */
    fun update(jsonEvent: String) {
        // When the hub is not initialized, the event is dropped and only an error is logged.
        getPtr()?.let { ptr ->
            update(ptr, jsonEvent)
            log(3, TAG, "Sent update(event): $jsonEvent", null)
        }
    }

    /**
     * @brief Sends data to the DataHub, allowing a Controller
     * to intercept or modify the event before it is processed.
     * @param jsonEvent A string containing the JSON data payload.
     */
    fun updateWithController(jsonEvent: String) {
        getPtr()?.let { ptr ->
            updateWithController(ptr, jsonEvent)
            log(3, TAG, "Sent updateWithController(event) : $jsonEvent", null)
        }
    }

    /**
     * @brief Sets the controller that may transform an event.
     *
     * Once a controller is set, it cannot be changed or cleared.
     *
     * @param controller A reference to the controller.
     * @return True if successfully set, false otherwise.
     */
    fun setController(controller: Controller): Boolean {
        // Locking on the object makes the null check and the assignment one step against other
        // setController calls.
        synchronized(this) {
            return if (this.controller == null) {
                // If the hub is not initialized, the field stays null and false is returned, so a
                // later call can still set a controller.
                getPtr()?.let { ptr ->
                    setController(ptr, controller).also { if (it) this.controller = controller }
                }?.also { success ->
                    log(3, TAG, "Controller set successfully: ${success}, controller: $controller", null)
                } ?: false
            } else {
                log(6, TAG, "Controller can only be set once. Doing nothing.", null)
                false
            }
        }
    }

    /**
     * @brief Returns a snapshot (in JSON format) of all current data, grouped by
     * category.
     *
     * @return A JSON string representing the data.
     */
    fun snapshot(): String {
        // Falls back to an empty JSON object so callers can always parse the result. timeline
        // likewise falls back to an empty array.
        return getPtr()?.let { ptr ->
            snapshot(ptr)
        } ?: "{}"
    }

    /**
     * @brief Returns a JSON-encoded array of all currently stored data events.
     *
     * @return A JSON string of the timeline.
     */
    fun timeline(): String {
        return getPtr()?.let { ptr ->
            timeline(ptr)
        } ?: "[]"
    }

    /**
     * @brief Clears all stored data.
     *
     * @return True if successful.
     */
    fun clear(): Boolean? {
        // Null means the hub is not initialized. That is distinct from a false returned by the
        // native clear.
        return getPtr()?.let { ptr ->
            clear(ptr)
        }
    }

    /**
     * @brief Clears all stored data within a specific category.
     *
     * @param category The category to clear.
     * @return True if successful.
     */
    fun clearCategory(category: String): Boolean? {
        return getPtr()?.let { ptr ->
            clearCategory(ptr, category)
        }
    }

    /**
     * @brief Clears the snapshot data from the DataHub
     *
     * @return True if successful.
     */
    fun clearSnapshot(): Boolean? {
        return getPtr()?.let { ptr ->
            clearSnapshot(ptr)
        }
    }

    /**
     * @brief Sets the limit for stored data.
     *
     * @param size The maximum number of data points to store.
     */
    fun setMaxHistory(size: Long): Unit? {
        // Null when not initialized, Unit after the native call.
        return getPtr()?.let { ptr ->
            setMaxHistory(ptr, size)
        }
    }

    /**
     * @brief Enables logging to a Hydra instance.
     *
     * @param useProd True for use production instances.
     * @param sessionName session name to use
     * @param platform name of platform
     */
    fun enableHydra(useProd: Boolean, sessionName: String, platform: String): Unit? {
        // The native side takes an Int flag: 1 for production, 0 otherwise.
        return getPtr()?.let { ptr ->
            enableHydra(ptr, if (useProd) 1 else 0, sessionName, platform)
        }
    }

    /**
     * @brief Enable logging for this library.
     *
     * Log messages produced on the Kotlin side are passed to <tt>loggerDelegate</tt>.
     *
     * @param tag The tag for uniquely identifying a log message.
     * @param level The logging level passed to the native library.
     * @param loggerDelegate Receives (priority, tag, message, throwable).
     */
    fun enableLogging(tag: String, level: String, loggerDelegate: (Int, String, String, Throwable?) -> Unit) {
        // The Kotlin delegate is swapped before native logging is enabled, and both still run if
        // the hub failed to initialize.
        this.log = loggerDelegate
        enableLogging(tag, level)
    }

    /**
     * Gets a pointer to the DataHub singleton.
     *
     */
    external fun getSingleton(): Long

    /**
     * Creates a new DataHub and returns as a generic pointer.
     *
     * @return a pointer to the Datahub instance
     */
    external fun create(): Long

    /**
     * @brief Calls on the native DataHub to prepare for delete.
     *
     * @return A string describing the result.
     */
    external fun destroy(ptr: Long): String

    /**
     * @brief Sets the listener to be called.
     *
     * @param ptr The pointer to the Datahub.
     * @param eventType A string identifier for the event type.
     * @param listener Definition of the listener to be notified of events.
     */
    external fun on(ptr: Long, eventType: String, listener: Listener)

    /**
     * @brief Removes the listener for a particular event type.
     *
     * @param ptr The pointer to the Datahub.
     * @param eventType A string identifier for the event type.
     * @param listener The listener to remove
     */
    external fun off(ptr: Long, eventType: String, listener: Listener)

    /**
     * @brief Sends data.
     *
     * @param ptr The pointer to the Datahub.
     * @param jsonString json representing single event or batch of events
     */
    external fun update(ptr: Long, jsonString: String)

    /**
     * @brief Sends data to the listeners and controller
     *
     * @param ptr The pointer to the Datahub.
     * @param jsonString A string containing a JSON payload.
     */
    external fun updateWithController(ptr: Long, jsonString: String)

    /**
     * Sets the controller that may transform events sent through
     * updateWithController.
     */
    external fun setController(ptr: Long, controller: Controller): Boolean

    /**
     * Returns a snapshot of all the data, ordered by <em>category</em>.
     *
     * @param ptr The pointer to the Datahub.
     * @return A JSON string representing the data.
     */
    external fun snapshot(ptr: Long): String

    /**
     * Returns a JSON encoded array of the stored data items.
     *
     * @param ptr The pointer to the Datahub.
     *
     * @return a JSON-encoded array or an empty array
     */
    external fun timeline(ptr: Long): String

    /**
     * Clear all data contained in the DataHub
     *
     * @param ptr The pointer to the Datahub.
     * @return True if cleared.
     */
    external fun clear(ptr: Long): Boolean

    /**
     * Clears the specific category and removes the items from the timeline
     *
     * @param ptr The pointer to the Datahub.
     * @param category the category to clear
     * @return True if cleared.
     */
    external fun clearCategory(ptr: Long, category: String): Boolean

    /**
     * Clears the snapshot data.
     *
     * @param ptr The pointer to the Datahub.
     * @return True if cleared.
     */
    external fun clearSnapshot(ptr: Long): Boolean

    /**
     * Defines the maximum number of entries retained in the data and timeline.
     *
     * @param ptr The pointer to the Datahub.
     * @param size size for maximum timeline or data use
     */
    external fun setMaxHistory(ptr: Long, size: Long)

    /**
     * Enable logging to a DataHub running in the Hydra environment.
     *
     * @param ptr The pointer to the Datahub.
     * @param useProd 1 to use production instances, 0 otherwise.
     * @param sessionName Name of Hydra session to use.
     * @param platform Name of platform to use.
     */
    external fun enableHydra(ptr: Long, useProd: Int, sessionName: String, platform: String)

    /**
     * Enables logging in the native library.
     *
     * @param tag The tag to use for any lines logged.
     * @param level The logging level.
     */
    external fun enableLogging(tag: String, level: String)

    /**
     * @brief Check whether the singleton has already been instantiated.
     *
     * @return true if the singleton has been instantiated, false otherwise.
     */
    external fun isSingletonAlive(): Boolean

    /**
     * Sets the HttpClient used by the native code.
     *
     * @param httpClient The HttpClient object to be used.
     * @return The result code from the native code.
     */
    external fun setHttpClient(httpClient: HttpClient): Int

}

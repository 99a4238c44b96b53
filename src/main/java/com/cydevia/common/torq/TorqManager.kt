package com.cydevia.common.torq

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cydevia.common.torq.handlers.ITorqHandler
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.data.sports.TorqHelper
import com.cydevia.debug.Diagnostics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * All in one class that manages
 * 1. a single connection to Torq and
 * 2. communication to multiple [ITorqHandler] instances registered w/ [handlers]
 *
 * In addition to managing the connection to Torq, it manages a list [handlers].
 * When it receives a message, it will only pass the message to the ITorqHandler instance
 * if the instance is actually subscribed to the given topic.
 */
class TorqManager {
    /**
     * Used only as the tag for diagnostics logging.
     */
    private val tag = TorqManager::class.java.simpleName

    private var torqLifecycleOwner : ITorqLifecycleOwner? = null

    private var torqConnectionManager: TorqConnectionManager? = null

    /**
     * A list of ITorqHandler instances that have added themselves to this instance.
     * When a message comes in from Torq, it will first check the topic against
     * [ITorqHandler.topicsLiveData] to see whether subscribed to the topic.
     */
    private val handlers = mutableListOf<ITorqHandler>()
    /**
     * Guards handlers and the connection state shared between lifecycle callbacks and connection
     * listener callbacks.
     */
    private val csLock = Object()

    /**
     * Flag that prevents multiple reconnection attempts at once.
     * Set to false when a connection succeeds and handlers will resubscribe.
     */
    private var hasReconnectedWithNewManager = false

    /**
     * Creates a new connection to Torq for [torqOwner].
     */
    internal fun connect(torqOwner: ITorqLifecycleOwner) {
        // Kept so onConnectionClosed can retry with the same owner or report the failure to it.
        torqLifecycleOwner = torqOwner

        // Make sure to remove our torq owner when its lifecycle owner is stopped
        torqOwner.lifeCycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                // Synchronize the cleanup to prevent messages from affecting the reset data
                // while it's happening (Synchronization is for other methods that may call
                // the methods that are affected by this call).
                synchronized(csLock) {
                    torqConnectionManager = null
                    torqLifecycleOwner = null
                    handlers.clear()
                    owner.lifecycle.removeObserver(this)
                }
            }
        })

        // Replacing the field means onConnectionAuthorized subscribes through this new manager.
        val manager = TorqConnectionManager(torqOwner.lifeCycleOwner, 2)
        torqConnectionManager = manager
        manager.connect(getConnectionListener(), TorqHelper.getWebSocketEndpoint(), TorqHelper.getTorqScoresAccessToken())
    }

    /**
     * Registers [torqHandler] and subscribes to its topics, connecting first if needed.
     */
    fun addHandlerAndSubscribe(torqLifecycleOwner:ITorqLifecycleOwner, torqHandler: ITorqHandler) {
        synchronized(csLock) {
            // Prevents adding a handler twice, which would deliver each message to it twice.
            if (!handlers.contains(torqHandler)) {
                handlers.add(torqHandler)
            }
        }

        // Clean up once the owner's lifecycle is paused
        torqLifecycleOwner.lifeCycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                // Removed before cleanup so this runs once per call. cleanup clears all handlers,
                // not just this one.
                owner.lifecycle.removeObserver(this)
                cleanup()
            }
        })

        if (torqConnectionManager?.isConnectionAttemptAllowed() == true) {
            // When a connection attempt is allowed but not yet connected, nothing is subscribed
            // here. The handler is already in the list, so onConnectionAuthorized subscribes its
            // topics.
            if (isConnected()) {
                torqHandler.topicsLiveData.value?.let { topics ->
                    // Only subscribe when at least one of the topics isn't subscribed yet,
                    // to prevent duplicate subscriptions
                    if (topics.any { topic -> torqConnectionManager?.isSubscribedToTopic(topic) != true }) {
                        torqConnectionManager?.subscribeToTopics(topics, true)
                    }
                }
            }
        } else {
            // No connection manager or connection attempt not allowed, start a new connection
            connect(torqLifecycleOwner)
        }
    }

    /**
     * @return True if [handler] is null or already added, False otherwise
     */
    fun hasHandler(handler:ITorqHandler?) : Boolean {
        // Treating null as present keeps callers from trying to register a null handler.
        return handler == null || handlers.contains(handler)
    }

    fun isConnected(): Boolean {
        return torqConnectionManager?.isConnected ?: false
    }

    fun disconnect() {
        torqConnectionManager?.disconnect()
        // Disconnects before cleanup, since cleanup nulls the manager reference.
        cleanup()
    }

    fun cleanup() {
        // Sync the cleanup to prevent messages from affecting the reset data
        // while it's happening. It's still possible to get different results from this method
        // if another thread is already within the method.
        synchronized(csLock) {
            torqConnectionManager = null
            torqLifecycleOwner = null
            handlers.clear()
        }
    }

    /**
     * @return The [TorqConnectionListenerBase] to communicate with the [TorqConnectionManager]
     */
    private fun getConnectionListener() = object: TorqConnectionListenerBase {
        override fun onMessage(topic:String, eventType: String?, message: String) {
            // Sync the message handling so that the updates can happen without interference
            // from the cleanup (based on the lifecycle) (Synchronization is for other methods that may call
            // the methods that are affected by this call).
            synchronized(csLock) {
                // Send the message only to the handlers subscribed to this topic.
                handlers.forEach { torqHandler ->
                    if (torqHandler.topicsLiveData.value?.contains(topic) == true) {
                        torqHandler.handleMessage(topic, eventType, message)
                    }
                }
            }
        }

        /**
         * Re-subscribe to Torq with the new [torqConnectionManager] when connection
         * has been authorized. Sync to prevent other threads from modifying the handlers
         * while we subscribe.
         */
        override fun onConnectionAuthorized() {
            if (torqConnectionManager != null) {
                hasReconnectedWithNewManager = false

                synchronized(csLock) {
                    // Gathers every handler's topics into one subscribe call. Topics shared by
                    // several handlers appear more than once.
                    val topics = handlers.flatMap { handler ->
                        handler.topicsLiveData.value ?: emptyList()
                    }
                    torqConnectionManager?.subscribeToTopics(topics, true)
                }
            } else {
                Diagnostics.w(tag, "torqConnectionManager null, connection error?")
            }
        }

        override fun onConnectionClosed(maxRetriesExceeded: Boolean) {
            // Cleared so the next addHandlerAndSubscribe starts a fresh connection.
            torqConnectionManager = null

            torqLifecycleOwner?.let {
                // Retries only after the manager has used up its own retries, and only if the
                // owner permits it. Other closes do nothing more.
                if (it.isConnectionRetryAllowed && maxRetriesExceeded) {
                    // Prevent multiple reconnection attempts at once
                    if (!hasReconnectedWithNewManager) {
                        // Set before launching and reset only on authorization. If the new
                        // connection also fails before authorizing, the failure is reported
                        // instead of retried.
                        hasReconnectedWithNewManager = true

                        // Runs on the main thread because connect adds lifecycle observers.
                        ApplicationCoroutineScopeManager.applicationCoroutineScope.launch(context = Dispatchers.Main) {
                            // Owner is read again because onStop or cleanup may clear it before
                            // this runs. In that case no reconnect happens.
                            torqLifecycleOwner?.let { owner ->
                                connect(owner)
                            }
                        }
                        return
                    }
                    // Already reconnected with a new manager once, give up
                    if (Diagnostics.getInstance().isEnabled) {
                        Diagnostics.e(tag, "Torq down! max retries exceeded")
                    }
                    torqLifecycleOwner?.onConnectionFailedAfterRetries()
                }
            }
        }
    }
}

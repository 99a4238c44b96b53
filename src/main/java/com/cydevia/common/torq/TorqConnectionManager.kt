/*
 * Keeps one OkHttp websocket to the torq server for a lifecycle owner and sends a login with the
 * access token as soon as the socket opens. The first message received is treated as the login
 * reply, and only after it succeeds does isConnected allow subscribeToTopics. Later messages are
 * either subscribe replies, which update connectedTopics, or topic updates, which go to the
 * listener. On close or failure the flags are reset, and while connections are allowed and retries
 * remain, a reconnect is posted to the main looper with a growing delay; stopping the owner
 * disconnects.
 */
package com.cydevia.common.torq

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cydevia.common.torq.models.TorqAuthorizationModel
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.cydevia.retrofit.OkHttpProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.SafeLet
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Manages connecting to and listening for messages from the torq server.
 */
class TorqConnectionManager(owner: LifecycleOwner, private val maxRetriesAllowed: Int) {
    /**
     * The owner's simple class name is added so log lines from managers held by different owners
     * can be told apart.
     */
    private val tag = "TorqConnectionManager:" + owner.javaClass.simpleName
    /**
     * A key means a subscribe was requested for that topic, and its state's subscribed flag turns
     * true only once the server confirms. The map is concurrent because OkHttp listener callbacks
     * run on its own threads while subscribe and disconnect are called from the owner.
     */
    private val connectedTopics = ConcurrentHashMap<String, TorqTopicState>()
    /**
     * Set by connect and cleared by disconnect, this gates reconnect attempts and is passed to
     * onConnectionClosed so the listener knows whether closing was requested.
     */
    private var allowConnections = false
    private var webSocket: WebSocket? = null
    private var connected = false
    private var authorized = false
    /**
     * Counts reconnect attempts since the last message received after authorization, and is
     * compared with maxRetriesAllowed.
     */
    private var triesSinceLastSuccess = 0
    private var accessToken: String? = null
    private var webSocketUrl: String? = null
    private var torqConnectionListener: TorqConnectionListenerBase? = null
    /**
     * Starts a torq connection manager that will disconnect from torq when its lifecycle owner is stopped.
     */
    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            // disconnect also clears allowConnections, so the resulting close does not schedule a
            // reconnect.
            override fun onStop(owner: LifecycleOwner) {
                disconnect()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                // This cancels without unsubscribing; after a normal onStop the field is already
                // null, so it only acts on a socket that was still set.
                destroy()
            }
        })
    }

    /**
     * Creates a websocket connection the cydevia torq feed
     *
     * @param listener         the listener to call when a topic-specific message is received
     * @param webSocketUrl     The web socket host, parameters and credentials URL
     */
    fun connect(listener: TorqConnectionListenerBase, webSocketUrl: String, torqAccessToken: String) {
        // Set even when already connected, so a later drop may retry again.
        allowConnections = true
        if (!isConnected) {
            this.webSocketUrl = webSocketUrl
            accessToken = torqAccessToken
            // Any previous socket is cancelled before the field is replaced; onFailure ignores
            // callbacks from a socket that is no longer current.
            webSocket?.cancel()
            Diagnostics.w(tag, "connect to $webSocketUrl")
            torqConnectionListener = listener
            val request = Request.Builder()
                    .url(webSocketUrl)
                    .build()
            // The listener captures the token so onOpen can log in on this socket.
            webSocket = OkHttpProvider.okHttpClient.newWebSocket(request, getWebSocketListener(torqAccessToken))
        } else {
            Diagnostics.w(tag, "torq already connected")
        }
    }

    /**
     * connected is set in onOpen but authorized only after a successful login reply, so an open
     * but unauthorized socket still reports false.
     */
    val isConnected: Boolean
        get() = webSocket != null && connected && authorized

    /**
     * Subscribe to one or more topics
     * @param topics Topics to subscribe to.
     * @param getState True if the websocket connected to torq should start with a state dump when subscribing to the topics.
     */
    @Synchronized
    fun subscribeToTopics(topics: List<String>, getState: Boolean) {
        // Callers must wait for onConnectionAuthorized before subscribing.
        if (!isConnected) {
            throw IllegalStateException("Must be connected to subscribe topics")
        }
        val topicsToSubscribe = ArrayList<String>()
        for (topic in topics) {
            // A new topic gets a placeholder state that is not yet subscribed; a known key is
            // skipped, so passing [a, b] when a is already present sends only b.
            if (!connectedTopics.containsKey(topic)) {
                connectedTopics[topic] = TorqTopicState()
                topicsToSubscribe.add(topic)
            } else if (connectedTopics[topic] == null) {
                topicsToSubscribe.add(topic)
            }
        }
        if (topicsToSubscribe.isEmpty()) {
            Diagnostics.i(tag, "No additional topics to subscribe to")
            return
        }
        try {
            val subscribe = JSONObject()
            subscribe.put("cmd", "subscribe")
            val topicsSubscribeJson = JSONArray()
            for (topic in topicsToSubscribe) {
                topicsSubscribeJson.put(topic)
            }
            subscribe.put("topics", topicsSubscribeJson)
            // The server flag is the inverse of getState, so true here asks the server to skip the
            // state dump.
            subscribe.put("noStateFile", !getState)
            val subscribeMessage = subscribe.toString()
            Diagnostics.i(tag, "torq subscribing --> $subscribeMessage")
            // send returns false when the message cannot be queued; closing with the send-failed
            // code then goes through onClosed and its retry logic.
            if (webSocket?.send(subscribeMessage) == true) {
                //with a custom looper the topics are marked as subscribed right away
                if (isCustomLooper) {
                    for (topic in topicsToSubscribe) {
                        val torqTopicState = TorqTopicState()
                        torqTopicState.subscribed = true
                        connectedTopics[topic] = torqTopicState
                    }
                }
            } else {
                webSocket?.close(CLOSE_REASON_SEND_FAILED, "Unable to send subscribe command")
            }
        } catch (jsonException: JSONException) {
            Diagnostics.e(tag, jsonException)
        }
    }

    /**
     * Terminates websocket connection which will also unsubscribe from the torq topics.
     */
    fun disconnect() {
        allowConnections = false
        closeConnection()
    }

    /**
     * The unsubscribe must be sent before the map is cleared, because it reads the confirmed
     * topics from connectedTopics, and before the close frame is sent.
     */
    private fun closeConnection() {
        if (webSocket != null) {
            Diagnostics.w(tag, "disconnect torq")
            unsubscribeTopics()
            connectedTopics.clear()
            resetStateFlags()
            webSocket?.close(CLOSE_REASON_OWNER_STOPPED, "Lifecycle owner stopped")
        }
        webSocket = null
    }

    private fun destroy() {
        if (webSocket != null) {
            Diagnostics.w(tag, "cancel torq")
            webSocket?.cancel()
        }
    }

    private fun unsubscribeTopics() {
        try {
            val unSubscribe = JSONObject()
            unSubscribe.put("cmd", "unsubscribe")
            val topics = JSONArray()
            // Only topics the server confirmed are listed; topics still pending are left out.
            for (eachTopic in connectedTopics.keys) {
                val stateInfo = connectedTopics[eachTopic]
                if (stateInfo?.subscribed == true) {
                    topics.put(eachTopic)
                }
            }
            if (topics.length() == 0) {
                //nothing to unsubscribe
                return
            }
            unSubscribe.put("topics", topics)
            val unsubscribeTopics = unSubscribe.toString()
            Diagnostics.i(tag, "unsubscribe topics --> $unsubscribeTopics")
            webSocket?.send(unsubscribeTopics)
        } catch (exception: JSONException) {
            Diagnostics.w(tag, exception)
        }
    }

    private fun getWebSocketListener(torqAccessToken: String): WebSocketListener {
        return object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                Diagnostics.v(tag, "onOpen $response")

                super.onOpen(webSocket, response)

                // Marked connected before the login is sent, but isConnected stays false until the
                // login reply arrives.
                connected = true
                //login to torq using access token provided
                try {
                    val login = JSONObject()
                    login.put("cmd", "login")
                    login.put("access_token", torqAccessToken)
                    Diagnostics.i(tag, "torq login")
                    if (!webSocket.send(login.toString())) {
                        webSocket.close(CLOSE_REASON_SEND_FAILED, "Unable to send login command")
                    }
                } catch (jsonException: JSONException) {
                    Diagnostics.e(tag, jsonException)
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (Diagnostics.getInstance().isEnabled) {
                    Diagnostics.v("$tag-onMessage", text)
                }
                super.onMessage(webSocket, text)
                // Any first reply that does not parse as an authorized model closes the socket,
                // which routes through onClosed.
                if (!authorized) {
                    //parse the login response to look for a failure
                    val authModel = GsonProvider.getGson().fromJson(text, TorqAuthorizationModel::class.java)
                    if (authModel == null || !authModel.isAuthorized()) {
                        Diagnostics.w(tag, "Not authorized: $text")
                        webSocket.close(CLOSE_REASON_NOT_AUTHORIZED, "Not authorized")
                        return
                    } else {
                        authorized = true
                        torqConnectionListener?.onConnectionAuthorized()
                    }
                } else {
                    //reset retry counter in case the connection is dropped and needs a new tries
                    triesSinceLastSuccess = 0

                    //check if this is a 'response' or an 'update'. the 'update' only contains a topic
                    //responses contain a command.
                    val response = GsonProvider.getGson().fromJson(text, TorqSimpleResponse::class.java)
                    // Gson returns null for empty text, so an empty frame lands here.
                    if (response == null) {
                        Diagnostics.e(tag, "Unknown response from server $text")
                    } else {
                        // A message with no cmd is a topic update, a cmd of subscribe is a
                        // subscribe reply, and any other cmd is ignored.
                        if (response.cmd.isNullOrEmpty()) {
                            //topic update
                            try {
                                if (response.topic.isNullOrEmpty()) {
                                    Diagnostics.e(tag, "torq message without a topic value ignored")
                                    return
                                }
                                torqConnectionListener?.onMessage(response.topic, response.eventType, text)
                            } catch (exception: Exception) {
                                Diagnostics.w(tag, exception)
                                if (Diagnostics.getInstance().isEnabled) {
                                    // With diagnostics enabled, the listener's exception is
                                    // rethrown on the main thread so it fails visibly instead of
                                    // being only logged.
                                    Handler(Looper.getMainLooper()).post { throw exception }
                                }
                            }
                        } else if ("subscribe" == response.cmd) {
                            val state = connectedTopics[response.topic] ?: TorqTopicState()
                            // Keeps any existing state for the topic and marks it subscribed only
                            // when the server answers "ok"; otherwise the topic is dropped.
                            state.subscribed = "ok" == response.result
                            // For example, the reply {cmd: subscribe, topic: x, result: ok} marks
                            // x subscribed, while any other result removes x, so a later
                            // subscribeToTopics call requests it again.
                            if (state.subscribed) connectedTopics[response.topic!!] = state else connectedTopics.remove(response.topic!!)
                        }
                    }
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                Diagnostics.w(tag, "onClosed  ($code): $reason")
                super.onClosed(webSocket, code, reason)

                resetStateFlags()
                // Reading isConnectionFailedOrRetry can schedule a reconnect, and the listener is
                // told only when no retry was scheduled.
                if (isConnectionFailedOrRetry) {
                    torqConnectionListener?.onConnectionClosed(allowConnections)
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Diagnostics.e(tag, "onFailure " + t.localizedMessage)
                super.onFailure(webSocket, t, response)
                val current = this@TorqConnectionManager.webSocket
                // Callbacks from a socket that was already replaced are ignored so they cannot
                // reset the new connection.
                if (current != null && current !== webSocket) return

                resetStateFlags()
                if (isConnectionFailedOrRetry) {
                    // When no retry follows, the socket is dropped and the topic map cleared
                    // before the listener is told.
                    closeConnection()
                    torqConnectionListener?.onConnectionClosed(allowConnections)
                }
            }
        }
    }

    /**
     * @return False if a reconnect attempt was scheduled, true otherwise
     */
    private val isConnectionFailedOrRetry: Boolean
        get() {
            // When safeLet returns null, the getter falls back to true, meaning no retry was
            // scheduled.
            return SafeLet.safeLet(torqConnectionListener, webSocketUrl, accessToken) { listener, webSocketUrl, torqAccessToken ->
                return@safeLet when {
                    isConnectionAttemptAllowed() -> {
                        // try to connect to torq
                        triesSinceLastSuccess++

                        if (webSocket != null) {
                            // The old socket is torn down so that connect below, which skips work
                            // while isConnected is true, opens a fresh one.
                            closeConnection()
                        }
                        // The delay grows linearly with the attempt count, for example the third
                        // attempt waits 3 * 150 = 450 ms.
                        Handler(Looper.getMainLooper()).postDelayed({ this.connect(listener, webSocketUrl, torqAccessToken) }, (triesSinceLastSuccess * 150).toLong())
                        false
                    }
                    else -> {
                        true
                    }
                }
            } ?: true
        }

    /**
     * With maxRetriesAllowed of 3, attempts are allowed while the counter is 0, 1 or 2, and stop
     * once it reaches 3.
     */
    fun isConnectionAttemptAllowed(): Boolean =
            allowConnections && triesSinceLastSuccess < maxRetriesAllowed

    private fun resetStateFlags() {
        connected = false
        authorized = false
    }

    /**
     * True only when diagnostics are enabled and the debug setting forces torq replay.
     */
    private val isCustomLooper: Boolean
        get() = Diagnostics.getInstance().isEnabled && DebugSettingsRepository.isTorqForcedReplay

    fun isSubscribedToTopic(topic: String): Boolean {
        // A key counts even before the server confirms it, and in replay mode any topic ending in
        // scoreboard is reported as subscribed.
        return connectedTopics.containsKey(topic) || isCustomLooper && topic.endsWith("scoreboard")
    }

    /**
     * Tracks state of a connected topic. When a torq connection is first opened the manager will
     * be waiting to process current torq topic states but later on a second connection call will
     * send subscribe commands only for topics that haven't already been subscribed to.
     */
    class TorqTopicState {
        var subscribed = false
    }
}

/**
 * These codes are sent in the close frame with WebSocket.close, together with the reason text.
 */
private const val CLOSE_REASON_OWNER_STOPPED = 1001

private const val CLOSE_REASON_SEND_FAILED = 1002

private const val CLOSE_REASON_NOT_AUTHORIZED = 1000

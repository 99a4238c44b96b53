/*
 * Keeps one OkHttp websocket to the CMS live coverage service and walks it through a fixed
 * protocol: the handshake on open, a signed channel setup, a gap request for missed items, then a
 * subscription to live publishes. Each step is sent from onMessage when the server's reply to the
 * previous step arrives, so the order is driven by server events. Raw JSON for gap responses and
 * published items goes to the CmsSocketDataListener. The lifecycle owner's stop closes the socket
 * and its destroy cancels it. The connected flag and the socket reference are shared by every send
 * method, and any send the socket refuses closes the connection.
 */
package com.cydevia.common.cmssockets

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cydevia.api.Api
import com.cydevia.common.cmssockets.models.AuthTokenSpec
import com.cydevia.common.cmssockets.models.ChannelsList
import com.cydevia.common.cmssockets.models.Event
import com.cydevia.common.cmssockets.models.EventChannelPair
import com.cydevia.common.cmssockets.models.HandShakeEvent
import com.cydevia.common.cmssockets.models.LiveCoverageItemsRequest
import com.cydevia.common.cmssockets.models.RequestData
import com.cydevia.common.cmssockets.models.SetAuthToken
import com.cydevia.common.cmssockets.models.SetChannelsEvent
import com.cydevia.common.cmssockets.models.SimpleResponse
import com.cydevia.common.cmssockets.models.Subscribe
import com.cydevia.common.cmssockets.models.SubscribeData
import com.cydevia.common.utils.KeyStore
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.cydevia.retrofit.OkHttpProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.Preferences
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import com.google.gson.JsonParseException

private val TAG = "CmsSocketConnectionManager"

/**
 * Lowercase hex digits indexed by a 4-bit value from 0 to 15, used by bytesToHex.
 */
private val hexArray = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)

private const val NAME_DEVICE = "mobile"
private const val NAME_NAMESPACE = "live_coverage_default"
/**
 * Sent in the gap request when connect was given a null sequence number.
 */
private const val DEFAULT_SEQUENCE_NUMBER = 0
/**
 * Close code used when the lifecycle owner stops; the next constant is used whenever a send is
 * refused.
 */
private const val CLOSE_REASON_OWNER_STOPPED = 1001
private const val CLOSE_REASON_SEND_FAILED = 1002
/**
 * Passed through KeyStore.decryptString, and the result is the HMAC key that signs channel names;
 * sendSetChannels picks this one or the QA one from debug settings.
 */
private const val PROD_SEECRET = "hFhXY+9as3vwKrr+jgfIyVCM8zeP1f4PvNVitWMnEf4=]jFkAD4MMLQMiZFDutGrqUg==]X2litNnacF0axIpFZ9/OiYFPb1kcO84HLGljWk34oAM="
private const val QA_SEECRET = "yG2i39F6pYOhBmJjZcmaSRKXZFg8szO5QHQnYCW+KPE=]rBz5wmd2pP3EdemNUwbk1Q==]5ZSyVuKEa1Y95tYWS+Ovmy0I0uR7gMf3L50eX3nTpZY="
/**
 * Preference key for the last auth token the server set; it survives reconnects and is sent back
 * in each handshake.
 */
private const val PREF_LAST_AUTH_KEY = "liveBlogLastAuthKey"
private const val ORIGIN_HEADER_KEY = "Origin"
private const val DEFAULT_ORIGIN_HEADER_VALUE = "https://www.origin.example"

/**
 * Manages a websocket for subscribing to CMS live coverage updates.
 *
 * The connection is tied to the lifecycle of the owner: stopping the owner closes the
 * websocket and destroying it cancels the websocket.
 *
 * @param lifecycleOwner An object to observe all lifecycle events.
 * @param socketDataListener Receives gap responses and published items.
 */
class CmsSocketConnectionManager(
    val lifecycleOwner: LifecycleOwner,
    val socketDataListener: CmsSocketDataListener
) : LifecycleObserver, LifecycleEventObserver
{
    private var webSocket: WebSocket? = null
    private var blogUuid: String? = null
    // Seeds the gap request so the server returns only items after this sequence number.
    private var latestSequenceNumberReceived: Int? = null

    // Set to true by connect before the socket has opened, and cleared by close, cancel or any
    // refused send; onClosed and onFailure leave it unchanged.
    private var connected = false
    // Reset by connect and set after a channel setup attempt, so later responses with responseId 1
    // do not send the channels again.
    private var hasSetChannels = false

    /**
     * Handles the CMS socket protocol: handshake, channel setup, gap request and subscription.
     */
    private val webSocketListener = object : WebSocketListener()
    {
        override fun onOpen(webSocket: WebSocket, response: Response)
        {
            super.onOpen(webSocket, response)
            Diagnostics.v(TAG, "onOpen $response")
            sendHandshake()
        }

        // A plain ping string gets a pong. Any other text is parsed as SimpleResponse to read its
        // event and responseId, and parsed again as a concrete type when needed. Only the first
        // matching branch runs, so a response with responseId 1 that is also an auth token event
        // only saves the token.
        override fun onMessage(webSocket: WebSocket, text: String)
        {
            super.onMessage(webSocket, text)
            if (Diagnostics.getInstance().isEnabled())
                Diagnostics.v(TAG, "onMessage: $text")
            when
            {
                text == Event.SERVER_PING.key -> sendPong()
                else -> getSafeMessage(text, SimpleResponse::class.java)?.let { response ->
                    when
                    {
                        response.event == Event.SET_AUTH_TOKEN.key -> getSafeMessage(text,
                            SetAuthToken::class.java)?.let { socketResponse ->
                            saveAuthToken(socketResponse.data.token)
                        }
                        response.event == Event.REMOVE_AUTH_TOKEN.key -> saveAuthToken(null)
                        // The reply to the handshake (responseId 1) starts the channel setup.
                        response.responseId == 1 && !hasSetChannels -> sendSetChannels()
                        response.event == Event.CHANNELS_SET.key -> sendGapRequest()
                        // The listener receives the gap payload first, and only then does the
                        // client subscribe to live publishes.
                        response.event == Event.LIVE_COVERAGE_ITEMS.key -> {
                            socketDataListener.onGapResponse(text)
                            sendSubscribe()
                        }
                        response.event == Event.PUBLISH.key -> socketDataListener.onItemReceived(text)
                    }
                }
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String)
        {
            super.onClosed(webSocket, code, reason)
            Diagnostics.i(TAG, "onClosed  ($code): $reason")
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?)
        {
            super.onFailure(webSocket, t, response)
            Diagnostics.w(TAG, "onFailure ${t.localizedMessage}")
        }
    }

    init
    {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    // Only starts the connection: it stores the uuid and sequence number, then the protocol
    // continues in the listener callbacks. Any earlier socket reference is overwritten.
    fun connect(uuid: String, latestSequenceNumberReceived: Int?)
    {
        blogUuid = uuid
        this.latestSequenceNumberReceived = latestSequenceNumberReceived
        hasSetChannels = false
        val request = Request.Builder().url(Api.cbsCmsWebSocketHost)
            .header(ORIGIN_HEADER_KEY, DEFAULT_ORIGIN_HEADER_VALUE).build()
        webSocket = OkHttpProvider.okHttpClient.newWebSocket(request, webSocketListener)
        connected = true
    }

    fun isConnected() = webSocket != null && connected

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event)
    {
        when (event)
        {
            Lifecycle.Event.ON_STOP -> closeConnection()
            Lifecycle.Event.ON_DESTROY -> destroy()
            else -> {}
        }
    }

    // OkHttp send returns false when it cannot queue the message. With a null socket the
    // comparison is also false, so nothing happens; every send method follows this pattern.
    private fun sendPong()
    {
        if (webSocket?.send(Event.CLIENT_PONG.key) == false)
        {
            connected = false
            webSocket?.close(CLOSE_REASON_SEND_FAILED, "Unable to send pong")
        }
    }

    // Signs the channel name with HMAC and sends the name together with its key. If no key can be
    // made, the socket is closed instead.
    private fun sendSetChannels()
    {
        blogUuid?.let { nonNullBlogUuid ->
            val param = this.getChannelNameParam(nonNullBlogUuid)
            // QA and dev environments share the QA key
            val seecret = DebugSettingsRepository.useCmsQA() || DebugSettingsRepository.useCmsDev()
            val key =
                getChannelKey(param, if (seecret) QA_SEECRET else PROD_SEECRET)
            if (key != null)
            {
                val data = SetChannelsEvent(data = ChannelsList(listOf(EventChannelPair(key, param))))
                if (webSocket?.send(GsonProvider.getGson().toJson(data)) == false)
                {
                    connected = false
                    webSocket?.close(CLOSE_REASON_SEND_FAILED, "Unable to send set_channels command")
                }
                hasSetChannels = true
            }
            else
            {
                connected = false
                webSocket?.close(CLOSE_REASON_SEND_FAILED, "Unable to send set_channels command")
            }
        } ?: run {
            if (Diagnostics.getInstance().isEnabled())
                error("Missing blogUuid")
        }
    }

    // The token is the stored one, or null if the server has never set one.
    private fun sendHandshake()
    {
        val handshakeEvent = HandShakeEvent(
            data = AuthTokenSpec(getAuthToken())
        )
        if (webSocket?.send(GsonProvider.getGson().toJson(handshakeEvent)) == false)
        {
            connected = false
            webSocket?.close(CLOSE_REASON_SEND_FAILED, "Unable to send handshake")
        }
    }

    private fun sendGapRequest()
    {
        // If no uuid is stored, no gap request is sent and connected stays unchanged.
        blogUuid?.let { nonNullBlogUuid ->
            val gapRequest = LiveCoverageItemsRequest(
                data = RequestData(
                    nonNullBlogUuid,
                    NAME_NAMESPACE,
                    NAME_DEVICE,
                    this.latestSequenceNumberReceived
                        ?: DEFAULT_SEQUENCE_NUMBER
                )
            )
            if (webSocket?.send(GsonProvider.getGson().toJson(gapRequest)) == false)
            {
                connected = false
                webSocket?.close(CLOSE_REASON_SEND_FAILED, "Unable to send gap request")
            }
        }
    }

    private fun sendSubscribe()
    {
        blogUuid?.let { nonNullBlogUuid ->
            val subscribe = Subscribe(
                data = SubscribeData(this.getChannelNameParam(nonNullBlogUuid))
            )
            if (webSocket?.send(GsonProvider.getGson().toJson(subscribe)) == false)
            {
                connected = false
                webSocket?.close(CLOSE_REASON_SEND_FAILED, "Unable to send subscribe request")
            }
        } ?: let {
            connected = false
            if (Diagnostics.getInstance().isEnabled())
                error("Missing blogUuid")
        }
    }

    // Example: uuid "abc" gives "live_coverage_default.abc.mobile".
    private fun getChannelNameParam(nonNullBlogUuid: String) =
        "$NAME_NAMESPACE.$nonNullBlogUuid.$NAME_DEVICE"

    private fun closeConnection()
    {
        connected = false
        webSocket?.close(CLOSE_REASON_OWNER_STOPPED, "Lifecycle owner stopped")
    }

    // Unlike closeConnection, cancel drops the socket at once and discards any queued messages.
    private fun destroy()
    {
        connected = false
        webSocket?.cancel()
    }

    // Computes HMAC-SHA256 of the name's bytes, keyed with the bytes of the decrypted secret, and
    // returns the 32-byte result as 64 hex characters. Any exception, including a decrypt failure,
    // is logged and gives null.
    private fun getChannelKey(name: String, seecret: String): String?
    {
        return try
        {
            val sha256_HMAC = Mac.getInstance("HmacSHA256")
            val secretKeySpec = SecretKeySpec(
                KeyStore.decryptString(seecret).toByteArray(),
                "HmacSHA256"
            )
            sha256_HMAC.init(secretKeySpec)
            bytesToHex(sha256_HMAC.doFinal(name.toByteArray()))
        }
        catch (e: Exception)
        {
            Diagnostics.w(TAG, e)
            null
        }
    }

    // A REMOVE_AUTH_TOKEN event passes null here.
    private fun saveAuthToken(updatedToken: String?)
    {
        Preferences.setSimplePref(PREF_LAST_AUTH_KEY, updatedToken)
    }

    private fun getAuthToken() = Preferences.getSimplePref(PREF_LAST_AUTH_KEY, null)

    // Returns null on malformed JSON, but first throws IllegalStateException through error when
    // diagnostics are enabled. Exceptions other than JsonParseException propagate.
    private fun <T> getSafeMessage(text: String, cls: Class<T>): T?
    {
        return try
        {
            GsonProvider.getGson().fromJson(text, cls)
        }
        catch (e: JsonParseException)
        {
            if (Diagnostics.getInstance().isEnabled())
                error("Unexpected message can't be parsed. $text as $cls")
            null
        }
    }

    // Two characters per byte, high nibble first. Example: byte -1 masks to 255 and gives "ff";
    // byte 10 gives "0a".
    private fun bytesToHex(bytes: ByteArray): String
    {
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices)
        {
            val v = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = hexArray[v ushr 4]
            hexChars[j * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }
}

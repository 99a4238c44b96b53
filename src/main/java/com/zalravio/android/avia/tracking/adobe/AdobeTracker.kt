/*
 * Reports player, content and ad lifecycle callbacks as JSON events to a remote media session
 * endpoint. Each callback maps to an event-type string and goes through sendEvent, which adds the
 * playhead, a timestamp, optional params, QoE data and custom metadata, builds the URL from the
 * snapshot's server info, and posts it with postRequest. startSession opens a session on resource
 * load or on a matching ID3 tag and keeps the session id from the LOCATION response header, and
 * stopSession closes it. All events except sessionStart are dropped while no session id is held.
 * Instance fields carry per-resource state (ping countdown, background flag, time-shift and
 * multiview state, start timing), and resetVars clears them on every resource load.
 */
package com.zalravio.android.avia.tracking.adobe

import android.content.Context

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.zalravio.android.avia.common.dao.AviaID3
import com.zalravio.android.avia.common.dao.AviaID3Type
import com.zalravio.android.avia.common.logging.AviaLog.Loggers
import com.zalravio.android.avia.common.model.MultiviewTileChange
import com.zalravio.android.avia.common.util.AviaTime
import com.zalravio.android.avia.common.util.AviaUserAgent
import com.zalravio.android.avia.tracking.AppInfo
import com.zalravio.android.avia.tracking.AviaTracking
import com.zalravio.android.avia.tracking.Tracker
import com.zalravio.android.avia.tracking.config.Snapshot
import com.zalravio.android.avia.tracking.event.contentTypeAwarePlayhead
import com.zalravio.android.avia.tracking.event.TrackingErrorInfo
import com.zalravio.android.avia.tracking.event.TrackingEventHandler
import com.zalravio.android.avia.tracking.event.TrackingPlayerInfo

import java.util.Locale
import java.util.TreeMap
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Callbacks share mutable session state, so onResourceLoad must run before other events for them
 * to be sent; anything reported before a session id exists is logged and skipped by sendEvent.
 */
class AdobeTracker(
    appContext: Context,
    appInfo: AppInfo,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : Tracker(appContext, appInfo, ioDispatcher) {

    companion object {
        /**
         * Serializes the map to JSON and filters the text, then POSTs it synchronously. It returns
         * the upper-cased response headers, only on a 2xx status, plus the status code under CODE.
         * Any exception yields an empty map.
         */
        fun postRequest(
            request: Map<String, Any?>,
            url: String
        ): Map<String, Any?> {
            // Stays empty when anything throws, so callers then find no CODE entry and read null.
            val result: MutableMap<String, Any?> = HashMap()
            try {
                val jsonString = JSONObject(request).toString()
                // Drops every character above 0x7F instead of escaping it, so a title such as
                // "Café" is sent as "Caf".
                val asciiOnly = jsonString.replace("[^\\x00-\\x7F]".toRegex(), "")
                val nonPrintableExceptLineBreaks = Pattern.compile("\\p{Cntrl}&&[^\r\n\t]")
                val matcherForJsonString =
                    nonPrintableExceptLineBreaks.matcher(asciiOnly)
                val asciiOnlyAndNonPrintableLineExceptBreaks =
                    matcherForJsonString.replaceAll("")
                // Removes every remaining character in Unicode category C, line breaks and tabs
                // included, then trims leading and trailing characters at or below a space.
                val sanitizedBody =
                    asciiOnlyAndNonPrintableLineExceptBreaks.replace(
                        "\\p{C}".toRegex(),
                        ""
                    ).trim { it <= ' ' }
                // After the filtering above the text is ASCII only, which is also valid UTF-8.
                val body = sanitizedBody.toRequestBody("application/json; charset=utf-8".toMediaType())
                val request = Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("User-Agent", AviaUserAgent.userAgent)
                    .build()
                // Blocks the calling thread until the server answers; use closes the response
                // afterwards.
                FirebasePerfOkHttpClient.execute(AviaTracking.OkHttpClientProvider.client.newCall(request)).use { response ->
                    if (response.isSuccessful) {
                        // Names are upper-cased with Locale.ROOT so that LOCATION is found
                        // whatever casing the server uses; if a header repeats, its last value
                        // wins.
                        response.headers.forEach { pair ->
                            result[pair.first.uppercase(Locale.ROOT)] = pair.second
                        }
                    }
                    // The code is stored for failures too, so startSession can tell a non-201
                    // reply apart and retry.
                    result[HTTP_RESPONSE_CODE_TAG] = response.code
                }
            } catch (e: Exception) {
                Loggers.e("Exception (114): ${e.message}", e)
            }
            return result
        }

        /**
         * Stands in for a missing duration; stopSession treats only durations above it as known.
         */
        private const val UNKNOWN: Long = -1
        private const val SESSION_HEADER_TAG = "LOCATION"
        private const val HTTP_RESPONSE_CODE_TAG = "CODE"
        /**
         * A session counts as complete past this share of the duration, e.g. a duration of 3600
         * needs a position above 3420.
         */
        private const val DURATION_COMPLETE_PERCENTAGE = 0.95F
        private const val PLAY = "play"
        private const val PAUSE = "pauseStart"
        private const val ERROR = "error"
        private const val PING = "ping"
        private const val BUFFER_START = "bufferStart"
        private const val SESSION_START = "sessionStart"
        private const val SESSION_END = "sessionEnd"
        private const val SESSION_COMPLETE = "sessionComplete"
        private const val AD_POD_START = "adBreakStart"
        private const val AD_POD_END = "adBreakComplete"
        private const val AD_START = "adStart"
        private const val AD_SKIP = "adSkip"
        private const val AD_END = "adComplete"
        private const val BITRATE_CHANGE = "bitrateChange"
        private const val STATE_CHANGE_START = "stateStart"
        private const val STATE_CHANGE_END = "stateEnd"

        private const val KEY_QOE_DATA = "qoeData"
        /**
         * Snapshot keys for the ping interval, the ID3 owner to match and the parts of the
         * endpoint URL.
         */
        private const val KEY_PING_INTERVAL = "trackerCommands.pingInterval"
        private const val KEY_ID3_OWNER = "trackerCommands.liveSegmentId3Owner"
        private const val KEY_ENDPOINT_PROTOCOL = "serverInfo.endPointProtocol"
        private const val KEY_ENDPOINT_HOST = "serverInfo.endPointHost"
        private const val KEY_ENDPOINT_SESSION_URL = "serverInfo.sessionUrlPath"
        private const val KEY_ENDPOINT_EVENTS_URL = "serverInfo.eventUrlPath"
        private const val KEY_CUSTOM_METADATA = "customMetadata"
        private const val KEY_ERROR = ERROR
        private const val KEY_STATE_CHANGE = "media.state.name"
        private const val KEY_MEDIA_NAME = "media.name"
        private const val KEY_MEDIA_ID = "media.id"
        private const val KEY_MEDIA_CHANNEL = "media.channel"
        private const val KEY_MEDIA_TIME_TO_START = "media.qoe.timeToStart"
        private const val KEY_MEDIA_PLAYER_NAME = "media.playerName"

        /**
         * Prefix of the per-state enable flags; isPlayerStateEnabled appends a state name, e.g.
         * playerStates.timeShifted.
         */
        private const val KEY_PLAYER_STATE = "playerStates"
        private const val KEY_PLAYER_STATE_MULTIVIEW = "multiViewTileChanged"
        private const val KEY_PLAYER_STATE_STREAM_FORMAT = "streamingFormatVideoColorRange"
        private const val KEY_PLAYER_STATE_LTS = "timeShifted"

        /**
         * Used when the snapshot is absent or the configured interval is below 1; the countdown
         * starts at twice this value.
         */
        private const val DEFAULT_CONTENT_PING_INTERVAL = 10
        private const val STATE_STREAM_SDR = "streamFormatSDR"
        private const val STATE_STREAM_HDR = "streamFormatHDR"
        private const val STATE_SQUEEZEBACK = "squeezebackAd"
        private const val STATE_LIVE_TIME_SHIFT = "timeShifted"
        private const val STATE_MULTIVIEW = "multiViewQuadrant"
    }

    /**
     * Null means no open session. It is set from the LOCATION header, cleared by stopSession, and
     * checked by sendEvent and onTicker.
     */
    private var sessionId: String? = null
    /**
     * When true at onResourceEnd the session is left open, and the next onResourceLoad reuses it
     * if an id exists; that load always sets the flag back to false.
     */
    var retainSession: Boolean = false

    /**
     * While true, content pings from onTicker and ad-quartile pings are suppressed.
     */
    private var isBackgrounded = false
    /**
     * True after a timeShifted stateStart was sent with no matching stateEnd, so each edge
     * transition is reported once.
     */
    private var isPlayingTimeShift = false
    private var contentPingCounter: Int = 0
    private var contentPingInterval: Int = DEFAULT_CONTENT_PING_INTERVAL
    /**
     * Lets a DVR stream count as complete in stopSession.
     */
    private var isLiveToVod = false
    /**
     * Last destination tile reported, used to ignore repeated changes to the same tile.
     */
    private var multiViewToTileId: String? = null

    private var resourceLoadTime: Long = 0
    /**
     * Null until onResourceStart; getQoEData writes it into QoE data that already has the
     * time-to-start key.
     */
    private var timeToStart: Long? = null

    /**
     * A missing flag defaults to true, so a state is reported unless the config turns it off.
     */
    private fun isPlayerStateEnabled(snapshot: Snapshot, state: String): Boolean =
        snapshot.getBoolean("$KEY_PLAYER_STATE.$state", true)

    /**
     * Resetting without a snapshot puts the ping countdown at the default; startSession applies
     * the configured interval once a session id arrives.
     */
    private fun resetVars() {
        resourceLoadTime = AviaTime.now()
        timeToStart = null
        resetContentPingCounter()
        isBackgrounded = false
        isPlayingTimeShift = false
        isLiveToVod = false
        multiViewToTileId = null
    }

    /**
     * resetVars runs first so the start-time baseline and flags from the previous resource do not
     * leak into the new session. A missing contentInfo is only logged and the session is still
     * started.
     */
    override fun onResourceLoad(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        if (trackingPlayerInfo.contentInfo == null) {
            Loggers.w("onResourceLoad() - contentInfo is null")
        }
        resetVars()
        if (retainSession && sessionId != null) {
            Loggers.d("onResourceLoad() - retaining session $sessionId")
        } else {
            if (retainSession) {
                Loggers.w("Retain session flag is ON, but no sessionId to retain")
            }
            startSession(trackingPlayerInfo, snapshot)
        }
        // Cleared after every load, so retaining applies to one handoff only and must be set again
        // before the next onResourceEnd.
        retainSession = false
    }

    override fun onResourceStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        // Measured in AviaTime.now units, e.g. a load at 1000 and a start at 3500 give 2500.
        timeToStart = AviaTime.now() - resourceLoadTime
    }

    override fun onResourceEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        // When retaining, no end event is sent and sessionId survives into the next load.
        if (!retainSession) {
            stopSession(trackingPlayerInfo, snapshot)
        }
    }

    override fun onContentLoad(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        sendEvent(BUFFER_START, trackingPlayerInfo, snapshot)
    }

    override fun onContentStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        // Restarts the countdown so the first ping falls a full interval after play.
        resetContentPingCounter(snapshot)
        sendEvent(PLAY, trackingPlayerInfo, snapshot)
        // The HDR/SDR state is sent on every content start, after the play event.
        sendStreamFormatState(trackingPlayerInfo, snapshot)
    }

    override fun onContentBufferingStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        sendEvent(BUFFER_START, trackingPlayerInfo, snapshot)
    }

    override fun onContentBufferingEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        sendEvent(PLAY, trackingPlayerInfo, snapshot)
    }

    override fun onContentPause(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        sendEvent(PAUSE, trackingPlayerInfo, snapshot)
    }

    override fun onContentResume(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        sendEvent(PLAY, trackingPlayerInfo, snapshot)
    }

    override fun onContentError(
        trackingPlayerInfo: TrackingPlayerInfo,
        snapshot: Snapshot,
        trackingErrorInfo: TrackingErrorInfo
    ) {
        Loggers.w("onContentError() :: $trackingErrorInfo")
        // This QoE payload keeps error entries, unlike bitrate change and session start, which
        // exclude them.
        sendEvent(
            ERROR,
            trackingPlayerInfo,
            snapshot,
            qoeData = getQoEData(snapshot))
    }

    /**
     * Counts down only while foregrounded, outside ad pods and with a session open. With interval
     * 10 the counter starts at 20, so the ping goes out on the 20th qualifying tick and the
     * counter is reset to 20.
     */
    override fun onTicker(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        if (!isBackgrounded && !trackingPlayerInfo.inAdPod && sessionId != null) {
            contentPingCounter--
            if (contentPingCounter == 0) {
                sendEvent(PING, trackingPlayerInfo, snapshot)
                resetContentPingCounter(snapshot)
            }
        }
    }

    override fun onAdPodStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        // The ad break info map becomes the params; sendEvent drops its null values.
        sendEvent(AD_POD_START, trackingPlayerInfo, snapshot, snapshot.getMap("adBreakInfo"))
    }

    override fun onAdPodEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        sendEvent(AD_POD_END, trackingPlayerInfo, snapshot)
    }

    override fun onAdStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        // A missing adInfo is only logged and the event is still sent.
        if (trackingPlayerInfo.adInfo == null) {
            Loggers.w("onAdStart() - adInfo is null")
        }
        sendEvent(AD_START, trackingPlayerInfo, snapshot, snapshot.getMap("adInfo"))
    }

    override fun onAdPause(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        sendEvent(PAUSE, trackingPlayerInfo, snapshot)
    }

    override fun onAdResume(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        sendEvent(PLAY, trackingPlayerInfo, snapshot)
    }

    /**
     * Every quartile, whichever it is, sends a plain ping unless the app is in the background.
     */
    override fun onAdQuartile(
        trackingPlayerInfo: TrackingPlayerInfo,
        snapshot: Snapshot,
        adQuartile: TrackingEventHandler.AdQuartile
    ) {
        if (!isBackgrounded) {
            sendEvent(PING, trackingPlayerInfo, snapshot)
        }
    }

    override fun onAdEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        sendEvent(AD_END, trackingPlayerInfo, snapshot)
    }

    override fun onAdError(
        trackingPlayerInfo: TrackingPlayerInfo,
        snapshot: Snapshot,
        trackingErrorInfo: TrackingErrorInfo
    ) {
        Loggers.w("onAdError() :: $trackingErrorInfo")
        // An ad error is reported as a skip followed by an error, in that order.
        sendEvent(AD_SKIP, trackingPlayerInfo, snapshot)
        sendEvent(
            ERROR,
            trackingPlayerInfo,
            snapshot,
            qoeData = getQoEData(snapshot))
    }

    /**
     * Unlike time-shift, stream format and multiview, the squeezeback state is not gated by a
     * playerStates flag.
     */
    override fun onAdSqueezeBackStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        sendEvent(
            STATE_CHANGE_START,
            trackingPlayerInfo,
            snapshot,
            mapOf(KEY_STATE_CHANGE to STATE_SQUEEZEBACK)
        )
    }

    override fun onAdSqueezeBackEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        sendEvent(
            STATE_CHANGE_END,
            trackingPlayerInfo,
            snapshot,
            mapOf(KEY_STATE_CHANGE to STATE_SQUEEZEBACK)
        )
    }

    /**
     * QoE entries whose key contains "error" are left out of bitrate changes.
     */
    override fun onVideoBitRateChanged(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        sendEvent(
            BITRATE_CHANGE,
            trackingPlayerInfo,
            snapshot,
            qoeData = getQoEData(snapshot, arrayOf(KEY_ERROR))
        )
    }

    /**
     * With a session open, a PRIV frame from the configured owner whose value has at least three
     * pipe-separated fields ends the current session and opens a new one. For example,
     * "123|News|Ch5" gives id 123, title News and channel Ch5, and any extra fields are ignored.
     */
    override fun onId3Data(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot, id3: AviaID3<*>) {
        if (sessionId != null) {
            val id3Owner = snapshot.getString(KEY_ID3_OWNER)
            if (id3.type == AviaID3Type.PRIV && id3.owner == id3Owner && id3.value != null) {
                val split = id3.value.toString().split("\\|".toRegex())
                if (split.size >= 3) { // Check if we have at least 3 fields
                    Loggers.d("starting a new session due to ID3 tag $id3")
                    stopSession(trackingPlayerInfo, snapshot)
                    startSession(
                        trackingPlayerInfo,
                        snapshot,
                        mapOf("id" to split[0], "title" to split[1], "channel" to split[2])
                    )
                }
            }
        }
    }

    /**
     * Generic states pass the caller's name through unchanged and are not gated by a config flag.
     */
    override fun onStateChanged(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot, name: String, active: Boolean) {
        sendEvent(
            if (active) STATE_CHANGE_START else STATE_CHANGE_END,
            trackingPlayerInfo,
            snapshot,
            mapOf(KEY_STATE_CHANGE to name)
        )
    }

    override fun onLiveEdgeChanged(
            trackingPlayerInfo: TrackingPlayerInfo,
            snapshot: Snapshot,
            liveEdge: Boolean
    ) {
        // Only transitions send events: leaving the live edge while not shifted sends stateStart,
        // returning while shifted sends stateEnd, and repeating the same value sends nothing.
        if (isPlayerStateEnabled(snapshot, KEY_PLAYER_STATE_LTS)) {
            val type: String
            val isStateChanged = if (liveEdge && isPlayingTimeShift) {
                isPlayingTimeShift = false
                type = STATE_CHANGE_END
                true
            } else if (!liveEdge && !isPlayingTimeShift) {
                isPlayingTimeShift = true
                type = STATE_CHANGE_START
                true
            } else {
                type = ""
                false
            }
            if (isStateChanged) {
                sendEvent(
                    type,
                    trackingPlayerInfo,
                    snapshot,
                    mapOf(KEY_STATE_CHANGE to STATE_LIVE_TIME_SHIFT)
                )
            }
        }
    }

    /**
     * Only flips the flag; no event is sent.
     */
    override fun onAppBackgrounded(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        isBackgrounded = true
    }

    override fun onAppForegrounded(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        isBackgrounded = false
    }

    private fun sendStreamFormatState(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        if (isPlayerStateEnabled(snapshot, KEY_PLAYER_STATE_STREAM_FORMAT)) {
            sendEvent(
                STATE_CHANGE_START,
                trackingPlayerInfo,
                snapshot,
                mapOf(KEY_STATE_CHANGE to (if (trackingPlayerInfo.isHdr) STATE_STREAM_HDR else STATE_STREAM_SDR))
            )
        }
    }

    /**
     * Only sets the flag; its effect appears when stopSession chooses between complete and end.
     */
    override fun onLiveToVod(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        isLiveToVod = true
        Loggers.d("onLiveToVod(). trackingPlayerInfo: $trackingPlayerInfo, snapshot: $snapshot")
    }

    override fun onMultiviewTileChanged(
            trackingPlayerInfo: TrackingPlayerInfo,
            snapshot: Snapshot,
            data: MultiviewTileChange?
    ) {
        // Continues only if the state is enabled, data is present and the destination tile
        // differs, case-sensitively, from the last one. Moving from tile 1 to tile 2 sends
        // stateEnd multiViewQuadrant1 then stateStart multiViewQuadrant2, and another change to 2
        // sends nothing.
        if (isPlayerStateEnabled(snapshot, KEY_PLAYER_STATE_MULTIVIEW) && data != null &&
                (multiViewToTileId == null || !multiViewToTileId.equals(data.toTileId, ignoreCase = false))) {
            // Recorded before sending, so a repeat is ignored even if the sends fail.
            multiViewToTileId = data.toTileId
            if (data.fromTileId != null) {
                sendEvent(
                        STATE_CHANGE_END,
                        trackingPlayerInfo,
                        snapshot,
                        mapOf(KEY_STATE_CHANGE to STATE_MULTIVIEW + data.fromTileId)
                )
            }
            if (data.toTileId != null) {
                sendEvent(
                        STATE_CHANGE_START,
                        trackingPlayerInfo,
                        snapshot,
                        mapOf(KEY_STATE_CHANGE to STATE_MULTIVIEW + data.toTileId)
                )
            }
        }
    }

    /**
     * Builds the media info, posts sessionStart (retried once) and takes the session id from the
     * response.
     */
    private fun startSession(
        trackingPlayerInfo: TrackingPlayerInfo,
        snapshot: Snapshot,
        dataOverrides: Map<String, Any?>? = null
    ) {
        val mediaInfo = TreeMap<String, Any?>().apply {
            for (section in listOf("mediaInfo", "accountInfo")) {
                // putAll runs in list order, so an accountInfo entry overwrites a mediaInfo entry
                // with the same key.
                putAll(snapshot.getMap(section, true, true))
            }

            // default PlayerName to our appInfo value if not already set
            this[KEY_MEDIA_PLAYER_NAME] = this[KEY_MEDIA_PLAYER_NAME] ?: appInfo.playerName

            // use 'channel' dataOverride if available otherwise revert to mediaInfo map and then 'NA'
            this[KEY_MEDIA_CHANNEL] = dataOverrides?.get("channel") ?: this[KEY_MEDIA_CHANNEL] ?: "NA"

            // use 'title' dataOverride if available otherwise revert to mediaInfo map and then contentInfo
            this[KEY_MEDIA_NAME] = dataOverrides?.get("title") ?: this[KEY_MEDIA_NAME] ?: trackingPlayerInfo.contentInfo?.title

            // use 'id' dataOverride if available otherwise revert to mediaInfo map and then snapshot context (asset id)
            this[KEY_MEDIA_ID] = dataOverrides?.get("id") ?: this[KEY_MEDIA_ID] ?: snapshot.get("context.mediaId")
        }

        val customMetadata = snapshot.getMap(KEY_CUSTOM_METADATA)

        // retry session init once on failure
        var response = sendEvent(SESSION_START, trackingPlayerInfo, snapshot, mediaInfo, customMetadata, getQoEData(snapshot, arrayOf(KEY_ERROR)))
        // Only 201 counts as success; any other code, or none after an exception, triggers exactly
        // one retry whose result is used whatever it is.
        if (response[HTTP_RESPONSE_CODE_TAG] != 201) {
            Loggers.w("Adobe Session Init Failed; Retrying...")
            response = sendEvent(SESSION_START, trackingPlayerInfo, snapshot, mediaInfo, customMetadata, getQoEData(snapshot, arrayOf(KEY_ERROR)))
        }

        // If the header is missing, not a string or has no slash, sessionId keeps its previous
        // value.
        val headerValue = response[SESSION_HEADER_TAG]
        val url = headerValue as? String
        url?.let {
            if (it.contains("/")) {
                // For example, a header ending in "/sessions/abc123" yields "abc123".
                sessionId = it.substring(it.lastIndexOf("/") + 1)
                Loggers.d("Adobe Session ID: $sessionId")
                // Applies the configured ping interval now that a session exists.
                resetContentPingCounter(snapshot)
            }
        }
    }

    /**
     * Does nothing without a session. Content that is neither live nor DVR, or DVR after
     * onLiveToVod, ends as complete when the duration is known and the position exceeds 95% of it.
     * For example, with duration 1000, position 960 is complete and 940 is an end. sessionId is
     * cleared whatever the post returns.
     */
    private fun stopSession(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        sessionId?.let {
            val position = trackingPlayerInfo.contentInfo?.position ?: 0L
            val duration = trackingPlayerInfo.contentInfo?.duration ?: UNKNOWN
            sendEvent(
                if (((!trackingPlayerInfo.live && !trackingPlayerInfo.dvr) || (trackingPlayerInfo.dvr && isLiveToVod)) &&
                    duration > UNKNOWN && position.toFloat() > duration * DURATION_COMPLETE_PERCENTAGE
                ) {
                    SESSION_COMPLETE
                } else {
                    SESSION_END
                },
                trackingPlayerInfo,
                snapshot)
            sessionId = null
        }
    }

    /**
     * A null snapshot or a configured interval below 1 falls back to the default; e.g. a
     * configured 5 gives a counter of 10 and a configured 0 gives 20.
     */
    private fun resetContentPingCounter(snapshot: Snapshot? = null) {
        val pingIntervalConfig = snapshot?.getInt(KEY_PING_INTERVAL) ?: DEFAULT_CONTENT_PING_INTERVAL
        contentPingInterval = if (pingIntervalConfig < 1) DEFAULT_CONTENT_PING_INTERVAL else pingIntervalConfig
        contentPingCounter = (contentPingInterval * 2)
    }

    private fun sendEvent(
        event: String,
        trackingPlayerInfo: TrackingPlayerInfo,
        snapshot: Snapshot,
        params: Map<String, Any?>? = null,
        customMetadata: Map<String, Any?>? = null,
        qoeData: Map<String, Any?>? = null
    ): Map<String, Any?> {
        // Without a session, every event but sessionStart returns an empty map and no request is
        // made.
        if (event != SESSION_START && sessionId == null) {
            Loggers.e("sendEvent() - sessionId is null. Please call createSession() first")
            return emptyMap()
        }

        val playerTime = mapOf(
            "playhead" to trackingPlayerInfo.contentTypeAwarePlayhead(),
            "ts" to AviaTime.now()
        )

        // Null values are dropped, QoE data and custom metadata are sorted by key, and any section
        // left null is omitted from the payload.
        val filteredParams = params?.filterValues { it != null }
        val filteredQoEData = qoeData?.filterValues { it != null }?.toSortedMap()
        val filteredCustomMetadata = customMetadata?.filterValues { it != null }?.toSortedMap()

        val data = mapOf(
            "playerTime" to playerTime,
            "eventType" to event,
            "params" to filteredParams,
            KEY_QOE_DATA to filteredQoEData,
            KEY_CUSTOM_METADATA to filteredCustomMetadata
        ).filterValues { it != null }

        val baseUrl = snapshot.getString(KEY_ENDPOINT_PROTOCOL, "https") + "://" +
                snapshot.getString(KEY_ENDPOINT_HOST, "") + "/" +
                snapshot.getString(KEY_ENDPOINT_SESSION_URL, "")

        val url = if (event == SESSION_START) {
            baseUrl
        } else {
            val eventPath = snapshot.getString(KEY_ENDPOINT_EVENTS_URL, "")
            "$baseUrl/$sessionId/$eventPath"
        }
        // Runs synchronously, so the callback that triggered the event waits for the network
        // reply.
        return postRequest(data, url)
    }

    /**
     * With excludes, the QoE map is copied without keys that contain any excluded substring, so
     * "error" drops both errorCode and media.error. Without excludes the snapshot's map is used as
     * it is. In both cases an existing time-to-start entry is replaced by timeToStart, which may
     * still be null.
     */
    private fun getQoEData(snapshot: Snapshot, excludes: Array<String>? = null): Map<String, Any?> =
        (excludes?.let {
            val qoeData = snapshot.getMap(KEY_QOE_DATA) as Map<String, Any?>
            val acc = mutableMapOf<String, Any?>()
            // The labelled continue moves on to the next entry as soon as one exclusion matches.
            theExclusionLoop@ for ((key, value) in qoeData) {
                for (excludedEntry in excludes) {
                    if (key.contains(excludedEntry)) {
                        continue@theExclusionLoop
                    }
                }
                acc[key] = value
            }
            acc.toMutableMap()
        } ?: snapshot.getMap(KEY_QOE_DATA) as MutableMap<String, Any?>).also {
            if (it.containsKey(KEY_MEDIA_TIME_TO_START)) {
                it[KEY_MEDIA_TIME_TO_START] = timeToStart
            }
        }
}

/*
 * Collects app log calls into an in-memory queue and uploads them in batches to a remote log API
 * on a fixed timer. log() turns each call into a LogMessage and appends it under a lock on the
 * queue. Each timer tick launches postLogs() in the given scope, which empties the queue in one
 * step and splits the batch into size-bounded chunks. Each chunk is wrapped with shared session
 * attributes, serialized to JSON, gzipped and posted, with delayed retries for rate limits, server
 * errors and exceptions. start() must have run, which init does, before log() accepts anything.
 */
package com.zalravio.android.avia.common.logging

import android.os.Build
import android.util.Log
import com.zalravio.android.avia.common.extensions.okhttp.call.await
import com.zalravio.android.avia.common.util.AviaOkHttpClientProvider
import com.zalravio.android.avia.common.util.AviaTime
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploading begins on construction; the device and model names are used only to fill the shared
 * attributes.
 */
class AviaNewRelicLogger(
    private val appName: String? = null,
    private val appVersion: String? = null,
    private val viewerId: String? = null,
    private val buildType: String? = "release",
    private val client: OkHttpClient = AviaOkHttpClientProvider.client,
    private val apiUrl: String = DEFAULT_API_URL,
    private val apiKey: String = DEFAULT_API_KEY,
    private val logPostFrequency: Long = DEFAULT_LOG_POST_FREQUENCY_MS,
    private val scope: CoroutineScope = MainScope(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    deviceName: String = Build.DEVICE,
    modelName: String = Build.MODEL,
): AviaDebugLogger() {

    companion object {
        private const val DEFAULT_API_URL = "https://log-api.newrelic.com/log/v1"
        private const val DEFAULT_API_KEY = "YOUR_NEW_RELIC_API_KEY"
        private const val DEFAULT_LOG_POST_FREQUENCY_MS = 15_000L
        /**
         * Log calls with these exact tags are dropped in log() and never queued.
         */
        private val EXCLUDE_TAGS = listOf("HydraTracker", "KantarBARBTracker", "NetworkRequestHandler")

        // Retry and size limit constants
        private const val MAX_RETRY_ATTEMPTS = 3
        /**
         * Retry delays double from this base: retryCount 0, 1 and 2 wait 1000, 2000 and 4000 ms.
         */
        private const val BASE_RETRY_DELAY_MS = 1000L
        /**
         * Compared against estimateLogSize() sums, not against the actual JSON or gzipped byte
         * count.
         */
        private const val MAX_PAYLOAD_SIZE_BYTES = 1_000_000L
    }

    /**
     * Queued form of one log call; error is an empty string when no throwable was given.
     */
    @Serializable
    data class LogMessage(
        val timestamp: Long,
        val priority: Int,
        val tag: String,
        val message: String,
        val error: String,
    )

    /**
     * Serialized inside a one-element list, so the request body is a JSON array.
     */
    @Serializable
    data class NewRelicPayload(
        val common: CommonSection? = null,
        val logs: List<LogEntry>,
    )

    @Serializable
    data class CommonSection(
        val attributes: CommonAttributes,
    )

    @Serializable
    data class CommonAttributes(
        @SerialName("logtype")
        val logType: String? = null,
        val sessionGuid: String? = null,
        val appName: String? = null,
        val appVersion: String? = null,
        val aviaPlayer: String? = null,
        val playerVersion: String? = null,
        val deviceName: String? = null,
        val deviceModel: String? = null,
        val viewerId: String? = null,
        val buildType: String? = null,
    )

    @Serializable
    data class LogEntry(
        val timestamp: Long? = null,
        val message: String? = null,
        val attributes: LogAttributes? = null,
    )

    @Serializable
    data class LogAttributes(
        val priority: Int? = null,
        val tag: String? = null,
        val error: String? = null,
    )

    /**
     * Null means stopped; log() reads this to decide whether to queue.
     */
    private var timer: Timer? = null
    /**
     * Created once per logger instance, so every batch from one instance shares it.
     */
    private val sessionGuid: String = UUID.randomUUID().toString()

    /**
     * Built once and attached to every payload, so changes to the source values after construction
     * are not reflected.
     */
    private val commonAttributes = CommonAttributes(
        logType = "Avia-Android",
        sessionGuid = sessionGuid,
        appName = appName,
        appVersion = appVersion,
        aviaPlayer = "Avia-Android",
        playerVersion = "6.22.0",
        deviceName = deviceName,
        deviceModel = modelName,
        viewerId = viewerId,
        buildType = buildType
    )

    /**
     * Also serves as the lock object for every queue access.
     */
    private var logMessages = mutableListOf<LogMessage>()

    init {
        start()
    }

    /**
     * Cancelling any old timer first keeps only one schedule running; the first post happens one
     * full period after the call, not at once.
     */
    fun start() {
        timer?.cancel()
        timer = null
        timer = Timer().also { newTimer ->
            val timerTask = object : TimerTask() {
                override fun run() {
                    // The timer thread only launches the coroutine; the upload itself runs on
                    // defaultDispatcher inside scope.
                    scope.launch (defaultDispatcher) { postLogs() }
                }
            }
            newTimer.schedule(timerTask, logPostFrequency, logPostFrequency)
        }
    }

    /**
     * Queued logs that were not yet posted are discarded, not flushed.
     */
    fun stop() {
        timer?.cancel()
        timer = null
        synchronized(logMessages) {
            logMessages.clear()
        }
    }

    override fun log(priority: Int, tag: String?, message: String, tr: Throwable?) {
        // After stop(), calls are silently ignored until start() runs again.
        if (timer == null || tag in EXCLUDE_TAGS) return

        queueLog(message = createLogMessage(priority, tag, message, tr))
    }

    private fun queueLog(message: LogMessage) {
        synchronized(logMessages) {
            logMessages.add(message)
        }
    }

    /**
     * Copies and clears the queue under the lock, then does network work outside it, so log() is
     * not blocked during uploads.
     */
    suspend fun postLogs() {
        try {
            val currentLogsToSend = synchronized(logMessages) {
                if (logMessages.isEmpty()) {
                    // This return sits in an inline lambda, so it exits postLogs() itself.
                    return // No logs to send
                }

                val logs = logMessages.toList()
                logMessages.clear()
                logs
            }

            val logChunks = splitLogsForPayloadSize(currentLogsToSend)

            // Chunks go out one after another; a retry delay on one chunk holds back the ones
            // after it.
            for (chunk in logChunks) {
                sendLogChunk(chunk)
            }
        } catch (e: Exception) {
            // Logs taken from the queue are already cleared, so a failure here loses them.
            Log.w("AviaNewRelicLogger", "Exception in postLogs: ${e.message}", e)
        }
    }

    /**
     * Each retry is a recursive call that rebuilds the payload and request from the same logs and
     * increments retryCount.
     */
    private suspend fun sendLogChunk(logs: List<LogMessage>, retryCount: Int = 0) {
        try {
            val payloadList = createNewRelicPayload(logs)
            val json = Json.encodeToString(payloadList)

            val request = Request.Builder()
                .url(apiUrl)
                .post(json.createCompressedRequestBody())
                .addHeader("Content-Type", "application/json")
                .addHeader("Content-Encoding", "gzip")
                .addHeader("Api-Key", apiKey)
                .build()

            client.newCall(request).await().use { response ->
                when {
                    response.isSuccessful -> {
                        Log.d("AviaNewRelicLogger", "Logs successfully sent to Newrelic, ResponseCode: ${response.code}, LogCount: ${logs.size}")
                    }

                    response.code == 429 -> {
                        // Retry-After is read as a number of seconds and converted to milliseconds
                        // for the delay. A missing or non-numeric header falls back to the
                        // exponential delay.
                        val retryAfter = response.header("Retry-After")?.toLongOrNull()?.times(1000L)
                            ?: (BASE_RETRY_DELAY_MS * (1 shl retryCount))

                        // With retryCount starting at 0, this allows three retries, so up to four
                        // attempts in total.
                        if (retryCount < MAX_RETRY_ATTEMPTS) {
                            Log.w("AviaNewRelicLogger", "Rate limit hit, retrying after ${retryAfter}ms (attempt ${retryCount + 1})")
                            kotlinx.coroutines.delay(retryAfter)
                            sendLogChunk(logs, retryCount + 1)
                        } else {
                            Log.e("AviaNewRelicLogger", "Failed to send logs after $MAX_RETRY_ATTEMPTS attempts due to rate limiting")
                        }
                    }

                    // Other client errors are not retried, and the chunk is dropped.
                    response.code in 400..499 -> {
                        Log.w("AviaNewRelicLogger", "Failed to send logs to Newrelic, ResponseCode: ${response.code}, Headers: ${response.headers}")
                    }

                    // The delay here ignores Retry-After and always uses the doubling base.
                    response.code >= 500 -> {
                        if (retryCount < MAX_RETRY_ATTEMPTS) {
                            val delay = BASE_RETRY_DELAY_MS * (1 shl retryCount)
                            Log.w("AviaNewRelicLogger", "Server error, retrying after ${delay}ms (attempt ${retryCount + 1})")
                            kotlinx.coroutines.delay(delay)
                            sendLogChunk(logs, retryCount + 1)
                        } else {
                            Log.e("AviaNewRelicLogger", "Failed to send logs after $MAX_RETRY_ATTEMPTS attempts, ResponseCode: ${response.code}")
                        }
                    }

                    else -> {
                        Log.w("AviaNewRelicLogger", "Failed to send logs to Newrelic, ResponseCode: ${response.code}, Headers: ${response.headers}")
                    }
                }
            }
        } catch (e: Exception) {
            // Covers serialization, compression and call failures, retried with the same doubling
            // delays as server errors.
            if (retryCount < MAX_RETRY_ATTEMPTS) {
                val delay = BASE_RETRY_DELAY_MS * (1 shl retryCount)
                Log.e("AviaNewRelicLogger", "Exception sending logs, retrying after ${delay}ms (attempt ${retryCount + 1}): ${e.message}")
                kotlinx.coroutines.delay(delay)
                sendLogChunk(logs, retryCount + 1)
            } else {
                Log.w("AviaNewRelicLogger", "Failed to send logs after $MAX_RETRY_ATTEMPTS attempts due to exception: ${e.message}")
            }
        }
    }

    /**
     * An empty input yields an empty list, which would serialize to an empty JSON array.
     */
    private fun createNewRelicPayload(logs: List<LogMessage>): List<NewRelicPayload> {
        if (logs.isEmpty()) return emptyList()

        val logEntries = logs.map { log ->
            LogEntry(
                timestamp = log.timestamp,
                message = log.message,
                attributes = LogAttributes(
                    priority = log.priority,
                    tag = log.tag,
                    error = log.error.ifEmpty { null }
                )
            )
        }

        return listOf(
            NewRelicPayload(
                common = CommonSection(attributes = commonAttributes),
                logs = logEntries
            )
        )
    }

    /**
     * Greedy split in arrival order. For example, with entries estimated at 600,000 and 500,000,
     * the second would bring the sum to 1,100,000, so it starts a new chunk.
     */
    private fun splitLogsForPayloadSize(logs: List<LogMessage>): List<List<LogMessage>> {
        val chunks = mutableListOf<List<LogMessage>>()
        var currentChunk = mutableListOf<LogMessage>()
        var currentSize = 0L

        for (log in logs) {
            val estimatedSize = estimateLogSize(log)

            // The non-empty check means one entry larger than the limit still goes out alone
            // rather than looping or being skipped.
            if (currentSize + estimatedSize > MAX_PAYLOAD_SIZE_BYTES && currentChunk.isNotEmpty()) {
                chunks.add(currentChunk.toList())
                currentChunk = mutableListOf()
                currentSize = 0
            }

            currentChunk.add(log)
            currentSize += estimatedSize
        }

        if (currentChunk.isNotEmpty()) {
            // The last chunk is added without copying because it is no longer mutated.
            chunks.add(currentChunk)
        }

        return chunks
    }

    private fun estimateLogSize(log: LogMessage): Int {
        // Uses character counts plus a fixed 200 per entry; multi-byte UTF-8 text can make the
        // real payload larger than this estimate.
        return (log.message.length + log.tag.length + log.error.length + 200)
    }

    @Throws(IOException::class)
    private fun String.createCompressedRequestBody(): RequestBody {
        val outputStream = ByteArrayOutputStream()
        // Closing the gzip stream writes its trailer, which must happen before the bytes are read
        // below.
        GZIPOutputStream(outputStream).use { gzip ->
            gzip.write(toByteArray(Charsets.UTF_8))
        }
        val gzipped = outputStream.toByteArray()
        // The body type stays JSON; the Content-Encoding header set on the request marks it as
        // gzipped.
        return gzipped.toRequestBody("application/json".toMediaType())
    }

    /**
     * A null tag becomes "NoTag", and a throwable with a null message, or none, becomes an empty
     * error string.
     */
    private fun createLogMessage(priority: Int, tag: String?, message: String, tr: Throwable?): LogMessage {
        return LogMessage(
            timestamp = AviaTime.now(),
            priority = priority,
            tag = tag ?: "NoTag",
            message = message,
            error = tr?.message.orEmpty()
        )
    }
}

package com.zalravio.android.avia.datahub.http

import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.dit.HttpClient
import com.zalravio.dit.HttpResponse
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.utf8Size

/**
 * HTTP client interface implementation that the Data Hub Rust module
 * uses to perform HTTP requests.
 */
internal class DataHubHttpClient private constructor(private val client: OkHttpClient) :
    HttpClient {

    companion object {

        /**
         * Creates a new instance of [DataHubHttpClient].
         * @param client The [OkHttpClient] to use for making HTTP requests.
         * Defaults to a new instance of [OkHttpClient] with custom settings.
         * @return A new instance of [DataHubHttpClient].
         *
         * @see OkHttpClient.Builder.protocols
         */
        fun create(client: OkHttpClient? = null): DataHubHttpClient =
            DataHubHttpClient(
                client ?: OkHttpClient.Builder()
                    .protocols(listOf(Protocol.HTTP_1_1))
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .callTimeout(10, TimeUnit.MINUTES)
                    .build()
            )
    }

    override fun makeHttpRequest(
        method: String,
        url: String,
        headers: Array<String>,
        body: String?
    ): HttpResponse {
        return try {
            // bodyChars and bodyUtf8Bytes differ for non-ASCII text. For example, "é" counts 1
            // char but 2 UTF-8 bytes, and only the byte count matches the Content-Length that gets
            // sent.
            val bodyChars = body?.length ?: 0
            val bodyUtf8Bytes = body?.utf8Size() ?: 0L

            AviaLog.d(
                "Making a $method request triggered from DataHub/Rust:: " +
                        "url:${url.substringBefore('?')}, bodyChars:$bodyChars, bodyUtf8Bytes:$bodyUtf8Bytes, " +
                        "headers: ${headers.map { it.substringBefore(':') }}"
            )

            val request = Request.Builder()
                .url(url)
                .method(method, body?.let { utf8StreamingRequestBody(body) })

            // Each header is split at its first colon only, so "Authorization: Bearer a:b" keeps
            // the value "Bearer a:b". Entries with no colon, or with nothing before it, are
            // skipped without a log.
            headers.forEach { header ->
                val splitHeader = header.split(":", limit = 2)
                if (splitHeader.size == 2 && splitHeader[0].isNotEmpty()) {
                    request.addHeader(
                        name = splitHeader[0].trim(),
                        value = splitHeader[1].trim()
                    )
                }
            }
            // execute() blocks the calling thread until the call completes or the 10-minute call
            // timeout fires.
            val response = client.newCall(request.build()).execute()
            HttpResponse(
                status = response.code,
                /*
                This is important. If the response body is null, we cannot just make it an empty string.
                If the status code is non-2XX, Rust will parse the response body and could get errors
                 */
                body = response.body?.string(),
            )
        } catch (ex: Exception) {
            AviaLog.w("Error making the request", ex)
            // Every failure, including bad URLs, unknown methods and timeouts, is reported as a
            // 500 whose body is the exception message. That body can be null, and the caller
            // cannot tell it from a real server 500.
            HttpResponse(
                status = 500,
                body = ex.localizedMessage
            )
        }
    }

    /**
     * Writes the request body with streaming support.
     * @param content The string content to write.
     */
    private fun utf8StreamingRequestBody(content: String): RequestBody {
        return object : RequestBody() {
            /**
             * No Content-Type comes from the body, so any Content-Type header must come in through
             * headers.
             */
            override fun contentType(): MediaType? = null
            /**
             * This returns exactly the byte count writeUtf8 produces, so a fixed Content-Length is
             * sent.
             */
            override fun contentLength(): Long = content.utf8Size()
            override fun writeTo(sink: BufferedSink) {
                // Use sink.writeUtf8 for efficient streaming
                sink.writeUtf8(content)
            }
        }
    }

}

/*
 * Implements the Mux INetworkRequest interface by sending requests synchronously through the
 * shared OkHttp client in AviaTracking.OkHttpClientProvider. Each call blocks the calling thread
 * until the response arrives. Every exception is caught and logged, so nothing propagates to the
 * Mux caller. Only postWithCompletion reports an outcome; get and post close the response unread.
 */
package com.zalravio.android.avia.tracking.mux

import com.mux.stats.sdk.muxstats.INetworkRequest
import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.tracking.AviaTracking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.net.URL
import java.util.Hashtable

internal class NetworkRequestHandler : INetworkRequest {
    /**
     * HTTP client GET request.
     */
    override fun get(url: URL?) {
        // A null URL returns without sending or logging anything.
        if (url == null) return

        try {
            val request = Request.Builder().url(url.toString()).build()

            // The status code is never checked, so a failing response is still logged as a GET;
            // closing releases the connection.
            AviaTracking.OkHttpClientProvider.client.newCall(request).execute().close()

            AviaLog.Loggers.d("Mux: GET -> $url")
        } catch (e: Exception) {
            AviaLog.Loggers.e(e)
        }
    }

    override fun post(
        url: URL?,
        body: JSONObject?,
        headers: Hashtable<String, String>?
    ) {
        if (url == null) return

        try {
            // A null body becomes an empty body with no media type instead of an empty JSON body.
            val requestBody = body?.toString()?.toRequestBody(APPLICATION_JSON.toMediaType()) ?: EMPTY_BODY.toRequestBody()

            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .apply {
                    headers?.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                }.build()

            AviaTracking.OkHttpClientProvider.client.newCall(request).execute().close()

            AviaLog.Loggers.d("Mux: POST -> $url  Body: $body")
        } catch (e: Exception) {
            AviaLog.Loggers.e(e)
        }
    }

    /**
     * HTTP client postWithCompletion (POST) for events and data.
     * Reports whether the request succeeded through the completion callback.
     */
    override fun postWithCompletion(
        urlSuffix: String,
        envKey: String,
        body: String?,
        headers: Hashtable<String, String>?,
        callback: INetworkRequest.IMuxNetworkRequestsCompletion?
    ) {
        // Tracks whether the callback already ran, so the catch block never reports a second time,
        // for example when the callback or closing the response throws.
        var reported = false
        try {
            val requestBody = body?.toRequestBody(APPLICATION_JSON.toMediaType()) ?: EMPTY_BODY.toRequestBody()

            val request = Request.Builder()
                .url(HTTPS_PREFIX + envKey + urlSuffix)
                .post(requestBody)
                .apply {
                    headers?.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                }.build()

            // use closes the response after the callback runs. If building or executing the
            // request throws, the callback is invoked with false.
            AviaTracking.OkHttpClientProvider.client.newCall(request).execute().use { response ->
                reported = true
                // Any received response counts as complete, and isSuccessful is true only for 2xx
                // codes.
                callback?.onComplete(response.isSuccessful)
            }

            AviaLog.Loggers.d("Mux: POST -> $envKey$urlSuffix  Body: $body")
        } catch (e: Exception) {
            AviaLog.Loggers.e(e)
            if (!reported) callback?.onComplete(false)
        }
    }

    companion object {
        const val APPLICATION_JSON = "application/json; charset=utf-8"
        const val EMPTY_BODY = ""
        const val HTTPS_PREFIX = "https://"
    }
}

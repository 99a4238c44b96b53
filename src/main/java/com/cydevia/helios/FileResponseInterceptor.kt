/*
 * Swaps the body of a real network response for JSON read from an app asset, and forces the status
 * to 200 OK. If the asset can't be opened or read, the request passes through untouched.
 */
package com.cydevia.helios

import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Response

private const val TAG = "FileResponseInterceptor"

class FileResponseInterceptor(val mockFileName: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val responseBody = try {
            // Read JSON from file
            val inputStream = SportCaster.instance.resources.assets.open(mockFileName)
            val jsonString = inputStream.bufferedReader().use { it.readText() }

            val mediaType = "application/json".toMediaType()
            jsonString.toResponseBody(mediaType)
        } catch (e: Exception) {
            Diagnostics.e(TAG, "Error reading mock data file: ${e.message}")
            // If the mock file can't be read, let the request proceed normally
            return chain.proceed(request)
        }

        // The real request still runs. Its own body is closed before being replaced, so the unused
        // connection is released. Any IOException from proceed propagates to the caller.
        return chain.proceed(request)
            .also { it.body?.close() }
            .newBuilder()
            .code(200)
            .message("OK")
            .body(responseBody)
            .header("Content-Type", "application/json")
            .build()
    }
}

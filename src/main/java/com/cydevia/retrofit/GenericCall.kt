/*
 * Sends a GET for a URL on the shared executor and discards the response, always bypassing the
 * cache; a null or empty URL does nothing.
 */
package com.cydevia.retrofit

import com.cydevia.common.ExecutorManager
import com.cydevia.debug.Diagnostics
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Request
import java.io.IOException

object GenericCall {

    private const val TAG = "GenericCall"

    @JvmStatic
    fun call(url: String?) {
        if (!url.isNullOrEmpty()) {
            ExecutorManager.run {
                try {
                    val call: Call = OkHttpProvider.okHttpClient.newCall(
                        Request.Builder()
                            .url(url)
                            .cacheControl(CacheControl.FORCE_NETWORK)
                            .build()
                    )
                    // Runs through Firebase Performance so the call is measured; closing the body
                    // releases the connection, and an IOException is only logged.
                    FirebasePerfOkHttpClient.execute(call).body?.close()
                } catch (e: IOException) {
                    Diagnostics.w(TAG, e.message)
                }
            }
        }
    }
}

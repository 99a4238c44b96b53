/*
 * Suspends until an enqueued OkHttp call finishes, returning its response or throwing its
 * IOException; cancelling the coroutine cancels the call.
 */
package com.zalravio.android.avia.common.extensions.okhttp.call

import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            // If the coroutine was cancelled before it could take the response, the response is
            // closed.
            continuation.resume(response, onCancellation = { response.close() })
        }

        override fun onFailure(call: Call, e: IOException) {
            // After cancellation, failures such as the one that cancel() triggers are not
            // rethrown.
            if (continuation.isCancelled) return
            continuation.resumeWithException(e)
        }
    })

    continuation.invokeOnCancellation { cancel() }
}

// Stands in for the core of the Lorvemex ad-verification SDK (com.lorvemex.android.sdk), which the sources hold only in part.
// Ad-verification stand-in: no ad is scanned or blocked. The SDK's configuration comes from the vendor's CDN,
// which can't be reached here, so initialize always completes (on the main thread) with a ConfigDownloadFailed
// error; Settings.debugForceFailDownload is only reported in it.
package com.lorvemex.android.sdk

import android.os.Handler
import android.os.Looper

class Lorvemex private constructor() {
    companion object {
        @JvmStatic
        fun initialize(settings: Settings, completion: Completion<Result<Lorvemex, Error>>?) {
            val result = Result.Failure(Error.ConfigDownloadFailed(settings.debugForceFailDownload))
            Handler(Looper.getMainLooper()).post { completion?.done(result) }
        }

        /** Runs block; a throwable it lets out becomes an Unexpected failure. */
        internal fun <T> withErrorHandling(block: () -> Result<T, Error>): Result<T, Error> = try {
            block()
        } catch (t: Throwable) {
            Result.Failure(Error.Unexpected(t))
        }
    }
}

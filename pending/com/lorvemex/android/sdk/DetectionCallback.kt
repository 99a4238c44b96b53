/*
 * Turns a placement id into a detection event through the factory and hands the event, or the
 * failure, to the callback via MainHandler. A throwable from the factory becomes an
 * Error.Unexpected failure and does not escape.
 */
package com.lorvemex.android.sdk

import android.util.Log

internal class DetectionCallback(
    lorvemex: Lorvemex,
    private val callback: (Result<DetectionObserving.Event, Error>) -> Unit,
    private val factory: DetectionEventFactory,
    private val report: DetectionObserving.AdTypes.Detection
) : (String) -> Unit {

    @Suppress("UNCHECKED_CAST")
    fun detect(placementId: String) {
        val result: Result<Any, Error> = try {
            Result.Success(factory(report, placementId))
        } catch (t: Throwable) {
            val error = Error.Unexpected.fromThrowable(t)
            // Any failure while logging is swallowed, so the failure result is still posted.
            try {
                Log.e("LorvemexSDK", "Unexpected error $error")
            } catch (_: Throwable) {
            }
            Result.Failure(error)
        }
        // The unchecked cast holds because generics are erased and the success value here is
        // always the event the factory built.
        MainHandler.post(CallbackRunnable2(callback as (Result<Any, Error>) -> Unit, result))
    }

    override fun invoke(placementId: String) = detect(placementId)
}

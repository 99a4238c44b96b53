/*
 * Handles the outcome of a config update request. On success it scans the returned config against
 * the original request. On failure, or on any exception thrown while handling, it wraps the
 * problem as an Error and reports it through lorvemex. Errors from the scan are reported
 * separately, inside the scan callback, because the outer handler produces no error once scan has
 * been called.
 */
package com.lorvemex.android.sdk

import android.util.Log

internal class UpdateResultHandler(
    private val lorvemex: Lorvemex,
    private val request: AdSdkConfig.ConfigWithValue,
) : (Result<AdSdkConfig.ConfigWithValue, Error>) -> Unit {

    override fun invoke(result: Result<AdSdkConfig.ConfigWithValue, Error>) {
        handleResult(result)
    }

    private fun handleResult(result: Result<AdSdkConfig.ConfigWithValue, Error>) {
        val error: Error? =
            try {
                when (result) {
                    is Result.Success -> {
                        lorvemex.scan(
                            result.value,
                            request,
                            false,
                            true
                        ) { scanResult ->
                            val scanError: Error? =
                                try {
                                    // A failed scan is wrapped as TimedUpdate, the same type as a
                                    // failed update, so both reach logAndReportError in the same
                                    // form.
                                    when (scanResult) {
                                        is Result.Success -> null
                                        is Result.Failure -> Error.TimedUpdate(scanResult.error)
                                    }
                                } catch (e: Throwable) {
                                    val unexpected = Error.Unexpected(e)
                                    // The logging call is guarded too, so an exception from Log.e
                                    // cannot escape the catch block; the Unexpected error is still
                                    // returned and reported.
                                    try {
                                        Log.e("LorvemexSDK", "Unexpected error $unexpected")
                                    } catch (ignored: Throwable) {
                                    }
                                    unexpected
                                }
                            scanError?.let { localError -> lorvemex.logAndReportError(localError) }
                        }
                        // The success branch yields null whatever the scan's outcome, because scan
                        // errors are already reported from its callback.
                        null
                    }
                    is Result.Failure -> Error.TimedUpdate(result.error)
                }
            } catch (e: Throwable) {
                val unexpected = Error.Unexpected(e)
                try {
                    Log.e("LorvemexSDK", "Unexpected error $unexpected")
                } catch (ignored: Throwable) {
                }
                unexpected
            }
        // Only a non-null error is reported, so a successful update reports nothing here.
        error?.let { localError -> lorvemex.logAndReportError(localError) }
    }
}

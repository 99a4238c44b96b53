/*
 * Runs a JavaScript string in a WebView and turns the value it returns into a Result<Unit, Error>.
 * ScriptEvaluator is a Runnable, so it can be posted to the thread that WebView.evaluateJavascript
 * has to be called on. The nested ScriptResultCallback receives the JSON text of the script's
 * result and maps its shape onto success or a specific report-script error.
 */
package com.lorvemex.android.sdk

import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebView

internal class ScriptEvaluator(
    private val webView: WebView,
    private val script: String,
    private val callback: (Result<Unit, Error>) -> Unit
): Runnable {
    override fun run() {
        webView.evaluateJavascript(script, ScriptResultCallback(callback))
    }

    private class ScriptResultCallback(
        private val callback: (Result<Unit, Error>) -> Unit
    ) : ValueCallback<String?> {
        /**
         * This is called asynchronously by the WebView, after run has already returned.
         */
        override fun onReceiveValue(value: String?) {
            parseResult(value)
        }

        private fun parseResult(value: String?) {
            val outcome: Result<Unit, Error> = runCatching {
                (value?.let {
                    when (val result = JsonValue.JsonParser.parse(it)) {
                        is Result.Success -> {
                            when (val json = result.value) {
                                is JsonValue.JsonObject -> {
                                    // For an object result, the "sr" key decides the outcome:
                                    // missing gives NoResultKey, null means success, a string is
                                    // the script's own error message, and any other JSON type is
                                    // reported by its class name.
                                    when (val scriptResult = json.jsonFields["sr"]) {
                                        null ->
                                            Result.Failure(Error.ReportAdDedicatedScriptNoResultKey)
                                        is JsonValue.JsonNull ->
                                            Result.Success(Unit)
                                        is JsonValue.JsonString ->
                                            Result.Failure(Error.ReportAdDedicatedScriptError(scriptResult.value))
                                        else ->
                                            Result.Failure(
                                                Error.ReportAdDedicatedScriptUnexpectedResultKeyType(
                                                    scriptResult::class.java.name
                                                )
                                            )
                                    }
                                }
                                is JsonValue.JsonString -> Result.Failure(Error.ReportAdDedicatedScriptError(json.value))
                                else -> Result.Failure(Error.ReportAdDedicatedScriptUnexpectedResultType(json::class.java.name))
                            }
                        }
                        is Result.Failure -> Result.Failure(Error.ReportAdDedicatedScriptResultDecodeError(result.error))
                    }
                } ?: Result.Failure(Error.ReportAdDedicatedScriptNoResult))
            }.getOrElse {
                // Exceptions thrown while parsing or matching are turned into Error.Unexpected, so
                // the callback below is always reached.
                val sdkError = Error.Unexpected(it)
                runCatching { Log.e("LorvemexSDK", "Unexpected error $sdkError") }
                Result.Failure(sdkError)
            }
            callback(outcome)
        }
    }
}

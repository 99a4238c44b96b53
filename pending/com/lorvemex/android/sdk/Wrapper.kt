/*
 * Holds the SDK's wrapper types and the JavaScript bridge for ad reports. The per-WebView config
 * and the ad report follow the same path: an encoder turns the value into a JSON.Record,
 * Base64Codec.encodeWith encodes it, and utf8Decode turns the output into a string. Each failure
 * along that path is wrapped in its own Error case. An ad report first calls a function the page
 * exposes. A record answer schedules a second script on the main-thread handler one second later,
 * while other answers go straight to the callback.
 */
package com.lorvemex.android.sdk

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import java.net.URL

internal class Wrapper {

    internal class ConfigInWebView(
        val script: String
    ) {

        internal object ConfigInWebViewBuilder {
            /**
             * Returns Success holding the decoded string as script, or
             * ConfigInWebViewGeneratingFailed wrapping the error of whichever step fails first;
             * the encoder class is local, so only this method can use it.
             */
            internal fun buildConfigInWebView(source: Query2): Result<ConfigInWebView, Error> {
                // Encodes the per-each config: the scanning script behavior derived from the source.
                class ConfigPerEachEncoder(
                    private val receiver: ConfigPerEach.ConfigPerEachCompanion
                ) : (ConfigPerEach) -> JSON.Record {
                    override fun invoke(fields: ConfigPerEach): JSON.Record {
                        // The when has no else branch, so a new Query2 subtype stops compilation
                        // here until it gets a branch. A Monitor query yields
                        // {"scanningScript_behavior": {"kind": "monitor"}}, and a ReportAd query
                        // adds the encoded report under adReport.
                        val behavior = when (val behaviorSource = fields.source) {
                            is Query2.Monitor -> JSON.Record(
                                mapOf<String, JSON>("kind" to JSON.JsonString("monitor"))
                            )
                            is Query2.ReportAd -> JSON.Record(
                                mapOf<String, JSON>(
                                    "kind" to JSON.JsonString("reportAd"),
                                    "adReport" to ReportAdInternal.encode(behaviorSource.reportAd)
                                )
                            )
                        }
                        val map = buildMap<String, JSON> {
                            put("scanningScript_behavior", behavior)
                        }
                        return JSON.Record(map)
                    }
                }

                val fields = ConfigPerEach(source)
                val encoder = ConfigPerEachEncoder(ConfigPerEach.ConfigPerEachCompanion)
                return when (val result = Base64Codec.encodeWith(fields, encoder)) {
                    is Result.Success -> {
                        when (val result1 = Base64Codec.utf8Decode(result.value)) {
                            is Result.Success -> {
                                ConfigInWebView(
                                    result1.value
                                ).let { Result.Success(it) }
                            }
                            is Result.Failure -> {
                                Error.ConfigInWebViewGeneratingFailed(result1.error).let {
                                    Result.Failure(it)
                                }
                            }
                        }
                    }
                    is Result.Failure -> {
                        Error.ConfigInWebViewGeneratingFailed(result.error).let { Result.Failure(it) }
                    }
                }
            }
        }

        /**
         * Holds only the query; its empty companion is the receiver given to the local encoder.
         */
        internal class ConfigPerEach(
            val source: Query2
        ) {
            companion object ConfigPerEachCompanion
        }
    }

    /**
     * Without an argument, value is the text null, the JSON null literal, and DEFAULT is one
     * shared instance built that way.
     */
    internal class ConfigForAll(
        val value: String = DEFAULT_CONFIG
    ) {
        internal class ConfigForAllFields(
            val propertyId: PropertyId,
            val metricsServerUrl: URL,
            val scanningCodes: NameTables.Scanning.ScanningStatsFields,
            val adReporterEnabled: JSON?,
            val adReporterEndpoint: JSON?,
            val adProviders: JSON?,
            val debugIdInApp: UInt,
            val debugEnabled: JSON?,
            val debugForceBlockOnLoad: JSON?,
            val enabled: JSON?,
            val errorsTagsToReport: JSON?,
            val exclusionScanningRules: JSON?,
            val malwarePassbackVariables: JSON?,
            val malwareScanningRules: JSON?,
            val mraidAutoCloseInterstitials: JSON?,
            val expandablesRate: JSON?,
            val samplingCreativeRate: JSON?,
            val scanningEnabled: JSON?
        ) {
            companion object ConfigForAllFieldsCompanion
        }

        companion object {
            private const val DEFAULT_CONFIG = "null"
            internal val DEFAULT = ConfigForAll()
        }
    }

    internal class ReportAdInternal(
        val adId: String,
        val adUrl: String,
        val enabledFlag: Boolean?,
        val debugFlag: Boolean?,
        val reportFlag: Boolean?,
        val forceFlag: Boolean?,
        val scanFlag: Boolean?,
        val blockFlag: Boolean?,
        val loadFlag: Boolean?,
        val tagList: String?,
        val isFinal: Boolean
    ) {
        companion object ReportAdInternalCompanion
    }

    internal object ReportAdJs {

        /**
         * Returns null once the first script has been handed to the WebView, and the outcome then
         * arrives through callback; a returned Failure means the callback is never called for this
         * report.
         */
        fun evaluateReportAd(
            reportAd: Wrapper.ReportAdInternal,
            view: WebView,
            urlBuilder: UrlBuilder,
            callback: ResultFlagMapper
        ): Result.Failure<Error>? {
            // Checked before any encoding, so a WebView with JavaScript off fails at once.
            if (!view.settings.javaScriptEnabled) {
                return Result.Failure(Error.ReportAdWebViewJavaScriptDisabled)
            }
            val encoder = ReportAdEncoder(ReportAdInternal.ReportAdInternalCompanion)
            return when (val encoded = Base64Codec.encodeWith(reportAd, encoder)) {
                is Result.Success -> {
                    when (val decoded = Base64Codec.utf8Decode(encoded.value)) {
                        is Result.Success -> {
                            // The script reads a global by name from window and calls it with the
                            // encoded report if it is a function, else it returns {}; the string
                            // is placed into the source as the call argument. evaluateJavascript
                            // hands the result to onReportAdScriptResult as JSON text, so {}
                            // parses as a Record and leads to the delayed script.
                            val stringEncoded = decoded.value
                            // Calls the integrated script's report function if the page exposes it.
                            view.evaluateJavascript("(function() {var ${NameTables.Messages.Prefixes.interfaceVarName} = window[\"${NameTables.Messages.Prefixes.postReportName}\"];if (typeof ${NameTables.Messages.Prefixes.interfaceVarName} === \"function\") {return ${NameTables.Messages.Prefixes.interfaceVarName}(${stringEncoded});} else {return {};}})();") { value: String? ->
                                onReportAdScriptResult(callback, urlBuilder, reportAd, view, value)
                            }
                            null
                        }
                        is Result.Failure -> {
                            Result.Failure(
                                Error.ReportAdInternalGeneration(decoded.error)
                            )
                        }
                    }
                }
                is Result.Failure -> {
                    Result.Failure(
                        Error.ReportAdInternalGeneration(encoded.error)
                    )
                }
            }
        }

        /**
         * Maps the page's answer to one outcome: null gives ReportAdIntegratedScriptNoResult,
         * unparsable text gives a decode error, and true gives Success(Unit). False, or any type
         * that is neither record nor string, gives an unexpected type error naming the JSON class,
         * and a string gives ReportAdIntegratedScriptError with that text. For example, "\"boom\""
         * ends as ReportAdIntegratedScriptError("boom"), while "{}" posts the built script and
         * hands function to ScriptEvaluator instead of calling it now.
         */
        fun onReportAdScriptResult(
            function: (Result<Any, Error>) -> Unit,
            urlBuilder: UrlBuilder,
            reportAd: Wrapper.ReportAdInternal,
            view: WebView,
            s: String?
        ) {
            val result: Result<Any, Error>? = try {
                val result1: Result<Boolean, Error> = if (s == null) {
                    Result.Failure(Error.ReportAdIntegratedScriptNoResult)
                } else {
                    when (val result2 = JSON.JsonParser2.parse(s)) {
                        is Result.Success -> {
                            when (val jsonResult = result2.value) {
                                is JSON.Record -> {
                                    when (val result3 = urlBuilder.build(reportAd)) {
                                        is Result.Success -> {
                                            // A throw inside the built code is caught in the page
                                            // and returned as the string Unexpected JS error,
                                            // followed by the message when there is one, so the
                                            // error comes back as a value.
                                            val script = "(function() {var res;try {res = ${result3.value.value}} catch(e) {var messageIfAny = e.message;if (messageIfAny !== undefined) {res = \"Unexpected JS error: \" + messageIfAny;} else {res = \"Unexpected JS error\";}}return res;})();"
                                            // The report script runs later; its result reaches the callback from there.
                                            Wrapper.mainHandler.postDelayed(ScriptEvaluator(view, script, function), 1000L)
                                            // false marks the deferred case: the mapping below
                                            // turns it into null, so function is not called here.
                                            Result.Success(false)
                                        }
                                        is Result.Failure -> {
                                            Result.Failure(
                                                Error.ReportAdFailedWithError(result3.error)
                                            )
                                        }
                                    }
                                }
                                is JSON.JsonBoolean -> {
                                    if (jsonResult.value) Result.Success(true)
                                    else Result.Failure(
                                        Error.ReportAdIntegratedScriptUnexpectedResultType(
                                            jsonResult.javaClass.name
                                        )
                                    )
                                }
                                is JSON.JsonString -> {
                                    Result.Failure(
                                        Error.ReportAdIntegratedScriptError(jsonResult.value)
                                    )
                                }
                                else -> {
                                    Result.Failure(
                                        Error.ReportAdIntegratedScriptUnexpectedResultType(
                                            jsonResult.javaClass.name
                                        )
                                    )
                                }
                            }
                        }
                        is Result.Failure -> {
                            Result.Failure(
                                Error.ReportAdIntegratedScriptResultDecodeError(result2.error)
                            )
                        }
                    }
                }
                // Flattens the Boolean step: true becomes Success(Unit), false becomes null, and a
                // failure keeps its error.
                when (result1) {
                    is Result.Success -> {
                        when (result1.value) {
                            true -> Result.Success(Unit)
                            else -> null
                        }
                    }
                    is Result.Failure -> {
                        Result.Failure(result1.error)
                    }
                }
            } catch (error: Throwable) {
                // Any throwable, for example from urlBuilder.build or postDelayed, still reaches
                // function as Error.Unexpected; logging sits in its own try so a failing Log call
                // cannot stop that.
                val unexpected = Error.Unexpected(error)
                try {
                    Log.e("LorvemexSDK", "Unexpected error $unexpected")
                } catch (e: Throwable) {
                }
                Result.Failure(unexpected)
            }
            // function runs at most once here, on the thread that called this method.
            if (result != null) function(result)
        }
    }

    companion object {
        /**
         * One Handler bound to the main looper, shared by every post through Wrapper.mainHandler.
         */
        val mainHandler = Handler(Looper.getMainLooper())
    }
}

package com.lorvemex.android.sdk

import android.util.Log
import kotlin.concurrent.withLock

/**
 * Adapts the result of an SDK initialisation into the caller's callback, pairing the outcome with
 * the AdContext. On success it publishes the given Lorvemex as the shared instance under the
 * global lock and, when logging is enabled, sends an "InAppInit" report. Failures and unexpected
 * exceptions are both delivered as Failure pairs.
 */
internal class InAppInitCallback(
    private val config: AdContext,
    private val callback: (Result<Pair<Lorvemex,AdContext>, Pair<Error, AdContext>>) -> Unit,
    private val environment: Environment,
    private val sdk: Lorvemex
) : (Result<Unit, Error>) -> Unit {
    override fun invoke(result: Result<Unit, Error>) {
        this.handleResult(result)
    }
    private fun handleResult(result: Result<Unit, Error>) {
        val outcome: Result<Pair<Lorvemex, AdContext>, Pair<Error, AdContext>> = runCatching {
            when (result) {
                is Result.Success -> {
                    // The instance is written under globalLock, so other code that reads it under
                    // the same lock sees a complete assignment.
                    Lorvemex.globalLock.withLock {
                        Lorvemex.instance = sdk
                    }
                    if (config.isLoggingEnabled) {
                        // The report records the environment, the sampling values held on Lorvemex
                        // and the serialised config, with the override always sent as JSON null.
                        val report = KeyedValue(
                            "InAppInit",
                            JsonValue.JsonObject(mapOf(
                                "environment" to Environment.environmentToJson(environment),
                                "inAppEnableRandom" to JsonValue.JsonNumber(Lorvemex.randomFractionP),
                                "inAppInitSamplingRandom" to JsonValue.JsonNumber(Lorvemex.bucketRoll),
                                "inAppDetectionObservingRandom" to JsonValue.JsonNumber(Lorvemex.probeRoll),
                                "configRandom" to JsonValue.JsonNumber(Lorvemex.additionalRandom),
                                "additionalConfigsRandomOverride" to JsonValue.JsonNull,
                                "config" to config.sdkConfigToJson()
                            ))
                        )
                        Lorvemex.sendErrorReport(
                            Werror.fromKeyedValue(report, config.publisher, Lorvemex.sessionId),
                            config
                        )
                    }
                    Result.Success(sdk to config)
                }
                is Result.Failure -> {
                    Result.Failure(result.error to config)
                }
            }
        }.getOrElse {
            val sdkError = Error.Unexpected(it)
            // Logging is wrapped on its own so that a failure while logging cannot stop the
            // callback from running.
            runCatching { Log.e("LorvemexSDK", "Unexpected error $sdkError") }
            Result.Failure(sdkError to config)
        }
        // The callback runs exactly once per invocation, after the lock has been released.
        callback(outcome)
    }
}

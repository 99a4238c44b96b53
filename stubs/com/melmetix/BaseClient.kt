// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
// Base of the SDK's clients: the configuration and current profile, loaded once, and safeCallBack, which runs a
// request on the SDK scope and answers its callback on the UI scope with the result or the error message.
package com.melmetix

import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.utils.LogLevel
import com.melmetix.utils.Once
import com.melmetix.utils.log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseClient(
    protected val configurationOnce: Once<SdkConfiguration>,
    protected val currentProfileOnce: Once<MelmeTixProfile>,
    protected val sdkScope: CoroutineScope,
    protected val uiScope: CoroutineScope,
) {
    /** The current profile (first) and the SDK configuration (second). */
    protected suspend fun configurationProfilePairOnce(): Pair<MelmeTixProfile, SdkConfiguration> =
        currentProfileOnce() to configurationOnce()

    /** As safeCallBack, for requests that need only the configuration (no profile is loaded). */
    protected fun <T> safeConfigCallBack(
        callback: (T?, String?) -> Unit,
        block: suspend (SdkConfiguration) -> T?,
    ) {
        sdkScope.launch {
            val result = try {
                Result.success(block(configurationOnce()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            uiScope.launch {
                result.fold({ callback(it, null) }, { callback(null, it.message ?: it.toString()) })
            }
        }
    }

    protected fun <T> safeCallBack(
        callback: (T?, String?) -> Unit,
        block: suspend (Pair<MelmeTixProfile, SdkConfiguration>) -> T?,
    ) {
        sdkScope.launch {
            val result = try {
                Result.success(block(configurationProfilePairOnce()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                log(this@BaseClient::class.java, LogLevel.Error) { e.message }
                Result.failure(e)
            }
            uiScope.launch {
                result.fold(
                    { callback(it, null) },
                    { callback(null, it.message ?: it.toString()) },
                )
            }
        }
    }
}

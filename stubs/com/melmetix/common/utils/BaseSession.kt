// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
// Base of the SDK's sessions: a scope for the session's work and one for answers to the UI, both ended by close.
package com.melmetix.common.utils

import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.publicapis.ErrorDelegate
import com.melmetix.utils.Once
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class BaseSession(
    protected val configurationOnce: Once<SdkConfiguration>,
    protected val currentProfileOnce: Once<MelmeTixProfile>,
    sessionDispatcher: CoroutineDispatcher,
    uiDispatcher: CoroutineDispatcher,
    private val baseErrorDelegate: ErrorDelegate? = null,
) {
    protected val sessionScope: CoroutineScope = CoroutineScope(SupervisorJob() + sessionDispatcher)
    protected val uiScope: CoroutineScope = CoroutineScope(SupervisorJob() + uiDispatcher)

    /** The current profile (first) and the SDK configuration (second). */
    protected suspend fun configurationProfilePairOnce(): Pair<MelmeTixProfile, SdkConfiguration> =
        currentProfileOnce() to configurationOnce()

    /** Runs a request on the session scope and answers its callback on the UI scope with the result or the error message. */
    protected fun <T> safeCallBack(
        callback: (T?, String?) -> Unit,
        block: suspend (Pair<MelmeTixProfile, SdkConfiguration>) -> T?,
    ) {
        sessionScope.launch {
            val result = try {
                Result.success(block(configurationProfilePairOnce()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                baseErrorDelegate?.onError(e.message ?: e.toString())
                Result.failure(e)
            }
            uiScope.launch {
                result.fold({ callback(it, null) }, { callback(null, it.message ?: it.toString()) })
            }
        }
    }

    open fun close() {
        sessionScope.cancel()
        uiScope.cancel()
    }
}

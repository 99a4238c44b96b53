package com.melmetix.common.clients

import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

/**
 * Maps a NetworkResult to T or throws. Inline and reified are needed for T::class and TypeToken<T>
 * to hold the caller's actual type.
 */
inline fun <reified T : Any> CoroutineScope.profileAttributesProcessResult(networkResult: NetworkResult): T {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${T::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Error -> {
            // An HTTP error keeps only its raw body, or a fixed fallback if it has none. Other
            // errors rethrow the exception they already carry.
            val exception = when (networkResult) {
                is NetworkResult.Error.HttpError -> MelmeTixException(
                    networkResult.errorBody ?: "Some Error has Occurred" // raw error body
                )
                is NetworkResult.Error.NetworkError -> networkResult.exception
                is NetworkResult.Error.UnknownError -> networkResult.exception
            }
            throw exception
        }
        is NetworkResult.Success -> {
            // an empty body is parsed as an empty JSON object
            val data = (networkResult.data as CharSequence).ifEmpty() { "{}" } as String
            // Success data must be a String, or the casts above throw ClassCastException. Only T
            // exactly String skips Gson.
            when (T::class) {
                String::class -> data as T // just raw response
                else -> gson.fromJson(
                    (data),
                    object : TypeToken<T>() {}.type
                ) // object are defined as java type pass T as generic to that.
            }
        }
        else -> {
            // Handle all the unknown cases
            throw MelmeTixException("Unknown Error has occurred")
        }
    }
}

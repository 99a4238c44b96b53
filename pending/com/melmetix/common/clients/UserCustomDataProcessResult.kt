package com.melmetix.common.clients

import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

/**
 * Maps a NetworkResult to T, throwing on failure. Reified T lets the String check and TypeToken<T>
 * see the real type.
 */
inline fun <reified T : Any> CoroutineScope.userCustomDataProcessResult(networkResult: NetworkResult): T {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${T::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Error -> {
            // HttpError becomes a MelmeTixException holding the raw body or a fallback message.
            // NetworkError and UnknownError rethrow their original exception.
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
            // Only T exactly String returns the text unparsed. Any other type is parsed by Gson,
            // so an empty body yields a default-built object.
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

package com.melmetix.common.clients

import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

/**
 * Turns a NetworkResult into T or throws. It must be inline and reified so that T::class and
 * TypeToken<T> see the caller's real type rather than an erased one.
 */
inline fun <reified T : Any> CoroutineScope.chatNicknameProcessResult(networkResult: NetworkResult): T {
    log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${T::class} , network Result: $networkResult " }
    return when (networkResult) {
        is NetworkResult.Error -> {
            // HTTP errors are rethrown as MelmeTixException carrying only the raw body text;
            // network and unknown errors rethrow their own exception.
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
            val data = (networkResult.data as CharSequence).ifEmpty { "{}" } as String
            // Exact class match: only String gets the raw text; every other T, even CharSequence,
            // goes through Gson.
            when (T::class) {
                String::class -> data as T // just raw response
                else -> gson.fromJson(
                    data,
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

package com.melmetix.serialization

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.network.NetworkResult.Error
import com.melmetix.network.NetworkResult.Error.NetworkError
import com.melmetix.network.NetworkResult.Error.UnknownError
import com.melmetix.network.NetworkResult.Success
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * if call this function R data class and E Exception class needed
 */
@Suppress("DEPRECATION", "ktlint:standard:function-name")
@Throws(MelmeTixException::class, NullPointerException::class)
suspend inline fun <reified R : Any, reified E : Any> processResultWitCustomException(networkResult: NetworkResult): R {
    // Parsing runs on the Default dispatcher, so the caller's thread does no JSON work; the result
    // or exception is delivered back in the caller's context.
    return withContext(Dispatchers.Default) {
        log(CoroutineScope::class.java, LogLevel.Debug) { "Network Result: $networkResult" }
        when (networkResult) {
            is Success -> {
                // An empty body is replaced by "{}" so that it parses as an empty JSON object
                // instead of yielding no value.
                val responseJson = networkResult.data.ifEmpty { "{}" }
                // For R = String the body is returned unparsed, so an empty response comes back as
                // the text "{}".
                if (R::class == String::class) {
                    responseJson as R
                } else {
                    val type = object : TypeToken<R>() {}.type
                    gson.fromJson(responseJson, type)
                }
            }

            is Error -> {
                // Every Error branch yields a throwable that is thrown here; network and unknown
                // failures rethrow their original exception without wrapping.
                throw when (networkResult) {
                    is Error.HttpError -> {
                        // With E = String the raw error body becomes the message, or a fixed text
                        // when the body is null; any other E gets the body parsed into an E
                        // instance.
                        if (E::class == String::class) {
                            MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                        } else {
                            MelmeTixException(
                                gson.fromJson(
                                    networkResult.errorBody,
                                    E::class.java,
                                ),
                            )
                        }
                    }

                    is NetworkError -> networkResult.exception
                    is UnknownError -> networkResult.exception
                }
            }

            else -> throw MelmeTixException("Unknown Error has occurred")
        }
    }
}

/**
 * Same success path as processResultWitCustomException, but an HTTP error body is never parsed: it
 * is always used as the message text.
 */
@Suppress("DEPRECATION", "KotlinConstantConditions")
@Throws(MelmeTixException::class, NullPointerException::class)
suspend inline fun <reified R : Any> NetworkResult.processResult(): R {
    log { "Process Result: $this" }
    return withContext(Dispatchers.Default) {
        log(CoroutineScope::class.java, LogLevel.Debug) { "Network Result: ${this@processResult}" }
        when (val networkResult = this@processResult) {
            is Success -> {
                val responseJson = networkResult.data.ifEmpty { "{}" }
                if (R::class == String::class) {
                    responseJson as R
                } else {
                    val type = object : TypeToken<R>() {}.type
                    gson.fromJson(responseJson, type)
                }
            }

            is Error -> {
                throw when (networkResult) {
                    is Error.HttpError -> MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                    is NetworkError -> networkResult.exception
                    is UnknownError -> networkResult.exception
                }
            }

            else -> throw MelmeTixException("Unknown Error has occurred")
        }
    }
}

/**
 * Converts the receiver object to a JSON string.
 *
 * Any failure during the conversion is rethrown wrapped in a `MelmeTixException`.
 *
 * @receiver The object to be converted to a JSON string.
 * @param supportNull whether null values are serialized as well.
 * @return The JSON string representation of the receiver object.
 */
fun Any.toJsonString(supportNull: Boolean = false): String {
    // Every failure, whatever its type, ends up wrapped in MelmeTixException; the separate catch
    // clauses all behave the same way.
    return try {
        log { "toJson String :$this" }
        if (supportNull) {
            gsonWithNullSupport.toJson(this)
        } else {
            gson.toJson(this)
        }
    } catch (e: NullPointerException) {
        throw MelmeTixException(e)
    } catch (e: JsonParseException) {
        throw MelmeTixException(e)
    } catch (e: Exception) {
        throw MelmeTixException(e)
    }
}

/**
 * Extension function to process a `NetworkResult` object and return the deserialized response of type `R`.
 *
 * If the `NetworkResult` is a success, this function deserializes the `data` property of the `NetworkResult` object to an instance of type `R`,
 * using the `gson` library.
 *
 * If the `NetworkResult` is an error, this function throws an exception.
 * The type of the exception depends on the type of the `NetworkResult`:
 *
 * - For `NetworkError`, throws the wrapped `Exception` object.
 * - For `HttpError`, throws a new instance of `MelmeTixException` with the `errorBody` property, parsed to `E` unless `E` is `String`.
 * - For `UnknownError`, throws the wrapped `Exception` object.
 *
 * Note: If the `data` property of the `NetworkResult` is an empty string, this function uses the string "{}" as the JSON representation of an empty object.
 *
 * @param R The type of object that the `NetworkResult` represents.
 * @param E The type the error body of an `HttpError` is parsed to.
 */
@Suppress("DEPRECATION")
@Throws(MelmeTixException::class, NullPointerException::class)
suspend inline fun <reified R : Any, reified E : Any> NetworkResult.processResultWithError(): R? {
    // Same flow as processResultWitCustomException, written as an extension; the nullable return
    // lets a body of JSON null come back as null.
    return withContext(Dispatchers.Default) {
        log(CoroutineScope::class.java, LogLevel.Debug) { "Network Result: ${this@processResultWithError}" }
        when (val networkResult = this@processResultWithError) {
            is Success -> {
                val responseJson = networkResult.data.ifEmpty { "{}" }
                if (R::class == String::class) {
                    responseJson as R
                } else {
                    val type = object : TypeToken<R>() {}.type
                    gson.fromJson(responseJson, type)
                }
            }

            is Error -> {
                throw when (networkResult) {
                    is Error.HttpError -> {
                        if (E::class == String::class) {
                            MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                        } else {
                            MelmeTixException(
                                gson.fromJson(
                                    networkResult.errorBody,
                                    E::class.java,
                                ),
                            )
                        }
                    }

                    is NetworkError -> networkResult.exception
                    is UnknownError -> networkResult.exception
                }
            }

            else -> throw MelmeTixException("Unknown Error has occurred")
        }
    }
}

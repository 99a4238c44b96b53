// Stands in for the core of the Lorvemex ad-verification SDK (com.lorvemex.android.sdk), which the sources hold only in part.
// The SDK's result type: a value or an error. (kotlin.Nothing is named in full: this package has its own Nothing.)
package com.lorvemex.android.sdk

sealed class Result<out V, out E> {
    class Success<out V>(val value: V) : Result<V, kotlin.Nothing>()
    class Failure<out E>(val error: E) : Result<kotlin.Nothing, E>()
}

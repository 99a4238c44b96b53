/*
 * Wraps a duration in seconds, serialized through a custom serializer in Utils.
 */
package com.lorvemex.android.sdk

import kotlinx.serialization.Serializable

@Serializable(with = Utils.TimeIntervalSerializer::class)
class TimeInterval(val seconds: Double) {
    companion object {
        /**
         * Same as the constructor, with no check, so negative or NaN seconds are accepted.
         */
        fun of(seconds: Double) = TimeInterval(seconds)
    }
}

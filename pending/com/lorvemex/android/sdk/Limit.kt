/*
 * Represents a limit as either a bounded Double value or unbounded.
 */
package com.lorvemex.android.sdk

sealed class Limit {
    class Bounded(val value: Double) : Limit()
    object Unbounded : Limit()
}

/*
 * Holds an enabled flag and an integer level for an observer.
 */
package com.lorvemex.android.sdk

internal class ObserverConfig(val enabled: Boolean, val level: Int) {
    companion object {}
}

/*
 * Serializable pass-or-fail outcome of a one-off scan, constructible only within this module.
 */
package com.lorvemex.android.sdk

import kotlinx.serialization.Serializable

@Serializable
class OneOffScanResult internal constructor(
    val isPassed: Boolean
)

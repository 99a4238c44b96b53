/*
 * Wraps a version string that is serialized through a custom serializer in Utils.
 */
package com.lorvemex.android.sdk

import kotlinx.serialization.Serializable

@Serializable(with = Utils.ScanningScriptVersionSerializer::class)
class ScanningScriptVersion(
    val value: String
) {
    companion object {
        /**
         * Shared all-zero version; as this is not a data class, equality is by reference.
         */
        val ZERO = ScanningScriptVersion("000000000000")
    }
}

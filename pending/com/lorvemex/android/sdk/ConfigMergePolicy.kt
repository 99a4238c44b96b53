/*
 * Serializable enum, decoded from its SerialName strings, that says whether an in-app or a CDN
 * value wins. The companion merge returns one input whole and never combines their contents.
 */
package com.lorvemex.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ConfigMergePolicy {
    @SerialName("cdnAppendedInApp")
    CDNAppendedByInApp,

    @SerialName("cdnMutatedByInApp")
    CDNMutatedByInApp,

    @SerialName("cdnOverwrittenByInApp")
    CDNOverwrittenByInApp,

    @SerialName("inApp")
    InApp,

    @SerialName("inAppAppendedCDN")
    InAppAppendedByCDN,

    @SerialName("inAppMutatedByCDN")
    InAppMutatedByCDN,

    @SerialName("inAppOverwrittenByCDN")
    InAppOverwrittenByCDN;


    companion object {
        /**
         * Overwritten and Appended take the preferred side and fall back to the other when it is
         * null. Mutated needs its base side to be non-null: InAppMutatedByCDN(inApp=null, cdn=x)
         * gives null, and (a, x) gives x.
         */
        fun <T : Any> merge(policy: ConfigMergePolicy, inApp: T?, cdn: T?): T? = when (policy) {
            InAppOverwrittenByCDN -> cdn ?: inApp
            InApp -> inApp
            InAppAppendedByCDN -> cdn ?: inApp
            InAppMutatedByCDN -> inApp?.let { cdn ?: it }
            CDNOverwrittenByInApp -> inApp ?: cdn
            CDNAppendedByInApp -> inApp ?: cdn
            CDNMutatedByInApp -> cdn?.let { inApp ?: it }
        }
    }
}

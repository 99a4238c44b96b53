/*
 * Event payload for the DIT, read and written as JSON by DitDataEventSerializer; only the
 * three-argument constructor is meant for callers.
 */
package com.zalravio.android.avia.datahub.dao

import kotlinx.serialization.Serializable
import kotlin.DeprecationLevel

/**
 * Represents a common payload structure that can be sent to the DIT
 */
@Serializable(with = DitDataEventSerializer::class)
data class DitDataEvent
@Deprecated(
    message = "Use the 3-argument constructor. Other fields are to be instantiated by the DataHub itself.",
    level = DeprecationLevel.WARNING,
)
constructor(
    val type: String,
    val category: String,
    val detail: Map<String, Any?> = emptyMap(),
    val order: Int? = null,
    val timestamp: Long? = null,
    val persist: Boolean? = null,
) {
    // Delegating to the deprecated primary constructor needs this suppression; order, timestamp
    // and persist stay null, so serialize leaves them out.
    @Suppress("DEPRECATION")
    constructor(
        type: String,
        category: String,
        detail: Map<String, Any?> = emptyMap(),
    ) : this(type, category, detail, null, null, null)
}

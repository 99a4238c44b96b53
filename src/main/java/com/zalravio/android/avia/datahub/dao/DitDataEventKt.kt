package com.zalravio.android.avia.datahub.dao

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Serializes this event to a JSON string.
 */
fun DitDataEvent.toJson(): String {
    // Goes through DitDataEventSerializer, so an empty detail and null optional fields are left
    // out of the output.
    return Json.encodeToString(this)
}

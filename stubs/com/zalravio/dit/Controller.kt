// Stands in for part of the video SDK's DataHub binding (com.zalravio.dit; DataHub.kt is in the sources): the interfaces its native library calls back through.
package com.zalravio.dit

/** Sees each event sent with a controller; returns the JSON array of events to keep, or null to drop it. */
interface Controller {
    fun transformEvent(jsonData: String): String?
}

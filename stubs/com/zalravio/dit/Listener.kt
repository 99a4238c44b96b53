// Stands in for part of the video SDK's DataHub binding (com.zalravio.dit; DataHub.kt is in the sources): the interfaces its native library calls back through.
package com.zalravio.dit

/** Receives each DataHub event of a type it was registered for, as JSON. */
fun interface Listener {
    fun onEvent(event: String)
}

// Stand-in for expo-brownfield (expo.modules.brownfield), published only as npm source whose state
// module needs expo-modules-core and react-android, which no registry here serves. No JavaScript
// side runs, so nothing reads the state and no message arrives from it.
package expo.modules.brownfield

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Messages between the native host and the JavaScript side. */
object BrownfieldMessaging {
    private val listeners = ConcurrentHashMap<String, (Map<String, Any?>) -> Unit>()

    /** Listens for messages from the JavaScript side; returns the id to remove the listener by. */
    fun addListener(listener: (Map<String, Any?>) -> Unit): String {
        val id = UUID.randomUUID().toString()
        listeners[id] = listener
        return id
    }

    fun removeListener(id: String) {
        listeners.remove(id)
    }

    /** Sends a message to the JavaScript side; with none running it goes nowhere. */
    fun sendMessage(message: Map<String, Any?>) {
    }
}

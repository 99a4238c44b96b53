// Stand-in for expo-brownfield (expo.modules.brownfield), published only as npm source whose state
// module needs expo-modules-core and react-android, which no registry here serves. No JavaScript
// side runs, so nothing reads the state and no message arrives from it.
package expo.modules.brownfield

import java.util.concurrent.ConcurrentHashMap

/** Values the native host shares with the JavaScript side, by key. */
object BrownfieldState {
    private val values = ConcurrentHashMap<String, Any>()

    fun set(key: String, value: Any?) {
        if (value == null) values.remove(key) else values[key] = value
    }
}

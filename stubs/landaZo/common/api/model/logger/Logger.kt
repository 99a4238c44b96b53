// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.model.logger

import android.util.Log

/** Least severity of the SDK's log lines that are written; None writes nothing. */
enum class OWLogLevel { Verbose, Medium, Error, None }

/** The level of an android.util.Log priority. */
fun Int.toOWLogLevel(): OWLogLevel = when {
    this >= Log.ERROR -> OWLogLevel.Error
    this >= Log.INFO -> OWLogLevel.Medium
    else -> OWLogLevel.Verbose
}

/** Where the SDK's log lines go. */
sealed class OWLogMethod {
    abstract fun sendLog(logLevel: Int, tag: String?, message: String, e: Throwable?)

    /** Writes to logcat. */
    object Logcat : OWLogMethod() {
        override fun sendLog(logLevel: Int, tag: String?, message: String, e: Throwable?) {
            val logTag = tag ?: "LandaZo"
            if (e != null) {
                Log.println(logLevel, logTag, message + "\n" + Log.getStackTraceString(e))
            } else {
                Log.println(logLevel, logTag, message)
            }
        }
    }

    /** Hands every line to the host app. */
    class Custom(private val logger: (logLevel: Int, tag: String?, message: String, e: Throwable?) -> Unit) : OWLogMethod() {
        override fun sendLog(logLevel: Int, tag: String?, message: String, e: Throwable?) = logger(logLevel, tag, message, e)
    }
}

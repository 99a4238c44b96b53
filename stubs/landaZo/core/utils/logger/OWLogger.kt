// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.utils.logger

import android.util.Log
import landaZo.core.LandaZoSdkManager

/**
 * The SDK's log: lines go through the host app's logger configuration once the SDK is set up, to
 * logcat before that.
 */
object OWLogger {
    private const val TAG = "LandaZo"

    fun d(message: String, tag: String? = null, throwable: Throwable? = null) = log(Log.DEBUG, tag, message, throwable)

    fun w(message: String, tag: String? = null, throwable: Throwable? = null) = log(Log.WARN, tag, message, throwable)

    fun e(message: String, tag: String? = null, throwable: Throwable? = null) = log(Log.ERROR, tag, message, throwable)

    private fun log(level: Int, tag: String?, message: String, throwable: Throwable?) {
        val sdkManager = LandaZoSdkManager.instance
        if (sdkManager.coreComponent != null) {
            sdkManager.sendLog(level, tag, message, throwable)
        } else {
            Log.println(level, tag ?: TAG, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
        }
    }
}

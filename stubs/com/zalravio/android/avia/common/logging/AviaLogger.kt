package com.zalravio.android.avia.common.logging

/**
 * Stands in for the com.zalravio video SDK's log sink, which [AviaLog] hands each message to. A tag
 * set through AviaLog.Loggers.tag applies to the next message on the same thread only.
 */
abstract class AviaLogger {
    private val explicitTag = ThreadLocal<String?>()

    internal fun setTag(tag: String?) = explicitTag.set(tag)

    /** The tag set for the next message on this thread, if any; reading it clears it. */
    open fun getTag(): String? = explicitTag.get()?.also { explicitTag.remove() }

    internal fun prepareLog(priority: Int, message: String?, tr: Throwable?) {
        val tag = getTag()
        val text = when {
            message.isNullOrEmpty() && tr != null -> android.util.Log.getStackTraceString(tr)
            tr != null -> message + "\n" + android.util.Log.getStackTraceString(tr)
            else -> message.orEmpty()
        }
        log(priority, tag, text, tr)
    }

    abstract fun log(priority: Int, tag: String?, message: String, tr: Throwable?)
}

package com.zalravio.android.avia.common.logging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands in for the com.zalravio video SDK's log front: each message goes to every added
 * [AviaLogger]; with none added nothing is logged.
 */
class AviaLog private constructor() {
    companion object Loggers {
        private val loggers = CopyOnWriteArrayList<AviaLogger>()

        @JvmStatic
        fun add(logger: AviaLogger) {
            loggers.addIfAbsent(logger)
        }

        @JvmStatic
        fun remove(logger: AviaLogger) {
            loggers.remove(logger)
        }

        /** Sets the tag of the next message logged on this thread. */
        @JvmStatic
        fun tag(tag: String?): Loggers {
            loggers.forEach { it.setTag(tag) }
            return this
        }

        @JvmStatic fun v(message: String?) = log(Log.VERBOSE, message, null)
        @JvmStatic fun v(message: String?, tr: Throwable?) = log(Log.VERBOSE, message, tr)
        @JvmStatic fun d(message: String?) = log(Log.DEBUG, message, null)
        @JvmStatic fun d(message: String?, tr: Throwable?) = log(Log.DEBUG, message, tr)
        @JvmStatic fun d(tr: Throwable?) = log(Log.DEBUG, null, tr)
        @JvmStatic fun i(message: String?) = log(Log.INFO, message, null)
        @JvmStatic fun i(message: String?, tr: Throwable?) = log(Log.INFO, message, tr)
        @JvmStatic fun w(message: String?) = log(Log.WARN, message, null)
        @JvmStatic fun w(message: String?, tr: Throwable?) = log(Log.WARN, message, tr)
        @JvmStatic fun w(tr: Throwable?) = log(Log.WARN, null, tr)
        @JvmStatic fun e(message: String?) = log(Log.ERROR, message, null)
        @JvmStatic fun e(message: String?, tr: Throwable?) = log(Log.ERROR, message, tr)
        @JvmStatic fun e(tr: Throwable?) = log(Log.ERROR, null, tr)

        private fun log(priority: Int, message: String?, tr: Throwable?) {
            loggers.forEach { it.prepareLog(priority, message, tr) }
        }
    }
}

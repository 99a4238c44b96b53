// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
// SDK logging to android.util.Log under the caller's class name; lines below [minimumLogLevel] are dropped.
package com.melmetix.utils

import android.util.Log

enum class LogLevel(val priority: Int) {
    Verbose(Log.VERBOSE),
    Debug(Log.DEBUG),
    Info(Log.INFO),
    Warn(Log.WARN),
    Error(Log.ERROR),
    None(Int.MAX_VALUE),
}

/** The lowest level that is written. */
@Volatile
var minimumLogLevel: LogLevel = LogLevel.Info

fun log(clazz: Class<*>, level: LogLevel, message: () -> Any?) {
    if (level != LogLevel.None && level.priority >= minimumLogLevel.priority) {
        Log.println(level.priority, clazz.simpleName.ifEmpty { "MelmeTix" }, message().toString())
    }
}

fun log(level: LogLevel = LogLevel.Debug, message: () -> Any?) {
    if (level != LogLevel.None && level.priority >= minimumLogLevel.priority) {
        Log.println(level.priority, "MelmeTix", message().toString())
    }
}

/** log with the receiver class's name. */
@JvmName("logForClass")
fun Class<*>.log(level: LogLevel, message: () -> Any?) = log(this, level, message)

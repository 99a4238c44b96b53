/*
 * One process-wide flag gates the wrapper's logging: setEnabled sets it, enabled reads it, and
 * each v, d, w and e call forwards to android.util.Log only while it is on.
 */
package com.cydevia.uvpvideowrapper

import android.util.Log

/**
 * Log output of the video wrapper; silent until enabled.
 */
object Logger {
    private var isOn = false

    val enabled: Boolean
        get() = isOn

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        isOn = enabled
    }

    @JvmStatic
    fun v(tag: String, message: String?) {
        // toString() turns a null message into the text "null" instead of passing null to Log.
        if (isOn) Log.v(tag, message.toString())
    }

    @JvmStatic
    fun d(tag: String, message: String?) {
        if (isOn) Log.d(tag, message.toString())
    }

    @JvmStatic
    fun w(tag: String, message: String?) {
        if (isOn) Log.w(tag, message.toString())
    }

    @JvmStatic
    fun w(tag: String, throwable: Throwable) {
        if (isOn) Log.w(tag, throwable)
    }

    @JvmStatic
    fun e(tag: String, message: String?) {
        if (isOn) Log.e(tag, message.toString())
    }

    @JvmStatic
    fun e(throwable: Throwable) {
        // Uses the fixed tag "UVP" and logs the throwable's message with its stack trace.
        if (isOn) Log.e("UVP", throwable.message, throwable)
    }
}

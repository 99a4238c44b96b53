/*
 * Writes messages to Android logcat under Constants.LOG_TAG, filtered by the LogLevel given at
 * construction. Each method compares ordinals, so the enum's declaration order sets the threshold.
 */
package com.brileren.android.util;

import android.util.Log;

import com.brileren.android.configuration.LogLevel;
import com.brileren.android.core.Constants;

public class Logger {

    private final LogLevel logLevel;

    private final Constants constants;


    public Logger (LogLevel logLevel) {
        this.logLevel = logLevel;
        this.constants = new Constants();
    }


    public LogLevel getLogLevel () {
        return this.logLevel;
    }


    /**
     * Logs only when the configured level is exactly TRACE.
     */
    public void t (String message) {
        if (this.logLevel.ordinal() == LogLevel.TRACE.ordinal()) {
            Log.v(this.constants.LOG_TAG, message);
        }
    }


    /**
     * Each remaining method logs when the configured level's ordinal is at or below its own
     * level's ordinal. For example, a WARN setting passes w and e but drops d and i.
     */
    public void d (String message) {
        if (this.logLevel.ordinal() <= LogLevel.DEBUG.ordinal()) {
            Log.d(this.constants.LOG_TAG, message);
        }
    }


    public void i (String message) {
        if (this.logLevel.ordinal() <= LogLevel.INFO.ordinal()) {
            Log.i(this.constants.LOG_TAG, message);
        }
    }


    public void w (String message) {
        if (this.logLevel.ordinal() <= LogLevel.WARN.ordinal()) {
            Log.w(this.constants.LOG_TAG, message);
        }
    }


    public void e (String message) {
        if (this.logLevel.ordinal() <= LogLevel.ERROR.ordinal()) {
            Log.e(this.constants.LOG_TAG, message);
        }
    }

}

/*
 * Open wall-clock source; seconds derive from currentTimeMillis, so overriding it changes both.
 */
package com.cydevia.common.utils

import java.util.concurrent.TimeUnit

open class Clock {
    open fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
    open fun currentTimeSeconds(): Long {
        return TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis())
    }
}

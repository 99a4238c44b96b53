package com.zalravio.android.avia.common.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object AviaTime {

    /** One second in milliseconds */
    const val SECOND_IN_MILLIS: Int = 1000

    /** One minute in seconds */
    const val MINUTE_IN_SECONDS: Int = 60

    /** One hour in seconds */
    const val HOUR_IN_SECONDS: Int = 60 * MINUTE_IN_SECONDS

    /** One day in seconds */
    const val DAY_IN_SECONDS: Int = 24 * HOUR_IN_SECONDS

    /**
     * Returns the current time in milliseconds.
     */
    @JvmStatic
    fun now() = System.currentTimeMillis()

    /**
     * Returns elapsed time represented by the given [start] time, in
     * milliseconds.
     *
     * @param start The start time, in milliseconds as returned by [now]
     */
    @JvmStatic
    fun since(start: Long) = now() - start

    /**
     * Returns the current [System.currentTimeMillis] in "ISO" UTC format
     * (e.g. `yyyy-MM-dd'T'HH:mm:ss.SSS'Z'`)
     */
    fun nowIsoUtc(): String = toIsoUtc(now())

    /**
     * The quoted Z is literal text, so output is only correct because the UTC zone is set below.
     */
    private const val UTC_ISO_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    private val utcTimeZone by lazy {
        TimeZone.getTimeZone("UTC")
    }

    /**
     * Each read builds a new formatter; SimpleDateFormat keeps mutable state, so threads must not
     * share one.
     */
    private val isoUtcFormat: SimpleDateFormat
        get() = SimpleDateFormat(UTC_ISO_TIME_FORMAT, Locale.ENGLISH).apply {
            timeZone = utcTimeZone
        }

    /**
     * One formatter per thread, created by the getter on that thread's first use.
     */
    private val threadLocalIsoUtcFormat: ThreadLocal<SimpleDateFormat> by lazy {
        object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat = isoUtcFormat
        }
    }

    /**
     * Converts the given epoch time to UTC using the `yyyy-MM-dd'T'HH:mm:ss`
     * format followed by the millisecond portion of the time `SSS` and a `Z`
     * to denote UTC time (e.g. `2014-01-16T18:18:07.070Z`)
     *
     * @param time The epoch time in milliseconds
     */
    fun toIsoUtc(time: Long): String {
        // The fallback stores a fresh formatter if this thread's slot holds null.
        return threadLocalIsoUtcFormat.run {
            get() ?: isoUtcFormat.also { set(it) }
        }.format(time)
    }

    /**
     * Returns the number of seconds since midnight (00:00:00 UTC)
     */
    fun secondsSinceMidnightUTC(): Long {
        val calendar = Calendar.getInstance(utcTimeZone)
        val hours = calendar[Calendar.HOUR_OF_DAY]
        val minutes = calendar[Calendar.MINUTE]
        val seconds = calendar[Calendar.SECOND]
        // E.g. 13:05:09 UTC gives 13*3600 + 5*60 + 9 = 47109; the maximum, 86399, fits easily in
        // an Int.
        return (hours * HOUR_IN_SECONDS) + (minutes * MINUTE_IN_SECONDS) + seconds.toLong()
    }
}

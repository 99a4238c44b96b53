package com.zalravio.android.avia.common.tools

import com.zalravio.android.avia.common.util.AviaTime

/**
 * Calculate the rate of a repeating occurrence. If you're looking to measure the speed of
 * something like a download, try instead creating a byte Meter and calling [Meter.ping] whenever
 * bytes are received. The result is in bytes per second.
 *
 * @property[time] The max interval, in milliseconds, over which events are kept
 */
class Meter(alpha: Double = 0.8, private val time: Long = 10_000L) {

    private var startTime = 0L
    private val events = mutableListOf<Long>()
    private val ema = ExponentialMovingAverage(alpha)

    /**
     * Increment the meter by one, writing a time stamp indicating its initiation
     */
    fun ping() {
        val time = AviaTime.now()
        if (startTime == 0L) {
            startTime = time
        }
        events.add(time)
    }

    /**
     * @return The calculated per second rate for the internal [time] value
     */
    fun getRate(): Double {
        val now = AviaTime.now()
        // Before a full window has passed, only the time since the first ping counts; e.g. 25
        // events over 10,000 ms give 2.5 per second.
        val difference = minOf(now - startTime, time)
        events.filter { (now - it) > time }.forEach { events.remove(it) }
        val averageRate = (events.size.toDouble() / difference) * 1000
        // Calling in the same millisecond as the first ping divides by zero; that sample is
        // skipped and the previous average returned.
        if (averageRate != Double.POSITIVE_INFINITY) {
            ema.update(averageRate)
        }
        return ema.ema
    }
}

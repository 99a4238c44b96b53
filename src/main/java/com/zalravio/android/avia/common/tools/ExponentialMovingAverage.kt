package com.zalravio.android.avia.common.tools

/**
 * An exponential moving average
 * @property alpha A value between 0 and 1, with a higher value being a smaller lag to more recent data.
 */
class ExponentialMovingAverage(private val alpha: Double) {

    /**
     * Stays 0.0 until the first update.
     */
    var ema: Double = 0.0
        private set

    init {
        if (alpha <= 0 || alpha >= 1) {
            throw IllegalArgumentException("alpha must be between 0.0 and 1.0")
        }
    }

    /**
     * Add a value to the average
     * @param[n] The value
     */
    fun update(n: Double) {
        var newEma = n
        // An ema of 0.0 counts as empty, so the next value replaces it outright; e.g. alpha 0.8,
        // ema 10, n 20 gives 18.
        if (ema != 0.0) {
            newEma = (alpha * n) + ((1 - alpha)) * ema
        }
        ema = newEma
    }
}

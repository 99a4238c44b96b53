/*
 * Formats an Int as a count of thousands, truncating to at most one decimal digit and adding no
 * suffix.
 */
package com.cydevia.utils

object IntExtensions {

    fun Int.formatAsThousandAbbreviation(): String {
        val numberOfThousands = this / 1000f
        // For example, 1550 gives 1.55, then 15 % 10 = 5, so "1.55" is cut to "1.5"; 2000 gives
        // "2".
        val shouldDisplayDecimal = (numberOfThousands * 10).toInt() % 10 != 0

        return when {
            shouldDisplayDecimal -> {
                val numberOfThousandsString = numberOfThousands.toString()
                val decimalIndex = numberOfThousandsString.indexOf('.')
                if (decimalIndex == -1) {
                    numberOfThousands.toInt().toString()
                } else {
                    numberOfThousandsString.take(decimalIndex + 2)
                }
            }
            else -> {
                numberOfThousands.toInt().toString()
            }
        }
    }
}

/*
 * Formats statistic strings for display, either stripping leading zeros or fixing fraction digits,
 * falling back to the empty_data resource when input is missing.
 */
package com.cydevia.common.utils

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

object StatsUtils {
    /**
     * Drops every leading '0', so "0.250" becomes ".250" and "000" becomes an empty string.
     */
    fun trimLeadingZero(plainDecimal: String?): String {
        return plainDecimal?.dropWhile { it == '0' } ?: SportCaster.getInstance().getString(R.string.empty_data)
    }

    @JvmOverloads
    fun trimLeadingZero(plainDecimal: String?, decimalPlaces: Int, emptyValue: String = SportCaster.getInstance().getString(R.string.empty_data)): String {
        if (!plainDecimal.isNullOrEmpty()) {
            val split = plainDecimal.split(".")
            // Trims only when the fraction is longer than decimalPlaces: with 3, "0.2500" becomes
            // ".2500" while "0.250" is returned unchanged.
            if (split.isNotEmpty() && split.size > 1 && split[1].length > decimalPlaces) {
                return trimLeadingZero(plainDecimal)
            } else {
                return plainDecimal
            }
        } else {
            return emptyValue
        }
    }

    fun formatDecimalPlaces(num: Double, decimalPlaces: Int): String {
        // Locale.US fixes '.' as the decimal separator and ',' for grouping, so 1234.5 with 2
        // places gives "1,234.50".
        val format = NumberFormat.getInstance(Locale.US)
        format.maximumFractionDigits = decimalPlaces
        format.minimumFractionDigits = decimalPlaces
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(num)
    }
}

package com.cydevia.utils

import java.util.Locale

object FloatExtensions {
    fun roundFloat(f: Float, decimalPlaces: Int) = f.roundTo(decimalPlaces)

    // Rounds by formatting to n decimal places with the US locale and parsing the result back
    private fun Float.roundTo(n: Int): Float {
        // Locale.US keeps '.' as separator for toFloat, e.g. 1.26f with 1 place gives "1.3" then
        // 1.3f.
        val string = String.format(Locale.US, "%.${n}f", this)
        return string.toFloat()
    }
}

/*
 * Helpers that test whether a string is all digits and format numbers for display.
 */
package com.cydevia.common.utils

import kotlin.jvm.JvmStatic

object NumberUtils {
    @JvmStatic
    fun isNumeric(cs: CharSequence?): Boolean {
        if (cs.isNullOrEmpty()) return false
        val len = cs.length
        var i = 0
        while (i < len) {
            if (!Character.isDigit(cs[i])) return false
            i++
        }
        return true
    }

    @JvmStatic
    fun addCommasToNumber(str: String): String =
        if (isNumeric(str)) "%,d".format(str.toInt()) else str

    fun formatCount(count: Int): String {
        return when {
            count >= 10000 -> "${count / 1000}K" // 10 thousand
            // The result truncates to one decimal: 1234 gives 1234/100 = 12, and 12/10 = 1 with
            // 12%10 = 2, so "1.2K". 15678 reaches the first branch and gives "15K".
            count >= 1000 -> "${count / 100 / 10}.${count / 100 % 10}K" // 1 thousand
            else -> count.toString()
        }
    }
}

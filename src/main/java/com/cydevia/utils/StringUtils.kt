/*
 * Scans strings one character at a time, either to test for nonzero digits or to strip leading
 * zeros from times and numbers; the three methods share no state.
 */
package com.cydevia.utils

object StringUtils {
    /**
     * Returns true if the string contains no digit other than 0.
     * Returns false for a null or blank string.
     */
    @JvmStatic
    fun isOnlyZeroDigitsOrNonDigits(test: String?): Boolean {
        return if (test.isNullOrBlank()) {
            false
        } else {
            var index: Int = 0
            while (index < test.length) {
                // For example, "0.00" and "-" both give true, while "0.5" returns false when the
                // scan reaches the 5.
                if (test[index] in '1'..'9') {
                    return false
                }
                index++
            }
            true
        }
    }

    fun removeLeadingZerosFromTime(str: String?): String? {
        val modifiedStr: String?
        if (str.isNullOrBlank()) {
            modifiedStr = str
        } else {
            val trimStr = str.trim()
            val newStr = StringBuffer()
            var index: Int = 0
            while (index < trimStr.length) {
                val currentChar: Char = trimStr[index]
                // If only zeros come before a colon, one 0 is put back, so "00:45" becomes "0:45"
                // and "05:30" becomes "5:30"; a string of only zeros gives an empty string.
                if (currentChar != '0') {
                    if (currentChar == ':') {
                        newStr.append('0')
                    }
                    newStr.append(trimStr.substring(index))
                    break
                }
                index++
            }
            modifiedStr = newStr.toString()
        }
        return modifiedStr
    }

    fun removeLeadingZerosFromNumber(number: String?): String? {
        number ?: return null

        val numberLength = number.length
        var startIndex = 0
        while (startIndex < numberLength) {
            if (number[startIndex] != '0') break

            startIndex++
            continue
        }
        // The input is not trimmed, so "007" gives "7", and both "000" and "" give an empty
        // string.
        return number.subSequence(startIndex, number.length).toString()
    }
}

/*
 * Lists the knockout rounds with integer codes that do not follow bracket order: ROUND_OF_32 is 5
 * while ROUND_OF_16 is 0.
 */
package com.cydevia.common.knockout.viewmodel

enum class KnockoutRoundEnum constructor(val value: Int) {
    UNKNOWN(-1),
    ROUND_OF_32(5),
    ROUND_OF_16(0),
    QUARTER(1),
    SEMI(2),
    CONSOLATION(3),
    FINAL(4);

    /**
     * Maps the code to a click label; UNKNOWN has no label and gives null.
     */
    val omnitureClickText: String?
        get() = when (value) {
            ROUND_OF_32.value -> "round of 32"
            ROUND_OF_16.value -> "round of 16"
            QUARTER.value -> "quarter finals"
            SEMI.value -> "semi finals"
            CONSOLATION.value -> "3rd place"
            FINAL.value -> "finals"
            else -> null
        }

    companion object {

        /**
         * Throws NoSuchElementException when no entry has the given code.
         */
        fun fromInt(value: Int): KnockoutRoundEnum {
            return KnockoutRoundEnum.entries.first { it.value == value }
        }
    }
}

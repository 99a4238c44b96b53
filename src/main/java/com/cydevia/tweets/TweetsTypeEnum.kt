/*
 * Maps tweet request kinds to integer codes; fromValue throws NoSuchElementException for any
 * unknown code.
 */
package com.cydevia.tweets

enum class TweetsTypeEnum(val value: Int) {
    EventId(0),
    SingleTeam(1),
    DoubleTeam(2)
    ;

    companion object {
        fun fromValue(value: Int) = values().first { it.value == value }
    }
}

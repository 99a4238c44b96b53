package com.cydevia.common.golf.venue

/**
 * Course par and total yardage. Either field may be null.
 */
data class GolfVenueMeta(
    val par: String?,
    val yards: String?,
)

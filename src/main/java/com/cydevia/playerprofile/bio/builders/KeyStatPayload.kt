/*
 * Holds one key stat's label and value string, plus optional display flags for its renderer.
 */
package com.cydevia.playerprofile.bio.builders

data class KeyStatPayload(
    val label: String,
    val value: String,
    val percent: Boolean = false,
    val decimalPlace: Int? = null,
    val trimLeadingZero: Boolean = false,
    val hideStatString: Int? = null,
    val hideLabel: Boolean = false
)

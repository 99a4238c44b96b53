/*
 * One key stat's label and value with optional display settings; data-class equality compares all
 * five fields.
 */
package com.cydevia.playerprofile.bio.ui

data class KeyStatPayload(val label: String, val value: String, val percent: Boolean = false, val decimalPlace: Int? = null, val trimLeadingZero: Boolean = false)

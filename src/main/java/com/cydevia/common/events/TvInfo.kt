/*
 * Wraps a broadcast listing and derives flags from case-insensitive text matches. A missing type
 * counts as national, while a missing country never counts as the United States.
 */
package com.cydevia.common.events

class TvInfo(
        val callLetters: String?,
        private val countryName: String?,
        private val typeName: String?,
        val teamId: Int? = null
) {
    val isNational: Boolean
        get() = typeName == null || typeName.equals("national", ignoreCase = true)
    val isUnitedStates: Boolean
        get() = countryName != null && countryName.equals("united states", ignoreCase = true)
    val isCBSSN: Boolean
        get() = "CBSSN".equals(callLetters, ignoreCase = true) || "CBSS".equals(callLetters, ignoreCase = true)
}

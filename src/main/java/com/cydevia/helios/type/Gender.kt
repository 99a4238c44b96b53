/*
 * Maps raw gender strings to Gender constants; values outside MALE and FEMALE resolve to
 * UNKNOWN__, which knownEntries and the Apollo EnumType omit.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

/**
 * Biological gender of athletes
 */
enum class Gender(
  val rawValue: String,
) {
  MALE("MALE"),
  FEMALE("FEMALE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        name = "Gender",
        values = listOf(
          "MALE",
          "FEMALE"
        )
    )

    val knownEntries: List<Gender>
      get() = listOf(
        MALE,
        FEMALE
      )

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<Gender> = knownEntries.toTypedArray()

    /**
     * For example, "OTHER" matches no rawValue, so it returns UNKNOWN__ rather than throwing.
     */
    fun safeValueOf(rawValue: String): Gender = Gender.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

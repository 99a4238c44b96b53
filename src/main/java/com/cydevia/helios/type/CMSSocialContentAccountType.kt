/*
 * Maps raw GraphQL strings to account kinds, with UNKNOWN__ as the fallback for any value not
 * listed here.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

enum class CMSSocialContentAccountType(val rawValue: String) {
  FACEBOOK("FACEBOOK"),
  INSTAGRAM("INSTAGRAM"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the two real values; UNKNOWN__ is kept out of the schema type.
     */
    val type: EnumType = EnumType(
        "CMSSocialContentAccountType",
        listOf(
            "FACEBOOK",
            "INSTAGRAM"
        )
    )

    val knownEntries: kotlin.collections.List<CMSSocialContentAccountType>
      get() = listOf(
          FACEBOOK,
          INSTAGRAM
      )

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<CMSSocialContentAccountType> = knownEntries.toTypedArray()
    /**
     * Searches all entries by exact rawValue, so safeValueOf("TIKTOK") returns UNKNOWN__ instead
     * of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): CMSSocialContentAccountType =
        entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

/**
 * Constant names keep the schema's mixed casing, and matching on rawValue is case-sensitive, so
 * "ios" parses to UNKNOWN__.
 */
enum class Platform(
  val rawValue: String
) {
  iOS("iOS"),
  Android("Android"),
  desktop("desktop"),
  mweb("mweb"),
  webview("webview"),
  /**
   * Constant for unknown enum values
   */
  `UNKNOWN__`("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      "Platform",
      listOf(
        "iOS",
        "Android",
        "desktop",
        "mweb",
        "webview"
      )
    )

    val knownEntries: List<Platform>
      get() = listOf(
        iOS,
        Android,
        desktop,
        mweb,
        webview,
      )

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<Platform> = knownEntries.toTypedArray()

    /**
     * Safely parses a string into the corresponding enum.
     *
     * Returns `UNKNOWN__` for any value that matches no known entry.
     */
    fun safeValueOf(rawValue: String): Platform = entries.find { it.rawValue == rawValue } ?: `UNKNOWN__`
  }
}

/*
 * Converts raw orientation strings into enum constants, mapping any unlisted string to UNKNOWN__.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

/**
 * Enum for the orientation of the video
 *
 */
enum class CMSVideoOrientation(
  val rawValue: String
) {
  LANDSCAPE("LANDSCAPE"),
  PORTRAIT("PORTRAIT"),
  /**
   * UNKNOWN__ is left out of type and knownEntries, so only LANDSCAPE and PORTRAIT count as schema
   * values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "CMSVideoOrientation",
      values = listOf(
        "LANDSCAPE",
        "PORTRAIT"
      )
    )

    val knownEntries: List<CMSVideoOrientation>
      get() = listOf(
        LANDSCAPE,
        PORTRAIT
      )

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<CMSVideoOrientation> = knownEntries.toTypedArray()

    /**
     * Matching is exact and case-sensitive: "landscape" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): CMSVideoOrientation = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

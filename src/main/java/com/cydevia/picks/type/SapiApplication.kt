/*
 * Maps the raw SapiApplication strings, kept in their lowerCamel form, to Kotlin values, with
 * UNKNOWN__ catching any string outside the three known ones. The type descriptor and knownEntries
 * both leave out UNKNOWN__.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class SapiApplication(
  val rawValue: String
) {
  picks("picks"),
  picksSportsApp("picksSportsApp"),
  picksSportsAppWebview("picksSportsAppWebview"),
  /**
   * Fallback value for raw values that are not known
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("SapiApplication", listOf("picks", "picksSportsApp",
        "picksSportsAppWebview"))

    val knownEntries: List<SapiApplication>
        get() = listOf(
            picks,
            picksSportsApp,
            picksSportsAppWebview
        )

    @Deprecated(message = "Use knownEntries instead",
        replaceWith = ReplaceWith(expression="this.knownEntries"))
    fun knownValues(): Array<SapiApplication> = knownEntries.toTypedArray()

    /**
     * This scans every entry with an exact, case-sensitive match. An input such as
     * "PicksSportsApp" finds nothing and falls back to UNKNOWN__, and "UNKNOWN__" itself matches
     * the fallback entry directly.
     */
    fun safeValueOf(rawValue: String): SapiApplication = entries.firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}

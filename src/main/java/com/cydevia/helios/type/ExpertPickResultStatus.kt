/*
 * Maps expert-pick result outcomes between GraphQL strings and constants, sending unrecognised
 * strings to UNKNOWN__.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

enum class ExpertPickResultStatus(
  val rawValue: String,
) {
  PENDING("PENDING"),
  WIN("WIN"),
  LOSS("LOSS"),
  PUSH("PUSH"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(name = "ExpertPickResultStatus", values = listOf("PENDING", "WIN", "LOSS", "PUSH"))

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<ExpertPickResultStatus> = knownEntries.toTypedArray()

    /**
     * Rebuilt on every access, so callers get a fresh list of the four schema values, without
     * UNKNOWN__.
     */
    val knownEntries: List<ExpertPickResultStatus>
      get() = listOf(PENDING,WIN,LOSS,PUSH)

    /**
     * Case-sensitive lookup, e.g. "win" yields UNKNOWN__ rather than WIN.
     */
    fun safeValueOf(rawValue: String) = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

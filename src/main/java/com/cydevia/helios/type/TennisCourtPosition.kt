/*
 * Converts court side strings HOME and AWAY to enum constants, falling back to UNKNOWN__; the
 * schema EnumType and knownEntries list only the two real sides.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

enum class TennisCourtPosition(
  val rawValue: String,
) {
  HOME("HOME"),
  AWAY("AWAY"),
  UNKNOWN__("UNKNOWN__")
  ;

  public companion object {
    public val type: EnumType = EnumType("TennisCourtPosition", listOf("HOME", "AWAY"))

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith(expression =
        "this.knownEntries"))
    /**
     * Copies knownEntries into an array, so it never contains UNKNOWN__.
     */
    public fun knownValues(): Array<TennisCourtPosition> = knownEntries.toTypedArray()

    public val knownEntries: List<TennisCourtPosition>
      get() = listOf(HOME, AWAY)

    /**
     * Exact, case-sensitive match on rawValue; e.g. "AWAY" gives AWAY, while "away" gives
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): TennisCourtPosition =
        TennisCourtPosition.entries.find { it.rawValue == rawValue } ?: TennisCourtPosition.UNKNOWN__
  }
}

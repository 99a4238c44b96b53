package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

/**
 * Information about the tiebreaker type needed for an NCAA Basketball Bracket Manager bracket pool.
 */
enum class NCAABasketballBracketTiebreakerEnumType(
  val rawValue: String,
) {
  /**
   * Each raw value equals its constant name. safeValueOf matches on rawValue, case-sensitive.
   */
  NONE("NONE"),
  TOTAL_SCORE("TOTAL_SCORE"),
  /**
   * Fallback for raw values this client does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The schema value list leaves out UNKNOWN__, which exists only on the client.
     */
    val type: EnumType = EnumType("NCAABasketballBracketTiebreakerEnumType",
        listOf("NONE", "TOTAL_SCORE"))

    /**
     * All the known enum values. This list cannot be modified.
     *
     * Usage:
     * ```
     * for(enum in NCAABasketballBracketTiebreakerEnumType.knownEntries) {
     *   ...
     * }
     * ```
     */
    val knownEntries: List<NCAABasketballBracketTiebreakerEnumType>
      get() = listOf(
          NONE,
          TOTAL_SCORE,
      )

    /**
     * All the known enum values.
     * Deprecated: use knownEntries instead
     */
    @Deprecated(replaceWith = ReplaceWith("this.knownEntries"), message = "Use knownEntries instead")
    fun knownValues(): Array<NCAABasketballBracketTiebreakerEnumType> = knownEntries.toTypedArray()

    /**
     * Never throws. An unmatched string, or "UNKNOWN__" itself, returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): NCAABasketballBracketTiebreakerEnumType = entries.find {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}

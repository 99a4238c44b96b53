/*
 * Maps the GraphQL GolfFormat enum onto Kotlin constants, each holding its exact schema string as
 * rawValue. The companion's type and knownEntries both cover the four schema values. UNKNOWN__
 * absorbs any other string.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

/**
 * Golf tour formats
 */
public enum class GolfFormat(
  public val rawValue: String,
) {
  /**
   * Stroke play
   */
  STROKE_PLAY("STROKE_PLAY"),
  /**
   * Team match play
   */
  TEAM_MATCH_PLAY("TEAM_MATCH_PLAY"),
  /**
   * Stableford
   */
  STABLEFORD("STABLEFORD"),
  /**
   * Cup
   */
  CUP("CUP"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(
      name = "GolfFormat",
      values = listOf(
        "STROKE_PLAY",
        "TEAM_MATCH_PLAY",
        "STABLEFORD",
        "CUP",
      ),
    )

    public val knownEntries: List<GolfFormat>
      get() = listOf(
        STROKE_PLAY,
        TEAM_MATCH_PLAY,
        STABLEFORD,
        CUP,
      )

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    public fun knownValues(): Array<GolfFormat> = knownEntries.toTypedArray()

    /**
     * Matches rawValue exactly and case-sensitively, for example "CUP" gives CUP, while "cup"
     * gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): GolfFormat = GolfFormat.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

/*
 * Decodes GraphQL golf tournament status strings into seven Kotlin constants plus an UNKNOWN__
 * fallback. The companion's EnumType lists the seven schema values, and knownEntries returns the
 * matching seven constants in the same order. safeValueOf turns a raw string into a constant
 * without throwing.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

/**
 * Golf tournament statuses
 */
public enum class GolfTournamentStatus(
  public val rawValue: String,
) {
  /**
   * Not started
   */
  NOT_STARTED("NOT_STARTED"),
  /**
   * Groupings official
   */
  GROUPINGS_OFFICIAL("GROUPINGS_OFFICIAL"),
  /**
   * In progress
   */
  IN_PROGRESS("IN_PROGRESS"),
  /**
   * Play complete
   */
  PLAY_COMPLETE("PLAY_COMPLETE"),
  /**
   * Suspended
   */
  SUSPENDED("SUSPENDED"),
  /**
   * Official
   */
  OFFICIAL("OFFICIAL"),
  /**
   * Canceled
   */
  CANCELED("CANCELED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(
      name = "GolfTournamentStatus",
      values = listOf(
        "NOT_STARTED",
        "GROUPINGS_OFFICIAL",
        "IN_PROGRESS",
        "PLAY_COMPLETE",
        "SUSPENDED",
        "OFFICIAL",
        "CANCELED",
      ),
    )

    /**
     * The getter builds a new list on each access and never includes UNKNOWN__, so membership here
     * tells whether a status was recognised.
     */
    public val knownEntries: List<GolfTournamentStatus>
      get() = listOf(
        NOT_STARTED,
        GROUPINGS_OFFICIAL,
        IN_PROGRESS,
        PLAY_COMPLETE,
        SUSPENDED,
        OFFICIAL,
        CANCELED,
      )

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    public fun knownValues(): Array<GolfTournamentStatus> = knownEntries.toTypedArray()

    /**
     * Searches entries, which include UNKNOWN__, so "SUSPENDED" gives SUSPENDED, the literal
     * "UNKNOWN__" gives UNKNOWN__, and "suspended" also falls back to UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): GolfTournamentStatus = GolfTournamentStatus.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

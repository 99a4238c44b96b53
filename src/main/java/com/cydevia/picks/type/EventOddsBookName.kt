/*
 * Maps EventOddsBookName strings to enum constants, and UNKNOWN__ stands in for any unlisted
 * string. Three lists must agree: the constants, the schema values in type and knownEntries, each
 * naming the same fifteen values in the same order.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class EventOddsBookName(val rawValue: String) {
  CONSENSUS("CONSENSUS"),
  BET365("BET365"),
  BET888("BET888"),
  CAESARS("CAESARS"),
  MGM("MGM"),
  DRAFT_KINGS("DRAFT_KINGS"),
  BET365_NEW_JERSEY("BET365_NEW_JERSEY"),
  CANTORGAMING("CANTORGAMING"),
  WYNN("WYNN"),
  ISE("ISE"),
  WILLIAM_HILL_CASINO("WILLIAM_HILL_CASINO"),
  WESTGATE("WESTGATE"),
  POINTS_BET("POINTS_BET"),
  /**
   * This raw value is mixed case, unlike the others, and matching is exact, so
   * "WILLIAM_HILL_NEW_JERSEY" resolves to UNKNOWN__.
   */
  WilliamHillNewJersey("WilliamHillNewJersey"),
  CBS("CBS"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Leaves out UNKNOWN__, which exists only on the client side for unmatched strings.
     */
    val type: EnumType = EnumType(
      name = "EventOddsBookName",
      values = listOf("CONSENSUS", "BET365", "BET888", "CAESARS", "MGM", "DRAFT_KINGS",
          "BET365_NEW_JERSEY", "CANTORGAMING", "WYNN", "ISE", "WILLIAM_HILL_CASINO", "WESTGATE",
          "POINTS_BET", "WilliamHillNewJersey", "CBS")
    )

    /**
     * Builds a new list on each access, without UNKNOWN__.
     */
    val knownEntries: List<EventOddsBookName>
      get() = listOf(CONSENSUS, BET365, BET888,
          CAESARS, MGM, DRAFT_KINGS, BET365_NEW_JERSEY, CANTORGAMING, WYNN, ISE,
          WILLIAM_HILL_CASINO, WESTGATE, POINTS_BET, WilliamHillNewJersey, CBS)
    
    /**
     * Returns the same fifteen constants as knownEntries, copied into an array.
     */
    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries")
    )
    @Suppress("unused")
    fun knownValues(): Array<EventOddsBookName> = knownEntries.toTypedArray()

    /**
     * Checks every constant in declaration order, and falls back to UNKNOWN__ when none matches;
     * "UNKNOWN__" itself also gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): EventOddsBookName =
      entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

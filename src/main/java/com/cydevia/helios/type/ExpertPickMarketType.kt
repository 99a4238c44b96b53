/*
 * Maps expert-pick market types between their GraphQL strings and Kotlin constants, with UNKNOWN__
 * standing in for any string the schema list does not name.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

enum class ExpertPickMarketType(
  val rawValue: String,
) {
  MONEY_LINE("MONEY_LINE"),
  OVER_UNDER("OVER_UNDER"),
  POINT_SPREAD("POINT_SPREAD"),
  PROP("PROP"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(name = "ExpertPickMarketType", values = listOf("MONEY_LINE", "OVER_UNDER", "POINT_SPREAD", "PROP"))

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<ExpertPickMarketType> = knownEntries.toTypedArray()

    val knownEntries: List<ExpertPickMarketType>
      get() = listOf(MONEY_LINE,OVER_UNDER,POINT_SPREAD,PROP)

    /**
     * Exact, case-sensitive match over all entries, e.g. "PARLAY" or "prop" yields UNKNOWN__, and
     * "UNKNOWN__" itself matches too.
     */
    fun safeValueOf(rawValue: String) = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

/*
 * Lists the fields expert picks can be sorted by, converting GraphQL strings to constants and
 * mapping anything unrecognised to UNKNOWN__.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

enum class ExpertPickSortByField(
  val rawValue: String,
) {
  FEATURED("FEATURED"),
  CREATED("CREATED"),
  GAME_SCHEDULED_DATE_TIME("GAME_SCHEDULED_DATE_TIME"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(name = "ExpertPickSortByField", values = listOf("FEATURED", "CREATED", "GAME_SCHEDULED_DATE_TIME"))

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<ExpertPickSortByField> = knownEntries.toTypedArray()

    val knownEntries: List<ExpertPickSortByField>
      get() = listOf(FEATURED,CREATED,GAME_SCHEDULED_DATE_TIME)

    /**
     * Exact match, e.g. "CREATED" returns CREATED while "created" matches nothing and yields
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

/*
 * Maps sort-direction strings to ASC or DESC, falling back to UNKNOWN__. The schema descriptor
 * lists only the two real directions.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

enum class SortOrder(
  val rawValue: String,
) {
  ASC("ASC"),
  DESC("DESC"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "SortOrder",
      listOf(
        "ASC",
        "DESC"
      )
    )

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<SortOrder> = knownEntries.toTypedArray()

    val knownEntries: List<SortOrder>
      get() = listOf(
        ASC,
        DESC)

    /**
     * Matching is exact: "asc" gives UNKNOWN__, not ASC.
     */
    fun safeValueOf(rawValue: String): SortOrder = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

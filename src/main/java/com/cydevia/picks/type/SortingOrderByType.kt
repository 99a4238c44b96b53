/*
 * Maps sort-order strings to ASC or DESC, with UNKNOWN__ as the fallback for any other value.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.EnumType

enum class SortingOrderByType(
    val rawValue: String,
) {
  ASC("ASC"),
  DESC("DESC"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("SortingOrderByType", listOf("ASC", "DESC"))

    @Deprecated(
        message = "Use knownEntries instead",
        replaceWith = ReplaceWith("this.knownEntries")
    )
    fun knownValues(): Array<SortingOrderByType> = knownEntries.toTypedArray()

    val knownEntries: List<SortingOrderByType>
      get() = listOf(ASC, DESC)

    /**
     * Case-sensitive match over all entries, so "desc" yields UNKNOWN__ while "UNKNOWN__" matches
     * itself.
     */
    fun safeValueOf(rawValue: String): SortingOrderByType = entries.firstOrNull{it.rawValue == rawValue} ?: UNKNOWN__
  }
}

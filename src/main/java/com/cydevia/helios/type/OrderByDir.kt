/*
 * Sort direction enum in which any raw string other than ASC or DESC maps to UNKNOWN__.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

enum class OrderByDir(
  val rawValue: String,
) {
  ASC("ASC"),
  DESC("DESC"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("OrderByDir", listOf("ASC", "DESC"))

    val knownEntries: List<OrderByDir>
      get() = listOf(ASC, DESC)

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<OrderByDir> = knownEntries.toTypedArray()

    /**
     * Searches all entries case-sensitively, so "asc" yields UNKNOWN__ instead of an exception.
     */
    fun safeValueOf(rawValue: String): OrderByDir = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

/*
 * Maps the GraphQL enum MMAAccoladeType onto Kotlin constants, with UNKNOWN__ absorbing any raw
 * string outside the schema's three values.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

/**
 * MMAAccoladeType
 */
enum class MMAAccoladeType(
  val rawValue: String,
)  {
  BELT("BELT"),
  TOURNAMENT("TOURNAMENT"),
  INACTIVE("INACTIVE"),
  /**
   * Fallback for raw values that are not known
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("MMAAccoladeType",
        listOf( 
            "BELT",
            "TOURNAMENT",
            "INACTIVE"
        ))

    /**
     * Built anew on every read, and leaves out UNKNOWN__ to match the schema list.
     */
    val knownEntries: List<MMAAccoladeType>
      get() = listOf(BELT, TOURNAMENT, INACTIVE)

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<MMAAccoladeType> = knownEntries.toTypedArray()

    /**
     * Exact, case-sensitive match: "BELT" gives BELT, while "belt" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): MMAAccoladeType =
        entries.find {it.rawValue == rawValue} ?: UNKNOWN__
  }
}

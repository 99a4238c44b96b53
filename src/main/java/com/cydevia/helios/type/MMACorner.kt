/*
 * Maps the GraphQL enum MMACorner onto RED and BLUE, with UNKNOWN__ returned for any other raw
 * string.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

/**
 * MMACorner
 */
enum class MMACorner(
  val rawValue: String,
)  {
  /**
   * RED
   */
  RED("RED"),
  /**
   * BLUE
   */
  BLUE("BLUE"),
  /**
   * Fallback for raw values that are not known
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The schema list names only RED and BLUE; UNKNOWN__ exists on the Kotlin side alone.
     */
    val type: EnumType = EnumType("MMACorner",
        listOf( 
            "RED",
            "BLUE"
        ))

    val knownEntries: List<MMACorner>
      get() = listOf(RED, BLUE)

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<MMACorner> = knownEntries.toTypedArray()

    /**
     * Exact comparison on rawValue: "BLUE" gives BLUE, but "Blue" or "GREEN" give UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): MMACorner =
        entries.find {it.rawValue == rawValue} ?: UNKNOWN__
  }
}

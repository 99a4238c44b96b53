/*
 * Maps raw strings of the GraphQL enum XAssociationType to Kotlin constants, and UNKNOWN__ catches
 * any value not listed.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

enum class XAssociationType(val rawValue: String) {
  EVENT("EVENT"),
  
  GAME("GAME"),
  
  LEAGUE("LEAGUE"),
  
  PLAYER("PLAYER"),
  
  SPORT("SPORT"),
  
  TEAM("TEAM"),
  
  UNKNOWN__("UNKNOWN__"),
  ;
  
  companion object {
    /**
     * The schema metadata lists only the six known values and leaves out UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "XAssociationType",
      values = listOf(
        "EVENT",
        "GAME",
        "LEAGUE",
        "PLAYER",
        "SPORT",
        "TEAM",
      )
    )
    
    val knownEntries: List<XAssociationType>
      get() = listOf(
        EVENT,
        GAME,
        LEAGUE,
        PLAYER,
        SPORT,
        TEAM,
      )

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): kotlin.Array<com.cydevia.helios.type.XAssociationType> = knownEntries.toTypedArray()
    
    /**
     * Matches rawValue exactly and case-sensitively, so "team" yields UNKNOWN__ where valueOf
     * would throw.
     */
    fun safeValueOf(rawValue: String): XAssociationType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

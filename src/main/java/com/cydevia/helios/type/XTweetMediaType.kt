/*
 * Maps raw strings of the GraphQL enum XTweetMediaType to constants, and UNKNOWN__ stands in for
 * any value not listed.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

enum class XTweetMediaType(val rawValue: String) {
  VIDEO("VIDEO"),
  
  ANIMATED_GIF("ANIMATED_GIF"),
  
  PHOTO("PHOTO"),
  
  OTHER("OTHER"),
  
  
  
  UNKNOWN__("UNKNOWN__"),
  ;
  
  companion object {
    /**
     * The schema metadata holds the four known values and leaves out UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "XTweetMediaType",
      values = listOf(
        "VIDEO",
        "ANIMATED_GIF",
        "PHOTO",
        "OTHER",
      )
    )
    
    val knownEntries: List<XTweetMediaType>
      get() = listOf(
        VIDEO,
        ANIMATED_GIF,
        PHOTO,
        OTHER,
      )

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): kotlin.Array<com.cydevia.helios.type.XTweetMediaType> = knownEntries.toTypedArray()
    
    /**
     * Searches all entries by exact rawValue, so "GIF" returns UNKNOWN__ and does not throw.
     */
    fun safeValueOf(rawValue: String): XTweetMediaType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

/*
 * Converts feed type strings to FeedType constants, falling back to UNKNOWN__ for any unlisted
 * value; the companion also declares the schema enum to Apollo.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

/**
 * Defines the type of feed to consume
 */
enum class FeedType(
  val rawValue: String,
) {
  PERSONALIZED("PERSONALIZED"),
  TRENDING("TRENDING"),
  FOLLOWING("FOLLOWING"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        name = "FeedType",
        values = listOf(
          "PERSONALIZED",
          "TRENDING",
          "FOLLOWING"
        )
    )

    /**
     * Excludes UNKNOWN__ and builds a new list on each access, unlike entries.
     */
    val knownEntries: List<FeedType>
      get() = listOf(
        PERSONALIZED,
        TRENDING,
        FOLLOWING
      )

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<FeedType> = knownEntries.toTypedArray()

    fun safeValueOf(rawValue: String): FeedType = FeedType.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

/*
 * Maps the raw ranking-algorithm strings to enum constants, with UNKNOWN__ as the fallback for any
 * unmatched string. The schema descriptor and knownEntries list only the three real values.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

enum class RankingAlgorithmType(
  val rawValue: String,
) {
  RECENT_RERANK_V0("RECENT_RERANK_V0"),
  DAYLIGHT_TRENDING("DAYLIGHT_TRENDING"),
  FOLLOWING_V0("FOLLOWING_V0"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "RankingAlgorithmType",
      listOf(
        "RECENT_RERANK_V0",
        "DAYLIGHT_TRENDING",
        "FOLLOWING_V0"
      )
    )

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<RankingAlgorithmType> = knownEntries.toTypedArray()

    val knownEntries: List<RankingAlgorithmType>
      get() = listOf(
        RECENT_RERANK_V0,
        DAYLIGHT_TRENDING,
        FOLLOWING_V0)

    /**
     * Matching is exact and case-sensitive, so "following_v0" gives UNKNOWN__. "UNKNOWN__" maps to
     * itself because entries includes it.
     */
    fun safeValueOf(rawValue: String): RankingAlgorithmType = entries.firstOrNull { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}

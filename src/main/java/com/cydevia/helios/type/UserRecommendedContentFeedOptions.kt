/*
 * Input value choosing which RankingAlgorithmType orders the recommended feed.
 */
package com.cydevia.helios.type

data class UserRecommendedContentFeedOptions(
  val rankingAlgorithm: RankingAlgorithmType
)

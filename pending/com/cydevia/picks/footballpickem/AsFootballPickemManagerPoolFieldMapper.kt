/*
 * Exposes the AsFootballPickemManagerPool inline-fragment models of two queries as
 * ResponseFieldMapper instances, the interface Apollo calls to build a model from a
 * ResponseReader. Neither mapper reads fields itself.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFootballPickemManagerPoolFieldMapper :
    ResponseFieldMapper<EntryPicksQuery.AsFootballPickemManagerPool> {
  /**
   * Forwards to the companion invoke; the class has no fields, so one instance can serve any
   * number of map calls.
   */
  override fun map(responseReader: ResponseReader): EntryPicksQuery.AsFootballPickemManagerPool =
      EntryPicksQuery.AsFootballPickemManagerPool.invoke(responseReader)
}

/**
 * Adds no reading of its own: the FootballPickemWeeklyStandingsQuery.AsFootballPickemManagerPool constructor consumes the reader
 * directly.
 */
class FootballPickemWeeklyStandingsQueryAsFootballPickemManagerPoolFieldMapper : ResponseFieldMapper<FootballPickemWeeklyStandingsQuery.AsFootballPickemManagerPool> {
    override fun map(responseReader: ResponseReader): FootballPickemWeeklyStandingsQuery.AsFootballPickemManagerPool = FootballPickemWeeklyStandingsQuery.AsFootballPickemManagerPool(responseReader)
}

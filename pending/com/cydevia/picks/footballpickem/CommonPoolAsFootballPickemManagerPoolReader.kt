/*
 * Singleton reader functions producing the AsFootballPickemManagerPool type of the overall and
 * weekly standings queries; each call hands the whole ResponseReader to that type's parsing entry
 * point and returns the result unchanged.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object CommonPoolAsFootballPickemManagerPoolReader : Function1<ResponseReader, FootballPickemOverallStandingsQuery.AsFootballPickemManagerPool> {
    override fun invoke(reader: ResponseReader): FootballPickemOverallStandingsQuery.AsFootballPickemManagerPool {
        return FootballPickemOverallStandingsQuery.AsFootballPickemManagerPool.invoke(reader)
    }
}

internal object FootballPickemWeeklyStandingsQueryCommonPoolAsFootballPickemManagerPoolReader : Function1<ResponseReader,
    FootballPickemWeeklyStandingsQuery.AsFootballPickemManagerPool> {
  /**
   * The declared result type means any change in what this call returns fails to compile here.
   */
  override fun invoke(reader: ResponseReader): FootballPickemWeeklyStandingsQuery.AsFootballPickemManagerPool =
      FootballPickemWeeklyStandingsQuery.AsFootballPickemManagerPool(reader)
}

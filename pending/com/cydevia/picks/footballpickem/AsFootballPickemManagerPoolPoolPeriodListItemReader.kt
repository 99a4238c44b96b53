package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.PoolPeriod

// Each list item is read as a nested PoolPeriod object.
internal object AsFootballPickemManagerPoolPoolPeriodListItemReader : Function1<ResponseReader.ListItemReader,
    PoolPeriod> {
  /**
   * Shares AsFootballPickemManagerPoolPoolPeriodObjectReader, so single objects and list items
   * build PoolPeriod identically.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): PoolPeriod =
      reader.readObject(AsFootballPickemManagerPoolPoolPeriodObjectReader)
}

/*
 * Builds a PoolPeriod straight from a ResponseReader; the list item reader hands this object to
 * readObject for every element.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.PoolPeriod

internal object AsFootballPickemManagerPoolPoolPeriodObjectReader : Function1<ResponseReader,
    PoolPeriod> {
  override fun invoke(reader: ResponseReader): PoolPeriod = PoolPeriod(reader)
}

/*
 * A singleton function that turns a ResponseReader into a PoolPeriod and leaves all field parsing
 * to PoolPeriod.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorActiveStandingsQuery.PoolPeriod

internal object AsFootballSurvivorPoolPeriodReader : Function1<ResponseReader, PoolPeriod> {
  public override fun invoke(reader: ResponseReader): PoolPeriod = PoolPeriod.invoke(reader)
}

/*
 * Stateless function object that builds a PoolPeriod from a ResponseReader;
 * PoolPeriodListItemReader calls it for each list element.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod

internal object PoolPeriodReader : Function1<ResponseReader, PoolPeriod> {
  override operator fun invoke(reader: ResponseReader): PoolPeriod = PoolPeriod(reader)
}

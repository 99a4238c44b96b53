/*
 * Adapts PoolPayout's invoke to a plain reader-to-object function, so a ResponseReader can be
 * turned into a PoolPayout wherever a lambda is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

object Finances1PoolPayoutReader : Function1<ResponseReader, FootballPickemPoolFinancesQuery.PoolPayout> {
  override fun invoke(reader: ResponseReader): FootballPickemPoolFinancesQuery.PoolPayout =
      FootballPickemPoolFinancesQuery.PoolPayout.invoke(reader)
}

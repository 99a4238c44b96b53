/*
 * Wraps Payout's invoke as a Function1 object, so a ResponseReader becomes a finances-query Payout
 * wherever a reading function is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

object Finances2PayoutReader : Function1<ResponseReader, FootballPickemPoolFinancesQuery.Payout> {
  override fun invoke(reader: ResponseReader): FootballPickemPoolFinancesQuery.Payout =
      FootballPickemPoolFinancesQuery.Payout.invoke(reader)
}

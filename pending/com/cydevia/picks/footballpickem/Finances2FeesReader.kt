/*
 * Wraps Fees' invoke as a Function1 object, so a ResponseReader can be turned into Fees wherever a
 * reading function is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

object Finances2FeesReader : Function1<ResponseReader, FootballPickemPoolFinancesQuery.Fees> {
  override fun invoke(reader: ResponseReader): FootballPickemPoolFinancesQuery.Fees =
      FootballPickemPoolFinancesQuery.Fees.invoke(reader)
}

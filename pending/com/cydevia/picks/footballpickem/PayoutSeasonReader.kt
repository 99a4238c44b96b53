package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless; delegates the parsing of one object to Season.invoke.
 */
object PayoutSeasonReader : Function1<ResponseReader, FootballPickemPoolFinancesQuery.Season> {
  override fun invoke(reader: ResponseReader): FootballPickemPoolFinancesQuery.Season =
      FootballPickemPoolFinancesQuery.Season.invoke(reader)
}

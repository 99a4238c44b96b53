/*
 * Turns a ResponseReader into a Season object through Function1 adapters, one per query, each
 * calling the target type's invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

object PayoutSeasonReader : Function1<ResponseReader, FootballPickemPoolFinancesQuery.Season> {
  override fun invoke(reader: ResponseReader): FootballPickemPoolFinancesQuery.Season =
      FootballPickemPoolFinancesQuery.Season.invoke(reader)
}

/**
 * Internal, so callable only inside this module, and it builds the settings query's Season1 rather
 * than Season.
 */
internal object PickemPoolSettingsQueryPayoutSeasonReader : (ResponseReader) -> PickemPoolSettingsQuery.Season1 {
  override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.Season1 =
      PickemPoolSettingsQuery.Season1.invoke(reader)
}

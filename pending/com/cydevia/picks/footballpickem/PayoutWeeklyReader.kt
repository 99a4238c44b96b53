/*
 * Turns a ResponseReader into a Weekly object through Function1 adapters, one per query, each
 * calling that type's invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

object PayoutWeeklyReader : Function1<ResponseReader, FootballPickemPoolFinancesQuery.Weekly> {
  override fun invoke(reader: ResponseReader): FootballPickemPoolFinancesQuery.Weekly =
      FootballPickemPoolFinancesQuery.Weekly.invoke(reader)
}

/**
 * Internal to this module and built for PickemPoolSettingsQuery.Weekly, a different type from the
 * finances query's Weekly.
 */
internal object PickemPoolSettingsQueryPayoutWeeklyReader : (ResponseReader) -> PickemPoolSettingsQuery.Weekly {
  override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.Weekly =
      PickemPoolSettingsQuery.Weekly.invoke(reader)
}

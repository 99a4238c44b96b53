/*
 * Holds ResponseFieldMapper adapters for two Payout types, one from the pool finances query and
 * one from the pool settings query, each delegating to that type's invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PayoutMapper : ResponseFieldMapper<FootballPickemPoolFinancesQuery.Payout> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemPoolFinancesQuery.Payout.invoke(responseReader)
}

/**
 * Targets PickemPoolSettingsQuery.Payout, which shares only its simple name with the finances
 * query's Payout above.
 */
public class PickemPoolSettingsQueryPayoutMapper : ResponseFieldMapper<PickemPoolSettingsQuery.Payout> {
  public override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Payout =
      PickemPoolSettingsQuery.Payout.invoke(responseReader)
}

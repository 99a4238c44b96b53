package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Apollo mapper for Payout, using the same parser as PickemFinancesPayoutReader.
 */
public class PayoutMapper : ResponseFieldMapper<PickemPoolSettingsQuery.Payout> {
  public override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Payout =
      PickemPoolSettingsQuery.Payout.invoke(responseReader)
}

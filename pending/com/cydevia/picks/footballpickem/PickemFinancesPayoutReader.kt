/*
 * Stateless singleton that makes a PickemPoolSettingsQuery.Payout by forwarding the reader
 * directly to Payout.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object PickemFinancesPayoutReader : (ResponseReader) -> PickemPoolSettingsQuery.Payout {
  override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.Payout =
      PickemPoolSettingsQuery.Payout.invoke(reader)
}

/*
 * Stateless singleton that builds a PickemPoolSettingsQuery.Fees by passing the reader unchanged
 * to Fees.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object PickemFinancesFeesReader : (ResponseReader) -> PickemPoolSettingsQuery.Fees {
  override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.Fees =
      PickemPoolSettingsQuery.Fees.invoke(reader)
}

/*
 * Function-typed singleton that produces PickemFinances from a reader; it delegates the same way
 * as PickemFinancesMapper.map but fits where a lambda is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object PoolSettingsPickemFinancesReader : (ResponseReader) ->
    PickemPoolSettingsQuery.PickemFinances {
  override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.PickemFinances =
      PickemPoolSettingsQuery.PickemFinances.invoke(reader)
}

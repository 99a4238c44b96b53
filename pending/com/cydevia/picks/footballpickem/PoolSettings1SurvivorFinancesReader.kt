/*
 * Stateless singleton that exposes SurvivorFinances parsing as a function value by forwarding the
 * reader to SurvivorFinances.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object PoolSettings1SurvivorFinancesReader : (ResponseReader) ->
    PickemPoolSettingsQuery.SurvivorFinances {
  override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.SurvivorFinances =
      PickemPoolSettingsQuery.SurvivorFinances.invoke(reader)
}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts PoolSettings.invoke to ResponseFieldMapper and keeps no state between calls.
 */
class PoolSettingsMapper : ResponseFieldMapper<FootballPickemPoolFinancesQuery.PoolSettings> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemPoolFinancesQuery.PoolSettings.invoke(responseReader)
}

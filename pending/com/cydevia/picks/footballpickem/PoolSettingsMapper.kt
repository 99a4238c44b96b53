package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.EntryPicksQuery.PoolSettings

/**
 * Mapper for PoolSettings; it is stateless and leaves all field reading to PoolSettings.invoke.
 */
class PoolSettingsMapper : ResponseFieldMapper<PoolSettings> {
  override fun map(responseReader: ResponseReader): PoolSettings = PoolSettings.invoke(responseReader)
}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.PoolSettings

class PoolSettingsMapper : ResponseFieldMapper<PoolSettings> {
  /**
   * Adapts PoolSettings.invoke to ResponseFieldMapper; all of PoolSettings' field reading happens
   * there.
   */
  override fun map(responseReader: ResponseReader): PoolSettings =
      PoolSettings.invoke(responseReader)
}

/*
 * Implements Apollo's ResponseFieldMapper for the query's PoolSettings type, delegating each map
 * call to PoolSettings.invoke with the same reader and returning what it builds.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FootballPickemSurvivorActiveStandingsQueryPoolSettingsMapper :
      ResponseFieldMapper<FootballPickemSurvivorActiveStandingsQuery.PoolSettings> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemSurvivorActiveStandingsQuery.PoolSettings.invoke(responseReader)
}

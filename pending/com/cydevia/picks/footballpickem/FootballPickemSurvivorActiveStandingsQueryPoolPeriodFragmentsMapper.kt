/*
 * Implements Apollo's ResponseFieldMapper for the query's PoolPeriod.Fragments type by handing
 * each map call's reader straight to PoolPeriod.Fragments.invoke and returning its result
 * unchanged.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FootballPickemSurvivorActiveStandingsQueryPoolPeriodFragmentsMapper :
      ResponseFieldMapper<FootballPickemSurvivorActiveStandingsQuery.PoolPeriod.Fragments> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemSurvivorActiveStandingsQuery.PoolPeriod.Fragments.invoke(responseReader)
}

/*
 * Implements Apollo's ResponseFieldMapper for the query's PoolRound.Fragments type by handing each
 * map call's reader straight to PoolRound.Fragments.invoke and returning its result unchanged.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FootballPickemSurvivorActiveStandingsQueryPoolRoundFragmentsMapper :
      ResponseFieldMapper<FootballPickemSurvivorActiveStandingsQuery.PoolRound.Fragments> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemSurvivorActiveStandingsQuery.PoolRound.Fragments.invoke(responseReader)
}

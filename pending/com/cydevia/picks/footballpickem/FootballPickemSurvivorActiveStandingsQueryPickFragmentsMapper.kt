/*
 * Implements Apollo's ResponseFieldMapper for the query's Pick.Fragments type by handing each map
 * call's reader straight to Pick.Fragments.invoke and returning its result.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FootballPickemSurvivorActiveStandingsQueryPickFragmentsMapper :
      ResponseFieldMapper<FootballPickemSurvivorActiveStandingsQuery.Pick.Fragments> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemSurvivorActiveStandingsQuery.Pick.Fragments.invoke(responseReader)
}

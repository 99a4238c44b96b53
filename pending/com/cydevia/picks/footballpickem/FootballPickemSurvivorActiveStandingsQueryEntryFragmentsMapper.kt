/*
 * Implements Apollo's ResponseFieldMapper for the query's Entry.Fragments type by handing each map
 * call's reader straight to Entry.Fragments.invoke and returning its result.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FootballPickemSurvivorActiveStandingsQueryEntryFragmentsMapper :
      ResponseFieldMapper<FootballPickemSurvivorActiveStandingsQuery.Entry.Fragments> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemSurvivorActiveStandingsQuery.Entry.Fragments.invoke(responseReader)
}

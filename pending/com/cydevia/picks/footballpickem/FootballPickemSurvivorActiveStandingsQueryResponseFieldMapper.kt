/*
 * Implements Apollo's ResponseFieldMapper for the query's top-level Data type, passing each map
 * call's reader to Data.invoke and returning the Data it builds.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FootballPickemSurvivorActiveStandingsQueryResponseFieldMapper :
      ResponseFieldMapper<FootballPickemSurvivorActiveStandingsQuery.Data> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemSurvivorActiveStandingsQuery.Data.invoke(responseReader)
}

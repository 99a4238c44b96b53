/*
 * Implements Apollo's ResponseFieldMapper for the query's Standings type, delegating each map call
 * to Standings.invoke with the same reader and returning what it builds.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FootballPickemSurvivorActiveStandingsQueryStandingsMapper :
      ResponseFieldMapper<FootballPickemSurvivorActiveStandingsQuery.Standings> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemSurvivorActiveStandingsQuery.Standings.invoke(responseReader)
}

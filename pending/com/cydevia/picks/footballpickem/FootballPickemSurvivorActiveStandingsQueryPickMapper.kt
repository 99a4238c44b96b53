/*
 * Implements Apollo's ResponseFieldMapper for the query's Pick type, delegating each map call to
 * Pick.invoke with the same reader and returning what it builds.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FootballPickemSurvivorActiveStandingsQueryPickMapper :
      ResponseFieldMapper<FootballPickemSurvivorActiveStandingsQuery.Pick> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemSurvivorActiveStandingsQuery.Pick.invoke(responseReader)
}

/*
 * Implements Apollo's ResponseFieldMapper for the query's Entry type, delegating each map call to
 * Entry.invoke with the same reader and returning what it builds.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FootballPickemSurvivorActiveStandingsQueryEntryMapper :
      ResponseFieldMapper<FootballPickemSurvivorActiveStandingsQuery.Entry> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemSurvivorActiveStandingsQuery.Entry.invoke(responseReader)
}

/*
 * ResponseFieldMapper that parses a whole Pick from the reader by handing the reader to Pick's
 * reader factory, with no extra logic.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.Pick

class PickMapper : ResponseFieldMapper<Pick> {
  override fun map(responseReader: ResponseReader): Pick = Pick.invoke(responseReader)
}

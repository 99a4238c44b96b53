/*
 * Apollo field mapper that builds a Pick's Fragments holder from the response reader by delegating
 * straight to the reader-based factory of Pick.Fragments.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.Pick

class PickFragmentsMapper : ResponseFieldMapper<Pick.Fragments> {
  override fun map(responseReader: ResponseReader): Pick.Fragments = Pick.Fragments.invoke(responseReader)
}

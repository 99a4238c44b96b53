/*
 * Implements Apollo's ResponseFieldMapper for Eliminated, so each map call builds a new Eliminated
 * from the given reader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.Eliminated

class EliminatedMapper : ResponseFieldMapper<Eliminated> {
  override fun map(reader: ResponseReader): Eliminated {
    return Eliminated(reader)
  }
}

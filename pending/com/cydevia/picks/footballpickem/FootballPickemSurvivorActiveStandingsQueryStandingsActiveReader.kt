/*
 * Builds an Active value from a ResponseReader by delegating to Active.invoke; the list item
 * reader in this package calls it once for each element it opens.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object FootballPickemSurvivorActiveStandingsQueryStandingsActiveReader :
      Function1<ResponseReader, FootballPickemSurvivorActiveStandingsQuery.Active> {
  override fun invoke(reader: ResponseReader): FootballPickemSurvivorActiveStandingsQuery.Active  {
      return FootballPickemSurvivorActiveStandingsQuery.Active.invoke(reader)
  }
}

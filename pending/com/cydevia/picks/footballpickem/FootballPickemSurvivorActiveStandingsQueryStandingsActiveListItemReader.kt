/*
 * Reads one element of a list of Active objects: readObject opens the nested object held by the
 * list item and hands its reader to
 * FootballPickemSurvivorActiveStandingsQueryStandingsActiveReader, which builds the Active
 * returned here.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object FootballPickemSurvivorActiveStandingsQueryStandingsActiveListItemReader :
      Function1<ResponseReader.ListItemReader, FootballPickemSurvivorActiveStandingsQuery.Active> {
  override fun invoke(reader: ResponseReader.ListItemReader): FootballPickemSurvivorActiveStandingsQuery.Active  {
      return reader.readObject<FootballPickemSurvivorActiveStandingsQuery.Active> {
          FootballPickemSurvivorActiveStandingsQueryStandingsActiveReader(it) }
  }
}

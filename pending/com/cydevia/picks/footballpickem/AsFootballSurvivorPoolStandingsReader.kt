/*
 * A singleton function that builds a Standings from a ResponseReader; the fields are read by
 * Standings.invoke, not here.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorActiveStandingsQuery.Standings

internal object AsFootballSurvivorPoolStandingsReader : Function1<ResponseReader, Standings> {
  public override fun invoke(reader: ResponseReader): Standings = Standings.invoke(reader)
}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.Standings

/**
 * Stateless; hands the reader straight to the Standings constructor.
 */
internal object AsFootballPickemManagerPoolStandingsReader : Function1<ResponseReader, Standings> {
  override fun invoke(reader: ResponseReader): Standings = Standings(reader)
}

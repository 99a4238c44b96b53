package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.AsFootballPickemManagerPool

/**
 * Returns the same type as AsFootballPickemManagerPoolFieldMapper, via the same constructor.
 */
internal object CommonPoolAsFootballPickemManagerPoolReader : Function1<ResponseReader,
    AsFootballPickemManagerPool> {
  override fun invoke(reader: ResponseReader): AsFootballPickemManagerPool =
      AsFootballPickemManagerPool(reader)
}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.EntryPicksQuery.AsFootballPickemManagerPool

/**
 * Function object for AsFootballPickemManagerPool; all field reading happens in its invoke.
 */
internal object PoolAsFootballPickemManagerPoolReader : (ResponseReader) -> AsFootballPickemManagerPool {
  override fun invoke(reader: ResponseReader): AsFootballPickemManagerPool =
      AsFootballPickemManagerPool.invoke(reader)
}

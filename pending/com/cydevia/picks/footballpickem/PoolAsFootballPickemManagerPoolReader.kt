/*
 * Singleton function objects that parse the AsFootballPickemManagerPool variant for two queries by
 * forwarding the reader to that type's invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function object for EntryPicksQuery.AsFootballPickemManagerPool; all field reading happens in its invoke.
 */
internal object PoolAsFootballPickemManagerPoolReader : (ResponseReader) -> EntryPicksQuery.AsFootballPickemManagerPool {
  override fun invoke(reader: ResponseReader): EntryPicksQuery.AsFootballPickemManagerPool =
      EntryPicksQuery.AsFootballPickemManagerPool.invoke(reader)
}

/**
 * Unlike the EntryPicksQuery reader above, this one declares a nullable result, so callers must
 * handle a null return.
 */
internal object PicksAndEventsForSelectedPoolPeriodQueryPoolAsFootballPickemManagerPoolReader :
    Function1<ResponseReader, PicksAndEventsForSelectedPoolPeriodQuery.AsFootballPickemManagerPool?> { 
  override fun invoke(reader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.AsFootballPickemManagerPool? {
    return PicksAndEventsForSelectedPoolPeriodQuery.AsFootballPickemManagerPool.invoke(reader)
  }
}

/*
 * Singleton function objects that parse the AsFootballSurvivorPool variant for two queries, each
 * passing the reader straight to its type's invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function object for EntryPicksQuery.AsFootballSurvivorPool; it is stateless and delegates entirely to its
 * invoke.
 */
internal object PoolAsFootballSurvivorPoolReader : (ResponseReader) -> EntryPicksQuery.AsFootballSurvivorPool {
  override fun invoke(reader: ResponseReader): EntryPicksQuery.AsFootballSurvivorPool = EntryPicksQuery.AsFootballSurvivorPool.invoke(
      reader)
}

/**
 * Unlike PoolAsFootballSurvivorPoolReader, the result here is nullable, so any null from
 * AsFootballSurvivorPool.invoke reaches callers, who must check it.
 */
internal object PicksAndEventsForSelectedPoolPeriodQueryPoolAsFootballSurvivorPoolReader :
    Function1<ResponseReader, PicksAndEventsForSelectedPoolPeriodQuery.AsFootballSurvivorPool?> { 
  override fun invoke(reader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.AsFootballSurvivorPool? {
    return PicksAndEventsForSelectedPoolPeriodQuery.AsFootballSurvivorPool.invoke(reader)
  }
}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Counterpart of PoolAsFootballPickemManagerPoolReader for survivor pools; keep the two in step
 * when Pool variants change.
 */
internal object PoolAsFootballSurvivorPoolReader :
    Function1<ResponseReader, PicksAndEventsForSelectedPoolPeriodQuery.AsFootballSurvivorPool?> { 
  override fun invoke(reader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.AsFootballSurvivorPool? {
    return PicksAndEventsForSelectedPoolPeriodQuery.AsFootballSurvivorPool.invoke(reader)
  }
}

/*
 * ResponseFieldMapper adapters for PoolPeriod1 fragment spreads in two queries. map forwards the
 * reader to the matching Fragments.invoke, which does all the reading.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment mapper for EntryPicksQuery.PoolPeriod1, mirroring PoolPeriodFragmentsMapper for a separate type.
 */
class PoolPeriod1FragmentsMapper : ResponseFieldMapper<EntryPicksQuery.PoolPeriod1.Fragments> {
  override fun map(responseReader: ResponseReader): EntryPicksQuery.PoolPeriod1.Fragments =
      EntryPicksQuery.PoolPeriod1.Fragments.invoke(responseReader)
}

/**
 * Targets PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1.Fragments, a type separate from the
 * EntryPicksQuery one, so it cannot replace PoolPeriod1FragmentsMapper.
 */
class PicksAndEventsForSelectedPoolPeriodQueryPoolPeriod1FragmentsMapper :
    ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1.Fragments> {
  override fun map(responseReader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1.Fragments =
      PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1.Fragments.invoke(responseReader)
}

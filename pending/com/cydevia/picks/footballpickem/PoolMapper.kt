/*
 * ResponseFieldMapper adapters for the Pool type of three queries. Each map forwards the reader to
 * that query's Pool.invoke and adds no reads or state.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper for EntryPicksQuery.Pool; it holds no state, so a single instance can be reused.
 */
class PoolMapper : ResponseFieldMapper<EntryPicksQuery.Pool> {
  override fun map(responseReader: ResponseReader): EntryPicksQuery.Pool = EntryPicksQuery.Pool.invoke(responseReader)
}

class PicksAndEventsForSelectedPoolPeriodQueryPoolMapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.Pool> { 
  override fun map(responseReader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.Pool = PicksAndEventsForSelectedPoolPeriodQuery.Pool.invoke(
    responseReader) 
}

/**
 * The return type is inferred from PicksLobbyQuery.Pool.invoke rather than declared, so it follows
 * whatever that call returns.
 */
class PicksLobbyQueryPoolMapper : ResponseFieldMapper<PicksLobbyQuery.Pool> {
  override fun map(responseReader: ResponseReader) = PicksLobbyQuery.Pool.invoke(responseReader)
}

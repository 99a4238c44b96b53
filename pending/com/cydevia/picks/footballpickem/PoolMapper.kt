package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.EntryPicksQuery.Pool

/**
 * Mapper for Pool; it holds no state, so a single instance can be reused.
 */
class PoolMapper : ResponseFieldMapper<Pool> {
  override fun map(responseReader: ResponseReader): Pool = Pool.invoke(responseReader)
}

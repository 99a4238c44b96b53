package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.EntryPicksQuery.PoolPeriod1

/**
 * Fragment mapper for PoolPeriod1, mirroring PoolPeriodFragmentsMapper for a separate type.
 */
class PoolPeriod1FragmentsMapper : ResponseFieldMapper<PoolPeriod1.Fragments> {
  override fun map(responseReader: ResponseReader): PoolPeriod1.Fragments =
      PoolPeriod1.Fragments.invoke(responseReader)
}

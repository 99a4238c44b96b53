package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses one survivor pool period as PoolPeriod1; the survivor list item reader reuses it.
 */
internal val AsFootballSurvivorPoolPoolPeriodReader: (ResponseReader) -> EntryPicksQuery.PoolPeriod1 = {
  EntryPicksQuery.PoolPeriod1.invoke(it)
}

/*
 * Adapts EntryPicksQuery.CurrentPoolPeriod1.invoke into a reader function for the survivor pool's
 * current period.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal val AsFootballSurvivorPoolCurrentPoolPeriodReader:
    (ResponseReader) -> EntryPicksQuery.CurrentPoolPeriod1 = {
  EntryPicksQuery.CurrentPoolPeriod1.invoke(it)
}

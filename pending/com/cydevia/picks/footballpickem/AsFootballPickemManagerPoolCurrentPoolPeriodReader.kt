package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds CurrentPoolPeriod from the reader it receives, in the function shape readObject takes.
 */
internal val AsFootballPickemManagerPoolCurrentPoolPeriodReader:
    (ResponseReader) -> EntryPicksQuery.CurrentPoolPeriod = {
  EntryPicksQuery.CurrentPoolPeriod.invoke(it)
}

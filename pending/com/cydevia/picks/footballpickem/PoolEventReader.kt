/*
 * Wraps PoolEvent.invoke as a function object, so PoolEventListItemReader can pass it to
 * readObject for each list item.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.PoolEvent

internal object PoolEventReader : (ResponseReader) -> PoolEvent {
    override fun invoke(responseReader: ResponseReader): PoolEvent =
        PoolEvent.invoke(responseReader)
}

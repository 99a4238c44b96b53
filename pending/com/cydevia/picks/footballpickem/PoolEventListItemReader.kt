/*
 * Reads one element of a PoolEvent list by reading the item as an object through PoolEventReader,
 * shown alongside.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.PoolEvent

internal object PoolEventListItemReader : (ListItemReader) -> PoolEvent {
    override fun invoke(listItemReader: ListItemReader): PoolEvent =
        listItemReader.readObject(PoolEventReader)
}

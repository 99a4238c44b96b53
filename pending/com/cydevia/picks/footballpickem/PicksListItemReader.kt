/*
 * Reads one element of a Pick list by reading the item as an object through PickReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.Pick

internal object PicksListItemReader : (ListItemReader) -> Pick {
    override fun invoke(listItemReader: ListItemReader): Pick =
        listItemReader.readObject(PickReader)
}

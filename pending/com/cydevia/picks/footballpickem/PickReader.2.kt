package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.Pick

/**
 * Reads a single Pick; PicksListItemReader uses it per list element.
 */
internal object PickReader : (ResponseReader) -> Pick {
    override fun invoke(responseReader: ResponseReader): Pick =
        Pick.invoke(responseReader)
}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class WeeklyMapper : ResponseFieldMapper<FootballPickemWeeklyStandingsQuery.Weekly> {
    /**
     * Each call builds a new Weekly from the given reader.
     */
    override fun map(responseReader: ResponseReader) =
        FootballPickemWeeklyStandingsQuery.Weekly(responseReader)
}

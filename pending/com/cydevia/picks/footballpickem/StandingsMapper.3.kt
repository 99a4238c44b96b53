package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class StandingsMapper : ResponseFieldMapper<FootballPickemWeeklyStandingsQuery.Standings> {
    /**
     * Parsing is left entirely to the Standings constructor that takes the reader.
     */
    override fun map(responseReader: ResponseReader) =
        FootballPickemWeeklyStandingsQuery.Standings(responseReader)
}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader function for the nested Standings object, delegating to Standings.invoke.
 */
internal object AsFootballPickemManagerPoolStandingsReader : Function1<ResponseReader, FootballPickemOverallStandingsQuery.Standings> {
    override fun invoke(reader: ResponseReader): FootballPickemOverallStandingsQuery.Standings {
        return FootballPickemOverallStandingsQuery.Standings.invoke(reader)
    }
}

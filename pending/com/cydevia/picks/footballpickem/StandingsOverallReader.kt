/*
 * Singleton function form of the overall standings Overall parser. It forwards the reader to
 * Overall.invoke and keeps no state.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object StandingsOverallReader : Function1<ResponseReader, FootballPickemOverallStandingsQuery.Overall> {
    override fun invoke(reader: ResponseReader): FootballPickemOverallStandingsQuery.Overall = FootballPickemOverallStandingsQuery.Overall.invoke(reader)
}

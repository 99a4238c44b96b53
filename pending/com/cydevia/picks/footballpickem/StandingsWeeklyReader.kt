/*
 * Builds a weekly standings Weekly object from a ResponseReader by passing the reader straight to
 * its constructor.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads FootballPickemWeeklyStandingsQuery.Weekly */
internal object StandingsWeeklyReader :
    Function1<ResponseReader, FootballPickemWeeklyStandingsQuery.Weekly> {
    override fun invoke(reader: ResponseReader) =
        FootballPickemWeeklyStandingsQuery.Weekly(reader)
}

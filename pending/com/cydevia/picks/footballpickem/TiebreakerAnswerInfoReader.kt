/*
 * Builds the same TiebreakerAnswerInfo as TiebreakerAnswerInfoMapper, but as a function object
 * that takes the reader directly.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads FootballPickemWeeklyStandingsQuery.TiebreakerAnswerInfo */
internal object TiebreakerAnswerInfoReader :
    Function1<ResponseReader, FootballPickemWeeklyStandingsQuery.TiebreakerAnswerInfo> {
    override fun invoke(reader: ResponseReader) =
        FootballPickemWeeklyStandingsQuery.TiebreakerAnswerInfo(reader)
}

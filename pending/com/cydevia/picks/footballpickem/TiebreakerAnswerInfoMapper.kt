/*
 * Maps a response reader to a TiebreakerAnswerInfo through the ResponseFieldMapper interface,
 * leaving all field reading to that class's constructor.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TiebreakerAnswerInfoMapper : ResponseFieldMapper<FootballPickemWeeklyStandingsQuery.TiebreakerAnswerInfo> {
    override fun map(responseReader: ResponseReader) =
        FootballPickemWeeklyStandingsQuery.TiebreakerAnswerInfo(responseReader)
}

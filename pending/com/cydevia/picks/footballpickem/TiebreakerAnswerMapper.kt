/*
 * Maps a response reader to a TiebreakerAnswer via ResponseFieldMapper, letting the
 * TiebreakerAnswer constructor read every field itself.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TiebreakerAnswerMapper : ResponseFieldMapper<FootballPickemWeeklyStandingsQuery.TiebreakerAnswer> {
    override fun map(responseReader: ResponseReader) =
        FootballPickemWeeklyStandingsQuery.TiebreakerAnswer(responseReader)
}

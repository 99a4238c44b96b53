package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class WeightsMapper : ResponseFieldMapper<FootballPickemWeeklyStandingsQuery.Weights> {
    /**
     * Keeps no state; all parsing happens in the Weights constructor.
     */
    override fun map(responseReader: ResponseReader) =
        FootballPickemWeeklyStandingsQuery.Weights(responseReader)
}

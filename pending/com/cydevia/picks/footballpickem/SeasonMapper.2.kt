package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SeasonMapper : ResponseFieldMapper<Any> {
    /**
     * Returns Any, so callers must cast the result back to Season.
     */
    override fun map(responseReader: ResponseReader): Any {

        return FootballPickemPoolFinancesQuery.Season(responseReader)

    }
}

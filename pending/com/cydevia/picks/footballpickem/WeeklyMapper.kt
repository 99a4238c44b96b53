package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class WeeklyMapper : ResponseFieldMapper<Any> {
    /**
     * Returns Any, so callers must cast the result back to Weekly.
     */
    override fun map(responseReader: ResponseReader): Any {

        return FootballPickemPoolFinancesQuery.Weekly(responseReader)

    }
}

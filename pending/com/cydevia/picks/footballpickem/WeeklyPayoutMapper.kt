/*
 * Wraps the WeeklyPayout constructor as an Apollo ResponseFieldMapper; because the result is typed
 * Any, callers must cast it.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class WeeklyPayoutMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Any {

        return FootballPickemPoolFinancesQuery.WeeklyPayout(responseReader)

    }
}

/*
 * Implements Apollo's ResponseFieldMapper for CurrentPoolPeriod; map does no reading itself and
 * leaves all field parsing to the CurrentPoolPeriod constructor that receives the reader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.CurrentPoolPeriod

class CurrentPoolPeriodFieldMapper : ResponseFieldMapper<CurrentPoolPeriod> {
    override fun map(responseReader: ResponseReader): CurrentPoolPeriod =
            CurrentPoolPeriod(responseReader)
}

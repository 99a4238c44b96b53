/*
 * Wraps the Pick constructor in a ResponseFieldMapper, so each map call creates a new Pick from
 * the given reader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.Pick

class PickFieldMapper : ResponseFieldMapper<Pick> {
    override fun map(responseReader: ResponseReader): Pick = Pick(responseReader)
}

/*
 * Turns a ResponseReader into a PoolEvent for Apollo's ResponseFieldMapper contract, leaving every
 * field read to the PoolEvent constructor.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.PoolEvent

class PoolEventFieldMapper : ResponseFieldMapper<PoolEvent> {
    override fun map(responseReader: ResponseReader): PoolEvent = PoolEvent(responseReader)
}

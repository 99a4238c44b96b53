/*
 * Pairs PoolStandingsNoParticipantsNoEntriesQuery data with a flag telling whether it answered a
 * paging request.
 */
package com.cydevia.brackets.pool.server.model

import com.cydevia.picks.PoolStandingsNoParticipantsNoEntriesQuery

class PoolStandingsNoParticipantsNoEntriesResponse(
    val isPagingRequest: Boolean,
    val data: PoolStandingsNoParticipantsNoEntriesQuery.Data
)

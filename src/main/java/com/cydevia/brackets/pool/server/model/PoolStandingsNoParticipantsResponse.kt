/*
 * Pairs PoolStandingsNoParticipantsQuery data with a flag telling whether it answered paging.
 */
package com.cydevia.brackets.pool.server.model

import com.cydevia.picks.PoolStandingsNoParticipantsQuery

class PoolStandingsNoParticipantsResponse(
    val isPagingRequest: Boolean,
    val data: PoolStandingsNoParticipantsQuery.Data
)

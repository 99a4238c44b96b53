/*
 * Pairs PoolStandingsNoEntriesQuery data with a flag that marks a paging request.
 */
package com.cydevia.brackets.pool.server.model

import com.cydevia.picks.PoolStandingsNoEntriesQuery

class PoolStandingsNoEntriesResponse(
    val isPagingRequest: Boolean,
    val data: PoolStandingsNoEntriesQuery.Data
)

/*
 * Pairs PoolStandingsQuery data with a flag that marks a paging request.
 */
package com.cydevia.brackets.pool.server.model

import com.cydevia.picks.PoolStandingsQuery

class PoolStandingsResponse(
    val isPagingRequest: Boolean,
    val data: PoolStandingsQuery.Data
)

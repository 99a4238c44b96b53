/*
 * Four identical extensions, one for each pool-standings query variant, report whether the pool
 * uses a main tiebreaker. Each one reads the pool settings from its query data and returns true
 * unless the main tiebreaker is NONE.
 */
package com.cydevia.brackets.pool.viewmodel.model

import com.cydevia.picks.PoolStandingsNoEntriesQuery
import com.cydevia.picks.PoolStandingsNoParticipantsNoEntriesQuery
import com.cydevia.picks.PoolStandingsNoParticipantsQuery
import com.cydevia.picks.PoolStandingsQuery
import com.cydevia.picks.type.TiebreakerEnumType

fun PoolStandingsNoEntriesQuery.Data.poolUsesTiebreaker(): Boolean {
    val poolSettings = pool.poolSettings
    // If onPoolSettings is null, the comparison becomes null != NONE, so the result is true; the
    // other three variants behave the same way.
    return poolSettings.onPoolSettings?.mainTiebreaker != TiebreakerEnumType.NONE
}

fun PoolStandingsNoParticipantsQuery.Data.poolUsesTiebreaker(): Boolean {
    val poolSettings = pool.poolSettings
    return poolSettings.onPoolSettings?.mainTiebreaker != TiebreakerEnumType.NONE
}

fun PoolStandingsNoParticipantsNoEntriesQuery.Data.poolUsesTiebreaker(): Boolean {
    val poolSettings = pool.poolSettings
    return poolSettings.onPoolSettings?.mainTiebreaker != TiebreakerEnumType.NONE
}

fun PoolStandingsQuery.Data.poolUsesTiebreaker(): Boolean {
    val poolSettings = pool.poolSettings
    return poolSettings.onPoolSettings?.mainTiebreaker != TiebreakerEnumType.NONE
}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.PoolSettings1

/**
 * Lets PoolSettings1.invoke be passed wherever a reader function is expected.
 */
internal object AsFootballSurvivorPoolSettingsReader : (ResponseReader) -> PoolSettings1 {
    override fun invoke(reader: ResponseReader): PoolSettings1 = PoolSettings1.invoke(reader)
}

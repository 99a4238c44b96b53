package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.AsFootballSurvivorPool

/**
 * Reads no fields itself; parsing of this type is left to AsFootballSurvivorPool.invoke.
 */
class AsFootballSurvivorPoolMapper : ResponseFieldMapper<AsFootballSurvivorPool> {
    override fun map(responseReader: ResponseReader) = AsFootballSurvivorPool.invoke(responseReader)
}

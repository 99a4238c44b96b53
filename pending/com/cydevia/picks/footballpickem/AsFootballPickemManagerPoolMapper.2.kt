package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.AsFootballPickemManagerPool

/**
 * Reads no fields itself; all parsing of this type is left to AsFootballPickemManagerPool.invoke.
 */
class AsFootballPickemManagerPoolMapper : ResponseFieldMapper<AsFootballPickemManagerPool> {
    override fun map(responseReader: ResponseReader) = AsFootballPickemManagerPool.invoke(responseReader)
}

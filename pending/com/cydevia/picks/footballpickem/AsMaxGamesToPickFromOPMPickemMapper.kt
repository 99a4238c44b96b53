/*
 * Wraps the companion invoke of AsMaxGamesToPickFromOPMPickem in a ResponseFieldMapper, so code
 * that accepts a mapper can build that type from a response reader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.AsMaxGamesToPickFromOPMPickem

class AsMaxGamesToPickFromOPMPickemMapper : ResponseFieldMapper<AsMaxGamesToPickFromOPMPickem> {
    override fun map(responseReader: ResponseReader) = AsMaxGamesToPickFromOPMPickem.invoke(responseReader)
}

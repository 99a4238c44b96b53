/*
 * Wraps the companion invoke of AsMaxGamesToPickFromOPMPickem2 in a ResponseFieldMapper, so code
 * that accepts a mapper can build that type from a response reader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.AsMaxGamesToPickFromOPMPickem2

class AsMaxGamesToPickFromOPMPickem2Mapper : ResponseFieldMapper<AsMaxGamesToPickFromOPMPickem2> {
    override fun map(responseReader: ResponseReader) = AsMaxGamesToPickFromOPMPickem2.invoke(responseReader)
}

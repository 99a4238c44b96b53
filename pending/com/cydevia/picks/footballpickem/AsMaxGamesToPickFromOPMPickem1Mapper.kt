/*
 * Wraps the companion invoke of AsMaxGamesToPickFromOPMPickem1 in a ResponseFieldMapper, so code
 * that accepts a mapper can build that type from a response reader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.AsMaxGamesToPickFromOPMPickem1

class AsMaxGamesToPickFromOPMPickem1Mapper : ResponseFieldMapper<AsMaxGamesToPickFromOPMPickem1> {
    override fun map(responseReader: ResponseReader) = AsMaxGamesToPickFromOPMPickem1.invoke(responseReader)
}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery.AsMaxGamesToPickFromOPMPickem2

/**
 * Stateless singleton; each call hands the reader straight to
 * AsMaxGamesToPickFromOPMPickem2.invoke unchanged.
 */
internal object AsMaxGamesToPickFromOPMPickem2Reader : (ResponseReader) -> AsMaxGamesToPickFromOPMPickem2 {
  override fun invoke(reader: ResponseReader) = AsMaxGamesToPickFromOPMPickem2.invoke(reader)
}

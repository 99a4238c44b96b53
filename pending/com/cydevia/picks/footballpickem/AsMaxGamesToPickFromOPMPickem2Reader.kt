package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless object usable wherever a reader lambda is expected; parsing lives in the companion
 * invoke.
 */
internal object AsMaxGamesToPickFromOPMPickem2Reader : (ResponseReader) -> PickemPoolSettingsQuery.AsMaxGamesToPickFromOPMPickem2 {
  override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.AsMaxGamesToPickFromOPMPickem2
      = PickemPoolSettingsQuery.AsMaxGamesToPickFromOPMPickem2.invoke(reader)
}

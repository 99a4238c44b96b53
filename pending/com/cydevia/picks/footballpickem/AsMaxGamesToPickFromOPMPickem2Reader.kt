/*
 * Two stateless singletons turn a ResponseReader into an AsMaxGamesToPickFromOPMPickem2 value, one
 * for PickemPoolSettingsQuery and one for PickemPoolUserSettingsQuery; neither reads any field
 * itself.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsMaxGamesToPickFromOPMPickem2Reader : (ResponseReader) -> PickemPoolSettingsQuery.AsMaxGamesToPickFromOPMPickem2 {
  /**
   * Implementing the function type lets this object go wherever a (ResponseReader) -> T lambda is
   * expected; the explicit return type picks the settings-query variant.
   */
  override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.AsMaxGamesToPickFromOPMPickem2
      = PickemPoolSettingsQuery.AsMaxGamesToPickFromOPMPickem2.invoke(reader)
}

/**
 * Stateless singleton; each call hands the reader straight to
 * PickemPoolUserSettingsQuery.AsMaxGamesToPickFromOPMPickem2.invoke unchanged.
 */
internal object PickemPoolUserSettingsQueryAsMaxGamesToPickFromOPMPickem2Reader : (ResponseReader) -> PickemPoolUserSettingsQuery.AsMaxGamesToPickFromOPMPickem2 {
  override fun invoke(reader: ResponseReader) = PickemPoolUserSettingsQuery.AsMaxGamesToPickFromOPMPickem2.invoke(reader)
}

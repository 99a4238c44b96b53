package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Weights parser wrapped as a function value; parsing lives in Weights.invoke.
 */
internal object PoolSettingsWeightsReader : (ResponseReader) -> PickemPoolSettingsQuery.Weights {
  override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.Weights =
      PickemPoolSettingsQuery.Weights.invoke(reader)
}

/*
 * Two function objects that can be passed wherever a (ResponseReader) -> Weights lambda is
 * expected. Each builds a Weights value by calling the matching query's invoke factory with the
 * reader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object PoolSettingsWeightsReader: (ResponseReader) -> EntryPicksQuery.Weights {
  override fun invoke(reader: ResponseReader)
      = EntryPicksQuery.Weights.invoke(reader)
}

internal object PickemPoolSettingsQueryPoolSettingsWeightsReader : (ResponseReader) -> PickemPoolSettingsQuery.Weights {
  override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.Weights =
      PickemPoolSettingsQuery.Weights.invoke(reader)
}

/*
 * Function-typed singleton that parses Playoffs by forwarding the reader to Playoffs.invoke, the
 * lambda form of PlayoffsMapper.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object PoolSettingsPlayoffsReader : (ResponseReader) -> PickemPoolSettingsQuery.Playoffs {
  override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.Playoffs =
      PickemPoolSettingsQuery.Playoffs.invoke(reader)
}

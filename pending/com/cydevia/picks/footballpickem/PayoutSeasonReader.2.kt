package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Season1 parser exposed as a function value; it keeps no state between calls.
 */
internal object PayoutSeasonReader : (ResponseReader) -> PickemPoolSettingsQuery.Season1 {
  override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.Season1 =
      PickemPoolSettingsQuery.Season1.invoke(reader)
}

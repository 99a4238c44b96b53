package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Tiebreaker parser as a function value; it holds no state between calls.
 */
internal object PoolSettingsTiebreakerReader : (ResponseReader) ->
    PickemPoolSettingsQuery.Tiebreaker {
  override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.Tiebreaker =
      PickemPoolSettingsQuery.Tiebreaker.invoke(reader)
}

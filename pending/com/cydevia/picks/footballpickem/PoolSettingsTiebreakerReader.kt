/*
 * Singleton function objects that parse the Tiebreaker type for two queries by forwarding the
 * reader to that query's Tiebreaker.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless function object for EntryPicksQuery.Tiebreaker; all reading is delegated to EntryPicksQuery.Tiebreaker.invoke.
 */
internal object PoolSettingsTiebreakerReader : (ResponseReader) -> EntryPicksQuery.Tiebreaker {
  override fun invoke(reader: ResponseReader): EntryPicksQuery.Tiebreaker = EntryPicksQuery.Tiebreaker.invoke(reader)
}

/**
 * A separate object, because PickemPoolSettingsQuery.Tiebreaker is a different type from
 * EntryPicksQuery.Tiebreaker.
 */
internal object PickemPoolSettingsQueryPoolSettingsTiebreakerReader : (ResponseReader) ->
    PickemPoolSettingsQuery.Tiebreaker {
  override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.Tiebreaker =
      PickemPoolSettingsQuery.Tiebreaker.invoke(reader)
}

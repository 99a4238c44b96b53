package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.EntryPicksQuery.Tiebreaker

/**
 * Stateless function object for Tiebreaker; all reading is delegated to Tiebreaker.invoke.
 */
internal object PoolSettingsTiebreakerReader : (ResponseReader) -> Tiebreaker {
  override fun invoke(reader: ResponseReader): Tiebreaker = Tiebreaker.invoke(reader)
}

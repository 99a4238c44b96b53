/*
 * Stateless function object that builds a PoolSettings from a ResponseReader, so it can be passed
 * wherever a reader callback is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.PoolSettings

internal object PoolSettingsReader : Function1<ResponseReader, PoolSettings> {
  override operator fun invoke(reader: ResponseReader): PoolSettings = PoolSettings(reader)
}

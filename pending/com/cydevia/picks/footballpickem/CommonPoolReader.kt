/*
 * Wraps the CommonPool types of two generated queries as stateless function singletons that turn a
 * ResponseReader into that query's CommonPool, for use as reader callbacks.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object CommonPoolReader : Function1<ResponseReader, FootballPickemSurvivorStandingsEliminatedQuery.CommonPool> {
  /**
   * This reads no fields itself; it passes the reader on unchanged.
   */
  override operator fun invoke(reader: ResponseReader): FootballPickemSurvivorStandingsEliminatedQuery.CommonPool = FootballPickemSurvivorStandingsEliminatedQuery.CommonPool(reader)
}

/**
 * Stateless singleton usable wherever a (ResponseReader) -> PickemPoolUserSettingsQuery.CommonPool function is expected.
 */
internal object PickemPoolUserSettingsQueryCommonPoolReader : (ResponseReader) -> PickemPoolUserSettingsQuery.CommonPool {
  override fun invoke(reader: ResponseReader) = PickemPoolUserSettingsQuery.CommonPool.invoke(reader)
}

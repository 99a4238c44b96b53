/*
 * Response mappers for the Season types of several queries. Each passes the ResponseReader to that
 * type's factory and returns the result unchanged, so reading the fields happens inside the Season
 * types.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SeasonMapper: ResponseFieldMapper<EntryPicksQuery.Season> {
  override fun map(responseReader: ResponseReader)
      = EntryPicksQuery.Season.invoke(responseReader)
}

/**
 * The declared result is Any, so callers must cast it to FootballPickemPoolFinancesQuery.Season.
 */
class FootballPickemPoolFinancesQuerySeasonMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Any {

        // Season is called with the reader directly rather than through an explicit invoke, so
        // this resolves to a constructor or operator invoke that takes a ResponseReader.
        return FootballPickemPoolFinancesQuery.Season(responseReader)

    }
}

/**
 * The nullable result type matches the other PickemPoolSettingsQuery mappers.
 */
class PickemPoolSettingsQuerySeasonMapper : ResponseFieldMapper<PickemPoolSettingsQuery.Season?>
{
    override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Season?
    {
        return PickemPoolSettingsQuery.Season.invoke(responseReader)
    }
}

/**
 * Delegates to PickemPoolUserSettingsQuery.Season.invoke; callers must cast the Any-typed result.
 */
class PickemPoolUserSettingsQuerySeasonMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader) = PickemPoolUserSettingsQuery.Season.invoke(responseReader)
}

class PicksLobbyQuerySeasonMapper : ResponseFieldMapper<PicksLobbyQuery.Season> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Season = PicksLobbyQuery.Season.invoke(responseReader)
}

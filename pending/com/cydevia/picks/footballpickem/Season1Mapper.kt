/*
 * Response mappers for the Season1 types of four queries. None parses fields itself: each forwards
 * the reader to that type's invoke factory and returns the result unchanged.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Season1Mapper: ResponseFieldMapper<EntryPicksQuery.Season1> {
  override fun map(responseReader: ResponseReader)
      = EntryPicksQuery.Season1.invoke(responseReader)
}

/**
 * The type argument is nullable, so this mapper's signature allows a null Season1, though it
 * returns only what invoke gives.
 */
class PickemPoolSettingsQuerySeason1Mapper : ResponseFieldMapper<PickemPoolSettingsQuery.Season1?>
{
    override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Season1?
    {
        return PickemPoolSettingsQuery.Season1.invoke(responseReader)
    }
}

/**
 * Delegates to PickemPoolUserSettingsQuery.Season1.invoke; callers must cast the Any-typed result.
 */
class PickemPoolUserSettingsQuerySeason1Mapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader) = PickemPoolUserSettingsQuery.Season1.invoke(responseReader)
}

/**
 * Unlike the Any-typed mapper above, this one states its result type, so callers need no cast.
 */
class PicksLobbyQuerySeason1Mapper : ResponseFieldMapper<PicksLobbyQuery.Season1> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Season1 = PicksLobbyQuery.Season1.invoke(responseReader)
}

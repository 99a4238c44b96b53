/*
 * Mappers that read a Tiebreaker object from a response by delegating to the invoke factory of
 * either the EntryPicksQuery or the PickemPoolSettingsQuery Tiebreaker type.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TiebreakerMapper: ResponseFieldMapper<EntryPicksQuery.Tiebreaker> {
  override fun map(responseReader: ResponseReader)
      = EntryPicksQuery.Tiebreaker.invoke(responseReader)
}

/**
 * Its type argument is nullable, unlike TiebreakerMapper's.
 */
class PickemPoolSettingsQueryTiebreakerMapper : ResponseFieldMapper<PickemPoolSettingsQuery.Tiebreaker?>
{
    override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Tiebreaker?
    {
        return PickemPoolSettingsQuery.Tiebreaker.invoke(responseReader)
    }
}

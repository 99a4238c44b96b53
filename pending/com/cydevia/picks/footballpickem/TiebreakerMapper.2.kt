package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Tiebreaker.invoke to ResponseFieldMapper, so the parsing of the tiebreaker fields stays
 * in Tiebreaker.
 */
class TiebreakerMapper : ResponseFieldMapper<PickemPoolSettingsQuery.Tiebreaker?>
{
    override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Tiebreaker?
    {
        return PickemPoolSettingsQuery.Tiebreaker.invoke(responseReader)
    }
}

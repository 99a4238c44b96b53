package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Season2.invoke to ResponseFieldMapper, so the field parsing stays in Season2.
 */
class Season2Mapper : ResponseFieldMapper<PickemPoolSettingsQuery.Season2?>
{
    override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Season2?
    {
        return PickemPoolSettingsQuery.Season2.invoke(responseReader)
    }
}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Season.invoke to ResponseFieldMapper, so the field parsing stays in Season.
 */
class SeasonMapper : ResponseFieldMapper<PickemPoolSettingsQuery.Season?>
{
    override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Season?
    {
        return PickemPoolSettingsQuery.Season.invoke(responseReader)
    }
}

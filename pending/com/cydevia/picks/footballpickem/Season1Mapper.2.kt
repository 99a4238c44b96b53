package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Season1.invoke to ResponseFieldMapper, so the field parsing stays in Season1.
 */
class Season1Mapper : ResponseFieldMapper<PickemPoolSettingsQuery.Season1?>
{
    override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Season1?
    {
        return PickemPoolSettingsQuery.Season1.invoke(responseReader)
    }
}

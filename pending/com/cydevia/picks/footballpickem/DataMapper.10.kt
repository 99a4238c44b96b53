package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Data.invoke to ResponseFieldMapper, so the parsing of the query result stays in Data.
 */
class DataMapper : ResponseFieldMapper<PickemPoolSettingsQuery.Data?>
{
    override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Data?
    {
        return PickemPoolSettingsQuery.Data.invoke(responseReader)
    }
}

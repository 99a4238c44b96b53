package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object Season2MaxGamesToPickFromReader : Function1<ResponseReader, PickemPoolSettingsQuery.MaxGamesToPickFrom1?>
{
    /**
     * Returns a non-null MaxGamesToPickFrom1, narrowing the nullable result type that Function1
     * declares.
     */
    override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.MaxGamesToPickFrom1
    {
        return PickemPoolSettingsQuery.MaxGamesToPickFrom1.invoke(reader)
    }
}

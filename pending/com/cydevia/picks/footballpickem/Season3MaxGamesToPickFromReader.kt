/*
 * Exposes PickemPoolSettingsQuery.MaxGamesToPickFrom2.invoke as a Function1 whose override returns
 * non-null though the supertype allows null.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object Season3MaxGamesToPickFromReader : Function1<ResponseReader, PickemPoolSettingsQuery.MaxGamesToPickFrom2?>
{
    override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.MaxGamesToPickFrom2
    {
        return PickemPoolSettingsQuery.MaxGamesToPickFrom2.invoke(reader)
    }
}

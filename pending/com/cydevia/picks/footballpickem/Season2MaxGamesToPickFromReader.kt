/*
 * Function objects that read a MaxGamesToPickFrom value by handing the ResponseReader to one query
 * type's generated invoke, usable wherever a (ResponseReader) -> T is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object Season2MaxGamesToPickFromReader : Function1<ResponseReader, PickemPoolSettingsQuery.MaxGamesToPickFrom1?>
{
    /**
     * Overrides with a non-null return, narrowing the nullable type given in the Function1
     * supertype.
     */
    override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.MaxGamesToPickFrom1
    {
        return PickemPoolSettingsQuery.MaxGamesToPickFrom1.invoke(reader)
    }
}

/**
 * Despite the Season2 prefix, this reads PickemPoolUserSettingsQuery.MaxGamesToPickFrom2, as MaxGamesToPickFrom2Mapper does.
 */
internal object PickemPoolUserSettingsQuerySeason2MaxGamesToPickFromReader : (ResponseReader) -> PickemPoolUserSettingsQuery.MaxGamesToPickFrom2 {
  override fun invoke(reader: ResponseReader) = PickemPoolUserSettingsQuery.MaxGamesToPickFrom2.invoke(reader)
}

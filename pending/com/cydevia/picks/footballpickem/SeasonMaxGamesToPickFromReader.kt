/*
 * Function objects that read a MaxGamesToPickFrom value by handing the ResponseReader to one query
 * type's generated invoke, usable wherever a (ResponseReader) -> T is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object SeasonMaxGamesToPickFromReader : Function1<ResponseReader, PickemPoolSettingsQuery.MaxGamesToPickFrom?>
{
    /**
     * Overrides with a non-null return, narrowing the nullable type given in the Function1
     * supertype.
     */
    override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.MaxGamesToPickFrom
    {
        return PickemPoolSettingsQuery.MaxGamesToPickFrom.invoke(reader)
    }
}

/**
 * Despite the Season prefix, this reads PickemPoolUserSettingsQuery.MaxGamesToPickFrom, as MaxGamesToPickFromMapper does.
 */
internal object PickemPoolUserSettingsQuerySeasonMaxGamesToPickFromReader : (ResponseReader) -> PickemPoolUserSettingsQuery.MaxGamesToPickFrom {
  override fun invoke(reader: ResponseReader) = PickemPoolUserSettingsQuery.MaxGamesToPickFrom.invoke(reader)
}

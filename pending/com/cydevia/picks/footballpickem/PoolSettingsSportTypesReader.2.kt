package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.GameSportTypeEnumType

/**
 * Reads one sport-type list item as a string and converts it with safeValueOf.
 */
internal object PoolSettingsSportTypesReader : Function1<ResponseReader.ListItemReader, GameSportTypeEnumType> {
    override fun invoke(reader: ResponseReader.ListItemReader): GameSportTypeEnumType =
        GameSportTypeEnumType.safeValueOf(reader.readString())
}

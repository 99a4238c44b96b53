package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.type.GameSportTypeEnumType

/**
 * Writes each sport type as its rawValue, in list order; a null list writes no items.
 */
internal object PoolSettingsSportTypesWriter : Function2<List<GameSportTypeEnumType>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(value: List<GameSportTypeEnumType>?, listItemWriter: ResponseWriter.ListItemWriter) {
        value?.forEach { listItemWriter.writeString(it.rawValue)
        }
    }
}

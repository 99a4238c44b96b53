/*
 * Writes each GameSportTypeEnumType in the list as its rawValue string, the form SportTypesReader
 * reads back; a null list writes nothing.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.cydevia.picks.type.GameSportTypeEnumType

internal object SportTypesWriter : (List<GameSportTypeEnumType>?, ListItemWriter) -> Unit {
    override fun invoke(items: List<GameSportTypeEnumType>?, listItemWriter: ListItemWriter) {
        items?.forEach {
            listItemWriter.writeString(it.rawValue)
        }
    }
}

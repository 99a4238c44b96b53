/*
 * Reads one list item as a string and turns it into a GameSportTypeEnumType through safeValueOf.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.cydevia.picks.type.GameSportTypeEnumType

internal object SportTypesReader : (ListItemReader) -> GameSportTypeEnumType {
    override fun invoke(listItemReader: ListItemReader): GameSportTypeEnumType =
        GameSportTypeEnumType.safeValueOf(listItemReader.readString())
}

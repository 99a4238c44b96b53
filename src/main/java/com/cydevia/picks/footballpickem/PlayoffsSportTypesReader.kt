/*
 * Converts one sport-type list item into GameSportTypeEnumType by reading it as a string and
 * passing that to safeValueOf.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.GameSportTypeEnumType

internal object PlayoffsSportTypesReader : (ResponseReader.ListItemReader) ->
    GameSportTypeEnumType {
  override fun invoke(reader: ResponseReader.ListItemReader): GameSportTypeEnumType =
      GameSportTypeEnumType.safeValueOf(reader.readString())
}

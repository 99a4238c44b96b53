/*
 * Does the same per-item conversion as PlayoffsSportTypesReader: it reads the list item as a
 * string and maps it to GameSportTypeEnumType through safeValueOf.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.GameSportTypeEnumType

internal object PoolSettings1SportTypesReader : (ResponseReader.ListItemReader) ->
    GameSportTypeEnumType {
  override fun invoke(reader: ResponseReader.ListItemReader): GameSportTypeEnumType =
      GameSportTypeEnumType.safeValueOf(reader.readString())
}

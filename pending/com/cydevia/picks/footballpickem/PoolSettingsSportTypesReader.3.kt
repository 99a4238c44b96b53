package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.GameSportTypeEnumType

/**
 * Item-level sportTypes reader: one string in, one GameSportTypeEnumType out via safeValueOf.
 */
internal object PoolSettingsSportTypesReader : (ResponseReader.ListItemReader) ->
    GameSportTypeEnumType {
  override fun invoke(reader: ResponseReader.ListItemReader): GameSportTypeEnumType =
      GameSportTypeEnumType.safeValueOf(reader.readString())
}

/*
 * Singleton list-item reader: it reads the item as a string and converts it to
 * GameSportTypeEnumType through safeValueOf.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.cydevia.picks.type.GameSportTypeEnumType

internal object PoolSettingsSportTypesReader : (ListItemReader) -> GameSportTypeEnumType {
  override fun invoke(reader: ListItemReader): GameSportTypeEnumType =
      GameSportTypeEnumType.safeValueOf(reader.readString())
}

/*
 * Writes each sport type's rawValue as a string list item, in list order. A null list leaves the
 * writer untouched, and an empty list writes nothing.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.type.GameSportTypeEnumType

internal object PoolSettingsSportTypesWriter: Function2<List<GameSportTypeEnumType>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(sportTypes: List<GameSportTypeEnumType>?, listItemWriter: ResponseWriter.ListItemWriter) {
    sportTypes?.forEach {
      listItemWriter.writeString(it.rawValue)
    }
  }
}

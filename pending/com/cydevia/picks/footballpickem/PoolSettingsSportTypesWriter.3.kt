package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.type.GameSportTypeEnumType

internal object PoolSettingsSportTypesWriter : (List<GameSportTypeEnumType>?, ResponseWriter.ListItemWriter) ->
    Unit {
  override fun invoke(list: List<GameSportTypeEnumType>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; otherwise each enum is written, in list order, as its rawValue.
    list?.forEach { listItemWriter.writeString(it.rawValue) }
  }
}

/*
 * Writers that emit a list of sport types as their raw string values, one list item per element. A
 * null list writes no items.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.type.GameSportTypeEnumType

internal object PoolSettings1SportTypesWriter: Function2<List<GameSportTypeEnumType>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(sportTypes: List<GameSportTypeEnumType>?, listItemWriter: ResponseWriter.ListItemWriter) {
    sportTypes?.forEach {
      listItemWriter.writeString(it.rawValue)
    }
  }
}

internal object PoolSettings1SportTypesWriter2 : Function2<List<GameSportTypeEnumType?>?, ResponseWriter.ListItemWriter, Unit>
{
    override fun invoke(
        list: List<GameSportTypeEnumType?>?,
        listItemWriter: ResponseWriter.ListItemWriter
    )
    {
        list?.forEach {
            // Null elements are not skipped: each one becomes a list item by passing null to
            // writeString.
            listItemWriter.writeString(it?.rawValue)
        }
    }
}

/*
 * Writes a sport-type list back as strings, one item per enum's rawValue, in list order, which is
 * the reverse of PlayoffsSportTypesReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.type.GameSportTypeEnumType

internal object PlayoffsSportTypesWriter : (List<GameSportTypeEnumType>?, ResponseWriter.ListItemWriter) -> Unit
    {
  override fun invoke(list: List<GameSportTypeEnumType>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // When the list is null, the forEach is skipped and no items are written.
    list?.forEach { listItemWriter.writeString(it.rawValue) }
  }
}

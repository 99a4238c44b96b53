/*
 * Reads one list item as a string and converts it to a GameSportTypeEnumType through safeValueOf,
 * for decoding sport-type lists.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.GameSportTypeEnumType

internal object PoolSettings1SportTypeReader: Function1<ResponseReader.ListItemReader, GameSportTypeEnumType> {
  override fun invoke(reader: ResponseReader.ListItemReader) = GameSportTypeEnumType.safeValueOf(reader.readString())
}

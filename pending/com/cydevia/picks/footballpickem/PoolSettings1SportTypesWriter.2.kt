package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.type.GameSportTypeEnumType

/**
 * Writes the sport types as list items, each enum as its rawValue string, in list order.
 */
internal object PoolSettings1SportTypesWriter : Function2<List<GameSportTypeEnumType?>?, ResponseWriter.ListItemWriter, Unit>
{
    override fun invoke(
        list: List<GameSportTypeEnumType?>?,
        listItemWriter: ResponseWriter.ListItemWriter
    )
    {
        // A null list writes no items at all.
        list?.forEach {
            listItemWriter.writeString(it!!.rawValue)
        }
    }
}

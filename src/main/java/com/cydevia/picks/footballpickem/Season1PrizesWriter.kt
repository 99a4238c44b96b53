/*
 * Writes a Season1 prize list of doubles into a ListItemWriter, the counterpart of
 * Season1PrizesReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Season1PrizesWriter : Function2<List<Double?>?, ResponseWriter.ListItemWriter, Unit>
{
    override fun invoke(
        list: List<Double?>?,
        listItemWriter: ResponseWriter.ListItemWriter
    )
    {
        // A null list writes nothing; otherwise items go out in list order, nulls included.
        list?.forEach {
            listItemWriter.writeDouble(it)
        }
    }
}

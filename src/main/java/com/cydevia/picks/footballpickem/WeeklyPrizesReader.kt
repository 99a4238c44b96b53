/*
 * Reads a single element of a weekly prize list from a ListItemReader as a Double, typed nullable
 * to match a list of Double?.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object WeeklyPrizesReader : Function1<ResponseReader.ListItemReader, Double?>
{
    override fun invoke(reader: ResponseReader.ListItemReader): Double?
    {
        return reader.readDouble()
    }
}

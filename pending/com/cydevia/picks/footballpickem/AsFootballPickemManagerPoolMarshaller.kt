package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.ManagersForPool

// Writes each manager of the list with its own marshaller.
internal object AsFootballPickemManagerPoolMarshaller : (List<ManagersForPool>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(list: List<ManagersForPool>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items, the same as an empty one. Items are written in list order.
        list?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.cydevia.picks.type.CustomType

class VariablesMarshaller(private val query: FootballPickemWeeklyStandingsQuery) :
    InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeCustom("poolId", CustomType.ID, query.poolId)
        // Optional inputs are written only when defined, so an unset value is left out rather than
        // sent.
        if (query.poolPeriodId.defined) {
            writer.writeCustom("poolPeriodId", CustomType.ID, query.poolPeriodId.value)
        }
        // A defined value may still be null and is passed on as null.
        if (query.weeklyStandingsInput.defined) {
            writer.writeObject(
                "weeklyStandingsInput",
                query.weeklyStandingsInput.value?.marshaller()
            )
        }
    }
}

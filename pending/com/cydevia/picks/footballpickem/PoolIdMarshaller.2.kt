package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.cydevia.picks.type.CustomType

class PoolIdMarshaller(private val query:FootballPickemPoolFinancesQuery):InputFieldMarshaller {
    override fun marshal( writer: InputFieldWriter) {

        // Sent as the custom ID scalar, keyed by the poolId variable name.
        writer.writeCustom("poolId", CustomType.ID, query.poolId)
    }
}

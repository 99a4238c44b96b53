package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.cydevia.picks.type.CustomType

class PoolIdMarshaller constructor(val query: PickemPoolSettingsQuery) : InputFieldMarshaller
{
    override fun marshal(writer: InputFieldWriter)
    {
        // The key must match the query's poolId variable name, and CustomType.ID selects the ID
        // scalar.
        writer.writeCustom("poolId", CustomType.ID, query.poolId)
    }
}

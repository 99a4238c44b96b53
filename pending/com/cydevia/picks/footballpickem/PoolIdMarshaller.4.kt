package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.cydevia.picks.type.CustomType
import java.io.IOException

class PoolIdMarshaller(private val query: PickemPoolUserSettingsQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        // The "poolId" key must match the operation's variable name; writer IOExceptions propagate
        // to the caller.
        writer.writeCustom("poolId", CustomType.ID, query.poolId)
    }
}

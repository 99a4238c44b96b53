/*
 * Serializes the poolId variable, typed as the ID custom scalar, for four different queries. Each
 * marshaller reads poolId from the query it wraps and passes it to InputFieldWriter.writeCustom.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.cydevia.picks.type.CustomType

import java.io.IOException

class PoolIdMarshaller(
  private val query: FootballPickemOverallStandingsQuery
) : InputFieldMarshaller {
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    // The "poolId" key must match the query's variable name, and CustomType.ID tells the writer
    // which custom scalar type the value is written as.
    writer.writeCustom("poolId", CustomType.ID, query.poolId)
  }
}

class FootballPickemPoolFinancesQueryPoolIdMarshaller(private val query:FootballPickemPoolFinancesQuery):InputFieldMarshaller {
    override fun marshal( writer: InputFieldWriter) {

        writer.writeCustom("poolId", CustomType.ID, query.poolId)
    }
}

class PickemPoolSettingsQueryPoolIdMarshaller constructor(val query: PickemPoolSettingsQuery) : InputFieldMarshaller
{
    override fun marshal(writer: InputFieldWriter)
    {
        writer.writeCustom("poolId", CustomType.ID, query.poolId)
    }
}

class PickemPoolUserSettingsQueryPoolIdMarshaller(private val query: PickemPoolUserSettingsQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        writer.writeCustom("poolId", CustomType.ID, query.poolId)
    }
}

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
    // Sends query.poolId under the variable name "poolId", typed as CustomType.ID; the name keys
    // the variable.
    writer.writeCustom("poolId", CustomType.ID, query.poolId)
  }
}

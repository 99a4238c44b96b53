package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

/**
 * Writes both query variables into the request.
 */
class VariablesMarshaller(private val query: PicksLobbyQuery) : InputFieldMarshaller {
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    // Key strings must match the variable names the query declares.
    writer.writeString("productAbbrev", query.productAbbrev)
    writer.writeBoolean("includeRelatedSeasons", query.includeRelatedSeasons)
  }
}

/*
 * Writes the query's variables as JSON fields: three scalars that are always sent, then an input
 * object only when one was supplied.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.picks.FootballPickemNotificationsQuery
import com.cydevia.picks.type.adapter.UserPushNotificationsInput_InputAdapter

object FootballPickemNotificationsQuery_VariablesAdapter {
  /**
   * Writes fields only; the caller opens and closes the enclosing variables object.
   */
  fun serializeVariables(
    writer: JsonWriter,
    `value`: FootballPickemNotificationsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    writer.name("productAbbrev")
    StringAdapter.toJson(writer, customScalarAdapters, value.productAbbrev)

    writer.name("includeRelatedSeasons")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeRelatedSeasons)

    writer.name("userNeedsEnrollment")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.userNeedsEnrollment)

    // Optional.Absent leaves the input key out of the JSON entirely, which differs from sending
    // null; present() unwraps the Present value before the input adapter writes it.
    if (value.input is Optional.Present) {
      writer.name("input")
      UserPushNotificationsInput_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.input)
    }
  }
}

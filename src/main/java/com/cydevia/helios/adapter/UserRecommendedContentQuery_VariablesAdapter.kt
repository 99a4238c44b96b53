/*
 * Writes the variables of UserRecommendedContentQuery as JSON, putting userInput under its own key
 * as an object built by the UserRecommendedContentInitInput adapter. No enclosing braces are
 * written, so the writer must already be inside an object.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.UserRecommendedContentQuery
import com.cydevia.helios.type.adapter.UserRecommendedContentInitInput_InputAdapter

object UserRecommendedContentQuery_VariablesAdapter {

  /**
   * Writes the variables of [UserRecommendedContentQuery] to [writer].
   */
  fun serializeVariables(
    writer: JsonWriter,
    value: UserRecommendedContentQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("userInput")
    UserRecommendedContentInitInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.userInput)
  }
}

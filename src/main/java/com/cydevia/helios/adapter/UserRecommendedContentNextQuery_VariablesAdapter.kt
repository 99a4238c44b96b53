/*
 * Writes the variables of UserRecommendedContentNextQuery as JSON, putting the query's i value
 * under the key i as an object built by the UserRecommendedContentNextInput adapter. No braces are
 * written here, so the writer must already be inside an object.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.UserRecommendedContentNextQuery
import com.cydevia.helios.type.adapter.UserRecommendedContentNextInput_InputAdapter

object UserRecommendedContentNextQuery_VariablesAdapter {

  /**
   * Writes the variables of [UserRecommendedContentNextQuery] to [writer].
   */
  fun serializeVariables(
    writer: JsonWriter,
    value: UserRecommendedContentNextQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("i")
    UserRecommendedContentNextInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.i)
  }
}

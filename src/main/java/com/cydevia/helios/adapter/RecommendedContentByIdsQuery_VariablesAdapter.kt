/*
 * Writes the variables of RecommendedContentByIdsQuery into the request JSON.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.cydevia.helios.RecommendedContentByIdsQuery
import com.cydevia.helios.type.adapter.CMSRecommendedContentIDInput_InputAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveRedundantQualifierName", "UNUSED_VARIABLE", "RedundantExplicitType", "INVISIBLE_MEMBER",
        "INVISIBLE_REFERENCE", "VARIABLE_WITH_REDUNDANT_INITIALIZER", "RedundantVisibilityModifier", "UNCHECKED_CAST",
        "UnusedImport")
internal object RecommendedContentByIdsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: RecommendedContentByIdsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // contentIds is required, so it is written on every call whatever withDefaultValues is. obj()
    // wraps each element's input adapter in a JSON object, and list() writes the elements as an
    // array.
    writer.name("contentIds")
    CMSRecommendedContentIDInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.contentIds)
  }
}

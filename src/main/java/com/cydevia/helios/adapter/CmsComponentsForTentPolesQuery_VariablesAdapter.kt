/*
 * Writes the query's variables as JSON. The single variable cmsInput is serialized through its
 * generated input-object adapter.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.CmsComponentsForTentPolesQuery
import com.cydevia.helios.type.adapter.CMSComponentInput_InputAdapter

// Adapter directory for CmsComponentsForTentPolesQuery variables
public object CmsComponentsForTentPolesQuery_VariablesAdapter {

  public fun serializeVariables(
    writer: JsonWriter,
    `value`: CmsComponentsForTentPolesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // obj() wraps the input adapter so that cmsInput is written as a complete JSON object under
    // this name.
    writer.name("cmsInput")
    CMSComponentInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.cmsInput)
  }
}

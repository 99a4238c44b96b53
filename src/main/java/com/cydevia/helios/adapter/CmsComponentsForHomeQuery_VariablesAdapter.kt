/*
 * Writes the home components query variables: three input objects, each serialized by its own
 * input adapter, followed by the includeSprinkler boolean.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.CmsComponentsForHomeQuery
import com.cydevia.helios.type.adapter.CMSComponentInput_InputAdapter
import com.cydevia.helios.type.adapter.GraphicsCardsInput_InputAdapter
import com.cydevia.helios.type.adapter.XTweetsInput_InputAdapter

public object CmsComponentsForHomeQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: CmsComponentsForHomeQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("cmsInput")
    // obj() opens and closes a JSON object around the input adapter's fields. None of the four
    // variables is optional, so all of them are written in this fixed order.
    CMSComponentInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.cmsInput)
    writer.name("xTweetsInput")
    XTweetsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.xTweetsInput)
    writer.name("graphicsInput")
    GraphicsCardsInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.graphicsInput)
    writer.name("includeSprinkler")
    // includeSprinkler is a plain Boolean and is written as JSON true or false.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeSprinkler)
  }
}

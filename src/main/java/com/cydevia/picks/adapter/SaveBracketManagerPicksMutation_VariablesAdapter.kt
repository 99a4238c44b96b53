/*
 * Writes the three variables of the bracket-picks save mutation as named JSON fields, in the order
 * input, tiebreakerInput, includeTiebreaker. Each input object goes through its own input adapter,
 * wrapped by obj to add the object braces, and the flag goes through BooleanAdapter.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.SaveBracketManagerPicksMutation
import com.cydevia.picks.type.adapter.SaveBracketManagerPicksInput_InputAdapter
import com.cydevia.picks.type.adapter.SaveBracketTiebreakerAnswerInput_InputAdapter

object SaveBracketManagerPicksMutation_VariablesAdapter {
    @Suppress("UNUSED_PARAMETER")
    fun serializeVariables(writer: JsonWriter, value: SaveBracketManagerPicksMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        SaveBracketManagerPicksInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
        writer.name("tiebreakerInput")
        SaveBracketTiebreakerAnswerInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.tiebreakerInput)
        // The flag is written on every call, whether it is true or false.
        writer.name("includeTiebreaker")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includeTiebreaker)
    }
}

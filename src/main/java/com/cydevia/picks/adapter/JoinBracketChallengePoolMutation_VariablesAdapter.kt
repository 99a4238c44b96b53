/*
 * Writes the mutation's variables as JSON as a single "input" entry. The input type's adapter,
 * wrapped with obj(), serializes the value as a nested object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.JoinBracketChallengePoolMutation
import com.cydevia.picks.type.adapter.JoinBracketChallengePoolInput_InputAdapter

object JoinBracketChallengePoolMutation_VariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        value: JoinBracketChallengePoolMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // The caller must already have opened the variables object, because only the name and its
        // value are written here.
        writer.name("input")
        JoinBracketChallengePoolInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}

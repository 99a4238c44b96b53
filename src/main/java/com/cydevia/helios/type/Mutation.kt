/*
 * Holds the Mutation object type and the argument definitions for three mutation fields, each
 * argument named input.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class Mutation {
  public companion object {
    public val __cmsPollVoteAccessToken_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    public val __cmsPollCastVote_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    public val type: ObjectType = ObjectType.Builder("Mutation").build()

    /**
     * This member has no visibility modifier, which in Kotlin still makes it public like the
     * others.
     */
    val __deleteOpenWebUser_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()
  }
}

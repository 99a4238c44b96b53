/*
 * Describes the mutation that deletes a bracket-challenge entry identified by the entryId
 * variable. The mutation returns a Member rather than the deleted entry, and only that member's id
 * is selected.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.Member
import com.cydevia.picks.type.Mutation

object DeleteNcaaBasketballBracketChallengeEntryMutationSelections {
  private val deleteNcaaBasketballBracketChallengeEntry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Member.type.notNull() means the response must hold a member object, and the id selected above
   * belongs to that member, not to the deleted entry.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteNcaaBasketballBracketChallengeEntry",
      type = Member.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__deleteNcaaBasketballBracketChallengeEntry_entryId,
      ).value(CompiledVariable("entryId")).build()
    )).selections(deleteNcaaBasketballBracketChallengeEntry).build()
  )
}

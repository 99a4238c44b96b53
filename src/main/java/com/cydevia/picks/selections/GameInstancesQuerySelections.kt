/*
 * Describes, as Apollo compiled selections, a query that reads two game instances, aliased bpc and
 * bpm, and applies the shared APIGameInstanceFragmentSelections to each. The game argument is not
 * a bare variable. It is an object literal whose uid entry is bound to a variable, either
 * bpcGameInstance or bpmGameInstance.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.APIGameInstanceFragmentSelections
import com.cydevia.picks.type.GameInstance
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Query

public object GameInstancesQuerySelections {
  /**
   * __typename is read alongside the fragment so a response can be matched against the
   * GameInstance type condition. __gameInstance1 repeats this list for the bpm alias.
   */
  private val __gameInstance: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GameInstance",
      possibleTypes = listOf(
        "GameInstance"
      )
    ).selections(
      selections = APIGameInstanceFragmentSelections.__root
    ).build()
  )

  private val __gameInstance1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GameInstance",
      possibleTypes = listOf(
        "GameInstance"
      )
    ).selections(
      selections = APIGameInstanceFragmentSelections.__root
    ).build()
  )

  /**
   * Both entries query the same gameInstance field, and the aliases keep their results under
   * separate response keys. For example, on the bpm field the argument becomes {uid:
   * $bpmGameInstance}.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "gameInstance",
      type = GameInstance.type.notNull()
    ).alias("bpc")
      .arguments(
      arguments = listOf(
        CompiledArgument.Builder(Query.__gameInstance_game)
          .value(mapOf<String, Any?>(
            "uid" to CompiledVariable("bpcGameInstance")
          ))
          .build()
      )
    ).selections(
      selections = __gameInstance
    ).build(),
    CompiledField.Builder(
      name = "gameInstance",
      type = GameInstance.type.notNull()
    ).alias("bpm")
      .arguments(
      arguments = listOf(
        CompiledArgument.Builder(Query.__gameInstance_game)
          .value(mapOf<String, Any?>(
            "uid" to CompiledVariable("bpmGameInstance")
          ))
          .build()
      )
    ).selections(
      selections = __gameInstance1
    ).build()
  )
}

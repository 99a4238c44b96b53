/*
 * Selection shape for looking up one game by the gameId variable, reading the game's comment board
 * id and comment count.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.Game
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query

object GameCommentInfoQuerySelections {
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("commentBoardId", GraphQLString.type).build(),
    CompiledField.Builder("commentCount", GraphQLInt.type).build()
  )

  /**
   * game is nullable, so the response may hold null in its place. Inside it, only __typename and
   * id are declared non-null; commentBoardId and commentCount may each be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("game", Game.type).arguments(listOf(
          CompiledArgument.Builder(Query.__game_id).value(CompiledVariable("gameId")).build()
        )).selections(__game).build()
  )
}

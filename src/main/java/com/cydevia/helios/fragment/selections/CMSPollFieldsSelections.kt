/*
 * Describes, as Apollo compiled selections, which poll fields are read from a GraphQL response.
 * The root list asks for the poll's own fields and nests an answers list, and each answer nests an
 * optional image. Kotlin initialises object properties from top to bottom, so each nested list is
 * declared above the list that refers to it. Moving __root above them would make it read those
 * lists before they are set.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.CMSImage
import com.cydevia.helios.type.CMSPollAnswer
import com.cydevia.helios.type.CMSPollVoteStatus
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.GraphQLBoolean
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString

object CMSPollFieldsSelections {
  /**
   * Only the image's non-null url is read, alongside __typename.
   */
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("url", GraphQLString.type.notNull()).build()
  )

  /**
   * id, text and votes are non-null for every answer, while voteStatus and image may be null.
   */
  private val __answers: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("voteStatus", CMSPollVoteStatus.type).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("image", CMSImage.type).selections(__image).build(),
    CompiledField.Builder("text", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("votes", GraphQLInt.type.notNull()).build()
  )

  /**
   * answers is typed [CMSPollAnswer!]!, so neither the list nor any element may be null, though
   * the list may be empty.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("question", GraphQLString.type).build(),
    CompiledField.Builder("voteStatus", CMSPollVoteStatus.type).build(),
    CompiledField.Builder("showVoteCount", GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder("endDate", DateTime.type).build(),
    CompiledField.Builder("startDate", DateTime.type).build(),
    CompiledField.Builder("answers", CMSPollAnswer.type.notNull().list().notNull()).selections(__answers).build(),
    CompiledField.Builder("maxVotes", GraphQLInt.type.notNull()).build()
  )
}

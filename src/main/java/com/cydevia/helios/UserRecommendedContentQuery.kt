/*
 * Declares the GraphQL query that starts a recommended-content feed for a user input, built on the
 * Apollo Kotlin Query interface. Apollo reads id(), document() and name() from the companion
 * constants and writes userInput through the generated variables adapter. It parses the reply into
 * Data, whose nullable field holds the typename and UserRecommendedContentFragment. rootField()
 * gives the selection tree under the schema's Query type.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.UserRecommendedContentQuery_ResponseAdapter
import com.cydevia.helios.adapter.UserRecommendedContentQuery_VariablesAdapter
import com.cydevia.helios.fragment.UserRecommendedContentFragment
import com.cydevia.helios.selections.UserRecommendedContentQuerySelections
import com.cydevia.helios.type.UserRecommendedContentInitInput

/**
 * The property userInput fills the $userInput variable, declared as a non-null
 * UserRecommendedContentInitInput.
 */
data class UserRecommendedContentQuery(public val userInput: UserRecommendedContentInitInput) :
    Query<UserRecommendedContentQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands this query to the variables adapter, which reads userInput, and forwards
   * withDefaultValues unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    UserRecommendedContentQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      UserRecommendedContentQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // Names the root data and types it as the schema Query, with the generated selections beneath
    // it.
    return CompiledField.Builder(name = "data", type = com.cydevia.helios.type.Query.type).selections(UserRecommendedContentQuerySelections.__root).build()
  }

  /**
   * Holds null when the server sends null for userRecommendedContentInit.
   */
  data class Data(public val userRecommendedContentInit: UserRecommendedContentInit?) :
      Query.Data

  /**
   * The content fields live in UserRecommendedContentFragment, which this query shares with
   * UserRecommendedContentNextQuery.
   */
  data class UserRecommendedContentInit(public val __typename: String,
      public val userRecommendedContentFragment: UserRecommendedContentFragment)

  companion object {
    const val OPERATION_ID: String =
        "b84a6200f70bc049b2847d994a2228ca7425b567d0f91f95b5009456bffc0832"

    /**
     * The operation name in this text is UserRecommendedContent, matching OPERATION_NAME, while
     * the field it calls is userRecommendedContentInit. The ${'$'} escapes emit the literal $ of
     * the variable.
     */
    val OPERATION_DOCUMENT: String
      get() =
            "query UserRecommendedContent(${'$'}userInput: UserRecommendedContentInitInput!) { userRecommendedContentInit(input: ${'$'}userInput) { __typename ...UserRecommendedContentFragment } }  fragment UserRecommendedContentFragment on UserRecommendedContent { __typename recommenderRequestId slate { __typename createdAt expiresAt } page { __typename index token nextToken endOfFeed } items { __typename contentId contentType origin pagePosition } composition { __typename version policyID pinMode pinsApplied { __typename position contentId contentType reason } } }"

    const val OPERATION_NAME: String = "UserRecommendedContent"
  }
}

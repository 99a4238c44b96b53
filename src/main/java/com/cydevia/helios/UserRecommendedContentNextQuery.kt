/*
 * Declares a GraphQL query that fetches the next batch of recommended content for one input value,
 * built on the Apollo Kotlin Query interface. The Apollo runtime gets id(), document() and name()
 * from the companion constants and writes i through the generated variables adapter. It parses the
 * reply with the generated Data adapter. rootField() links that reply to the selection tree for
 * the schema's Query type.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.UserRecommendedContentNextQuery_ResponseAdapter
import com.cydevia.helios.adapter.UserRecommendedContentNextQuery_VariablesAdapter
import com.cydevia.helios.fragment.UserRecommendedContentFragment
import com.cydevia.helios.selections.UserRecommendedContentNextQuerySelections
import com.cydevia.helios.type.UserRecommendedContentNextInput

/**
 * The property i supplies the $i variable, which the document declares as a non-null
 * UserRecommendedContentNextInput.
 */
data class UserRecommendedContentNextQuery(public val i: UserRecommendedContentNextInput) :
    Query<UserRecommendedContentNextQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this query to the variables adapter so it can read i, and forwards withDefaultValues
   * unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    UserRecommendedContentNextQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      UserRecommendedContentNextQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // The root is always named data and typed as the schema Query, with the generated selections
    // as its children.
    return CompiledField.Builder(name = "data", type = com.cydevia.helios.type.Query.type).selections(UserRecommendedContentNextQuerySelections.__root).build()
  }

  /**
   * Holds null when the server sends null for userRecommendedContentNext.
   */
  data class Data(public val userRecommendedContentNext: UserRecommendedContentNext?) :
      Query.Data

  /**
   * The content fields come from UserRecommendedContentFragment rather than being copied onto this
   * class.
   */
  data class UserRecommendedContentNext(public val __typename: String,
      public val userRecommendedContentFragment: UserRecommendedContentFragment)

  companion object {
    const val OPERATION_ID: String =
        "60d95e85b9ecc761fe2d4774186bd234eb26d3ac2eb5be0243a322de74558271"

    /**
     * The ${'$'} escapes emit the literal $ that GraphQL variables need.
     * UserRecommendedContentQuery selects the same fragment text, so both queries return one
     * fragment shape.
     */
    val OPERATION_DOCUMENT: String
      get() =
            "query UserRecommendedContentNext(${'$'}i: UserRecommendedContentNextInput!) { userRecommendedContentNext(input: ${'$'}i) { __typename ...UserRecommendedContentFragment } }  fragment UserRecommendedContentFragment on UserRecommendedContent { __typename recommenderRequestId slate { __typename createdAt expiresAt } page { __typename index token nextToken endOfFeed } items { __typename contentId contentType origin pagePosition } composition { __typename version policyID pinMode pinsApplied { __typename position contentId contentType reason } } }"

    const val OPERATION_NAME: String = "UserRecommendedContentNext"
  }
}

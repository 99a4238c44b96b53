/*
 * Describes a GraphQL query that lists polls for a user, optionally narrowed to a set of sports
 * game ids. Values flow from the constructor through the variables adapter into the request. The
 * reply is parsed by the response adapter into Data, where each node holds the shared
 * CMSPollFields fragment. The document string carries both the query and the fragment text, so the
 * server can resolve the fragment spread.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.CMSPollsQuery_ResponseAdapter
import com.cydevia.helios.adapter.CMSPollsQuery_VariablesAdapter
import com.cydevia.helios.fragment.CMSPollFields
import com.cydevia.helios.selections.CMSPollsQuerySelections

/**
 * sportsObjectGame defaults to Optional.Absent, which leaves the variable out of the request. The
 * nullable list type also allows Optional.Present(null), which sends an explicit null instead.
 */
data class CMSPollsQuery(
  val sportsObjectGame: Optional<List<String>?> = Optional.Absent,
  val userIdentifier: String
) : Query<CMSPollsQuery.Data> {

  data class Data(
    val cmsPolls: CmsPolls
  ) : Query.Data

  data class CmsPolls(
    val __typename: String,
    val nodes: List<Node>
  )

  /**
   * Each node keeps its poll data in the fragment class, so code reading a poll goes through
   * cMSPollFields rather than through fields on Node.
   */
  data class Node(
    val __typename: String,
    val cMSPollFields: CMSPollFields
  )

  companion object {
    /**
     * The input fixes first at 20, so one request asks for at most twenty polls. The game ids sit
     * nested under filters.relatedContentIn.idsIn.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query CMSPollsQuery(${'$'}sportsObjectGame: [ID!], ${'$'}userIdentifier: String!) { cmsPolls(input: { userIdentifier: ${'$'}userIdentifier first: 20 filters: { relatedContentIn: { idsIn: { sportsObjectGame: ${'$'}sportsObjectGame }  }  }  } ) { __typename nodes { __typename ...CMSPollFields } } }  fragment CMSPollFields on CMSPoll { __typename id question voteStatus showVoteCount endDate startDate answers { __typename voteStatus id image { __typename url } text votes } maxVotes }"

    const val OPERATION_ID: String =
        "ccc62e1db842947469e7b149498c4822dc0c8a1f06c8f60f5054839abf726c2f"

    const val OPERATION_NAME: String = "CMSPollsQuery"
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = CMSPollsQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    CMSPollsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Builds the compiled root field, named data and typed as the schema Query type. Its selections
   * mirror the fields requested in the document.
   */
  override fun rootField(): CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
        name = "data",
      type =
          com.cydevia.helios.type.Query.type
        ).selections(CMSPollsQuerySelections.__root)
      .build()
}

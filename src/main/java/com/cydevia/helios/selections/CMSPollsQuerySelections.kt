/*
 * Describes a query that lists polls for one sportsObjectGame. cmsPolls returns a connection whose
 * nodes list is non-null at every level. Each node hands its fields to the shared
 * CMSPollFieldsSelections fragment. Only sportsObjectGame and userIdentifier come from variables;
 * the tenant filter, edition list and page size are fixed inside the argument map.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.CMSPollFieldsSelections
import com.cydevia.helios.type.CMSPoll
import com.cydevia.helios.type.CMSPollConnection
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query

public object CMSPollsQuerySelections {
  /**
   * The CMSPoll fragment reuses CMSPollFieldsSelections.__root, so any change there also changes
   * what this query reads for every node.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CMSPoll",
      possibleTypes = listOf("CMSPoll")
    ).selections(CMSPollFieldsSelections.__root)
    .build()
  )

  /**
   * nodes is [CMSPoll!]!: an empty list is valid, but neither the list nor any entry may be null.
   */
  private val __cmsPolls: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "nodes",
      type = CMSPoll.type.notNull().list().notNull()
    ).selections(__nodes)
    .build()
  )

  /**
   * first is fixed at 20, editionsIn holds only "US", and tenantsIn holds one tenant with siteId
   * 1. sportsObjectGame sits two levels deep, at filters.relatedContentIn.idsIn, so renaming that
   * variable means changing this nested map.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cmsPolls",
      type = CMSPollConnection.type.notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Query.__cmsPolls_input
        ).value(
          mapOf<String, Any?>(
            "filters" to mapOf<String, Any?>(
              "tenantsIn" to listOf<Map<String, Any?>>(
                mapOf<String, Any>(
                  "businessUnit" to "CBSS",
                  "siteId" to 1
                )
              ),
              "relatedContentIn" to mapOf<String, Any>(
                "idsIn" to mapOf<String, Any?>("sportsObjectGame" to com.apollographql.apollo.api.CompiledVariable("sportsObjectGame"))
              ),
              "editionsIn" to listOf<String>("US")
            ),
            "first" to 20,
            "userIdentifier" to com.apollographql.apollo.api.CompiledVariable("userIdentifier")
          )
        ).build()
      )
    ).selections(__cmsPolls)
    .build()
  )
}

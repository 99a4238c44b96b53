/*
 * Describes, as Apollo compiled selections, a query that always reads authScopes and can add two
 * optional branches, userPreferences and viewer. Each private list is nested into __root through
 * selections(). Every child list is declared above the list that uses it, because Kotlin
 * initializes object properties top-down and __root must find them already built.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query
import com.cydevia.helios.type.UserDetails
import com.cydevia.helios.type.UserPreferences

public object AuthenticatedUserDetailsQuerySelections {
  /**
   * teamPreferencesById is [Int!]: the list itself may be null, but any element it holds must be
   * non-null, so [3, 7] and null are valid and [3, null] is not.
   */
  private val __userPreferences: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "teamPreferencesById",
      type = GraphQLInt.type.notNull().list()
    ).build()
  )

  private val __viewer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "birthDate",
      type = GraphQLString.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "authScopes",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "userPreferences",
      type = UserPreferences.type
    ).condition(
      listOf(
        CompiledCondition(
          name = "includePrefs",
          inverted = false
        )
      )
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Query.__userPreferences_custId
        ).value(com.apollographql.apollo.api.CompiledVariable("custId")).build()
      )
    ).selections(__userPreferences)
    .build(),
    CompiledField.Builder(
      name = "viewer",
      type = UserDetails.type
    ).condition(
      listOf(
        CompiledCondition(
          name = "includeViewerDetails",
          inverted = false
        )
      )
    ).selections(__viewer)
    .build()
  )
}

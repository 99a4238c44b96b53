/*
 * Encodes the userRecommendedContentInit query as a fixed tree of compiled selections. The single
 * root field takes its argument, defined by Query.__userRecommendedContentInit_input, from the
 * operation variable userInput. It then requests __typename followed by the UserRecommendedContent
 * fragment's selections. Apart from the field, argument and variable names, this tree matches the
 * one for userRecommendedContentNext.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.UserRecommendedContentFragmentSelections
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query
import com.cydevia.helios.type.UserRecommendedContent

// This selection depends on fragment: UserRecommendedContent
public object UserRecommendedContentQuerySelections {
  /**
   * __typename is declared non-null here, and the fragment is gated on the single possible type
   * UserRecommendedContent.
   */
  private val __userRecommendedContentInit: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type =
        GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "UserRecommendedContent",
      possibleTypes = listOf("UserRecommendedContent")
    ).selections(UserRecommendedContentFragmentSelections.__root).build()
  )

  /**
   * Kept below the private list since object properties initialize top to bottom and an earlier
   * read would find null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "userRecommendedContentInit", type =
        UserRecommendedContent.type).arguments(listOf(
      CompiledArgument.Builder(Query.__userRecommendedContentInit_input).value(CompiledVariable("userInput")).build())
    ).selections(__userRecommendedContentInit).build()
  )
}

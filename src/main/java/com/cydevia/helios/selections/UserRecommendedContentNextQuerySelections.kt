/*
 * Describes the userRecommendedContentNext query as a fixed tree of compiled selections. Its root
 * field binds the operation variable i to the argument defined by
 * Query.__userRecommendedContentNext_input. For its result, the root field nests a list that
 * requests __typename and then the shared UserRecommendedContent fragment's selections.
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
public object UserRecommendedContentNextQuerySelections {
  /**
   * The fragment applies only when the returned object's type is UserRecommendedContent, its sole
   * possible type.
   */
  private val __userRecommendedContentNext: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type =
        GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "UserRecommendedContent",
      possibleTypes = listOf("UserRecommendedContent")
    ).selections(UserRecommendedContentFragmentSelections.__root).build()
  )

  /**
   * Declared after the private list because object properties initialize in order; placed above
   * it, this would read that list as null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "userRecommendedContentNext", type =
        UserRecommendedContent.type).arguments(listOf(
      CompiledArgument.Builder(Query.__userRecommendedContentNext_input).value(CompiledVariable("i")).build())
    ).selections(__userRecommendedContentNext).build()
  )
}

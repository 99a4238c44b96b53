/*
 * Describes the response shape of a query that fetches recommended CMS items for the IDs passed in
 * the contentIds variable. Each item is polymorphic: its __typename is compared with the
 * possibleTypes of every fragment in the list, and each fragment that matches contributes the
 * fields from its own selections object. The result is a single field whose selections are the
 * list declared above __root, which must stay above it so that it is initialized first.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.CMSArticleFragmentSelections
import com.cydevia.helios.fragment.selections.CMSLiveBlogFragmentSelections
import com.cydevia.helios.fragment.selections.CMSSocialImageContentFragmentSelections
import com.cydevia.helios.fragment.selections.CMSSocialMultiMediaContentFragmentSelections
import com.cydevia.helios.fragment.selections.CMSSocialVideoContentFragmentSelections
import com.cydevia.helios.fragment.selections.CMSVideoFragmentSelections
import com.cydevia.helios.fragment.selections.CmsVersionableContentInterfaceFragmentSelections
import com.cydevia.helios.fragment.selections.GraphicsCardFragmentSelections
import com.cydevia.helios.fragment.selections.XTweetFragmentSelections
import com.cydevia.helios.type.CMSRecommendedContent
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query

object RecommendedContentByIdsQuerySelections {
  /**
   * Several fragments can apply to one item. A CMSArticle matches both the CMSArticle fragment and
   * the CMSVersionableContentInterface fragment, whose possibleTypes list four types. A
   * CMSUpdatingStory matches only the interface fragment. An item whose __typename appears in none
   * of the possibleTypes lists gets only __typename from these selections. The social content
   * types each match exactly one fragment.
   */
  private val cmsRecommendedContent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CMSArticle",
      possibleTypes = listOf(
        "CMSArticle"
      )
    ).selections(
      selections = CMSArticleFragmentSelections.__root
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CMSVideo",
      possibleTypes = listOf(
        "CMSVideo"
      )
    ).selections(
      selections = CMSVideoFragmentSelections.__root
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CMSLiveBlog",
      possibleTypes = listOf(
        "CMSLiveBlog"
      )
    ).selections(
      selections = CMSLiveBlogFragmentSelections.__root
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "XTweet",
      possibleTypes = listOf(
        "XTweet"
      )
    ).selections(
      selections = XTweetFragmentSelections.__root
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GraphicsCard",
      possibleTypes = listOf(
        "GraphicsCard"
      )
    ).selections(
      selections = GraphicsCardFragmentSelections.__root
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CMSVersionableContentInterface",
      possibleTypes = listOf(
        "CMSArticle",
      "CMSLiveBlog",
      "CMSVideo",
      "CMSUpdatingStory"
      )
    ).selections(
      selections = CmsVersionableContentInterfaceFragmentSelections.__root
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CMSSocialMultiMediaContent",
      possibleTypes = listOf(
        "CMSSocialMultiMediaContent"
      )
    ).selections(
      selections = CMSSocialMultiMediaContentFragmentSelections.__root
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CMSSocialVideoContent",
      possibleTypes = listOf(
        "CMSSocialVideoContent"
      )
    ).selections(
      selections = CMSSocialVideoContentFragmentSelections.__root
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CMSSocialImageContent",
      possibleTypes = listOf(
        "CMSSocialImageContent"
      )
    ).selections(
      selections = CMSSocialImageContentFragmentSelections.__root
    ).build()
  )

  /**
   * Only one argument is sent, bound to the contentIds variable. Because notNull is applied after
   * list, the list itself must not be null, while individual entries may be null. For example, a
   * null entry in the list is accepted, but a null list violates the declared type.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cmsRecommendedContent",
      type = CMSRecommendedContent.type.list().notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(Query.__cmsRecommendedContent_ids)
          .value(CompiledVariable("contentIds")).build()
      ))
      .selections(
      selections = cmsRecommendedContent
    ).build()
  )
}

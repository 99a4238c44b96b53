/*
 * Lists the fields requested for an editorial component: its content entries, each with an
 * optional label and an object that can be one of several content types. The object asks for
 * __typename and then applies fragments by type. Each fragment reuses another selection object's
 * __root, so the fields for articles, live blogs and videos are defined in those objects. One
 * object can match more than one fragment, because the versionable-content fragment also covers
 * the three concrete types.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.CMSEditorialComponentContent
import com.cydevia.helios.type.CMSObjectType
import com.cydevia.helios.type.GraphQLString

@Suppress(
  "RemoveRedundantQualifierName",
  "FunctionName",
)
internal object CMSEditorialComponentFragmentSelections {
  /**
   * Each of these one-item lists wraps another object's __root in a fragment of the same type.
   * __object then nests that list inside a second fragment with the same type condition.
   */
  private val __onCMSLiveBlog: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "CMSLiveBlog",
      possibleTypes = listOf("CMSLiveBlog")
    )
    .selections(CMSLiveBlogFragmentSelections.__root)
    .build()
  )

  private val __onCMSArticle: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "CMSArticle",
      possibleTypes = listOf("CMSArticle")
    )
    .selections(CMSArticleFragmentSelections.__root)
    .build()
  )

  private val __onCMSVideo: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "CMSVideo",
      possibleTypes = listOf("CMSVideo")
    )
    .selections(CMSVideoFragmentSelections.__root)
    .build()
  )

  /**
   * For a CMSArticle, both the CMSArticle fragment and the CMSVersionableContentInterface fragment
   * apply, while a CMSUpdatingStory matches only the latter.
   */
  private val __object: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CMSLiveBlog",
      possibleTypes = listOf("CMSLiveBlog")
    )
    .selections(__onCMSLiveBlog)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CMSArticle",
      possibleTypes = listOf("CMSArticle")
    )
    .selections(__onCMSArticle)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CMSVideo",
      possibleTypes = listOf("CMSVideo")
    )
    .selections(__onCMSVideo)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CMSVersionableContentInterface",
      possibleTypes = listOf("CMSArticle", "CMSLiveBlog", "CMSVideo", "CMSUpdatingStory")
    )
    .selections(CmsVersionableContentInterfaceFragmentSelections.__root)
    .build()
  )

  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "object",
      type = CMSObjectType.type
    )
    .selections(__object)
    .build()
  )

  /**
   * content is a list of non-null entries, but the list itself may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "content",
      type = CMSEditorialComponentContent.type.notNull().list()
    )
    .selections(__content)
    .build()
  )
}

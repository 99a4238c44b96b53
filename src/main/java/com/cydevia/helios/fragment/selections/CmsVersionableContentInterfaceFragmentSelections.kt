/*
 * Gives the selections shared by versionable CMS content: an optional primary topic, read only for
 * its nullable name, and a list of related-content entries. The entries reuse
 * CMSRelatedContentFragmentSelections through a wrapper list of __typename plus a named fragment.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.CMSRelatedContentFragmentSelections
import com.cydevia.helios.type.CMSRelatedContent
import com.cydevia.helios.type.CMSTopic
import com.cydevia.helios.type.GraphQLString

object CmsVersionableContentInterfaceFragmentSelections {
  private val __primaryTopic: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("name", GraphQLString.type).build()
  )

  /**
   * Wraps the related-content fragment under a CMSRelatedContent type condition, the same wrapper
   * the social post fragments use.
   */
  private val __relatedContent: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CMSRelatedContent", listOf("CMSRelatedContent")).selections(CMSRelatedContentFragmentSelections.__root).build()
  )

  /**
   * relatedContent is [CMSRelatedContent!], so it is either absent or a list without null entries.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("primaryTopic", CMSTopic.type).selections(__primaryTopic).build(),
    CompiledField.Builder("relatedContent", CMSRelatedContent.type.notNull().list()).selections(__relatedContent).build()
  )
}

/*
 * Defines the selection for a query that fetches one CMS component by the cmsInput variable and,
 * when that component is a listing, reads the first three content items of each filter. Each
 * item's object branches on its runtime type. Live blogs and articles get their own named
 * fragments, and any versionable content type also gets the shared versionable-content fragment.
 * Private lists nest from the innermost item object out to the public __root.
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
import com.cydevia.helios.fragment.selections.CmsVersionableContentInterfaceFragmentSelections
import com.cydevia.helios.type.CMSComponentInterface
import com.cydevia.helios.type.CMSListingComponentContentItem
import com.cydevia.helios.type.CMSListingComponentContentItemConnection
import com.cydevia.helios.type.CMSListingComponentFilter
import com.cydevia.helios.type.CMSObjectType
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query

/**
 * Every private list must appear above the list that nests it, because object properties
 * initialize in declaration order.
 */
object CmsComponentsForTentPolesQuerySelections {
  /**
   * This list is nested under the CMSLiveBlog branch of __object.
   */
  private val __onCMSLiveBlog: List<CompiledSelection> = listOf(
    CompiledFragment.Builder("CMSLiveBlog", listOf("CMSLiveBlog")).selections(CMSLiveBlogFragmentSelections.__root).build()
  )

  /**
   * This list is nested under the CMSArticle branch of __object.
   */
  private val __onCMSArticle: List<CompiledSelection> = listOf(
    CompiledFragment.Builder("CMSArticle", listOf("CMSArticle")).selections(CMSArticleFragmentSelections.__root).build()
  )

  /**
   * The interface fragment lists four possible types, so it can apply together with a
   * type-specific branch. A CMSArticle, for example, receives both the article fields and the
   * versionable fields, merged into one object. A CMSUpdatingStory or CMSVideo receives only the
   * versionable fields. Any other type yields only __typename.
   */
  private val __object: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CMSLiveBlog", listOf("CMSLiveBlog")).selections(__onCMSLiveBlog).build(),
    CompiledFragment.Builder("CMSArticle", listOf("CMSArticle")).selections(__onCMSArticle).build(),
    CompiledFragment.Builder("CMSVersionableContentInterface", listOf("CMSArticle", "CMSLiveBlog", "CMSUpdatingStory", "CMSVideo")).selections(CmsVersionableContentInterfaceFragmentSelections.__root).build()
  )

  /**
   * Each content item has a non-null id, while its object may be null.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("object", CMSObjectType.type).selections(__object).build()
  )

  /**
   * nodes is [CMSListingComponentContentItem!]!, so the list can be empty but not null.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("nodes", CMSListingComponentContentItem.type.notNull().list().notNull()).selections(__nodes).build()
  )

  /**
   * The first argument is fixed at 3. For example, a listing with two filters yields at most six
   * items across both.
   */
  private val __filters: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("content", CMSListingComponentContentItemConnection.type).arguments(listOf(
          CompiledArgument.Builder(CMSListingComponentFilter.__content_first).value(3).build()
        )).selections(__content).build()
  )

  /**
   * filters may be null as a list, but each filter in it is non-null.
   */
  private val __onCMSListingComponent: List<CompiledSelection> = listOf(
    CompiledField.Builder("filters", CMSListingComponentFilter.type.notNull().list()).selections(__filters).build()
  )

  /**
   * Only CMSListingComponent has a type branch. Any other component type returns just __typename.
   */
  private val __cmsComponent: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CMSListingComponent", listOf("CMSListingComponent")).selections(__onCMSListingComponent).build()
  )

  /**
   * The root field reads from Query and has no __typename of its own. Its input argument is bound
   * to the cmsInput operation variable, and the result is nullable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("cmsComponent", CMSComponentInterface.type).arguments(listOf(
          CompiledArgument.Builder(Query.__cmsComponent_input).value(CompiledVariable("cmsInput")).build()
        )).selections(__cmsComponent).build()
  )
}

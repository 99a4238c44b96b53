/*
 * Lists, as Apollo compiled selections, which fields a live blog fragment asks for and how they
 * nest. Each private list is the field set of one nested object and is declared before __root,
 * which refers to it. Declared after __root, it would still be null when __root is built. The
 * image and related-content lists defer to those fragments' own __root lists, and every level asks
 * for __typename first.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.CMSImageFragmentSelections
import com.cydevia.helios.fragment.selections.CMSRelatedContentFragmentSelections
import com.cydevia.helios.type.CMSAssetLabel
import com.cydevia.helios.type.CMSImage
import com.cydevia.helios.type.CMSLiveBlog
import com.cydevia.helios.type.CMSLiveBlogDeepLink
import com.cydevia.helios.type.CMSLiveBlogItem
import com.cydevia.helios.type.CMSLiveBlogItemEdge
import com.cydevia.helios.type.CMSRelatedContent
import com.cydevia.helios.type.CMSTag
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLString

object CMSLiveBlogFragmentSelections {
  private val __labels: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build()
  )

  /**
   * Fields of each live blog item: id is required, while headline and publishedAt may be null.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("headline", GraphQLString.type).build(),
    CompiledField.Builder("publishedAt", DateTime.type).build()
  )

  /**
   * Each edge nests __node, so that list must be initialized first. Both node and cursor are
   * required on every edge.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("node", CMSLiveBlogItem.type.notNull()).selections(__node).build(),
    CompiledField.Builder("cursor", GraphQLString.type.notNull()).build()
  )

  /**
   * The items connection holds a required list of required edges; no other connection fields are
   * selected.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("edges", CMSLiveBlogItemEdge.type.notNull().list().notNull()).selections(__edges).build()
  )

  /**
   * Related content takes all its fields from the CMSRelatedContent fragment, and the type
   * condition names only that type.
   */
  private val __relatedContent: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CMSRelatedContent", listOf("CMSRelatedContent")).selections(CMSRelatedContentFragmentSelections.__root).build()
  )

  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("slug", GraphQLString.type).build()
  )

  /**
   * The promo image takes its fields from the CMSImage fragment, with CMSImage as the only type
   * condition.
   */
  private val __promoImage: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CMSImage", listOf("CMSImage")).selections(CMSImageFragmentSelections.__root).build()
  )

  /**
   * The deep link asks for one nullable string field.
   */
  private val __deepLink: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("cydevia", GraphQLString.type).build()
  )

  /**
   * items is requested with fixed arguments, sequence descending and first 6, so the six items
   * with the highest sequence come back. labels is a required list of required entries.
   * relatedContent and tags are nullable lists of non-null entries, and promoImage and deepLink
   * may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("headline", GraphQLString.type).build(),
    CompiledField.Builder("promoHed", GraphQLString.type).build(),
    CompiledField.Builder("slug", GraphQLString.type).build(),
    CompiledField.Builder("eventEnd", DateTime.type).build(),
    CompiledField.Builder("labels", CMSAssetLabel.type.notNull().list().notNull()).selections(__labels).build(),
    CompiledField.Builder("items", CMSLiveBlogItem.type.notNull()).arguments(listOf(
          CompiledArgument.Builder(CMSLiveBlog.__items_input).value(mapOf("orderBy" to listOf(mapOf("sequence" to "DESC")), "first" to 6)).build()
        )).selections(__items).build(),
    CompiledField.Builder("relatedContent", CMSRelatedContent.type.notNull().list()).selections(__relatedContent).build(),
    CompiledField.Builder("tags", CMSTag.type.notNull().list()).selections(__tags).build(),
    CompiledField.Builder("displayUpdatedAt", DateTime.type).build(),
    CompiledField.Builder("displayPublishedAt", DateTime.type).build(),
    CompiledField.Builder("promoImage", CMSImage.type).selections(__promoImage).build(),
    CompiledField.Builder("deepLink", CMSLiveBlogDeepLink.type).selections(__deepLink).build()
  )
}

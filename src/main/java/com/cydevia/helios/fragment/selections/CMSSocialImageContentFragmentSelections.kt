/*
 * Builds the selections for a social post that carries one image, along with timestamps, text,
 * provider, account and related content. Each nested object is read through a wrapper list that
 * pairs __typename with a named fragment. In this way the related content, image and account reuse
 * the root lists of CMSRelatedContentFragmentSelections, CMSImageFragmentSelections and
 * CMSSocialContentAccountFragmentSelections.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.CMSImageFragmentSelections
import com.cydevia.helios.fragment.selections.CMSRelatedContentFragmentSelections
import com.cydevia.helios.fragment.selections.CMSSocialContentAccountFragmentSelections
import com.cydevia.helios.type.CMSImage
import com.cydevia.helios.type.CMSRelatedContent
import com.cydevia.helios.type.CMSSocialContentAccount
import com.cydevia.helios.type.CMSSocialContentProviderType
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLString

object CMSSocialImageContentFragmentSelections {
  /**
   * All three wrapper lists here share one shape: a __typename plus one fragment whose type
   * condition names the same type the enclosing field declares.
   */
  private val __relatedContent: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CMSRelatedContent", listOf("CMSRelatedContent")).selections(CMSRelatedContentFragmentSelections.__root).build()
  )

  private val __socialImage: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CMSImage", listOf("CMSImage")).selections(CMSImageFragmentSelections.__root).build()
  )

  private val __account: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CMSSocialContentAccount", listOf("CMSSocialContentAccount")).selections(CMSSocialContentAccountFragmentSelections.__root).build()
  )

  /**
   * createdAt, updatedAt, text and image are aliased, so the response and parsed model use
   * socialCreatedAt, socialUpdatedAt, socialText and socialImage, while the server resolves the
   * schema names. relatedContent is typed [CMSRelatedContent] here, which lets both the list and
   * its items be null, unlike the video and multimedia posts. image, provider and account are
   * required.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("createdAt", DateTime.type).alias("socialCreatedAt").build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("updatedAt", DateTime.type).alias("socialUpdatedAt").build(),
    CompiledField.Builder("text", GraphQLString.type).alias("socialText").build(),
    CompiledField.Builder("relatedContent", CMSRelatedContent.type.list()).selections(__relatedContent).build(),
    CompiledField.Builder("provider", CMSSocialContentProviderType.type.notNull()).build(),
    CompiledField.Builder("image", CMSImage.type.notNull()).alias("socialImage").selections(__socialImage).build(),
    CompiledField.Builder("account", CMSSocialContentAccount.type.notNull()).selections(__account).build()
  )
}

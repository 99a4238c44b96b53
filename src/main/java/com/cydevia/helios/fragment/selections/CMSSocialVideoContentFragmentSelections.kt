/*
 * Builds the selections for a social post that carries one video. It follows the same layout as
 * the image and multimedia posts: aliased timestamps and text, optional related content, a
 * required account, and here a required single video. Each nested object goes through a wrapper
 * list of __typename plus a named fragment, and the video reuses CMSVideoFragmentSelections whole.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.CMSRelatedContentFragmentSelections
import com.cydevia.helios.fragment.selections.CMSSocialContentAccountFragmentSelections
import com.cydevia.helios.fragment.selections.CMSVideoFragmentSelections
import com.cydevia.helios.type.CMSRelatedContent
import com.cydevia.helios.type.CMSSocialContentAccount
import com.cydevia.helios.type.CMSVideo
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLString

object CMSSocialVideoContentFragmentSelections {
  private val __relatedContent: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CMSRelatedContent", listOf("CMSRelatedContent")).selections(CMSRelatedContentFragmentSelections.__root).build()
  )

  /**
   * Wraps the full video fragment, so the video's files, images, tags and labels are all fetched
   * for every video post.
   */
  private val __video: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CMSVideo", listOf("CMSVideo")).selections(CMSVideoFragmentSelections.__root).build()
  )

  private val __account: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CMSSocialContentAccount", listOf("CMSSocialContentAccount")).selections(CMSSocialContentAccountFragmentSelections.__root).build()
  )

  /**
   * Declared last so the three private lists above are already set when this list is built. video
   * and account are non-null, while relatedContent may be null but holds no null entries.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("createdAt", DateTime.type).alias("socialCreatedAt").build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("updatedAt", DateTime.type).alias("socialUpdatedAt").build(),
    CompiledField.Builder("text", GraphQLString.type).alias("socialText").build(),
    CompiledField.Builder("relatedContent", CMSRelatedContent.type.notNull().list()).selections(__relatedContent).build(),
    CompiledField.Builder("video", CMSVideo.type.notNull()).selections(__video).build(),
    CompiledField.Builder("account", CMSSocialContentAccount.type.notNull()).selections(__account).build()
  )
}

/*
 * Builds CMS video related-content filter inputs. One is a shared empty filter for no-op use. The
 * others include video resources, set notMetaTypeContains to false, and optionally limit
 * metaTypeContains to given tags, such as the game highlights tag.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Optional
import com.cydevia.helios.type.CMSVideoRelatedContentFiltersInput

/**
 * lazy builds a single instance on first use and returns it on every later call.
 */
private val dummyCMSInputFilter by lazy { CMSVideoRelatedContentFiltersInput() }

fun getDummyCMSInputFilterForNoOp(): CMSVideoRelatedContentFiltersInput = dummyCMSInputFilter

@Suppress("ObjectPropertyName")
private const val gameHighlightVideoTypeTag = "game-highlights-video"

fun getCmsVideoFilterForGameHighlights(): CMSVideoRelatedContentFiltersInput =
  getCmsVideoRelatedContentInputFilter(listOf(gameHighlightVideoTypeTag))

fun getCmsVideoRelatedContentInputFilter(tags: List<String>? = null): CMSVideoRelatedContentFiltersInput {
  // A null or empty list leaves metaTypeContains absent, so no tag restriction is sent.
  val tagsQuery = if (tags.isNullOrEmpty()) Optional.absent() else Optional.present(tags)

  return CMSVideoRelatedContentFiltersInput(
    includeContent_resources_video = Optional.present(true),
    notMetaTypeContains = Optional.present(false),
    metaTypeContains = tagsQuery
  )
}

/*
 * Describes the full set of video fields read: display text, orientation data, tracking and
 * duration, vendor, tag and label lists, two file lists and two cover images. Renditions and
 * images come from the video-file and image fragments through wrapper lists of __typename plus a
 * named fragment. Several social-post fragments nest this whole list, so a field added here is
 * fetched wherever one of those posts includes a video. The private lists are declared before
 * __root because Kotlin initialises object properties in order.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.CMSImageFragmentSelections
import com.cydevia.helios.fragment.selections.CMSVideoFileFragmentSelections
import com.cydevia.helios.type.CMSAssetLabel
import com.cydevia.helios.type.CMSImage
import com.cydevia.helios.type.CMSTag
import com.cydevia.helios.type.CMSVideoFile
import com.cydevia.helios.type.CMSVideoOrientation
import com.cydevia.helios.type.CMSVideoVendor
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.GraphQLFloat
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLString

object CMSVideoFragmentSelections {
  /**
   * Each vendor contributes only its non-null vendorName.
   */
  private val __vendors: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("vendorName", GraphQLString.type.notNull()).build()
  )

  /**
   * Tags read only slug, which may be null even when the tag itself is present.
   */
  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("slug", GraphQLString.type).build()
  )

  /**
   * Has the same contents as __portraitFiles below, and both point at the rendition fragment.
   */
  private val __files: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CMSVideoFile", listOf("CMSVideoFile")).selections(CMSVideoFileFragmentSelections.__root).build()
  )

  private val __portraitFiles: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CMSVideoFile", listOf("CMSVideoFile")).selections(CMSVideoFileFragmentSelections.__root).build()
  )

  /**
   * Each label reads only its required name.
   */
  private val __labels: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build()
  )

  /**
   * Has the same contents as __portraitImage below, and both wrap the image fragment.
   */
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CMSImage", listOf("CMSImage")).selections(CMSImageFragmentSelections.__root).build()
  )

  private val __portraitImage: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CMSImage", listOf("CMSImage")).selections(CMSImageFragmentSelections.__root).build()
  )

  /**
   * orientation is a single required value, while supportedOrientations is
   * [CMSVideoOrientation!]!, always present and possibly empty. duration is a nullable Float.
   * vendors, tags, files and portraitFiles are nullable lists of non-null items, whereas labels is
   * itself required. image and portraitImage are both optional.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("headline", GraphQLString.type).build(),
    CompiledField.Builder("promoHed", GraphQLString.type).build(),
    CompiledField.Builder("dek", GraphQLString.type).build(),
    CompiledField.Builder("promoDek", GraphQLString.type).build(),
    CompiledField.Builder("orientation", CMSVideoOrientation.type.notNull()).build(),
    CompiledField.Builder("supportedOrientations", CMSVideoOrientation.type.notNull().list().notNull()).build(),
    CompiledField.Builder("trackingID", GraphQLString.type).build(),
    CompiledField.Builder("duration", GraphQLFloat.type).build(),
    CompiledField.Builder("vendors", CMSVideoVendor.type.notNull().list()).selections(__vendors).build(),
    CompiledField.Builder("tags", CMSTag.type.notNull().list()).selections(__tags).build(),
    CompiledField.Builder("files", CMSVideoFile.type.notNull().list()).selections(__files).build(),
    CompiledField.Builder("portraitFiles", CMSVideoFile.type.notNull().list()).selections(__portraitFiles).build(),
    CompiledField.Builder("slug", GraphQLString.type).build(),
    CompiledField.Builder("labels", CMSAssetLabel.type.notNull().list().notNull()).selections(__labels).build(),
    CompiledField.Builder("displayUpdatedAt", DateTime.type).build(),
    CompiledField.Builder("displayPublishedAt", DateTime.type).build(),
    CompiledField.Builder("image", CMSImage.type).selections(__image).build(),
    CompiledField.Builder("portraitImage", CMSImage.type).selections(__portraitImage).build()
  )
}

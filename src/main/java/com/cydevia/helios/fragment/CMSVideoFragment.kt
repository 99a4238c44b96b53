/*
 * Holds one video record as an immutable value that plugs into Apollo's Fragment.Data. Each list
 * and object field wraps its entries in a small nested class that carries __typename next to
 * either a plain value or another fragment type. Data-class equality compares every field, nested
 * lists included.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.helios.type.CMSVideoOrientation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RedundantVisibilityModifier",
    "USELESS_CAST", "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS", "REDUNDANT_PROJECTION"
    , "RedundantUnitReturnType")
/**
 * Only __typename, id, orientation, supportedOrientations and labels are non-null. The two display
 * timestamps are typed Any?, so readers must cast them.
 */
data class CMSVideoFragment(
  val __typename: String,
  val id: String,
  val headline: String?,
  val promoHed: String?,
  val dek: String?,
  val promoDek: String?,
  val orientation: CMSVideoOrientation,
  val supportedOrientations: List<CMSVideoOrientation>,
  val trackingID: String?,
  val duration: Double?,
  val vendors: List<Vendor>?,
  val tags: List<Tag>?,
  val files: List<File>?,
  val portraitFiles: List<PortraitFile>?,
  val slug: String?,
  val labels: List<Label>,
  val displayUpdatedAt: Any?,
  val displayPublishedAt: Any?,
  val image: Image?,
  val portraitImage: PortraitImage?
) : Fragment.Data {
  data class Vendor(
    val __typename: String,
    val vendorName: String
  )

  data class Tag(
    val __typename: String,
    val slug: String?
  )

  /**
   * File and PortraitFile share a shape but stay distinct classes, so one is never equal to the
   * other.
   */
  data class File(
    val __typename: String,
    val cMSVideoFileFragment: CMSVideoFileFragment
  )

  data class PortraitFile(
    val __typename: String,
    val cMSVideoFileFragment: CMSVideoFileFragment
  )

  data class Label(
    val __typename: String,
    val name: String
  )

  /**
   * Image and PortraitImage follow the same split.
   */
  data class Image(
    val __typename: String,
    val cMSImageFragment: CMSImageFragment
  )

  data class PortraitImage(
    val __typename: String,
    val cMSImageFragment: CMSImageFragment
  )
}

package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * A Story which may be edited after publishing
 */
class CMSUpdatingStory {
  companion object {
    /**
     * Listing the interface records that updating stories count as versionable content.
     */
    public val type: ObjectType = ObjectType.Builder("CMSUpdatingStory")
        .interfaces(listOf(CMSVersionableContentInterface.type))
        .build()
  }
}

package com.cydevia.helios.type

import com.apollographql.apollo.api.InterfaceType

/**
 * Interface for content that can be versioned
 */
class CMSVersionableContentInterface {
  companion object {
    /**
     * CMSUpdatingStory and CMSVideo both list this type as their interface.
     */
    public val type: InterfaceType =
        InterfaceType.Builder("CMSVersionableContentInterface").build()
  }
}

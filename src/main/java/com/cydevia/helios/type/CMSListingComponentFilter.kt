/*
 * Describes the object type CMSListingComponentFilter along with an argument definition named
 * first.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class CMSListingComponentFilter {
  public companion object {
    /**
     * Only the argument name is set; no default value is given.
     */
    public val __content_first: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "first").build()

    public val type: ObjectType = ObjectType.Builder(name = "CMSListingComponentFilter").build()
  }
}

/*
 * Describes the object type CMSLiveBlog, which implements CMSVersionableContentInterface, together
 * with an argument definition named input.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class CMSLiveBlog {
  public companion object {
    /**
     * Defines only the name input; no default is supplied.
     */
    public val __items_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    public val type: ObjectType = ObjectType.Builder(name = "CMSLiveBlog").interfaces(listOf(
        CMSVersionableContentInterface.type)).build()
  }
}

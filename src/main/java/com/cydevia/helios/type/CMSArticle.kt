/*
 * Describes the object type CMSArticle, recording through its builder that it implements
 * CMSVersionableContentInterface.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class CMSArticle {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "CMSArticle").interfaces(listOf(
        CMSVersionableContentInterface.type)).build()
  }
}

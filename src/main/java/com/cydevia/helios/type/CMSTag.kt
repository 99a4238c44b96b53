/*
 * Exposes the GraphQL object type CMSTag, built once with no fields.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class CMSTag {
  companion object {
    val type: ObjectType = ObjectType.Builder("CMSTag").build()
  }
}

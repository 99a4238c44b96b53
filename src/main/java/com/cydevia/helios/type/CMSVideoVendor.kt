/*
 * Holds a single shared ObjectType descriptor named CMSVideoVendor.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class CMSVideoVendor {
  companion object {
    val type: ObjectType = ObjectType.Builder("CMSVideoVendor").build()
  }
}

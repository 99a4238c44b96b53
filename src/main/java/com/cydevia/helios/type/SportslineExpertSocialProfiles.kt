/*
 * Holds the Apollo object type descriptor named SportslineExpertSocialProfiles, with no interfaces
 * declared.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class SportslineExpertSocialProfiles {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("SportslineExpertSocialProfiles").build()
  }
}

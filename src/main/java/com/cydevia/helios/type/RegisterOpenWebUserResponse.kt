/*
 * Holds the RegisterOpenWebUserResponse object type, which the handshake and revoke selections
 * share.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class RegisterOpenWebUserResponse {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "RegisterOpenWebUserResponse").build()
  }
}

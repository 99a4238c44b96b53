/*
 * Holds the Apollo object type named NcaaBasketballAutofillOption, with no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class NcaaBasketballAutofillOption {
  companion object {
    val type: ObjectType = ObjectType.Builder("NcaaBasketballAutofillOption").build()
  }
}

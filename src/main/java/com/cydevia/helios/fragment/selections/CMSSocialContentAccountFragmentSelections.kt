/*
 * Lists the account fields read for a social post: displayName, username and type are required,
 * while image is a plain nullable string. The image, multimedia and video post fragments pull this
 * list in through a CMSSocialContentAccount type condition.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.CMSSocialContentAccountType
import com.cydevia.helios.type.GraphQLString

object CMSSocialContentAccountFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("displayName", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("username", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("image", GraphQLString.type).build(),
    CompiledField.Builder("type", CMSSocialContentAccountType.type.notNull()).build()
  )
}

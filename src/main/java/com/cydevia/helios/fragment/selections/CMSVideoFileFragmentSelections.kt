/*
 * Lists the fields read for one rendition of a video: a streaming URL, a format name and pixel
 * height and width, all nullable apart from __typename. The video fragment nests this list for
 * both its files and portraitFiles.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString

object CMSVideoFileFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("streamingUrl", GraphQLString.type).build(),
    CompiledField.Builder("videoFormat", GraphQLString.type).build(),
    CompiledField.Builder("height", GraphQLInt.type).build(),
    CompiledField.Builder("width", GraphQLInt.type).build()
  )
}

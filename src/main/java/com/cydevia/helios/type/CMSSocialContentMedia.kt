package com.cydevia.helios.type

import com.apollographql.apollo.api.UnionType

/**
 * Declares a union type whose possible members are the CMSImage and CMSVideo object types.
 */
class CMSSocialContentMedia {
  companion object {
    val type: UnionType = UnionType(
        "CMSSocialContentMedia",
        CMSImage.type,
        CMSVideo.type
    )
  }
}

/*
 * Describes the recommended-content feed fragment. __root selects a request id, the slate's time
 * window, the page's paging state, the list of recommended items and an optional composition block
 * with its applied pins. Each object field points at a private child list declared above __root,
 * because the object's properties initialize in order and __root reads them. Nearly every scalar
 * is required; the composition block, the outer lists and the pin reason are the parts that may be
 * null.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.CMSRecommendedContentType
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.GraphQLBoolean
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.UserRecommendedContentComposition
import com.cydevia.helios.type.UserRecommendedContentItem
import com.cydevia.helios.type.UserRecommendedContentPage
import com.cydevia.helios.type.UserRecommendedContentPin
import com.cydevia.helios.type.UserRecommendedContentSlate

public object UserRecommendedContentFragmentSelections {
  /**
   * Both timestamps are required, so every slate carries a creation time and an expiry time.
   */
  private val __slate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "createdAt",
          type = DateTime.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "expiresAt",
          type = DateTime.type.notNull()
        )
        .build()
  )

  /**
   * nextToken is non-null even on the last page, so the end of the feed has to be detected from
   * endOfFeed rather than from a missing token.
   */
  private val __page: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "index",
          type = GraphQLInt.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "token",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "nextToken",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "endOfFeed",
          type = GraphQLBoolean.type.notNull()
        )
        .build()
  )

  /**
   * contentId, contentType and origin are required on every item, so an item cannot arrive without
   * identifying its content.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "contentId",
          type = GraphQLID.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "contentType",
          type = CMSRecommendedContentType.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "origin",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "pagePosition",
          type = GraphQLInt.type.notNull()
        )
        .build()
  )

  /**
   * Only reason is optional; every pin names its position and the content it places there.
   */
  private val __pinsApplied: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "position",
          type = GraphQLInt.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "contentId",
          type = GraphQLID.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "contentType",
          type = CMSRecommendedContentType.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "reason",
          type = GraphQLString.type
        )
        .build()
  )

  /**
   * pinsApplied applies notNull before list, which makes each pin non-null while leaving the list
   * itself nullable, so both a null list and an empty one mean that no pins came back.
   */
  private val __composition: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "version",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "policyID",
          type = GraphQLID.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "pinMode",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "pinsApplied",
          type = UserRecommendedContentPin.type.notNull().list()
        )
        .selections(__pinsApplied)
        .build()
  )

  /**
   * items follows the same pattern as pinsApplied, a nullable list of non-null entries, while
   * slate and page are required objects. composition is the only nullable object, so when it is
   * null no pin data is present at all.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "recommenderRequestId",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "slate",
          type = UserRecommendedContentSlate.type.notNull()
        )
        .selections(__slate)
        .build(),
    CompiledField.Builder(
          name = "page",
          type = UserRecommendedContentPage.type.notNull()
        )
        .selections(__page)
        .build(),
    CompiledField.Builder(
          name = "items",
          type = UserRecommendedContentItem.type.notNull().list()
        )
        .selections(__items)
        .build(),
    CompiledField.Builder(
          name = "composition",
          type = UserRecommendedContentComposition.type
        )
        .selections(__composition)
        .build()
  )
}

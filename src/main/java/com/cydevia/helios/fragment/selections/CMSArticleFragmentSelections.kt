/*
 * Lists the fields requested for an article, which are mostly nullable scalars such as headline
 * and dek, plus nested objects whose fields come from other selection objects. promoImage and
 * graphicsCard each ask for __typename and then spread a fragment whose selections are another
 * object's __root. That means the image fields are defined in CMSImageFragmentSelections rather
 * than here. That object is initialized on first access, so building __promoImage also sets up its
 * list.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.CMSAssetLabel
import com.cydevia.helios.type.CMSImage
import com.cydevia.helios.type.CMSTag
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.GraphicsCard

@Suppress(
  "RemoveRedundantQualifierName",
  "FunctionName",
)
internal object CMSArticleFragmentSelections {
  /**
   * The CMSImage fragment applies the image fields only when __typename is CMSImage, its one
   * possible type.
   */
  private val __promoImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CMSImage",
      possibleTypes = listOf("CMSImage")
    )
    .selections(CMSImageFragmentSelections.__root)
    .build()
  )

  private val __graphicsCard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "GraphicsCard",
      possibleTypes = listOf("GraphicsCard")
    )
    .selections(GraphicsCardFragmentSelections.__root)
    .build()
  )

  /**
   * labels is declared as CMSAssetLabel.type.notNull().list().notNull(), so both the list and each
   * entry are required, and each entry yields a required name.
   */
  private val __labels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    )
    .build()
  )

  /**
   * tags is CMSTag.type.notNull().list(), so the whole list may be null, but any entry present is
   * non-null. The slug on each tag may still be null.
   */
  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Apart from __typename and labels, every field at this level may come back null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "cmsContentId",
      type = GraphQLID.type
    )
    .build(),
    CompiledField.Builder(
      name = "headline",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "promoHed",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "dek",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "promoDek",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "promoImage",
      type = CMSImage.type
    )
    .selections(__promoImage)
    .build(),
    CompiledField.Builder(
      name = "graphicsCard",
      type = GraphicsCard.type
    )
    .selections(__graphicsCard)
    .build(),
    CompiledField.Builder(
      name = "displayUpdatedAt",
      type = DateTime.type
    )
    .build(),
    CompiledField.Builder(
      name = "displayPublishedAt",
      type = DateTime.type
    )
    .build(),
    CompiledField.Builder(
      name = "labels",
      type = CMSAssetLabel.type.notNull().list().notNull()
    )
    .selections(__labels)
    .build(),
    CompiledField.Builder(
      name = "tags",
      type = CMSTag.type.notNull().list()
    )
    .selections(__tags)
    .build()
  )
}

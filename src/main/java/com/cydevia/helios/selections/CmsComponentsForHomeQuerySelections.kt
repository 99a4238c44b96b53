/*
 * Describes a query with six root fields: a graphicsCards connection, an xTweets connection, one
 * cmsComponent read through an interface type, and three social-content items gated by one
 * includeSprinkler flag. Each branch nests lists that start with __typename and hand the fields of
 * a concrete type to a shared fragment selection. The first three fields take whole input objects
 * from variables, while the social items use fixed id strings. Child lists are declared above
 * their parents because object properties initialize top-down and __root must find them already
 * built.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.CMSEditorialComponentFragmentSelections
import com.cydevia.helios.fragment.selections.CMSSocialImageContentFragmentSelections
import com.cydevia.helios.fragment.selections.CMSSocialMultiMediaContentFragmentSelections
import com.cydevia.helios.fragment.selections.CMSSocialVideoContentFragmentSelections
import com.cydevia.helios.fragment.selections.GraphicsCardFragmentSelections
import com.cydevia.helios.fragment.selections.XTweetFragmentSelections
import com.cydevia.helios.type.CMSComponentInterface
import com.cydevia.helios.type.CMSSocialImageContent
import com.cydevia.helios.type.CMSSocialMultiMediaContent
import com.cydevia.helios.type.CMSSocialVideoContent
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.GraphicsCard
import com.cydevia.helios.type.GraphicsCardConnection
import com.cydevia.helios.type.GraphicsCardEdge
import com.cydevia.helios.type.Query
import com.cydevia.helios.type.XTweet
import com.cydevia.helios.type.XTweetConnection
import com.cydevia.helios.type.XTweetEdge

public object CmsComponentsForHomeQuerySelections {
  /**
   * Node level of the graphicsCards connection. The GraphicsCard fragment applies when __typename
   * is GraphicsCard, so the card's own fields are defined in GraphicsCardFragmentSelections, not
   * here.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GraphicsCard",
      possibleTypes = listOf("GraphicsCard")
    ).selections(GraphicsCardFragmentSelections.__root)
    .build()
  )

  /**
   * node is non-null, so every edge in a valid response carries a card.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = GraphicsCard.type.notNull()
    ).selections(__node)
    .build()
  )

  /**
   * edges is [GraphicsCardEdge!]!, while graphicsCards itself is nullable at the root. A null
   * connection is valid, but a null edges list or a null edge is not.
   */
  private val __graphicsCards: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = GraphicsCardEdge.type.notNull().list().notNull()
    ).selections(__edges)
    .build()
  )

  /**
   * The suffix 1 separates the XTweet branch's node list from __node in the card branch. Both are
   * reached through fields named node, so their Kotlin property names must differ.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "XTweet",
      possibleTypes = listOf("XTweet")
    ).selections(XTweetFragmentSelections.__root)
    .build()
  )

  /**
   * Same edge shape as __edges, but typed XTweet and pointing at __node1. Swapping the two
   * references would put XTweet fields under cards.
   */
  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = XTweet.type.notNull()
    ).selections(__node1)
    .build()
  )

  /**
   * Connection level for xTweets, also [XTweetEdge!]!, with the same null rules as graphicsCards.
   */
  private val __xTweets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = XTweetEdge.type.notNull().list().notNull()
    ).selections(__edges1)
    .build()
  )

  /**
   * cmsComponent is typed by an interface, so id, label, slug, siteId and title are read for any
   * implementing type. The CMSEditorialComponent fragment adds its fields only when __typename
   * matches. For example, a component of another concrete type yields only these six fields,
   * __typename included. id and siteId must be non-null in every case.
   */
  private val __cmsComponent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "siteId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CMSEditorialComponent",
      possibleTypes = listOf("CMSEditorialComponent")
    ).selections(CMSEditorialComponentFragmentSelections.__root)
    .build()
  )

  /**
   * Each social list holds one fragment on the same concrete type its root field declares, so in
   * practice all of its fields come from the matching fragment selection.
   */
  private val __cmsSocialMultimediaContent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CMSSocialMultiMediaContent",
      possibleTypes = listOf("CMSSocialMultiMediaContent")
    ).selections(CMSSocialMultiMediaContentFragmentSelections.__root)
    .build()
  )

  /**
   * Same pattern for the video item, using CMSSocialVideoContentFragmentSelections.
   */
  private val __cmsSocialVideoContent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CMSSocialVideoContent",
      possibleTypes = listOf("CMSSocialVideoContent")
    ).selections(CMSSocialVideoContentFragmentSelections.__root)
    .build()
  )

  /**
   * Same pattern for the image item, using CMSSocialImageContentFragmentSelections.
   */
  private val __cmsSocialImageContent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CMSSocialImageContent",
      possibleTypes = listOf("CMSSocialImageContent")
    ).selections(CMSSocialImageContentFragmentSelections.__root)
    .build()
  )

  /**
   * graphicsInput, xTweetsInput and cmsInput pass whole input objects from variables. All three
   * social fields check includeSprinkler with inverted = false, so one false value drops all three
   * together. Their id arguments are literal strings, so a different item requires editing this
   * code rather than passing a variable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "graphicsCards",
      type = GraphicsCardConnection.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Query.__graphicsCards_input
        ).value(com.apollographql.apollo.api.CompiledVariable("graphicsInput")).build()
      )
    ).selections(__graphicsCards)
    .build(),
    CompiledField.Builder(
      name = "xTweets",
      type = XTweetConnection.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Query.__xTweets_input
        ).value(com.apollographql.apollo.api.CompiledVariable("xTweetsInput")).build()
      )
    ).selections(__xTweets)
    .build(),
    CompiledField.Builder(
      name = "cmsComponent",
      type = CMSComponentInterface.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Query.__cmsComponent_input
        ).value(com.apollographql.apollo.api.CompiledVariable("cmsInput")).build()
      )
    ).selections(__cmsComponent)
    .build(),
    CompiledField.Builder(
      name = "cmsSocialMultimediaContent",
      type = CMSSocialMultiMediaContent.type
    ).condition(
      listOf(
        CompiledCondition(
          name = "includeSprinkler",
          inverted = false
        )
      )
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Query.__cmsSocialMultimediaContent_id
        ).value("cbss:1:sprinklr:19211050413").build()
      )
    ).selections(__cmsSocialMultimediaContent)
    .build(),
    CompiledField.Builder(
      name = "cmsSocialVideoContent",
      type = CMSSocialVideoContent.type
    ).condition(
      listOf(
        CompiledCondition(
          name = "includeSprinkler",
          inverted = false
        )
      )
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Query.__cmsSocialVideoContent_id
        ).value("cbss:1:sprinklr:19210950525").build()
      )
    ).selections(__cmsSocialVideoContent)
    .build(),
    CompiledField.Builder(
      name = "cmsSocialImageContent",
      type = CMSSocialImageContent.type
    ).condition(
      listOf(
        CompiledCondition(
          name = "includeSprinkler",
          inverted = false
        )
      )
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Query.__cmsSocialImageContent_id
        ).value("cbss:1:sprinklr:19211235131").build()
      )
    ).selections(__cmsSocialImageContent)
    .build()
  )
}

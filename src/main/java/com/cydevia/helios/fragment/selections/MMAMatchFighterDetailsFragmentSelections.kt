/*
 * Describes the match-fighter details fragment as a tree of compiled fields. __root names the
 * corner, weigh-in, outcome, rank, face-off image and fighter, and each object field points at a
 * private child list of its subfields. Each nested list must match the fragment's selection set
 * field for field, and the notNull markers decide which values may be missing. The private lists
 * sit above __root because Kotlin initializes object properties top to bottom, and a list read
 * before its own initializer ran would still be null.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.Country
import com.cydevia.helios.type.GraphQLBoolean
import com.cydevia.helios.type.GraphQLFloat
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.MMACorner
import com.cydevia.helios.type.MMAFightOutcome
import com.cydevia.helios.type.MMAFighter
import com.cydevia.helios.type.MMAFighterDeepLink
import com.cydevia.helios.type.MMAFighterRecord
import com.cydevia.helios.type.SportsImage

/**
 * As a singleton, every list here is built once, when the object is first used, and is then shared
 * by every reader of __root.
 */
public object MMAMatchFighterDetailsFragmentSelections {
  /**
   * Both image fields are required here, and faceoffView is itself non-null in __root, so a match
   * fighter's response is expected to carry a url and a placeholder flag for the face-off image.
   */
  private val __faceoffView: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "isPlaceholder",
          type = GraphQLBoolean.type.notNull()
        )
        .build()
  )

  /**
   * The deep link object is nullable on the fighter, and its cydevia value is nullable on its
   * own, so both levels need a null check.
   */
  private val __deepLink: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "cydevia",
          type = GraphQLString.type
        )
        .build()
  )

  /**
   * The record object is nullable on the fighter, but once it is present all four counts are
   * required, so a present record is expected to carry every count rather than a null one.
   */
  private val __record: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "draws",
          type = GraphQLInt.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "losses",
          type = GraphQLInt.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "noContests",
          type = GraphQLInt.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "wins",
          type = GraphQLInt.type.notNull()
        )
        .build()
  )

  /**
   * Only the three-letter country code is selected, and it is required whenever fightingOutOf is
   * present; a fighter with no country gives null for the whole object.
   */
  private val __fightingOutOf: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "alpha3code",
          type = GraphQLString.type.notNull()
        )
        .build()
  )

  /**
   * These are the same two image fields as __faceoffView in a different order, but headshotView is
   * nullable on the fighter, so callers must expect the headshot to be absent.
   */
  private val __headshotView: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "isPlaceholder",
          type = GraphQLBoolean.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
        )
        .build()
  )

  private val __fighter: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "firstName",
          type = GraphQLString.type
        )
        .build(),
    CompiledField.Builder(
          name = "lastName",
          type = GraphQLString.type
        )
        .build(),
    CompiledField.Builder(
          name = "deepLink",
          type = MMAFighterDeepLink.type
        )
        .selections(__deepLink)
        .build(),
    CompiledFragment.Builder(
          typeCondition = "MMAFighter",
          possibleTypes = listOf("MMAFighter")
        )
        .condition(
          listOf(
            CompiledCondition(
              name = "includeExtendedDetails",
              inverted = false
            )
          )
        )
        .selections(MMAFighterExtendedDetailsFragmentSelections.__root)
        .build(),
    CompiledField.Builder(
          name = "record",
          type = MMAFighterRecord.type
        )
        .selections(__record)
        .build(),
    CompiledField.Builder(
          name = "fightingOutOf",
          type = Country.type
        )
        .selections(__fightingOutOf)
        .build(),
    CompiledField.Builder(
          name = "headshotView",
          type = SportsImage.type
        )
        .selections(__headshotView)
        .build()
  )

  /**
   * corner, weighIn, outcome and rank carry no sub-selections, so they are read as leaf values and
   * each may be null; only faceoffView and fighter are required objects.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "corner",
          type = MMACorner.type
        )
        .build(),
    CompiledField.Builder(
          name = "weighIn",
          type = GraphQLFloat.type
        )
        .build(),
    CompiledField.Builder(
          name = "outcome",
          type = MMAFightOutcome.type
        )
        .build(),
    CompiledField.Builder(
          name = "rank",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "faceoffView",
          type = SportsImage.type.notNull()
        )
        .selections(__faceoffView)
        .build(),
    CompiledField.Builder(
          name = "fighter",
          type = MMAFighter.type.notNull()
        )
        .selections(__fighter)
        .build()
  )
}

/*
 * Describes the per-fighter statistics fragment as one flat list of leaf fields plus a single
 * nested fighter object. Every statistic is nullable, so code reading them must handle null for
 * each value separately. The control times are typed as strings, the counts as integers and the
 * two accuracy values as floats. The fighter child list is declared before __root because the
 * object's properties initialize in declaration order and __root embeds it.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.GraphQLFloat
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.MMAFighter

/**
 * This object's __fighter shares its name with the one in
 * MMAMatchFighterDetailsFragmentSelections, but each is private to its own object and they select
 * different fields.
 */
public object MMAStatsFragmentSelections {
  /**
   * Only __typename and id are selected, so the stats carry the fighter's identity and nothing
   * more; names, records or images have to come from some other selection.
   */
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
        .build()
  )

  /**
   * Landed and attempted counts are separate nullable fields, and nothing here ties them together,
   * so a landed value can arrive without its matching attempted value. The accuracy fields are
   * selected as their own server values and are not computed from those counts here, so they need
   * not equal a ratio a caller works out. Only fighter is marked required.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledField.Builder(
          name = "controlTime",
          type = GraphQLString.type
        )
        .build(),
    CompiledField.Builder(
          name = "clinchControlTime",
          type = GraphQLString.type
        )
        .build(),
    CompiledField.Builder(
          name = "groundControlTime",
          type = GraphQLString.type
        )
        .build(),
    CompiledField.Builder(
          name = "backControlTime",
          type = GraphQLString.type
        )
        .build(),
    CompiledField.Builder(
          name = "knockdowns",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "submissionsAttempted",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "takedownsAccuracy",
          type = GraphQLFloat.type
        )
        .build(),
    CompiledField.Builder(
          name = "takedownsAttempted",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "takedownsLanded",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "totalStrikesAttempted",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "totalStrikesLanded",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "totalLegStrikesLanded",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "totalLegStrikesAttempted",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "totalHeadStrikesLanded",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "totalHeadStrikesAttempted",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "totalBodyStrikesLanded",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "totalBodyStrikesAttempted",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "sigStrikesAttempted",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "sigStrikesLanded",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "sigStrikesAccuracy",
          type = GraphQLFloat.type
        )
        .build(),
    CompiledField.Builder(
          name = "sigDistanceStrikesLanded",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "sigDistanceStrikesAttempted",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "sigClinchStrikesLanded",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "sigClinchStrikesAttempted",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "sigGroundStrikesLanded",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "sigGroundStrikesAttempted",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "sigBodyStrikesLanded",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "sigHeadStrikesLanded",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "sigLegStrikesLanded",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "reversals",
          type = GraphQLInt.type
        )
        .build(),
    CompiledField.Builder(
          name = "fighter",
          type = MMAFighter.type.notNull()
        )
        .selections(__fighter)
        .build()
  )
}

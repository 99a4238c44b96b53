/*
 * Describes, as Apollo compiled selections, the fields read from a pool event between an away team
 * and a home team. The public __root list combines scalar game fields with four nested object
 * selections, the two teams, the extra statistics and the TV networks, each declared above it
 * because object properties initialize in declaration order. Only homeTeamSpread takes an
 * argument: an input object whose poolId key is bound to the operation variable poolId. Any
 * operation embedding this list must therefore declare that variable.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.EventExtra
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.PoolEvent
import com.cydevia.picks.type.Team
import com.cydevia.picks.type.TvNetwork

object CommonPoolEventSelections {
  /**
   * Away-team fields, twelve in all, every one required except colorPrimaryHex. This list matches
   * __homeTeam field for field but is its own instance, so a field added to only one list is read
   * for that team alone.
   */
  private val __awayTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "cbsTeamId",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "imageUrl",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "nickName",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "shortName",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "mediumName",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "location",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "ties",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "wins",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "losses",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "colorPrimaryHex",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "abbrev",
        type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Same fields, order and nullability as __awayTeam. The parent homeTeam field has a nullable
   * Team type, so the whole object can be null, while a present object carries all these fields
   * except possibly colorPrimaryHex.
   */
  private val __homeTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "cbsTeamId",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "imageUrl",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "nickName",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "shortName",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "mediumName",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "location",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "ties",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "wins",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "losses",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "colorPrimaryHex",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "abbrev",
        type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Ranks for each side are nullable Ints, while the four percent-owned values, straight and
   * against the spread for home and away, are required Floats; the parent extra field itself is
   * non-null.
   */
  private val __extra: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "awayTeamRank",
        type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
        name = "homeTeamRank",
        type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
        name = "homeTeamPickemPercentOwned",
        type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "awayTeamPickemPercentOwned",
        type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "homeTeamPickemPercentOwnedAgainstSpread",
        type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "awayTeamPickemPercentOwnedAgainstSpread",
        type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * Three required strings per network; the parent field is a non-null list of non-null items, so
   * an event may carry an empty list but never a null entry.
   */
  private val __tvNetworks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "callLetters",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "countryName",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "typeName",
        type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Nineteen top-level event fields. awayTeamId and homeTeamId are required even though the
   * awayTeam and homeTeam objects are nullable, so a response can carry a team ID with no team
   * object. homeTeamSpread is a nullable Float and the only field here with an argument.
   * gamePeriod, markedFinalAt, gameStatus and tiebreakerOrder may also be null, while both scores,
   * timeRemaining, cbsEventId, sportType and isLocked are required.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "awayTeam",
        type = Team.type
    ).selections(__awayTeam).build(),
    CompiledField.Builder(
        name = "homeTeam",
        type = Team.type
    ).selections(__homeTeam).build(),
    CompiledField.Builder(
        name = "extra",
        type = EventExtra.type.notNull()
    ).selections(__extra).build(),
    CompiledField.Builder(
        name = "awayTeamId",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "startsAt",
        type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "tvNetworks",
        type = TvNetwork.type.notNull().list().notNull()
    ).selections(__tvNetworks).build(),
    CompiledField.Builder(
        name = "awayTeamScore",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "gamePeriod",
        type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
        name = "markedFinalAt",
        type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
        name = "homeTeamScore",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "homeTeamSpread",
        type = GraphQLFloat.type
    ).arguments(listOf(
      CompiledArgument.Builder(
          PoolEvent.__homeTeamSpread_input
      ).value(mapOf<String, CompiledVariable>(
        "poolId" to CompiledVariable("poolId")
      )).build())).build(),
    CompiledField.Builder(
        name = "timeRemaining",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "homeTeamId",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "gameStatus",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "cbsEventId",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "sportType",
        type = GameSportTypeEnumType.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "isLocked",
        type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "tiebreakerOrder",
        type = GraphQLInt.type
    ).build()
  )
}

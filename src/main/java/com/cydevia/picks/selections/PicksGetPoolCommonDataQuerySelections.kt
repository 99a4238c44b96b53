/*
 * Describes the selection tree for a query that loads one pool's common data by the `poolId`
 * variable, as Apollo `CompiledSelection` lists. Each private list is the sub-selection of one
 * object field or type-conditioned fragment, and parents pass it in through `selections(...)`, so
 * the lists nest from `__root` down to leaf scalars. Kotlin runs object property initializers top
 * to bottom, so every child list is declared above the parent that uses it; moving a parent above
 * its child would hand that parent a null list during initialization. Only `__root` is public.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.MaxGamesToPickFromOPMPickemCBS
import com.cydevia.picks.type.MaxGamesToPickFromOPMPickemCustom
import com.cydevia.picks.type.MaxGamesToPickFromUnion
import com.cydevia.picks.type.Member
import com.cydevia.picks.type.PoolRound
import com.cydevia.picks.type.PoolSettingsFootballChallenge
import com.cydevia.picks.type.PoolSettingsOPM
import com.cydevia.picks.type.PoolSettingsSurvivor
import com.cydevia.picks.type.Query
import com.cydevia.picks.type.Season

/**
 * Holds immutable selection lists that are built once, when the object is first accessed, and
 * shared by every use after that.
 */
object PicksGetPoolCommonDataQuerySelections {
  /**
   * Gives the three non-null integer counts read under `custom`. It has the same shape as `__cbs`
   * but is kept as its own list because it hangs under a different parent type.
   */
  private val __custom: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "combo",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ncaaf",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "nfl",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Gives the same three non-null counts as `__custom`, read under `cbs` with type
   * `MaxGamesToPickFromOPMPickemCBS`.
   */
  private val __cbs: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "combo",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ncaaf",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "nfl",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Applies only when `maxGamesToPickFrom` resolves to `MaxGamesToPickFromOPMPickem`. Both
   * `custom` and `cbs` are non-null there, so the nested counts are always present for that type.
   */
  private val __onMaxGamesToPickFromOPMPickem: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "custom",
      type = MaxGamesToPickFromOPMPickemCustom.type.notNull()
    ).selections(__custom).build(),
    CompiledField.Builder(
      name = "cbs",
      type = MaxGamesToPickFromOPMPickemCBS.type.notNull()
    ).selections(__cbs).build()
  )

  /**
   * Selects `__typename` so the union member can be told apart. The fragment adds fields only for
   * `MaxGamesToPickFromOPMPickem`, so any other union member yields just its type name.
   */
  private val __maxGamesToPickFrom: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MaxGamesToPickFromOPMPickem",
      possibleTypes = listOf(
        "MaxGamesToPickFromOPMPickem"
      )
    ).selections(__onMaxGamesToPickFromOPMPickem).build()
  )

  /**
   * Holds a non-null `year` and a nullable `maxGamesToPickFrom`. A null union value skips its
   * whole sub-selection.
   */
  private val __season: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "year",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxGamesToPickFrom",
      type = MaxGamesToPickFromUnion.type
    ).selections(__maxGamesToPickFrom).build()
  )

  /**
   * Describes the caller's membership in a manager pool: its id, display name and manager flag,
   * all non-null whenever the membership object itself is present.
   */
  private val __myMembership: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isManager",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Requires `gamesPerPeriod` as an enum value, while `openInvites` may come back null.
   */
  private val __poolSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "gamesPerPeriod",
      type = GamesPerPeriodEnumType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "openInvites",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * Adds fields read only when `__typename` is `FootballPickemManagerPool`. `password`,
   * `parentPoolId` and `myMembership` are nullable, so a pool with no membership for the caller
   * still parses, while `inviteUrl` and `poolSettings` must be present.
   */
  private val __onFootballPickemManagerPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "password",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "inviteUrl",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "usesMagicLink",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "parentPoolId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "hasEnded",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "inviteAllEmailSent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "myMembership",
      type = Member.type
    ).selections(__myMembership).build(),
    CompiledField.Builder(
      name = "poolSettings",
      type = PoolSettingsOPM.type.notNull()
    ).selections(__poolSettings).build()
  )

  /**
   * Names the survivor pool settings list; the numeric suffix only keeps it distinct from
   * `__poolSettings`, which selects different fields under another type.
   */
  private val __poolSettings1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "restartPoolIfWinner",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "openInvites",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * Matches `__myMembership` field for field but is a separate list used under the survivor
   * fragment.
   */
  private val __myMembership1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isManager",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Gives each round's non-null id and a flag marking whether it is the current round.
   */
  private val __poolRounds: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Adds fields read only for `FootballSurvivorPool`. `poolRounds` is a non-null list of non-null
   * rounds, so an empty list is valid but a null entry or a null list is not, and `winnerCount` is
   * a required integer.
   */
  private val __onFootballSurvivorPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "winnerCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "password",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "inviteUrl",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "usesMagicLink",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "parentPoolId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "hasEnded",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "inviteAllEmailSent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poolSettings",
      type = PoolSettingsSurvivor.type.notNull()
    ).selections(__poolSettings1).build(),
    CompiledField.Builder(
      name = "myMembership",
      type = Member.type
    ).selections(__myMembership1).build(),
    CompiledField.Builder(
      name = "poolRounds",
      type = PoolRound.type.notNull().list().notNull()
    ).selections(__poolRounds).build()
  )

  /**
   * Reads `sportType` only when the challenge pool's settings are of type `PoolSettingsFFBOPC`.
   */
  private val __onPoolSettingsFFBOPC: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sportType",
      type = GameSportTypeEnumType.type.notNull()
    ).build()
  )

  /**
   * Adds `__typename` so the settings object's concrete type is known; any type other than
   * `PoolSettingsFFBOPC` contributes only that name.
   */
  private val __poolSettings2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PoolSettingsFFBOPC",
      possibleTypes = listOf(
        "PoolSettingsFFBOPC"
      )
    ).selections(__onPoolSettingsFFBOPC).build()
  )

  /**
   * Takes only id and name for challenge pools, without `isManager`, unlike the other two
   * membership lists.
   */
  private val __myMembership2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Adds fields read only for `FootballPickemChallengePool`. This fragment is the only one of the
   * three that also selects the pool's `id`.
   */
  private val __onFootballPickemChallengePool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasEnded",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poolSettings",
      type = PoolSettingsFootballChallenge.type.notNull()
    ).selections(__poolSettings2).build(),
    CompiledField.Builder(
      name = "myMembership",
      type = Member.type
    ).selections(__myMembership2).build()
  )

  /**
   * Holds the fields every pool type returns (`__typename`, `url`, `name`, `season`) followed by
   * three fragments. Given the single-entry `possibleTypes` on each, at most one fragment matches
   * a given response; for example, `FootballSurvivorPool` adds only the survivor fields.
   */
  private val __commonPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "season",
      type = Season.type.notNull()
    ).selections(__season).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballPickemManagerPool",
      possibleTypes = listOf(
        "FootballPickemManagerPool"
      )
    ).selections(__onFootballPickemManagerPool).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballSurvivorPool",
      possibleTypes = listOf(
        "FootballSurvivorPool"
      )
    ).selections(__onFootballSurvivorPool).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballPickemChallengePool",
      possibleTypes = listOf(
        "FootballPickemChallengePool"
      )
    ).selections(__onFootballPickemChallengePool).build()
  )

  /**
   * Serves as the entry point passed to Apollo for this operation. `commonPool` takes its `id`
   * argument from the operation variable `poolId`, bound by name through `CompiledVariable`, and
   * the result must be non-null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "commonPool",
      type = CommonPool.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__commonPool_id).value(CompiledVariable("poolId")).build()
    ))
    .selections(__commonPool).build()
  )
}

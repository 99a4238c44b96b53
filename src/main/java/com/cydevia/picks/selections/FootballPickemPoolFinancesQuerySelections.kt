/*
 * Describes, as an Apollo compiled selection tree, which fields the pool finances query reads from
 * commonPool for one pool id. The tree is built from the bottom up: each private list holds the
 * fields of one object, and a parent field attaches that list with selections(). Every list must
 * therefore be declared above the list that uses it. __root is the only public entry. Under it,
 * two type-conditioned fragments split the finance fields between survivor pools and pickem
 * manager pools, which share only __typename, id and name.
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
import com.cydevia.picks.type.FinancesFeesFrequencyOPMEnumType
import com.cydevia.picks.type.FinancesFeesOPM
import com.cydevia.picks.type.FinancesPayoutOPM
import com.cydevia.picks.type.FinancesPayoutSeasonOPM
import com.cydevia.picks.type.FinancesPayoutWeeklyOPM
import com.cydevia.picks.type.FinancesSettingsOPM
import com.cydevia.picks.type.FinancesTrackWinningsOPMEnumType
import com.cydevia.picks.type.FootballPickemManagerFinances
import com.cydevia.picks.type.FootballSurvivorFinances
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Member
import com.cydevia.picks.type.MemberFinances
import com.cydevia.picks.type.Payout
import com.cydevia.picks.type.PoolPayout
import com.cydevia.picks.type.PoolSettingsOPM
import com.cydevia.picks.type.Query
import com.cydevia.picks.type.SurvivorMemberFinances
import com.cydevia.picks.type.TotalPoolFinances
import com.cydevia.picks.type.TotalSurvivorPoolFinances

/**
 * When two branches select a field of the same name, the second list gets a numeric suffix; for
 * example, __total1 belongs to the pickem branch.
 */
object FootballPickemPoolFinancesQuerySelections {
  /**
   * Both fields here are non-null, but the parent myMembership field is nullable. The whole object
   * may be absent, yet when it is present neither field is.
   */
  private val __myMembership = listOf(
    CompiledField.Builder(
      name = "isManager",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build()
  )

  /**
   * Gives the survivor pool's money totals as six non-null floats. The same six names, in the same
   * order, appear for each member in __membersFinances.
   */
  private val __total = listOf(
    CompiledField.Builder(
      name = "entryFee",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "paid",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "paidOut",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "winnings",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "adjustment",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "balance",
      type = GraphQLFloat.type.notNull()
    )
    .build()
  )

  /**
   * Holds one row per member. memberId and fullName identify the row, and the same six non-null
   * amounts as __total follow.
   */
  private val __membersFinances = listOf(
    CompiledField.Builder(
      name = "memberId",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "fullName",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "entryFee",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "paid",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "paidOut",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "winnings",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "adjustment",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "balance",
      type = GraphQLFloat.type.notNull()
    )
    .build()
  )

  /**
   * membersFinances is a non-null list of non-null items, so an empty pool can return an empty
   * list but not a null list or a null element.
   */
  private val __finances = listOf(
    CompiledField.Builder(
      name = "total",
      type = TotalSurvivorPoolFinances.type.notNull()
    )
    .selections(__total)
    .build(),
    CompiledField.Builder(
      name = "membersFinances",
      type = SurvivorMemberFinances.type.notNull().list().notNull()
    )
    .selections(__membersFinances)
    .build()
  )

  /**
   * Read only when the pool's __typename is FootballSurvivorPool. myMembership is the one nullable
   * object here; finances must be present.
   */
  private val __onFootballSurvivorPool = listOf(
    CompiledField.Builder(
      name = "myMembership",
      type = Member.type
    )
    .selections(__myMembership)
    .build(),
    CompiledField.Builder(
      name = "finances",
      type = FootballSurvivorFinances.type.notNull()
    )
    .selections(__finances)
    .build()
  )

  /**
   * Same two fields as __myMembership, kept as a separate list so the pickem manager fragment has
   * its own subtree.
   */
  private val __myMembership1 = listOf(
    CompiledField.Builder(
      name = "isManager",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build()
  )

  /**
   * Pickem counterpart of __total, attached under TotalPoolFinances. Field names and nullability
   * match the survivor list.
   */
  private val __total1 = listOf(
    CompiledField.Builder(
      name = "entryFee",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "paid",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "paidOut",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "winnings",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "adjustment",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "balance",
      type = GraphQLFloat.type.notNull()
    )
    .build()
  )

  /**
   * Pickem counterpart of __membersFinances over MemberFinances items, with identical fields.
   */
  private val __membersFinances1 = listOf(
    CompiledField.Builder(
      name = "memberId",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "fullName",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "entryFee",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "paid",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "paidOut",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "winnings",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "adjustment",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "balance",
      type = GraphQLFloat.type.notNull()
    )
    .build()
  )

  /**
   * In each weekly tier, place and both formatted strings are non-null, but payoutAmount is a
   * nullable float. A tier can carry display text with no numeric amount.
   */
  private val __weeklyPayouts = listOf(
    CompiledField.Builder(
      name = "place",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "totalFormatted",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "payoutAmountFormatted",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "payoutAmount",
      type = GraphQLFloat.type
    )
    .build()
  )

  /**
   * Field for field the same as __weeklyPayouts, attached under seasonPayouts.
   */
  private val __seasonPayouts = listOf(
    CompiledField.Builder(
      name = "place",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "totalFormatted",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "payoutAmountFormatted",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "payoutAmount",
      type = GraphQLFloat.type
    )
    .build()
  )

  /**
   * Both tier lists are non-null lists of non-null Payout items, though either may be empty.
   */
  private val __poolPayout = listOf(
    CompiledField.Builder(
      name = "weeklyPayouts",
      type = Payout.type.notNull().list().notNull()
    )
    .selections(__weeklyPayouts)
    .build(),
    CompiledField.Builder(
      name = "seasonPayouts",
      type = Payout.type.notNull().list().notNull()
    )
    .selections(__seasonPayouts)
    .build()
  )

  /**
   * Adds poolPayout to the total and per-member data, so only pickem manager pools return payout
   * tiers.
   */
  private val __finances1 = listOf(
    CompiledField.Builder(
      name = "total",
      type = TotalPoolFinances.type.notNull()
    )
    .selections(__total1)
    .build(),
    CompiledField.Builder(
      name = "membersFinances",
      type = MemberFinances.type.notNull().list().notNull()
    )
    .selections(__membersFinances1)
    .build(),
    CompiledField.Builder(
      name = "poolPayout",
      type = PoolPayout.type.notNull()
    )
    .selections(__poolPayout)
    .build()
  )

  /**
   * entryFee is a non-null float, and frequency is a non-null FinancesFeesFrequencyOPMEnumType
   * value.
   */
  private val __fees = listOf(
    CompiledField.Builder(
      name = "entryFee",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "frequency",
      type = FinancesFeesFrequencyOPMEnumType.type.notNull()
    )
    .build()
  )

  /**
   * Selects only a flag; no weekly amounts are read.
   */
  private val __weekly = listOf(
    CompiledField.Builder(
      name = "usesWeeklyPayout",
      type = GraphQLBoolean.type.notNull()
    )
    .build()
  )

  private val __season = listOf(
    CompiledField.Builder(
      name = "usesSeasonPayout",
      type = GraphQLBoolean.type.notNull()
    )
    .build()
  )

  /**
   * Both parent objects are non-null, so each flag is present whenever poolSettings is.
   */
  private val __payout = listOf(
    CompiledField.Builder(
      name = "weekly",
      type = FinancesPayoutWeeklyOPM.type.notNull()
    )
    .selections(__weekly)
    .build(),
    CompiledField.Builder(
      name = "season",
      type = FinancesPayoutSeasonOPM.type.notNull()
    )
    .selections(__season)
    .build()
  )

  /**
   * These are the pool's finance settings, separate from the figures in __finances1: the tracking
   * mode, fees, payout flags and whether the manager plays free.
   */
  private val __finances2 = listOf(
    CompiledField.Builder(
      name = "trackWinnings",
      type = FinancesTrackWinningsOPMEnumType.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "fees",
      type = FinancesFeesOPM.type.notNull()
    )
    .selections(__fees)
    .build(),
    CompiledField.Builder(
      name = "payout",
      type = FinancesPayoutOPM.type.notNull()
    )
    .selections(__payout)
    .build(),
    CompiledField.Builder(
      name = "managerPlaysForFree",
      type = GraphQLBoolean.type.notNull()
    )
    .build()
  )

  private val __poolSettings = listOf(
    CompiledField.Builder(
      name = "finances",
      type = FinancesSettingsOPM.type.notNull()
    )
    .selections(__finances2)
    .build()
  )

  /**
   * Read only when __typename is FootballPickemManagerPool. For example, a survivor pool returns
   * myMembership, finances.total and finances.membersFinances. A pickem manager pool also returns
   * finances.poolPayout and poolSettings.finances.
   */
  private val __onFootballPickemManagerPool = listOf(
    CompiledField.Builder(
      name = "myMembership",
      type = Member.type
    )
    .selections(__myMembership1)
    .build(),
    CompiledField.Builder(
      name = "finances",
      type = FootballPickemManagerFinances.type.notNull()
    )
    .selections(__finances1)
    .build(),
    CompiledField.Builder(
      name = "poolSettings",
      type = PoolSettingsOPM.type.notNull()
    )
    .selections(__poolSettings)
    .build()
  )

  /**
   * __typename is what the parser matches against each fragment's possibleTypes. A pool of any
   * other type returns only __typename, id and name, with no finance data.
   */
  private val __commonPool = listOf(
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
      name = "name",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "FootballSurvivorPool",
      possibleTypes = listOf("FootballSurvivorPool")
    )
    .selections(__onFootballSurvivorPool)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "FootballPickemManagerPool",
      possibleTypes = listOf("FootballPickemManagerPool")
    )
    .selections(__onFootballPickemManagerPool)
    .build()
  )

  /**
   * The root commonPool field is non-null. Its id argument comes from the operation variable
   * poolId at run time and is not fixed in this tree.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "commonPool",
      type = CommonPool.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__commonPool_id)
      .value(CompiledVariable("poolId"))
      .build()
    ))
    .selections(__commonPool)
    .build()
  )
}

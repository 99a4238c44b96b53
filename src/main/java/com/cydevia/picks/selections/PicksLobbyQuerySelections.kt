/*
 * Describes, as a tree of Apollo CompiledSelection lists, the response shape of a lobby query: the
 * current user, their memberships filtered by two variables, each membership's entries, and each
 * entry's pool. Apollo's runtime starts at __root and follows each field's selections() into the
 * private lists below it. Entries and pools are abstract, so each list asks for __typename plus
 * inline fragments, and type-specific fields are merged in only when the returned type name
 * matches a fragment.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.CommonEntry
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.EntryPick
import com.cydevia.picks.type.EntryPickStatus
import com.cydevia.picks.type.EntryScore
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Member
import com.cydevia.picks.type.PoolPeriod
import com.cydevia.picks.type.Season
import com.cydevia.picks.type.SurvivorEntryStatus
import com.cydevia.picks.type.User

@Suppress(
  "RemoveRedundantQualifierName",
  "Range",
  "UNUSED_EXPRESSION",
  "UnusedImport",
  "UnusedPrivateMember",
)
/**
 * Property initializers run top to bottom when the object is first touched, so a list must stay
 * declared above every list that passes it to selections(); otherwise the parent would be built
 * before its child exists.
 */
object PicksLobbyQuerySelections {
  /**
   * All three season fields are non-null scalars, under a season field that is itself non-null.
   */
  private val __season: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "year",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "masterProductId",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Only the period id is selected; the currentPoolPeriod field that nests this list is nullable,
   * so a pool may come back without a current period.
   */
  private val __currentPoolPeriod: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Merged into a pool only when its __typename is FootballPickemManagerPool; parentPoolId and
   * currentPoolPeriod may be null, while id and hasEnded may not.
   */
  private val __onFootballPickemManagerPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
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
      name = "currentPoolPeriod",
      type = PoolPeriod.type
    ).selections(__currentPoolPeriod).build()
  )

  /**
   * Challenge pools get only id and hasEnded, with no parent pool id and no current period.
   */
  private val __onFootballPickemChallengePool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasEnded",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Survivor pools add two non-null Int counts to the nullable parentPoolId and non-null hasEnded.
   */
  private val __onFootballSurvivorPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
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
      name = "remainingPlayers",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "winnerCount",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Six common fields apply to every pool, then three fragments. For example, a
   * FootballSurvivorPool response gets the six common fields plus remainingPlayers and
   * winnerCount, while a pool of any type not named in a fragment gets just the six common fields.
   * The id inside each fragment repeats the common id and merges with it.
   */
  private val __pool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "gameInstanceUid",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "season",
      type = Season.type.notNull()
    ).selections(__season).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballPickemManagerPool",
      possibleTypes = listOf("FootballPickemManagerPool")
    ).selections(__onFootballPickemManagerPool).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballPickemChallengePool",
      possibleTypes = listOf("FootballPickemChallengePool")
    ).selections(__onFootballPickemChallengePool).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballSurvivorPool",
      possibleTypes = listOf("FootballSurvivorPool")
    ).selections(__onFootballSurvivorPool).build()
  )

  /**
   * The entryScore field is nullable, but when present it must carry a non-null
   * periodRankFormatted.
   */
  private val __entryScore: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "periodRankFormatted",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Used only for entries whose __typename is FootballPickemEntry; pickStatus and entryScore may
   * be null, poolRankFormatted may not.
   */
  private val __onFootballPickemEntry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pickStatus",
      type = EntryPickStatus.type
    ).build(),
    CompiledField.Builder(
      name = "entryScore",
      type = EntryScore.type
    ).selections(__entryScore).build(),
    CompiledField.Builder(
      name = "poolRankFormatted",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Same content as __entryScore, but a separate list that serves only the challenge-entry
   * fragment, so editing one leaves the other unchanged.
   */
  private val __entryScore1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "periodRankFormatted",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __onFootballPickemChallengeEntry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pickStatus",
      type = EntryPickStatus.type
    ).build(),
    CompiledField.Builder(
      name = "entryScore",
      type = EntryScore.type
    ).selections(__entryScore1).build(),
    CompiledField.Builder(
      name = "poolRankFormatted",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Each pick contributes only cbsItemId, which is a nullable Int.
   */
  private val __entryPicks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cbsItemId",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Survivor entries need hasMadeAPick and a non-null entryPicks list whose items are non-null,
   * though the list can be empty; survivorEntryStatus and pickStatus may be null.
   */
  private val __onFootballSurvivorEntry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "survivorEntryStatus",
      type = SurvivorEntryStatus.type
    ).build(),
    CompiledField.Builder(
      name = "hasMadeAPick",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pickStatus",
      type = EntryPickStatus.type
    ).build(),
    CompiledField.Builder(
      name = "entryPicks",
      type = EntryPick.type.notNull().list().notNull()
    ).selections(__entryPicks).build()
  )

  /**
   * Each entry gets five common fields, including its non-null pool, then one of three fragments
   * chosen by __typename. An entry of any other type gets only the common fields.
   */
  private val __entries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "avatarUrl",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pool",
      type = CommonPool.type.notNull()
    ).selections(__pool).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballPickemEntry",
      possibleTypes = listOf("FootballPickemEntry")
    ).selections(__onFootballPickemEntry).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballPickemChallengeEntry",
      possibleTypes = listOf("FootballPickemChallengeEntry")
    ).selections(__onFootballPickemChallengeEntry).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballSurvivorEntry",
      possibleTypes = listOf("FootballSurvivorEntry")
    ).selections(__onFootballSurvivorEntry).build()
  )

  /**
   * Every membership has a required id and isVisible plus a non-null list of non-null entries.
   */
  private val __memberships: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isVisible",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "entries",
      type = CommonEntry.type.notNull().list().notNull()
    ).selections(__entries).build()
  )

  /**
   * Only id and memberships are required. picksDbId, both names and email may be null. The
   * memberships argument is a single input object whose two keys refer to the operation variables
   * includeRelatedSeasons and productAbbrev, so their values are filled in when the query runs.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "picksDbId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "firstName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lastName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "memberships",
      type = Member.type.notNull().list().notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(User.__memberships_input).value(
          mapOf(
            "includeRelatedSeasons" to CompiledVariable("includeRelatedSeasons"),
            "productAbbrev" to CompiledVariable("productAbbrev")
          )
        ).build()
      )
    ).selections(__memberships).build()
  )

  /**
   * The only public list and the entry point of the tree; currentUser is non-null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type.notNull()
    ).selections(__currentUser).build()
  )
}

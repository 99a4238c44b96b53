/*
 * Describes, as Apollo compiled selections, the response shape of a query that reads the current
 * user with their entries in one pool, plus that pool's details and one page of its players. The
 * private lists are built leaf first and nested through .selections(), ending in __root, the only
 * public value, which names the two top-level fields. Properties of an object initialize top to
 * bottom, so each list must stay below every list it nests. The query takes three variables:
 * poolId feeds both top-level branches, first bounds both the entries list and the players page,
 * and after sets where the players page starts.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.cydevia.picks.fragment.selections.APIPoolHomeEntryFragmentSelections
import com.cydevia.picks.type.Entry
import com.cydevia.picks.type.EntryConnection
import com.cydevia.picks.type.EntryEdge
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Member
import com.cydevia.picks.type.MemberConnection
import com.cydevia.picks.type.MemberEdge
import com.cydevia.picks.type.PageInfo
import com.cydevia.picks.type.Pool
import com.cydevia.picks.type.PoolSettingsUnion
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.Query
import com.cydevia.picks.type.SimpleUser
import com.cydevia.picks.type.TiebreakerEnumType
import com.cydevia.picks.type.User

object PoolStandingsNoEntriesQuerySelections {
  /**
   * Selection for each entry node. __typename is read alongside the fragment so the parser can
   * check that the node is an Entry before applying the shared entry fragment's fields. Any field
   * added to that fragment's __root therefore shows up here as well.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Entry",
      possibleTypes = listOf("Entry")
    )
    .selections(
      selections = APIPoolHomeEntryFragmentSelections.__root
    )
    .build()
  )

  /**
   * Each edge carries exactly one node, and that node is declared non-null, so a null node breaks
   * the declared type rather than yielding a null entry.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = CompiledNotNullType(Entry.type)
    )
    .selections(__node)
    .build()
  )

  /**
   * Only edges are read from the entry connection, so no cursor or page info comes back. How many
   * entries arrive is set only by the first argument on the entries field.
   */
  private val __entries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(EntryEdge.type)))
    )
    .selections(__edges)
    .build()
  )

  /**
   * The user's entries are filtered by poolId and capped by first. Those same two variables also
   * select the pool and size the players page. For example, first = 20 asks for up to 20 entries
   * and up to 20 players in one request.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    )
    .build(),
    CompiledField.Builder(
      name = "preferredEntryName",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "entries",
      type = CompiledNotNullType(EntryConnection.type)
    )
    .arguments(listOf(
      CompiledArgument.Builder(User.__entries_first)
      .value(CompiledVariable("first"))
      .build(),
      CompiledArgument.Builder(User.__entries_poolId)
      .value(CompiledVariable("poolId"))
      .build()
    ))
    .selections(__entries)
    .build()
  )

  /**
   * These fields come back only when the union resolves to PoolSettings. openInvites may still be
   * null, while mainTiebreaker must hold a TiebreakerEnumType value.
   */
  private val __onPoolSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "openInvites",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "mainTiebreaker",
      type = CompiledNotNullType(TiebreakerEnumType.type)
    )
    .build()
  )

  /**
   * poolSettings is a union with only the PoolSettings member selected, so for any other member
   * the response holds just __typename.
   */
  private val __poolSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "PoolSettings",
      possibleTypes = listOf("PoolSettings")
    )
    .selections(
      selections = __onPoolSettings
    )
    .build()
  )

  /**
   * Page metadata for players. hasNextPage and endCursor give what is needed to request the
   * following page through the after variable. totalCount is nullable, so a missing count must not
   * be read as zero.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = CompiledNotNullType(GraphQLBoolean.type)
    )
    .build(),
    CompiledField.Builder(
      name = "startCursor",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    )
    .build()
  )

  /**
   * Both name parts are nullable, so either or both may be missing.
   */
  private val __userInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firstName",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "lastName",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Each member node must have id, userId, userInfo, name, isMine and canLeavePool; email is the
   * only nullable scalar here.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    )
    .build(),
    CompiledField.Builder(
      name = "userId",
      type = CompiledNotNullType(GraphQLID.type)
    )
    .build(),
    CompiledField.Builder(
      name = "userInfo",
      type = CompiledNotNullType(SimpleUser.type)
    )
    .selections(__userInfo)
    .build(),
    CompiledField.Builder(
      name = "name",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "isMine",
      type = CompiledNotNullType(GraphQLBoolean.type)
    )
    .build(),
    CompiledField.Builder(
      name = "canLeavePool",
      type = CompiledNotNullType(GraphQLBoolean.type)
    )
    .build()
  )

  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = CompiledNotNullType(Member.type)
    )
    .selections(__node1)
    .build()
  )

  /**
   * Unlike the entries connection, players selects pageInfo next to its edges, because this list
   * is paged by the after and first variables.
   */
  private val __players: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = CompiledNotNullType(PageInfo.type)
    )
    .selections(__pageInfo)
    .build(),
    CompiledField.Builder(
      name = "edges",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(MemberEdge.type)))
    )
    .selections(__edges1)
    .build()
  )

  /**
   * Most pool fields are non-null; password and parentPoolId are the nullable scalars. players
   * comes last and is the only field here that takes arguments.
   */
  private val __pool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    )
    .build(),
    CompiledField.Builder(
      name = "lastScoredAt",
      type = CompiledNotNullType(GraphQLFloat.type)
    )
    .build(),
    CompiledField.Builder(
      name = "poolType",
      type = CompiledNotNullType(PoolType.type)
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "password",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "usesMagicLink",
      type = CompiledNotNullType(GraphQLBoolean.type)
    )
    .build(),
    CompiledField.Builder(
      name = "entriesCount",
      type = CompiledNotNullType(GraphQLInt.type)
    )
    .build(),
    CompiledField.Builder(
      name = "parentPoolId",
      type = GraphQLID.type
    )
    .build(),
    CompiledField.Builder(
      name = "inviteAllEmailSent",
      type = CompiledNotNullType(GraphQLBoolean.type)
    )
    .build(),
    CompiledField.Builder(
      name = "entriesWithPicksCount",
      type = CompiledNotNullType(GraphQLInt.type)
    )
    .build(),
    CompiledField.Builder(
      name = "maxEntriesPerUser",
      type = CompiledNotNullType(GraphQLInt.type)
    )
    .build(),
    CompiledField.Builder(
      name = "url",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "inviteUrl",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "seasonId",
      type = CompiledNotNullType(GraphQLID.type)
    )
    .build(),
    CompiledField.Builder(
      name = "poolSettings",
      type = CompiledNotNullType(PoolSettingsUnion.type)
    )
    .selections(__poolSettings)
    .build(),
    CompiledField.Builder(
      name = "players",
      type = CompiledNotNullType(MemberConnection.type)
    )
    .arguments(listOf(
      CompiledArgument.Builder(Pool.__players_after)
      .value(CompiledVariable("after"))
      .build(),
      CompiledArgument.Builder(Pool.__players_first)
      .value(CompiledVariable("first"))
      .build()
    ))
    .selections(__players)
    .build()
  )

  /**
   * The two root fields are independent siblings. pool is looked up through the Query.__pool_id
   * argument bound to poolId. Both fields are non-null, so a null user or pool breaks the declared
   * shape of the whole response.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = CompiledNotNullType(User.type)
    )
    .selections(__currentUser)
    .build(),
    CompiledField.Builder(
      name = "pool",
      type = CompiledNotNullType(Pool.type)
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__pool_id)
      .value(CompiledVariable("poolId"))
      .build()
    ))
    .selections(__pool)
    .build()
  )
}

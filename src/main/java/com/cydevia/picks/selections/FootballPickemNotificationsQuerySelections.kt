/*
 * Describes, as a tree of compiled GraphQL selections, the shape of a query on the current user
 * that the Apollo runtime walks when reading the response. Each private list is the child
 * selection set of one field. __root is the only public entry point: it nests __currentUser, which
 * nests the rest. The userNeedsEnrollment variable picks between the memberships and
 * userPushNotifications branches, and includeRelatedSeasons, productAbbrev and input feed those
 * branches' arguments.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.CommonEntry
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Member
import com.cydevia.picks.type.PushNotification
import com.cydevia.picks.type.User
import com.cydevia.picks.type.UserPushNotification

/**
 * Object properties initialize in declaration order, so each child list sits above the list that
 * passes it to selections(); moving one below its parent would hand the parent a null.
 */
public object FootballPickemNotificationsQuerySelections {
  /**
   * Pool fields reached through memberships, then entries; unlike __pool1, this list also asks for
   * gameInstanceUid.
   */
  private val __pool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "gameInstanceUid",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Each entry contributes only its non-null pool, so a membership with an empty entries list
   * carries no pool data.
   */
  private val __entries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pool",
      type = CommonPool.type.notNull()
    ).selections(__pool).build()
  )

  /**
   * entries has the type [CommonEntry!]!: the list and every element are non-null, but the list
   * may be empty.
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
   * Kept apart from __pool because pools under userPushNotifications request only id and name.
   */
  private val __pool1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __pushNotification: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "gameInstanceUid",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * One subscription record: whether the user is subscribed, which pool it applies to, and which
   * notification it refers to.
   */
  private val __userPushNotifications: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isSubscribed",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pool",
      type = CommonPool.type.notNull()
    ).selections(__pool1).build(),
    CompiledField.Builder(
      name = "pushNotification",
      type = PushNotification.type.notNull()
    ).selections(__pushNotification).build()
  )

  /**
   * The two conditions exclude each other. With userNeedsEnrollment = true, the non-inverted
   * condition includes memberships and the inverted one skips userPushNotifications; with false,
   * the reverse holds. memberships gets one object argument built from the includeRelatedSeasons
   * and productAbbrev variables, while userPushNotifications passes the whole input variable as
   * its argument.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "memberships",
      type = Member.type.notNull().list().notNull()
    ).condition(
      listOf(
        CompiledCondition(
          name = "userNeedsEnrollment",
          inverted = false
        )
      )
    ).arguments(listOf(CompiledArgument.Builder(
        User.__memberships_input
      ).value(mapOf<String, Any>(
          "includeRelatedSeasons" to CompiledVariable("includeRelatedSeasons"),
          "productAbbrev" to CompiledVariable("productAbbrev")
        )).build())).selections(__memberships).build(),
    CompiledField.Builder(
      name = "userPushNotifications",
      type = UserPushNotification.type.notNull().list().notNull()
    ).condition(
      listOf(
        CompiledCondition(
          name = "userNeedsEnrollment",
          inverted = true
        )
      )
    ).arguments(listOf(CompiledArgument.Builder(
        User.__userPushNotifications_input
      ).value(CompiledVariable("input")).build())).selections(__userPushNotifications).build()
  )

  /**
   * currentUser is declared non-null, so the selection expects a user object here rather than
   * null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type.notNull()
    ).selections(__currentUser).build()
  )
}

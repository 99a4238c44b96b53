/*
 * Describes one GraphQL query operation for the current user and how to send it and read its
 * reply. The constructor holds the query variables, and serializeVariables writes them out. The
 * operation document, name and id identify the query. adapter() parses the JSON reply into the
 * nested Data classes, and rootField() describes the same shape from the generated selections. The
 * userNeedsEnrollment flag chooses which branch the server fills: memberships when true,
 * userPushNotifications when false.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.FootballPickemNotificationsQuery_ResponseAdapter
import com.cydevia.picks.adapter.FootballPickemNotificationsQuery_VariablesAdapter
import com.cydevia.picks.selections.FootballPickemNotificationsQuerySelections
import com.cydevia.picks.type.UserPushNotificationsInput

/**
 * The first three properties are required non-null variables in the document. Input defaults to
 * Optional.Absent, which leaves the variable unset rather than sending null.
 */
data class FootballPickemNotificationsQuery(
  val productAbbrev: String,
  val includeRelatedSeasons: Boolean,
  val userNeedsEnrollment: Boolean,
  val input: Optional<UserPushNotificationsInput> = Optional.Absent
) : Query<FootballPickemNotificationsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writing the variables is handed to the generated adapter, with the same scalar adapters and
    // default-value flag.
    FootballPickemNotificationsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the object adapter so it reads the reply's data object into Data.
   */
  override fun adapter(): Adapter<Data> =
      FootballPickemNotificationsQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema's Query. It carries the generated
   * selections that mirror the document.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.cydevia.picks.type.Query.type
    ).selections(FootballPickemNotificationsQuerySelections.__root).build()
  }

  data class Data(
    val currentUser: CurrentUser
  ) : Query.Data

  /**
   * Both lists are nullable because the directives keep one of them out of the reply. For example,
   * with userNeedsEnrollment true, the userPushNotifications list is skipped and stays null.
   */
  data class CurrentUser(
    val id: String,
    val memberships: List<Membership>?,
    val userPushNotifications: List<UserPushNotification>?
  )

  data class Membership(
    val id: String,
    val isVisible: Boolean,
    val entries: List<Entry>
  )

  data class Entry(
    val pool: Pool
  )

  data class Pool(
    val id: String,
    val name: String,
    val gameInstanceUid: String
  )

  data class UserPushNotification(
    val id: String,
    val isSubscribed: Boolean,
    val pool: Pool1,
    val pushNotification: PushNotification
  )

  /**
   * Pool1 is a separate class because this selection of pool asks only for id and name, not
   * gameInstanceUid.
   */
  data class Pool1(
    val id: String,
    val name: String
  )

  data class PushNotification(
    val description: String,
    val gameInstanceUid: String,
    val id: String,
    val type: String
  )

  companion object {
    const val OPERATION_ID: String =
        "3df7fe2377db999c8c0a9e84f31759cea105f45e9fcad3948b74592ce861d7cb"

    /**
     * The document must keep matching the selections and data classes, since the response adapter
     * reads fields in this shape.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FootballPickemNotifications(\$productAbbrev: String!, \$includeRelatedSeasons: Boolean!, \$userNeedsEnrollment: Boolean!, \$input: UserPushNotificationsInput) { currentUser { id memberships(input: { productAbbrev: \$productAbbrev includeRelatedSeasons: \$includeRelatedSeasons } ) @include(if: \$userNeedsEnrollment) { id isVisible entries { pool { id name gameInstanceUid } } } userPushNotifications(input: \$input) @skip(if: \$userNeedsEnrollment) { id isSubscribed pool { id name } pushNotification { description gameInstanceUid id type } } } }"

    const val OPERATION_NAME: String = "FootballPickemNotifications"
  }
}

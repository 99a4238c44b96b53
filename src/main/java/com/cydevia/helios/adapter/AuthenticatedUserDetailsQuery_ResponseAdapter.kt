/*
 * Reads the JSON response of the authenticated-user-details query into
 * AuthenticatedUserDetailsQuery.Data and writes it back out. Data is the entry point. It passes
 * the userPreferences and viewer objects to the nested UserPreferences and Viewer adapters through
 * obj().nullable(), which handles the object wrapping and a JSON null value. Each adapter matches
 * keys by their position in its own RESPONSE_NAMES list, so the order of that list and the indices
 * in the when branches must stay in step.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.AuthenticatedUserDetailsQuery
import com.apollographql.apollo.api.NullableIntAdapter

@Suppress(
  "OPT_IN_USAGE_ERROR",
  "LocalVariableName",
  "RemoveEmptyParenthesesFromAnnotationEntry",
  "RemoveExplicitTypeArguments",
  "unused"
)
object AuthenticatedUserDetailsQuery_ResponseAdapter {
  object Data : Adapter<AuthenticatedUserDetailsQuery.Data> {
     override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthenticatedUserDetailsQuery.Data {
      var authScopes: List<String>? = null
      var userPreferences: AuthenticatedUserDetailsQuery.UserPreferences? = null
      var viewer: AuthenticatedUserDetailsQuery.Viewer? = null
      // selectName gives the index of the next key within RESPONSE_NAMES, and any other result
      // ends the loop. A key absent from the JSON leaves its variable null, and a key seen twice
      // keeps the later value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only the outer list may be null; each element goes through the non-null StringAdapter.
          0 -> authScopes = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> userPreferences = UserPreferences.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> viewer = Viewer.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three top-level fields are optional, so this adapter never calls missingField. An
      // empty object {} yields a Data with every field null.
      return AuthenticatedUserDetailsQuery.Data(
        authScopes = authScopes,
        userPreferences = userPreferences,
        viewer = viewer
      )
    }

    /**
     * Writes only names and values, in fixed order. An absent field is written as null rather than
     * omitted. The surrounding braces come from whoever calls this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthenticatedUserDetailsQuery.Data) {
      writer.name("authScopes")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.authScopes)
      writer.name("userPreferences")
      UserPreferences.obj().nullable().toJson(writer, customScalarAdapters, value.userPreferences)
      writer.name("viewer")
      Viewer.obj().nullable().toJson(writer, customScalarAdapters, value.viewer)
    }

    val RESPONSE_NAMES: List<String> = listOf("authScopes", "userPreferences", "viewer")
  }

  /**
   * Viewer reads a required __typename and an optional birthDate, which is kept as a raw string
   * with no date parsing.
   */
  object Viewer : Adapter<AuthenticatedUserDetailsQuery.Viewer> {
     override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthenticatedUserDetailsQuery.Viewer {
      var __typename: String? = null
      var birthDate: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> birthDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when __typename never appeared, so a viewer object without it fails
      // the whole parse instead of producing a partial Viewer.
      return AuthenticatedUserDetailsQuery.Viewer(
        __typename = __typename ?: missingField(reader, "__typename"),
        birthDate = birthDate
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthenticatedUserDetailsQuery.Viewer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("birthDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.birthDate)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "birthDate")
  }

  /**
   * UserPreferences follows the same read pattern as Viewer: a required __typename plus one
   * optional field.
   */
  object UserPreferences : Adapter<AuthenticatedUserDetailsQuery.UserPreferences> {
     override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthenticatedUserDetailsQuery.UserPreferences {
      var __typename: String? = null
      var teamPreferencesById: List<Int?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Both the list and each element may be null. For example, [3, null, 7] reads as
          // listOf(3, null, 7), and a JSON null reads as null.
          1 -> teamPreferencesById = NullableIntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AuthenticatedUserDetailsQuery.UserPreferences(
        __typename = __typename ?: missingField(reader, "__typename"),
        teamPreferencesById = teamPreferencesById
      )
    }

    /**
     * Mirrors fromJson: the field order here matches RESPONSE_NAMES, and the nullable list is
     * written as null when absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthenticatedUserDetailsQuery.UserPreferences) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("teamPreferencesById")
      NullableIntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.teamPreferencesById)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "teamPreferencesById")
  }
}

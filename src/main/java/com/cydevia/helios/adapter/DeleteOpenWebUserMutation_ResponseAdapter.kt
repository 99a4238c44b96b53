/*
 * Converts the JSON response of the delete-user mutation into DeleteOpenWebUserMutation.Data and
 * back. Data handles the top-level key and hands the nested object to DeleteOpenWebUser through
 * obj(), which opens and closes that JSON object around the inner adapter. Neither adapter opens
 * the outermost object itself, so the caller must already be inside it.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.helios.DeleteOpenWebUserMutation
import kotlin.collections.listOf

public object DeleteOpenWebUserMutation_ResponseAdapter {
  public object Data : Adapter<DeleteOpenWebUserMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("deleteOpenWebUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteOpenWebUserMutation.Data {
      var _deleteOpenWebUser: DeleteOpenWebUserMutation.DeleteOpenWebUser? = null
      while (true) {
        // Names are read until selectName returns an index outside the list, and a repeated key
        // overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteOpenWebUser = DeleteOpenWebUser.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The nested object is required: if its key never appeared, missingField throws instead of
      // building Data.
      return DeleteOpenWebUserMutation.Data(
        deleteOpenWebUser = _deleteOpenWebUser ?: missingField(reader,
            "deleteOpenWebUser")
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteOpenWebUserMutation.Data
    ) {
      writer.name("deleteOpenWebUser")
      DeleteOpenWebUser.obj().toJson(writer, customScalarAdapters, value.deleteOpenWebUser)
    }
  }

  public object DeleteOpenWebUser : Adapter<DeleteOpenWebUserMutation.DeleteOpenWebUser> {
    public val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteOpenWebUserMutation.DeleteOpenWebUser {
      var _success: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter accepts JSON null, so success stays null both when the key is
          // absent and when it is null, and no missingField check follows.
          0 -> _success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return DeleteOpenWebUserMutation.DeleteOpenWebUser(
        success = _success
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteOpenWebUserMutation.DeleteOpenWebUser
    ) {
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}

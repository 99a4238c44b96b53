/*
 * Converts one JSON object to and from a CMSSocialContentAccountFragment with Apollo's JSON reader
 * and writer. Neither method opens or closes the object, so the caller must already be positioned
 * inside it. Reading stores each known field in a local, then builds the fragment and rejects any
 * missing required field. Writing emits the same five names in the order of RESPONSE_NAMES.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.cydevia.helios.type.CMSSocialContentAccountType
import com.cydevia.helios.type.adapter.CMSSocialContentAccountType_ResponseAdapter

// AUTO-GENERATED FILE. DO NOT MODIFY.
@Suppress(
    "RedundantExplicitType",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "LocalVariableName",
    "MemberVisibilityCanBePrivate",
    "SpellCheckingInspection",
    "PropertyName",
    "RemoveRedundantQualifierName",
    "UnusedImport",
    "unused",
    "IfThenToElvis",
    "IfNullToElse",
    "PackageDirectoryMismatch",
)
public object CMSSocialContentAccountFragmentImpl_ResponseAdapter {

  public object CMSSocialContentAccountFragment : Adapter<com.cydevia.helios.fragment.CMSSocialContentAccountFragment> {
    /**
     * The position of each name is the index that selectName returns, so the branches in fromJson
     * depend on this exact order; reordering the list without renumbering those branches would
     * store values in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "displayName", "username", "image", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSSocialContentAccountFragment {
      var __typename: String? = null
      var displayName: String? = null
      var username: String? = null
      var image: String? = null
      var type: CMSSocialContentAccountType? = null

      // The loop reads fields in whatever order they appear. A duplicate name simply overwrites
      // the earlier value, and any result outside 0..4 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> username = StringAdapter.fromJson(reader, customScalarAdapters)
          // Only image uses a nullable adapter, so a JSON null is accepted here and the field
          // stays null when it is absent.
          3 -> image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> type = CMSSocialContentAccountType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each required field that was never read goes to missingField instead of the constructor;
      // image is passed through even if null.
      return com.cydevia.helios.fragment.CMSSocialContentAccountFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        displayName = displayName ?: missingField(reader, "displayName"),
        username = username ?: missingField(reader, "username"),
        image = image,
        type = type ?: missingField(reader, "type")
      )
    }

    /**
     * Only name/value pairs are written, with image written even when it is null, so the caller
     * must wrap them in beginObject and endObject.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.CMSSocialContentAccountFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)

      writer.name("username")
      StringAdapter.toJson(writer, customScalarAdapters, value.username)

      writer.name("image")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)

      writer.name("type")
      CMSSocialContentAccountType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}

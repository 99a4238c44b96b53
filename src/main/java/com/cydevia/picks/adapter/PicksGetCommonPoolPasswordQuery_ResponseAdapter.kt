/*
 * Parses and writes the response of the common-pool password query, where commonPool is a
 * polymorphic object. CommonPool.fromJson first reads __typename and id. For each type condition
 * that matches the typename, it rewinds the reader and lets that fragment adapter reread the same
 * object for id, password and usesMagicLink. The rewind depends on Data wrapping CommonPool with
 * obj(true), which buffers the object. Fragments that don't match stay null, and toJson writes any
 * non-null ones into the same object as the shared fields.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.PicksGetCommonPoolPasswordQuery

object PicksGetCommonPoolPasswordQuery_ResponseAdapter {
  object Data : Adapter<PicksGetCommonPoolPasswordQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "commonPool"
      )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksGetCommonPoolPasswordQuery.Data {
      var _commonPool: PicksGetCommonPoolPasswordQuery.CommonPool? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the commonPool object so the rewind calls in CommonPool.fromJson can
          // read it again from its start.
          0 -> _commonPool = CommonPool.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PicksGetCommonPoolPasswordQuery.Data(
        commonPool = _commonPool ?: missingField(reader, "commonPool")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PicksGetCommonPoolPasswordQuery.Data,
    ) {
      writer.name("commonPool")
      // The same buffered wrapper is used on write so both directions go through one adapter
      // shape.
      CommonPool.obj(true).toJson(writer, customScalarAdapters, value.commonPool)
    }
  }

  object CommonPool : Adapter<PicksGetCommonPoolPasswordQuery.CommonPool> {
    /**
     * Only the fields common to every pool type are listed here. password and usesMagicLink are
     * left for the fragment adapters to read after a rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id"
      )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksGetCommonPoolPasswordQuery.CommonPool {
      var __typename: String? = null
      var id: String? = null
      // Stays null unless the typename matches its fragment, so the built CommonPool carries only
      // the fragments whose type matched.
      var onFootballPickemManagerPool: PicksGetCommonPoolPasswordQuery.OnFootballPickemManagerPool?
          = null
      var onFootballSurvivorPool: PicksGetCommonPoolPasswordQuery.OnFootballSurvivorPool? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Copied into a local val so the null check smart-casts it to String for the type checks
      // below.
      val check0 = __typename
      // Without __typename no fragment can be chosen, so the parse stops with an
      // IllegalStateException rather than going through missingField.
      if (check0 == null) {
        throw IllegalStateException("__typename was not found")
      } else {
        // evaluate receives the typename together with falseVariables and
        // deferredFragmentIdentifiers. For example, __typename "FootballPickemManagerPool" passes
        // this check and fails the next one, so only onFootballPickemManagerPool gets filled.
        if (possibleTypes(
              "FootballPickemManagerPool",
            ).evaluate(
            customScalarAdapters.falseVariables,
            check0,
            customScalarAdapters.deferredFragmentIdentifiers,
            null,
          )
        ) {
          // The name loop above has already moved through the object, so the reader returns to its
          // start before the fragment reads it again.
          reader.rewind()
          onFootballPickemManagerPool =
              PicksGetCommonPoolPasswordQuery_ResponseAdapter.OnFootballPickemManagerPool.fromJson(reader,
              customScalarAdapters)
        }
        // This is a separate if, not an else. Each type condition is evaluated on its own against
        // the same typename.
        if (possibleTypes(
              "FootballSurvivorPool",
            ).evaluate(
            customScalarAdapters.falseVariables,
            check0,
            customScalarAdapters.deferredFragmentIdentifiers,
            null,
          )
        ) {
          reader.rewind()
          onFootballSurvivorPool =
              PicksGetCommonPoolPasswordQuery_ResponseAdapter.OnFootballSurvivorPool.fromJson(reader,
              customScalarAdapters)
        }
        // id is checked only here, after both fragment checks have run. A missing id throws via
        // missingField.
        return PicksGetCommonPoolPasswordQuery.CommonPool(
          __typename = check0,
          id = id ?: missingField(reader, "id"),
          onFootballPickemManagerPool = onFootballPickemManagerPool,
          onFootballSurvivorPool = onFootballSurvivorPool
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PicksGetCommonPoolPasswordQuery.CommonPool,
    ) {
      // No beginObject is written here. The caller's obj() wrapper supplies the braces, and any
      // fragment fields follow in the same object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      // A null fragment writes nothing, so for a type matching neither condition the output holds
      // only __typename and id.
      if (value.onFootballPickemManagerPool != null) {
        PicksGetCommonPoolPasswordQuery_ResponseAdapter.OnFootballPickemManagerPool.toJson(writer,
            customScalarAdapters, value.onFootballPickemManagerPool)
      }
      if (value.onFootballSurvivorPool != null) {
        PicksGetCommonPoolPasswordQuery_ResponseAdapter.OnFootballSurvivorPool.toJson(writer,
            customScalarAdapters, value.onFootballSurvivorPool)
      }
    }
  }

  object OnFootballPickemManagerPool :
      Adapter<PicksGetCommonPoolPasswordQuery.OnFootballPickemManagerPool> {
    /**
     * These are the same three names as in OnFootballSurvivorPool. The two adapters differ only in
     * the type they build.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "password",
        "usesMagicLink"
      )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksGetCommonPoolPasswordQuery.OnFootballPickemManagerPool {
      var _id: String? = null
      var _password: String? = null
      var _usesMagicLink: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // password uses the nullable adapter and has no missingField fallback below. A null or
          // absent password therefore yields null, while a missing id or usesMagicLink throws.
          1 -> _password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PicksGetCommonPoolPasswordQuery.OnFootballPickemManagerPool(
        id = _id ?: missingField(reader, "id"),
        password = _password,
        usesMagicLink = _usesMagicLink ?: missingField(reader, "usesMagicLink")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PicksGetCommonPoolPasswordQuery.OnFootballPickemManagerPool,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      // A null password is written as JSON null rather than being left out.
      writer.name("password")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)

      writer.name("usesMagicLink")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)
    }
  }

  object OnFootballSurvivorPool :
      Adapter<PicksGetCommonPoolPasswordQuery.OnFootballSurvivorPool> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "password",
        "usesMagicLink"
      )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksGetCommonPoolPasswordQuery.OnFootballSurvivorPool {
      var _id: String? = null
      var _password: String? = null
      var _usesMagicLink: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Mirrors OnFootballPickemManagerPool: id and usesMagicLink are required and throw via
      // missingField when absent, while password may be null.
      return PicksGetCommonPoolPasswordQuery.OnFootballSurvivorPool(
        id = _id ?: missingField(reader, "id"),
        password = _password,
        usesMagicLink = _usesMagicLink ?: missingField(reader, "usesMagicLink")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PicksGetCommonPoolPasswordQuery.OnFootballSurvivorPool,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("password")
      // As with the pickem fragment, a null password is emitted as an explicit JSON null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)

      writer.name("usesMagicLink")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)
    }
  }
}

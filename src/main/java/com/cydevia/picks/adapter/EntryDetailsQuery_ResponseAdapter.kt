/*
 * Converts the JSON response of the entry details query into EntryDetailsQuery model objects, and
 * writes those objects back out as JSON, with one Adapter object per selected type. Data is the
 * root: it reads "entry" through Entry, which passes nested objects and lists to ChampionTeam,
 * TiebreakerAnswer, Pool and Pick, and Pool passes poolSettings to PoolSettings, which may read
 * the same JSON object twice to fill OnPoolSettings. Each fromJson keeps fields in nullable locals
 * while the reader walks the object, then builds the model and fails through missingField for a
 * required field that never arrived. The adapters hold no state of their own; the reader, writer
 * and customScalarAdapters passed in carry it all.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.EntryDetailsQuery
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.TiebreakerEnumType
import com.cydevia.picks.type.adapter.PoolType_ResponseAdapter
import com.cydevia.picks.type.adapter.TiebreakerEnumType_ResponseAdapter

/**
 * Groups the adapters for every object in the query so that they can refer to one another by
 * qualified name; reading a full response begins at Data.
 */
object EntryDetailsQuery_ResponseAdapter {

  object ChampionTeam: Adapter<EntryDetailsQuery.ChampionTeam> {
    /**
     * selectName returns a position in this list, and the when branches below depend on it: 0 is
     * id and 1 is abbrev, so reordering the names without reordering the branches would store
     * values in the wrong variable.
     */
    val RESPONSE_NAMES = listOf("id", "abbrev")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryDetailsQuery.ChampionTeam {
      var id: String? = null
      var abbrev: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> abbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A name that never appeared leaves its local null, so the elvis reaches missingField, which
      // throws instead of returning; both fields are therefore required.
      return EntryDetailsQuery.ChampionTeam(
          id ?: missingField(reader, "id"),
          abbrev ?: missingField(reader, "abbrev")
      )
      
    }

    /**
     * Writes only the name/value pairs; the surrounding beginObject and endObject come from the
     * obj() wrapper the caller uses, so calling this directly outside an open object would produce
     * malformed JSON.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryDetailsQuery.ChampionTeam) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      
      writer.name("abbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
      
    }
  }

  object Data: Adapter<EntryDetailsQuery.Data> {
    val RESPONSE_NAMES = listOf("entry")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryDetailsQuery.Data {
      var entry: EntryDetailsQuery.Entry? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the JSON object around Entry.fromJson, which itself reads only
          // the fields inside it.
          0 -> entry = EntryDetailsQuery_ResponseAdapter.Entry.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EntryDetailsQuery.Data(entry ?: missingField(reader, "entry"))
      
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryDetailsQuery.Data) {
      writer.name("entry")
      EntryDetailsQuery_ResponseAdapter.Entry.obj().toJson(writer, customScalarAdapters, value.entry)
      
    }
  }

  object Entry: Adapter<EntryDetailsQuery.Entry> {
    /**
     * Eight names map to branches 0 through 7 below; a name added here also needs a branch, a
     * local and a constructor argument.
     */
    val RESPONSE_NAMES = listOf("id", "name", "gameInstanceUid", "canDeleteEntry", "tiebreakerAnswers", "championTeam", "pool", "picks")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryDetailsQuery.Entry {
      var id: String? = null
      var name: String? = null
      var gameInstanceUid: String? = null
      var canDeleteEntry: Boolean? = null
      var tiebreakerAnswers: List<EntryDetailsQuery.TiebreakerAnswer>? = null
      var championTeam: EntryDetailsQuery.ChampionTeam? = null
      var pool: EntryDetailsQuery.Pool? = null
      var picks: List<EntryDetailsQuery.Pick>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> gameInstanceUid = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> canDeleteEntry = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // list() expects a JSON array and decodes each element as an object through
          // TiebreakerAnswer, so an empty array gives an empty list, not a missing field.
          4 -> tiebreakerAnswers = EntryDetailsQuery_ResponseAdapter.TiebreakerAnswer.obj().list().fromJson(reader, customScalarAdapters)
          // nullable() accepts a JSON null here, and championTeam is the only field passed to the
          // constructor without missingField, so an absent or null team both leave it null.
          5 -> championTeam = EntryDetailsQuery_ResponseAdapter.ChampionTeam.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> pool = EntryDetailsQuery_ResponseAdapter.Pool.obj().fromJson(reader, customScalarAdapters)
          7 -> picks = EntryDetailsQuery_ResponseAdapter.Pick.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are positional and must follow the model constructor's parameter order, not the
      // order in which names arrived in the JSON.
      return EntryDetailsQuery.Entry(
          id ?: missingField(reader, "id"),
          name ?: missingField(reader, "name"),
          gameInstanceUid ?: missingField(reader, "gameInstanceUid"),
          canDeleteEntry ?: missingField(reader, "canDeleteEntry"),
          tiebreakerAnswers ?: missingField(reader, "tiebreakerAnswers"),
          championTeam,
          pool ?: missingField(reader, "pool"),
          picks ?: missingField(reader, "picks")
      )
      
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryDetailsQuery.Entry) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      
      writer.name("gameInstanceUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
      
      writer.name("canDeleteEntry")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canDeleteEntry)
      
      writer.name("tiebreakerAnswers")
      EntryDetailsQuery_ResponseAdapter.TiebreakerAnswer.obj().list().toJson(writer, customScalarAdapters, value.tiebreakerAnswers)
      
      writer.name("championTeam")
      // The nullable wrapper writes a JSON null when championTeam is null, so the name is always
      // present in the output.
      EntryDetailsQuery_ResponseAdapter.ChampionTeam.obj().nullable().toJson(writer, customScalarAdapters, value.championTeam)
      
      writer.name("pool")
      EntryDetailsQuery_ResponseAdapter.Pool.obj().toJson(writer, customScalarAdapters, value.pool)
      
      writer.name("picks")
      EntryDetailsQuery_ResponseAdapter.Pick.obj().list().toJson(writer, customScalarAdapters, value.picks)
      
    }
  }

  object OnPoolSettings: Adapter<EntryDetailsQuery.OnPoolSettings> {
    val RESPONSE_NAMES = listOf("mainTiebreaker")


    /**
     * Has no obj() wrapper at its call site in PoolSettings because it reads the fields of an
     * object that is already open and has been rewound, not a nested object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryDetailsQuery.OnPoolSettings {
      var mainTiebreaker: TiebreakerEnumType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> mainTiebreaker = TiebreakerEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // mainTiebreaker is required, so a PoolSettings object that matches the fragment but lacks
      // it throws here.
      return EntryDetailsQuery.OnPoolSettings(mainTiebreaker ?: missingField(reader, "mainTiebreaker"))
      
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryDetailsQuery.OnPoolSettings) {
      writer.name("mainTiebreaker")
      TiebreakerEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mainTiebreaker)
      
    }
  }

  object Pick: Adapter<EntryDetailsQuery.Pick> {
    val RESPONSE_NAMES = listOf("cbsTeamId", "bracketMatchupSlotIds")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryDetailsQuery.Pick {
      var cbsTeamId: Int? = null
      // The list itself is required, but its elements are nullable Ints.
      var bracketMatchupSlotIds: List<Int?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cbsTeamId = IntAdapter.fromJson(reader, customScalarAdapters)
          // Reads an array whose entries may be null, for example [3, null, 7] becomes listOf(3,
          // null, 7); an absent field still ends in missingField.
          1 -> bracketMatchupSlotIds = NullableIntAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EntryDetailsQuery.Pick(
          cbsTeamId ?: missingField(reader, "cbsTeamId"),
          bracketMatchupSlotIds ?: missingField(reader, "bracketMatchupSlotIds")
      )
      
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryDetailsQuery.Pick) {
      writer.name("cbsTeamId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsTeamId)
      
      writer.name("bracketMatchupSlotIds")
      NullableIntAdapter.list().toJson(writer, customScalarAdapters, value.bracketMatchupSlotIds)
      
    }
  }

  object Pool: Adapter<EntryDetailsQuery.Pool> {
    val RESPONSE_NAMES = listOf("id", "name", "poolType", "poolSettings")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryDetailsQuery.Pool {
      var id: String? = null
      var name: String? = null
      var poolType: PoolType? = null
      var poolSettings: EntryDetailsQuery.PoolSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> poolType = PoolType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) makes the nested reader buffered so that PoolSettings.fromJson can rewind it
          // and read the object a second time; with the default, the rewind it relies on would not
          // be available.
          3 -> poolSettings = EntryDetailsQuery_ResponseAdapter.PoolSettings.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EntryDetailsQuery.Pool(
          id ?: missingField(reader, "id"),
          name ?: missingField(reader, "name"),
          poolType ?: missingField(reader, "poolType"),
          poolSettings ?: missingField(reader, "poolSettings")
      )
      
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryDetailsQuery.Pool) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      
      writer.name("poolType")
      PoolType_ResponseAdapter.toJson(writer, customScalarAdapters, value.poolType)
      
      writer.name("poolSettings")
      // Uses the same buffered wrapper as fromJson so that both directions handle poolSettings the
      // same way.
      EntryDetailsQuery_ResponseAdapter.PoolSettings.obj(true).toJson(writer, customScalarAdapters, value.poolSettings)
      
    }
  }

  object PoolSettings: Adapter<EntryDetailsQuery.PoolSettings> {
    /**
     * Only __typename is matched on the first pass; any other names in the object are passed over
     * here and picked up after the rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryDetailsQuery.PoolSettings {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the other adapters, a missing __typename fails with an IllegalStateException
      // carrying this message, since the fragment decision below needs it.
      checkNotNull(__typename) { "__typename was not found" }
      var onPoolSettings: EntryDetailsQuery.OnPoolSettings? = null
      
      // Reads the fragment only when the type condition holds for __typename, given the false
      // variables and deferred fragment identifiers in customScalarAdapters; if it does not hold,
      // onPoolSettings stays null.
      if (possibleTypes("PoolSettings").evaluate(
              customScalarAdapters.falseVariables,
              __typename,
              customScalarAdapters.deferredFragmentIdentifiers,
              null
          )) {
        // The object is read a second time for the inline fragment fields
        reader.rewind()
        // Reads mainTiebreaker from the start of the same object, so the fragment's fields share
        // one JSON object with __typename.
        onPoolSettings = EntryDetailsQuery_ResponseAdapter.OnPoolSettings.fromJson(reader, customScalarAdapters)
      }
      
      
      // Named arguments make onPoolSettings null whenever the type condition did not hold.
      return EntryDetailsQuery.PoolSettings(
          __typename = __typename,
          onPoolSettings = onPoolSettings
      )
      
      
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryDetailsQuery.PoolSettings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      
      // The fragment's fields are written flat into the same object after __typename, not under a
      // nested name, and are omitted entirely when onPoolSettings is null.
      if (value.onPoolSettings != null) {
        EntryDetailsQuery_ResponseAdapter.OnPoolSettings.toJson(writer, customScalarAdapters, value.onPoolSettings)
      }}
  }

  object TiebreakerAnswer: Adapter<EntryDetailsQuery.TiebreakerAnswer> {
    /**
     * All three names are required strings; each maps to branches 0 through 2 below.
     */
    val RESPONSE_NAMES = listOf("id", "tiebreakerQuestionId", "value")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryDetailsQuery.TiebreakerAnswer {
      var id: String? = null
      var tiebreakerQuestionId: String? = null
      var value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> tiebreakerQuestionId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any of the three fields that is absent throws through missingField before the answer is
      // built.
      return EntryDetailsQuery.TiebreakerAnswer(
          id ?: missingField(reader, "id"),
          tiebreakerQuestionId ?: missingField(reader, "tiebreakerQuestionId"),
          value ?: missingField(reader, "value")
      )
      
    }

    /**
     * Inside this method, value is the whole answer, so value.value is its answer string.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryDetailsQuery.TiebreakerAnswer) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      
      writer.name("tiebreakerQuestionId")
      StringAdapter.toJson(writer, customScalarAdapters, value.tiebreakerQuestionId)
      
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
      
    }
  }
}

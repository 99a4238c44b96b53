/*
 * Converts between JSON and the APIUpdatedEntryFragment model and its four nested types
 * (tiebreaker answers, champion team, pool, picks) for the Apollo GraphQL runtime. Each nested
 * type has its own Adapter with fromJson and toJson. The entry adapter reaches them through the
 * obj(), list() and nullable() wrappers, so the wrappers handle object braces, array brackets and
 * nulls, and each adapter only reads or writes field names and values. Reading collects values in
 * whatever order keys arrive, then builds the model, calling missingField for any required field
 * that never appeared.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.adapter.PoolType_ResponseAdapter

/**
 * Groups one adapter object per model type; no adapter keeps state between calls, so the same
 * object serves every read and write.
 */
object APIUpdatedEntryFragmentImpl_ResponseAdapter {
  /**
   * Adapter for the entry itself; like the nested adapters, its toJson writes fields only, so the
   * caller supplies the surrounding object braces, as this file does with obj() for the nested
   * types.
   */
  object APIUpdatedEntryFragment : Adapter<com.cydevia.picks.fragment.APIUpdatedEntryFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.APIUpdatedEntryFragment {
      // Every slot starts null so that after the loop a null means the key was never read; if a
      // key repeats, the later value overwrites the earlier one.
      var _id: String? = null
      var _gameInstanceUid: String? = null
      var _canDeleteEntry: Boolean? = null
      var _tiebreakerAnswers: List<com.cydevia.picks.fragment.APIUpdatedEntryFragment.TiebreakerAnswer>? = null
      var _championTeam: com.cydevia.picks.fragment.APIUpdatedEntryFragment.ChampionTeam? = null
      var _pool: com.cydevia.picks.fragment.APIUpdatedEntryFragment.Pool? = null
      var _picks: List<com.cydevia.picks.fragment.APIUpdatedEntryFragment.Pick>? = null
      // selectName gives the position of the current key within RESPONSE_NAMES, so each branch
      // number must match that list's order: the key "pool", for example, is at index 5 and lands
      // in _pool. Any other result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _gameInstanceUid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _canDeleteEntry = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The list itself is required but may be empty; each element is read as an object by the
          // TiebreakerAnswer adapter.
          3 -> _tiebreakerAnswers = TiebreakerAnswer.obj().list().fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into Kotlin null, and a missing key also leaves null
          // here, because championTeam is the one field built without missingField.
          4 -> _championTeam = ChampionTeam.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _pool = Pool.obj().fromJson(reader, customScalarAdapters)
          6 -> _picks = Pick.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field except championTeam is required: if its slot is still null here, missingField
      // is called with that field's name instead of a value being filled in.
      return com.cydevia.picks.fragment.APIUpdatedEntryFragment(
        id = _id ?: missingField(reader, "id"),
        gameInstanceUid = _gameInstanceUid ?: missingField(reader, "gameInstanceUid"),
        canDeleteEntry = _canDeleteEntry ?: missingField(reader, "canDeleteEntry"),
        tiebreakerAnswers = _tiebreakerAnswers ?: missingField(reader, "tiebreakerAnswers"),
        championTeam = _championTeam,
        pool = _pool ?: missingField(reader, "pool"),
        picks = _picks ?: missingField(reader, "picks")
      )
    }

    /**
     * Writes keys in the same order as RESPONSE_NAMES; championTeam is always written, as null
     * when the entry has none.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.APIUpdatedEntryFragment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("gameInstanceUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
      writer.name("canDeleteEntry")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canDeleteEntry)
      writer.name("tiebreakerAnswers")
      TiebreakerAnswer.obj().list().toJson(writer, customScalarAdapters, value.tiebreakerAnswers)
      writer.name("championTeam")
      ChampionTeam.obj().nullable().toJson(writer, customScalarAdapters, value.championTeam)
      writer.name("pool")
      Pool.obj().toJson(writer, customScalarAdapters, value.pool)
      writer.name("picks")
      Pick.obj().list().toJson(writer, customScalarAdapters, value.picks)
    }

    /**
     * The index order here is the contract with the branch numbers in fromJson, so inserting or
     * reordering a name means renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "gameInstanceUid", "canDeleteEntry", "tiebreakerAnswers", "championTeam", "pool", "picks")
  }

  object TiebreakerAnswer : Adapter<com.cydevia.picks.fragment.APIUpdatedEntryFragment.TiebreakerAnswer> {
    /**
     * Follows the same pattern as the entry adapter, but all three string fields are required, so
     * a missing id, tiebreakerQuestionId or value each reaches missingField.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.APIUpdatedEntryFragment.TiebreakerAnswer {
      var _id: String? = null
      var _tiebreakerQuestionId: String? = null
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _tiebreakerQuestionId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.APIUpdatedEntryFragment.TiebreakerAnswer(
        id = _id ?: missingField(reader, "id"),
        tiebreakerQuestionId = _tiebreakerQuestionId ?: missingField(reader, "tiebreakerQuestionId"),
        value = _value ?: missingField(reader, "value")
      )
    }

    /**
     * Emits the three strings under the same keys fromJson selects, so written output can be read
     * back by this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.APIUpdatedEntryFragment.TiebreakerAnswer) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tiebreakerQuestionId")
      StringAdapter.toJson(writer, customScalarAdapters, value.tiebreakerQuestionId)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    /**
     * Index 0 is id, 1 is tiebreakerQuestionId and 2 is value, matching the branches above.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "tiebreakerQuestionId", "value")
  }

  /**
   * Once a champion team object is present, both id and abbrev are required; the team being
   * optional is handled only by the nullable() wrapper where this adapter is used.
   */
  object ChampionTeam : Adapter<com.cydevia.picks.fragment.APIUpdatedEntryFragment.ChampionTeam> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.APIUpdatedEntryFragment.ChampionTeam {
      var _id: String? = null
      var _abbrev: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _abbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.APIUpdatedEntryFragment.ChampionTeam(
        id = _id ?: missingField(reader, "id"),
        abbrev = _abbrev ?: missingField(reader, "abbrev")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.APIUpdatedEntryFragment.ChampionTeam) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("abbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "abbrev")
  }

  object Pool : Adapter<com.cydevia.picks.fragment.APIUpdatedEntryFragment.Pool> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.APIUpdatedEntryFragment.Pool {
      var _id: String? = null
      var _poolType: PoolType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The pool type is decoded by the PoolType adapter rather than kept as a plain string,
          // so the JSON value goes through that type's own mapping.
          1 -> _poolType = PoolType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.APIUpdatedEntryFragment.Pool(
        id = _id ?: missingField(reader, "id"),
        poolType = _poolType ?: missingField(reader, "poolType")
      )
    }

    /**
     * Writes poolType through the same PoolType adapter used for reading, keeping the two
     * directions symmetric.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.APIUpdatedEntryFragment.Pool) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("poolType")
      PoolType_ResponseAdapter.toJson(writer, customScalarAdapters, value.poolType)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "poolType")
  }

  object Pick : Adapter<com.cydevia.picks.fragment.APIUpdatedEntryFragment.Pick> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.APIUpdatedEntryFragment.Pick {
      // The outer list is required, but its elements are nullable Ints, so a value such as [12,
      // null, 7] keeps the null in place and the list keeps its length of three.
      var _bracketMatchupSlotIds: List<Int?>? = null
      var _cbsTeamId: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _bracketMatchupSlotIds = NullableIntAdapter.list().fromJson(reader, customScalarAdapters)
          // cbsTeamId is a required Int: if its key never appears, missingField is called for it
          // below.
          1 -> _cbsTeamId = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.APIUpdatedEntryFragment.Pick(
        bracketMatchupSlotIds = _bracketMatchupSlotIds ?: missingField(reader, "bracketMatchupSlotIds"),
        cbsTeamId = _cbsTeamId ?: missingField(reader, "cbsTeamId")
      )
    }

    /**
     * Writes the slot list through NullableIntAdapter so null elements come out as JSON null,
     * preserving list length and positions.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.APIUpdatedEntryFragment.Pick) {
      writer.name("bracketMatchupSlotIds")
      NullableIntAdapter.list().toJson(writer, customScalarAdapters, value.bracketMatchupSlotIds)
      writer.name("cbsTeamId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsTeamId)
    }

    /**
     * Index 0 is the slot list and 1 the team id; the branch numbers in fromJson depend on this
     * order.
     */
    val RESPONSE_NAMES: List<String> = listOf("bracketMatchupSlotIds", "cbsTeamId")
  }
}

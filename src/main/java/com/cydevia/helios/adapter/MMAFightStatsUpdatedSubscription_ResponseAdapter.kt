/*
 * Converts the stats-updated subscription payload between JSON and its Kotlin model in both
 * directions. Data holds the single required root field, and its adapter delegates to
 * MmaFightStatsUpdated. That adapter delegates to Scoreboard, which passes each list element to
 * TotalFighterStat or Round, and Round passes its elements to FighterStat. Each fromJson collects
 * the fields it knows into local variables, then builds the model, throwing through missingField
 * when a required field never appeared. The two stats element adapters read __typename, rewind the
 * reader and hand the same object to the shared stats fragment adapter, so their readers must be
 * buffered by obj(true).
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.MMAFightStatsUpdatedSubscription
import com.cydevia.helios.fragment.MMAStatsFragmentImpl_ResponseAdapter

object MMAFightStatsUpdatedSubscription_ResponseAdapter {
  /**
   * Adapter for the response root. fromJson reads the payload's fields, and toJson writes them
   * back without opening or closing the enclosing object itself.
   */
  object Data : Adapter<MMAFightStatsUpdatedSubscription.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MMAFightStatsUpdatedSubscription.Data {
      var _mmaFightStatsUpdated: MMAFightStatsUpdatedSubscription.MmaFightStatsUpdated? = null

      // Keys may arrive in any order. selectName gives each listed key's position in
      // RESPONSE_NAMES, and any other result ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mmaFightStatsUpdated =
              MmaFightStatsUpdated.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A payload where mmaFightStatsUpdated is absent or null makes missingField throw rather
      // than return a Data.
      return MMAFightStatsUpdatedSubscription.Data(
        mmaFightStatsUpdated = _mmaFightStatsUpdated ?: missingField(reader, "mmaFightStatsUpdated")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightStatsUpdatedSubscription.Data,
    ) {
      writer.name("mmaFightStatsUpdated")
      // obj() wraps the nested adapter so that the begin and end of the nested object are written
      // around its fields.
      MmaFightStatsUpdated.obj().toJson(writer, customScalarAdapters,
          value.mmaFightStatsUpdated)
    }

    /**
     * Order matters here: each entry's index is the case number matched in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "mmaFightStatsUpdated",
    )
  }

  object MmaFightStatsUpdated : Adapter<MMAFightStatsUpdatedSubscription.MmaFightStatsUpdated> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MMAFightStatsUpdatedSubscription.MmaFightStatsUpdated {
      var __typename: String? = null
      var id: String? = null
      var scoreboard: MMAFightStatsUpdatedSubscription.Scoreboard? = null
      // Any JSON value for updatedAt is kept as it is, and it stays null if the key is absent.
      var updatedAt: Any? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null scoreboard pass through as null instead of failing.
          2 -> scoreboard =
              Scoreboard.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename and id are required, while scoreboard and updatedAt may be null.
      return MMAFightStatsUpdatedSubscription.MmaFightStatsUpdated(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        scoreboard = scoreboard,
        updatedAt = updatedAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightStatsUpdatedSubscription.MmaFightStatsUpdated,
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, each name before its value.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("scoreboard")
      Scoreboard.obj().nullable().toJson(writer, customScalarAdapters,
          value.scoreboard)
      writer.name("updatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "scoreboard",
      "updatedAt",
    )
  }

  object Scoreboard : Adapter<MMAFightStatsUpdatedSubscription.Scoreboard> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MMAFightStatsUpdatedSubscription.Scoreboard {
      var __typename: String? = null
      var totalFighterStats: List<MMAFightStatsUpdatedSubscription.TotalFighterStat?>? = null
      var rounds: List<MMAFightStatsUpdatedSubscription.Round?>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Both the list and each entry may be null, so [null, {...}] yields a two-item list
          // whose first item is null. obj(true) buffers each entry so the element adapter can
          // rewind over it.
          1 -> totalFighterStats =
              TotalFighterStat.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> rounds = Round.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // An absent totalFighterStats or rounds leaves a null in the model, and only __typename is
      // required here.
      return MMAFightStatsUpdatedSubscription.Scoreboard(
        __typename = __typename ?: missingField(reader, "__typename"),
        totalFighterStats = totalFighterStats,
        rounds = rounds
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightStatsUpdatedSubscription.Scoreboard,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("totalFighterStats")
      TotalFighterStat.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.totalFighterStats)
      writer.name("rounds")
      Round.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.rounds)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "totalFighterStats",
      "rounds",
    )
  }

  /**
   * Element adapter whose object also carries the fields of the stats fragment. Only __typename is
   * read directly.
   */
  object TotalFighterStat : Adapter<MMAFightStatsUpdatedSubscription.TotalFighterStat> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MMAFightStatsUpdatedSubscription.TotalFighterStat {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the current object so the fragment adapter reads the same keys
      // again. This works only because Scoreboard buffered the object with obj(true).
      reader.rewind()
      val mMAStatsFragment = MMAStatsFragmentImpl_ResponseAdapter.MMAStatsFragment.fromJson(reader, customScalarAdapters)

      return MMAFightStatsUpdatedSubscription.TotalFighterStat(
        __typename = __typename ?: missingField(reader, "__typename"),
        mMAStatsFragment = mMAStatsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightStatsUpdatedSubscription.TotalFighterStat,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object straight after __typename, with no
      // name of their own.
      MMAStatsFragmentImpl_ResponseAdapter.MMAStatsFragment.toJson(writer, customScalarAdapters,
          value.mMAStatsFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )
  }

  object Round : Adapter<MMAFightStatsUpdatedSubscription.Round> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MMAFightStatsUpdatedSubscription.Round {
      var __typename: String? = null
      var fighterStats: List<MMAFightStatsUpdatedSubscription.FighterStat?>? = null
      var number: Int? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike totalFighterStats, the list itself is not wrapped in nullable(), and an absent
          // list throws through missingField below. Entries may still be null.
          1 -> fighterStats =
              FighterStat.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          // number is required. For {"__typename":"Round","number":2,"fighterStats":[null]} the
          // loop takes cases 0, 2 and 1 and builds a Round with number 2 and one null entry.
          // Leaving number out makes missingField throw.
          2 -> number = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MMAFightStatsUpdatedSubscription.Round(
        __typename = __typename ?: missingField(reader, "__typename"),
        fighterStats = fighterStats ?: missingField(reader, "fighterStats"),
        number = number ?: missingField(reader, "number")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightStatsUpdatedSubscription.Round,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("fighterStats")
      FighterStat.obj(true).nullable().list().toJson(writer, customScalarAdapters,
          value.fighterStats)
      writer.name("number")
      IntAdapter.toJson(writer, customScalarAdapters, value.number)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "fighterStats",
      "number",
    )
  }

  /**
   * Same shape as TotalFighterStat, used for the entries of a round's fighterStats. It depends on
   * obj(true) in Round for the rewind below.
   */
  object FighterStat : Adapter<MMAFightStatsUpdatedSubscription.FighterStat> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MMAFightStatsUpdatedSubscription.FighterStat {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Re-reads the buffered object from its start so the fragment adapter sees every key.
      reader.rewind()
      val mMAStatsFragment = MMAStatsFragmentImpl_ResponseAdapter.MMAStatsFragment.fromJson(reader, customScalarAdapters)

      return MMAFightStatsUpdatedSubscription.FighterStat(
        __typename = __typename ?: missingField(reader, "__typename"),
        mMAStatsFragment = mMAStatsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightStatsUpdatedSubscription.FighterStat,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename inside the same object.
      MMAStatsFragmentImpl_ResponseAdapter.MMAStatsFragment.toJson(writer, customScalarAdapters,
          value.mMAStatsFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )
  }
}

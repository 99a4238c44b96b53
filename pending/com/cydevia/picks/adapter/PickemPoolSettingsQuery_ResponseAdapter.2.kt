package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.PickemPoolSettingsQuery

object PickemPoolSettingsQuery_ResponseAdapter {
  object CommonPool : Adapter<PickemPoolSettingsQuery.CommonPool> {
    /**
     * The order of these names must match the when branches in fromJson: index 0 is __typename, 1
     * is name and 2 is season.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "name",
        "season"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.CommonPool {
      var __typename: String? = null
      var name: String? = null
      var season: PickemPoolSettingsQuery.Season? = null
      // These stay null unless __typename satisfies the matching type condition below.
      var asFootballPickemManagerPool: PickemPoolSettingsQuery.OnFootballPickemManagerPool? = null
      var asFootballSurvivorPool: PickemPoolSettingsQuery.OnFootballSurvivorPool? = null
      // selectName gives the index of the matching entry in RESPONSE_NAMES, and any result outside
      // those indices ends the loop. A field that appears twice keeps the last value read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> season = Season.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The type checks below need __typename, so a response without it fails here with
      // IllegalStateException before any fragment is read.
      check(__typename != null) {
        "__typename was not found"
      }
      // Inline fragments re-read the same object from the start when the type matches
      if (possibleTypes("FootballPickemManagerPool").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Each match rewinds on its own, so when both type conditions hold, each fragment adapter
        // still starts reading from the object's first field.
        reader.rewind()
        asFootballPickemManagerPool = OnFootballPickemManagerPool.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("FootballSurvivorPool").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        asFootballSurvivorPool = OnFootballSurvivorPool.fromJson(reader, customScalarAdapters)
      }
      // missingField never returns, so name and season reach the constructor as non-null. These
      // checks come after the fragment reads, so a missing field is reported only once the
      // fragments have been parsed.
      if (name == null) {
        missingField(reader, "name")
      }
      if (season == null) {
        missingField(reader, "season")
      }

      return PickemPoolSettingsQuery.CommonPool(
        __typename,
        name,
        season,
        asFootballPickemManagerPool,
        asFootballSurvivorPool
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.CommonPool) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("season")
      Season.obj().toJson(writer, customScalarAdapters, value.season)
      // Fragment fields go into the same JSON object as the base fields, with no wrapping key, and
      // only for a fragment that was matched while reading.
      if (value.onFootballPickemManagerPool != null) {
        OnFootballPickemManagerPool.toJson(writer, customScalarAdapters, value.onFootballPickemManagerPool)
      }
      if (value.onFootballSurvivorPool != null) {
        OnFootballSurvivorPool.toJson(writer, customScalarAdapters, value.onFootballSurvivorPool)
      }
    }
  }

  object CurrentPoolPeriod : Adapter<PickemPoolSettingsQuery.CurrentPoolPeriod> {
    val RESPONSE_NAMES: List<String> = listOf(
        "order"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.CurrentPoolPeriod {
      var order: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // order is required. If it is absent, missingField throws instead of producing a period with
      // no order.
      if (order == null) {
        missingField(reader, "order")
      }

      return PickemPoolSettingsQuery.CurrentPoolPeriod(
        order
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.CurrentPoolPeriod) {
      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)
    }
  }

  object CurrentSeason : Adapter<PickemPoolSettingsQuery.CurrentSeason> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "allWeeksFor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.CurrentSeason {
      var id: String? = null
      var allWeeksFor: PickemPoolSettingsQuery.AllWeeksFor? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) reads the nested object in buffered mode. nullable() turns a JSON null into
          // a Kotlin null, so allWeeksFor has no missingField check and may be absent.
          1 -> allWeeksFor = AllWeeksFor.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is required here. allWeeksFor may be missing or null.
      if (id == null) {
        missingField(reader, "id")
      }

      return PickemPoolSettingsQuery.CurrentSeason(
        id,
        allWeeksFor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.CurrentSeason) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("allWeeksFor")
      // The same obj(true).nullable() chain as the reader, so a null allWeeksFor is written as a
      // JSON null.
      AllWeeksFor.obj(true).nullable().toJson(writer, customScalarAdapters, value.allWeeksFor)
    }
  }

  /**
   * This has the same shape as CurrentSeason. It differs only in the AllWeeksFor type it builds,
   * so changes to one usually apply to all four.
   */
  object CurrentSeason1 : Adapter<PickemPoolSettingsQuery.CurrentSeason1> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "allWeeksFor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.CurrentSeason1 {
      var id: String? = null
      var allWeeksFor: PickemPoolSettingsQuery.AllWeeksFor1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> allWeeksFor = AllWeeksFor1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (id == null) {
        missingField(reader, "id")
      }

      return PickemPoolSettingsQuery.CurrentSeason1(
        id,
        allWeeksFor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.CurrentSeason1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("allWeeksFor")
      AllWeeksFor1.obj(true).nullable().toJson(writer, customScalarAdapters, value.allWeeksFor)
    }
  }

  object CurrentSeason2 : Adapter<PickemPoolSettingsQuery.CurrentSeason2> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "allWeeksFor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.CurrentSeason2 {
      var id: String? = null
      var allWeeksFor: PickemPoolSettingsQuery.AllWeeksFor2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> allWeeksFor = AllWeeksFor2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (id == null) {
        missingField(reader, "id")
      }

      return PickemPoolSettingsQuery.CurrentSeason2(
        id,
        allWeeksFor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.CurrentSeason2) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("allWeeksFor")
      AllWeeksFor2.obj(true).nullable().toJson(writer, customScalarAdapters, value.allWeeksFor)
    }
  }

  object CurrentSeason3 : Adapter<PickemPoolSettingsQuery.CurrentSeason3> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "allWeeksFor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.CurrentSeason3 {
      var id: String? = null
      var allWeeksFor: PickemPoolSettingsQuery.AllWeeksFor3? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> allWeeksFor = AllWeeksFor3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (id == null) {
        missingField(reader, "id")
      }

      return PickemPoolSettingsQuery.CurrentSeason3(
        id,
        allWeeksFor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.CurrentSeason3) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("allWeeksFor")
      AllWeeksFor3.obj(true).nullable().toJson(writer, customScalarAdapters, value.allWeeksFor)
    }
  }

  /**
   * All three counts are required. A JSON null or a missing key for any of them fails the whole
   * object rather than defaulting to zero.
   */
  object Custom : Adapter<PickemPoolSettingsQuery.Custom> {
    val RESPONSE_NAMES: List<String> = listOf(
        "combo",
        "ncaaf",
        "nfl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Custom {
      var combo: Int? = null
      var ncaaf: Int? = null
      var nfl: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> combo = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> ncaaf = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> nfl = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (combo == null) {
        missingField(reader, "combo")
      }
      if (ncaaf == null) {
        missingField(reader, "ncaaf")
      }
      if (nfl == null) {
        missingField(reader, "nfl")
      }

      return PickemPoolSettingsQuery.Custom(
        combo,
        ncaaf,
        nfl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.Custom) {
      writer.name("combo")
      IntAdapter.toJson(writer, customScalarAdapters, value.combo)
      writer.name("ncaaf")
      IntAdapter.toJson(writer, customScalarAdapters, value.ncaaf)
      writer.name("nfl")
      IntAdapter.toJson(writer, customScalarAdapters, value.nfl)
    }
  }
}

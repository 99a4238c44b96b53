/*
 * Converts the JSON for an expert's profile pick into generated model objects and back, using
 * Apollo Kotlin adapters. The top adapter reads `__typename` and `game`. It then rewinds the
 * reader and hands the same JSON object to the base pick fragment adapter, so both selections are
 * filled from one object. `Game` nests the `League`, `AwayTeam` and `HomeTeam` adapters, and the
 * two team adapters repeat the rewind step with the game-team fragment adapter. Writing mirrors
 * this: each adapter writes its own fields, then lets the embedded fragment adapter add its fields
 * to the same open object.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ExpertProfilePickFragmentImpl_ResponseAdapter {
  object ExpertProfilePickFragment : Adapter<com.cydevia.helios.fragment.ExpertProfilePickFragment> {
    /**
     * `selectName` returns a position in this list, and the `when` branches below match on that
     * position. Reordering the names means renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "game"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ExpertProfilePickFragment {
      var __typename: String? = null
      var game: com.cydevia.helios.fragment.ExpertProfilePickFragment.Game? = null
      // Fields may arrive in any order. The loop keeps reading until `selectName` gives a value
      // outside the listed positions, which ends the pass over this object.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // `obj()` reads `game` as a nested object, and `nullable()` lets a JSON null leave
          // `game` as null.
          1 -> game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The loop above has already walked this object. Rewinding lets the base fragment adapter
      // read the same fields again from the start; without it, that adapter would begin at the end
      // of the object.
      reader.rewind()
      val expertPickBaseFragment = ExpertPickBaseFragmentImpl_ResponseAdapter.ExpertPickBaseFragment.fromJson(reader, customScalarAdapters)
      // `__typename` is required, so `missingField` raises an error when it never appeared. A
      // missing `game` simply stays null.
      return com.cydevia.helios.fragment.ExpertProfilePickFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        game = game,
        expertPickBaseFragment = expertPickBaseFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.ExpertProfilePickFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("game")
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
      // No `writer.name` call comes first: the base fragment writes its fields into the object
      // that is already open, so the output is one flat JSON object rather than a nested one.
      ExpertPickBaseFragmentImpl_ResponseAdapter.ExpertPickBaseFragment.toJson(writer, customScalarAdapters, value.expertPickBaseFragment)
    }
  }

  object Game : Adapter<com.cydevia.helios.fragment.ExpertProfilePickFragment.Game> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "scheduledTime",
      "league",
      "awayTeam",
      "homeTeam"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ExpertProfilePickFragment.Game {
      var id: String? = null
      // `scheduledTime` is taken as an untyped value through `NullableAnyAdapter`, so it stays
      // `Any?` and may be null.
      var scheduledTime: Any? = null
      var league: com.cydevia.helios.fragment.ExpertProfilePickFragment.League? = null
      var awayTeam: com.cydevia.helios.fragment.ExpertProfilePickFragment.AwayTeam? = null
      var homeTeam: com.cydevia.helios.fragment.ExpertProfilePickFragment.HomeTeam? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> scheduledTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // `League.obj()` has no `nullable()`, so a JSON null here is not accepted. A `league`
          // that never appears is caught by `missingField` when the `Game` is built.
          2 -> league = League.obj().fromJson(reader, customScalarAdapters)
          // `obj(true)` buffers the team object so it can be rewound; `AwayTeam.fromJson` depends
          // on this to read the object a second time for its fragment.
          3 -> awayTeam = AwayTeam.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> homeTeam = HomeTeam.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only `id` and `league` are enforced here. `scheduledTime`, `awayTeam` and `homeTeam` pass
      // through as null when absent.
      return com.cydevia.helios.fragment.ExpertProfilePickFragment.Game(
        id = id ?: missingField(reader, "id"),
        scheduledTime = scheduledTime,
        league = league ?: missingField(reader, "league"),
        awayTeam = awayTeam,
        homeTeam = homeTeam
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.ExpertProfilePickFragment.Game) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("scheduledTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.scheduledTime)
      writer.name("league")
      League.obj().toJson(writer, customScalarAdapters, value.league)
      writer.name("awayTeam")
      // This writes with the same `obj(true).nullable()` wrapping used when reading, so a null
      // team is written as a JSON null.
      AwayTeam.obj(true).nullable().toJson(writer, customScalarAdapters, value.awayTeam)
      writer.name("homeTeam")
      HomeTeam.obj(true).nullable().toJson(writer, customScalarAdapters, value.homeTeam)
    }
  }

  object League : Adapter<com.cydevia.helios.fragment.ExpertProfilePickFragment.League> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ExpertProfilePickFragment.League {
      var id: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A `League` carries only its `id`, which must be present.
      return com.cydevia.helios.fragment.ExpertProfilePickFragment.League(
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.ExpertProfilePickFragment.League) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object AwayTeam : Adapter<com.cydevia.helios.fragment.ExpertProfilePickFragment.AwayTeam> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ExpertProfilePickFragment.AwayTeam {
      var __typename: String? = null
      // The plain `break` leaves the `while` loop, just as the labelled form does in the other
      // adapters.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This rewind works only because `Game` read this object through `obj(true)`. The team
      // fragment adapter then reads the same fields from the start.
      reader.rewind()
      val expertPickGameTeamFragment = ExpertPickGameTeamFragmentImpl_ResponseAdapter.ExpertPickGameTeamFragment.fromJson(reader, customScalarAdapters)
      return com.cydevia.helios.fragment.ExpertProfilePickFragment.AwayTeam(
        __typename = __typename ?: missingField(reader, "__typename"),
        expertPickGameTeamFragment = expertPickGameTeamFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.ExpertProfilePickFragment.AwayTeam) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ExpertPickGameTeamFragmentImpl_ResponseAdapter.ExpertPickGameTeamFragment.toJson(writer, customScalarAdapters, value.expertPickGameTeamFragment)
    }
  }

  /**
   * Reads and writes exactly as `AwayTeam` does, but builds the separate `HomeTeam` model type.
   */
  object HomeTeam : Adapter<com.cydevia.helios.fragment.ExpertProfilePickFragment.HomeTeam> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ExpertProfilePickFragment.HomeTeam {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As with `AwayTeam`, this relies on `Game` having buffered the object with `obj(true)`.
      reader.rewind()
      val expertPickGameTeamFragment = ExpertPickGameTeamFragmentImpl_ResponseAdapter.ExpertPickGameTeamFragment.fromJson(reader, customScalarAdapters)
      return com.cydevia.helios.fragment.ExpertProfilePickFragment.HomeTeam(
        __typename = __typename ?: missingField(reader, "__typename"),
        expertPickGameTeamFragment = expertPickGameTeamFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.ExpertProfilePickFragment.HomeTeam) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The team fragment's fields go into the same object, directly after `__typename`.
      ExpertPickGameTeamFragmentImpl_ResponseAdapter.ExpertPickGameTeamFragment.toJson(writer, customScalarAdapters, value.expertPickGameTeamFragment)
    }
  }
}

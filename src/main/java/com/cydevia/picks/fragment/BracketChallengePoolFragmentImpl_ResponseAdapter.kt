/*
 * Converts between JSON responses and BracketChallengePoolFragment values with Apollo's JsonReader
 * and JsonWriter. The pool adapter reads six required fields and hands the nested season and
 * poolSettings objects to the Season and PoolSettings adapters, each wrapped with obj.
 * PoolSettings reads __typename, then rewinds the same buffered object so the settings fragment
 * adapter can read its own fields from it. Writing follows the same field order, and the
 * fragment's fields go into the poolSettings object beside __typename.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object BracketChallengePoolFragmentImpl_ResponseAdapter {
  /**
   * The pool adapter wraps this with obj(true) so the object is buffered; the rewind in fromJson
   * depends on that buffering.
   */
  object PoolSettings : Adapter<com.cydevia.picks.fragment.BracketChallengePoolFragment.PoolSettings> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Reads one JSON object in two passes: first __typename, then the fragment's fields after
     * rewinding.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.BracketChallengePoolFragment.PoolSettings {
      var __typename: String? = null
      while (true) {
        // Any result other than index 0 ends the loop, leaving __typename null if it was never
        // matched.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment fields are read again from the start of the object
      reader.rewind()
      // Without the rewind above, this adapter would start where the first pass stopped and could
      // miss fields that came earlier in the object.
      val bracketChallengePoolSettingsFragment =
          BracketChallengePoolSettingsFragmentImpl_ResponseAdapter.BracketChallengePoolSettingsFragment.fromJson(reader, customScalarAdapters)

      // missingField throws rather than returning, so a response lacking __typename produces no
      // PoolSettings.
      return com.cydevia.picks.fragment.BracketChallengePoolFragment.PoolSettings(
        __typename = __typename ?: missingField(reader, "__typename"),
        bracketChallengePoolSettingsFragment = bracketChallengePoolSettingsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.picks.fragment.BracketChallengePoolFragment.PoolSettings
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written first, so the fragment's fields go into the same object as __typename,
      // matching how fromJson reads both from one object.
      BracketChallengePoolSettingsFragmentImpl_ResponseAdapter.BracketChallengePoolSettingsFragment.toJson(writer,
          customScalarAdapters, value.bracketChallengePoolSettingsFragment)
    }
  }

  /**
   * Reads and writes the season object, whose only field is the required isCurrent flag.
   */
  object Season : Adapter<com.cydevia.picks.fragment.BracketChallengePoolFragment.Season> {
    val RESPONSE_NAMES = listOf("isCurrent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.BracketChallengePoolFragment.Season {
      var isCurrent: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A season object without isCurrent makes missingField throw.
      return com.cydevia.picks.fragment.BracketChallengePoolFragment.Season(
        isCurrent = isCurrent ?: missingField(reader, "isCurrent")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.picks.fragment.BracketChallengePoolFragment.Season
    ) {
      writer.name("isCurrent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrent)
    }
  }

  object BracketChallengePoolFragment : Adapter<com.cydevia.picks.fragment.BracketChallengePoolFragment> {
    /**
     * The position of each name is the index selectName returns and the when below matches; for
     * example "season" gives 4, so reordering this list means renumbering those branches.
     */
    val RESPONSE_NAMES = listOf("id", "name", "url", "seasonId", "season", "poolSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.BracketChallengePoolFragment {
      var id: String? = null
      var name: String? = null
      var url: String? = null
      var seasonId: String? = null
      var season: com.cydevia.picks.fragment.BracketChallengePoolFragment.Season? = null
      var poolSettings: com.cydevia.picks.fragment.BracketChallengePoolFragment.PoolSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> seasonId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() makes the Season adapter read the nested season object rather than the pool's
          // own fields.
          4 -> season = Season.obj().fromJson(reader, customScalarAdapters)
          // The true argument buffers the poolSettings object so PoolSettings.fromJson can rewind
          // it.
          5 -> poolSettings = PoolSettings.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All six fields are required; the arguments are checked in order, so if both id and name
      // are absent, missingField fails on id first.
      return com.cydevia.picks.fragment.BracketChallengePoolFragment(
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        url = url ?: missingField(reader, "url"),
        seasonId = seasonId ?: missingField(reader, "seasonId"),
        season = season ?: missingField(reader, "season"),
        poolSettings = poolSettings ?: missingField(reader, "poolSettings")
      )
    }

    /**
     * Writes the fields in the same order as RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.picks.fragment.BracketChallengePoolFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("seasonId")
      StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
      writer.name("season")
      // obj() wraps the Season adapter's output in its own nested object under the season name.
      Season.obj().toJson(writer, customScalarAdapters, value.season)
      writer.name("poolSettings")
      // The same buffered wrapper as in fromJson, so the poolSettings fields come out as one
      // nested object.
      PoolSettings.obj(true).toJson(writer, customScalarAdapters, value.poolSettings)
    }
  }
}

/*
 * Converts the pool fragment between JSON and the BracketManagerPoolFragment model, in both
 * directions, with one adapter object for each object level. The top-level fromJson matches keys
 * through selectName against RESPONSE_NAMES and sends each value to a scalar or nested adapter. It
 * then builds the model, calling missingField for any required field that was never read. Season
 * and MyEntry each handle a single field. PoolSettings reads __typename, then rewinds the buffered
 * reader so the settings fragment adapter can read the same object again. toJson writes the fields
 * in RESPONSE_NAMES order and writes the fragment's fields into the poolSettings object itself,
 * not into a nested object.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Holds one adapter object per object level of the pool fragment; each one keeps a RESPONSE_NAMES
 * list whose positions are the indices its fromJson dispatches on.
 */
public object BracketManagerPoolFragmentImpl_ResponseAdapter {
  public object BracketManagerPoolFragment : Adapter<com.cydevia.picks.fragment.BracketManagerPoolFragment> {
    /**
     * Position matters, because selectName returns the index in this list and the when branches in
     * fromJson use the same numbering; for example "season" is 6, which goes to the Season
     * adapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "parentPoolId",
      "name",
      "url",
      "inviteUrl",
      "seasonId",
      "season",
      "password",
      "usesMagicLink",
      "constitution",
      "myEntries",
      "poolSettings"
    )

    /**
     * Stores every field in a nullable local first, because keys can arrive in any order; required
     * fields are checked only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerPoolFragment {
      var _id: String? = null
      var _parentPoolId: String? = null
      var _name: String? = null
      var _url: String? = null
      var _inviteUrl: String? = null
      var _seasonId: String? = null
      var _season: com.cydevia.picks.fragment.BracketManagerPoolFragment.Season? = null
      var _password: String? = null
      var _usesMagicLink: Boolean? = null
      var _constitution: String? = null
      var _myEntries: List<com.cydevia.picks.fragment.BracketManagerPoolFragment.MyEntry>? = null
      var _poolSettings: com.cydevia.picks.fragment.BracketManagerPoolFragment.PoolSettings? = null
      // Each matched key sets its local, and a key seen twice keeps its later value; any
      // selectName result outside 0 to 11 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _parentPoolId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _inviteUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _seasonId = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _season = Season.obj().fromJson(reader, customScalarAdapters)
          7 -> _password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> _constitution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // An empty JSON array gives an empty list, which still passes the missingField check
          // below; each element is read by MyEntry inside its own object wrapper.
          10 -> _myEntries = MyEntry.obj().list().fromJson(reader, customScalarAdapters)
          // The true argument makes the object adapter buffer the poolSettings object, which
          // PoolSettings.fromJson needs so that it can rewind and read the same object twice.
          11 -> _poolSettings = PoolSettings.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A required field that was never read throws through missingField with that field's name;
      // for example, a response without "season" fails here instead of producing a model with no
      // season, while parentPoolId, password and constitution may stay null.
      return com.cydevia.picks.fragment.BracketManagerPoolFragment(
        id = _id ?: missingField(reader, "id"),
        parentPoolId = _parentPoolId,
        name = _name ?: missingField(reader, "name"),
        url = _url ?: missingField(reader, "url"),
        inviteUrl = _inviteUrl ?: missingField(reader, "inviteUrl"),
        seasonId = _seasonId ?: missingField(reader, "seasonId"),
        season = _season ?: missingField(reader, "season"),
        password = _password,
        usesMagicLink = _usesMagicLink ?: missingField(reader, "usesMagicLink"),
        constitution = _constitution,
        myEntries = _myEntries ?: missingField(reader, "myEntries"),
        poolSettings = _poolSettings ?: missingField(reader, "poolSettings")
      )
    }

    /**
     * Writes only name/value pairs, in RESPONSE_NAMES order, and leaves opening and closing the
     * enclosing object to the caller, as the obj() wrapper does for nested values; each
     * writer.name must come directly before its value.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketManagerPoolFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("parentPoolId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.parentPoolId)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("inviteUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.inviteUrl)
      writer.name("seasonId")
      StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
      writer.name("season")
      Season.obj().toJson(writer, customScalarAdapters, value.season)
      writer.name("password")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)
      writer.name("usesMagicLink")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)
      writer.name("constitution")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.constitution)
      writer.name("myEntries")
      MyEntry.obj().list().toJson(writer, customScalarAdapters, value.myEntries)
      writer.name("poolSettings")
      PoolSettings.obj(true).toJson(writer, customScalarAdapters, value.poolSettings)
    }
  }

  /**
   * Reads the single isCurrent flag of the nested season object; a season object without that flag
   * fails in missingField.
   */
  public object Season : Adapter<com.cydevia.picks.fragment.BracketManagerPoolFragment.Season> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "isCurrent"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerPoolFragment.Season {
      var _isCurrent: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.BracketManagerPoolFragment.Season(
        isCurrent = _isCurrent ?: missingField(reader, "isCurrent")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketManagerPoolFragment.Season,
    ) {
      writer.name("isCurrent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrent)
    }
  }

  /**
   * Handles one element of myEntries, which holds only its id.
   */
  public object MyEntry : Adapter<com.cydevia.picks.fragment.BracketManagerPoolFragment.MyEntry> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerPoolFragment.MyEntry {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.BracketManagerPoolFragment.MyEntry(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketManagerPoolFragment.MyEntry,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Builds the object's __typename and the settings fragment from the same JSON object.
   */
  public object PoolSettings : Adapter<com.cydevia.picks.fragment.BracketManagerPoolFragment.PoolSettings> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerPoolFragment.PoolSettings {
      var __typename: String? = null
      // This first pass picks up only __typename; the fragment's keys are read in the second pass
      // after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      // Starts again at the beginning of the rewound object, so the fragment adapter sees all of
      // its own keys wherever __typename appeared.
      val bracketManagerPoolSettingsFragment = BracketManagerPoolSettingsFragmentImpl_ResponseAdapter.BracketManagerPoolSettingsFragment.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment has been parsed, so a missing fragment field
      // throws before a missing __typename would.
      return com.cydevia.picks.fragment.BracketManagerPoolFragment.PoolSettings(
        __typename = __typename ?: missingField(reader, "__typename"),
        bracketManagerPoolSettingsFragment = bracketManagerPoolSettingsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketManagerPoolFragment.PoolSettings,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same JSON object right after __typename, with no
      // name of their own, matching the single object that fromJson reads.
      BracketManagerPoolSettingsFragmentImpl_ResponseAdapter.BracketManagerPoolSettingsFragment.toJson(writer, customScalarAdapters, value.bracketManagerPoolSettingsFragment)
    }
  }
}

/*
 * Converts the related-content fragment between JSON and its data classes, in both directions.
 * When reading, the top adapter reads the three known fields and passes the nested object to the
 * Object adapter in buffered form. That adapter first scans for __typename. Then, for each type
 * condition that matches, it rewinds the buffered reader and lets that part's adapter read the
 * same object again. The team and league parts hand off to the content feed fragment adapters,
 * while the game part reads only its id. Writing follows the same tree and emits only the parts
 * that are non-null.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

public object VideoPlayerCMSRelatedContentFragmentImpl_ResponseAdapter {
  public object VideoPlayerCMSRelatedContentFragment :
      Adapter<com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment> {
    /**
     * Each name's position in this list is the index that selectName returns, so the when branches
     * 0, 1 and 2 must stay in the same order as these names.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "category",
      "object",
    )

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment {
      var __typename: String? = null
      var category: String? = null
      var `object`: com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.Object? = null
      // The loop ends on any selectName result other than 0, 1 or 2; a field that is absent from
      // the JSON leaves its variable null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so that the Object adapter can rewind and reread
          // it, and nullable() turns a JSON null into a null object.
          2 -> `object` =
              Object.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename is required here: a missing category or object stays null, but a missing
      // __typename raises an error through missingField.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment(
        __typename = __typename,
        category = category,
        `object` = `object`
      )
    }

    /**
     * Writes the fields in the same order as RESPONSE_NAMES and always writes category and object,
     * even when they are null, using the same buffered, nullable chain as fromJson.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("category")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
      writer.name("object")
      Object.obj(true).nullable().toJson(writer, customScalarAdapters, value.`object`)
    }
  }

  /**
   * Reads a polymorphic nested object whose filled parts depend on its __typename.
   */
  public object Object :
      Adapter<com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.Object> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.Object {
      var __typename: String? = null
      // This first pass reads only __typename; each part reads its own fields later, after a
      // rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the top-level adapter, this one fails through check with an IllegalStateException,
      // because the type conditions below cannot be evaluated without a type name.
      check(__typename != null) { "__typename was not found" }
      var onTeam: com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.OnTeam? = null
      var onLeague: com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.OnLeague? = null
      var onGame: com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.OnGame? = null
      // Each type condition is checked on its own, so a part is filled only when __typename
      // matches its type; for example, __typename "League" sets onLeague and leaves onTeam and
      // onGame null.
      if (possibleTypes("Team").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The scan above has already moved the reader forward, so it is rewound to the start of
        // the buffered object before a part reads.
        reader.rewind()
        onTeam = OnTeam.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("League").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onLeague = OnLeague.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("Game").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onGame = OnGame.fromJson(reader, customScalarAdapters)
      }
      return com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.Object(
        __typename = __typename,
        onTeam = onTeam,
        onLeague = onLeague,
        onGame = onGame
      )
    }

    /**
     * Writes __typename and then each non-null part, so the parts' fields join __typename in the
     * object that the surrounding obj() wrapper opens.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.Object
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null part is skipped entirely rather than written as null, which matches how fromJson
      // leaves unmatched parts null.
      if (value.onTeam != null) {
        OnTeam.toJson(writer, customScalarAdapters, value.onTeam)
      }
      if (value.onLeague != null) {
        OnLeague.toJson(writer, customScalarAdapters, value.onLeague)
      }
      if (value.onGame != null) {
        OnGame.toJson(writer, customScalarAdapters, value.onGame)
      }
    }
  }

  /**
   * Reads the team part by handing the whole object to the content feed team fragment adapter.
   */
  public object OnTeam :
      Adapter<com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.OnTeam> {
    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.OnTeam {
      // Rewinds again so that the delegate reads the object from its first field, even when this
      // adapter is called without the Object adapter's own rewind.
      reader.rewind()
      val contentFeedTeamFragment =
          ContentFeedTeamFragmentImpl_ResponseAdapter.ContentFeedTeamFragment.fromJson(reader,
          customScalarAdapters)
      return com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.OnTeam(
        contentFeedTeamFragment = contentFeedTeamFragment
      )
    }

    /**
     * Hands writing to the team fragment adapter and adds no wrapper of its own.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.OnTeam
    ) {
      ContentFeedTeamFragmentImpl_ResponseAdapter.ContentFeedTeamFragment.toJson(writer,
          customScalarAdapters, value.contentFeedTeamFragment)
    }
  }

  /**
   * Has the same shape as OnTeam but hands off to the league fragment adapter.
   */
  public object OnLeague :
      Adapter<com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.OnLeague> {
    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.OnLeague {
      // Rewinds for the same reason as OnTeam, so the league fragment adapter reads from the
      // object's first field.
      reader.rewind()
      val contentFeedLeagueFragment =
          ContentFeedLeagueFragmentImpl_ResponseAdapter.ContentFeedLeagueFragment.fromJson(reader,
          customScalarAdapters)
      return com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.OnLeague(
        contentFeedLeagueFragment = contentFeedLeagueFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.OnLeague
    ) {
      ContentFeedLeagueFragmentImpl_ResponseAdapter.ContentFeedLeagueFragment.toJson(writer,
          customScalarAdapters, value.contentFeedLeagueFragment)
    }
  }

  /**
   * Reads only the game's id from the same object that held __typename.
   */
  public object OnGame :
      Adapter<com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.OnGame> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
    )

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.OnGame {
      var id: String? = null
      // Stops at the first selectName result other than 0.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required: an object of type Game without an id fails through missingField instead of
      // producing a null id.
      if (id == null) {
        missingField(reader, "id")
      }
      return com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.OnGame(
        id = id
      )
    }

    /**
     * Writes only the id field, because the Object adapter writes __typename before it calls this.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment.OnGame
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

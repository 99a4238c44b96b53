/*
 * Converts the related-content fragment to and from JSON. The outer adapter reads __typename,
 * category and a nullable nested object. The nested Object adapter first reads only its
 * __typename. Then, for each concrete type that evaluates as matching, it rewinds the reader and
 * parses the same JSON object again with that type's adapter. Player fields are read inline, while
 * Team, League, Game and Event hand off to separate content-feed fragment adapters. Writing
 * follows the same shape, emitting only the branches that are non-null.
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

internal object CMSRelatedContentFragmentImpl_ResponseAdapter {
  object CMSRelatedContentFragment :
      Adapter<com.cydevia.helios.fragment.CMSRelatedContentFragment> {
    /**
     * selectName returns a position in this list, so the indexes 0, 1 and 2 in the when below
     * depend on this order; reordering the list would store values in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "category", "object")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSRelatedContentFragment {
      var __typename: String? = null
      var category: String? = null
      var `object`: com.cydevia.helios.fragment.CMSRelatedContentFragment.Object? = null

      // Fields may arrive in any order; the loop keeps dispatching while selectName yields an
      // index handled below and stops on any other result.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) asks for a buffered reader, which Object.fromJson relies on because it calls
          // rewind to reparse the same object once per matching type.
          2 -> `object` = Object.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Only __typename is required here, and missingField throws when it is absent; category and
      // object stay null when not present in the JSON.
      return com.cydevia.helios.fragment.CMSRelatedContentFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        category = category,
        `object` = `object`
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSRelatedContentFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("category")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
      writer.name("object")
      Object.obj(true).nullable().toJson(writer, customScalarAdapters, value.`object`)
    }
  }

  object Object : Adapter<com.cydevia.helios.fragment.CMSRelatedContentFragment.Object> {
    /**
     * The first pass selects just __typename, because this value decides which typed branches are
     * parsed afterwards.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSRelatedContentFragment.Object {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Unlike the other adapters, an absent __typename fails here through check, which throws
      // IllegalStateException with this message.
      check(__typename != null) {
        "__typename was not found"
      }

      // Check for conditional fragments; each matching one is read independently
      var onPlayer: com.cydevia.helios.fragment.CMSRelatedContentFragment.OnPlayer? = null
      // possibleTypes("Player") is evaluated against the read __typename, together with the false
      // variables and deferred fragment identifiers from customScalarAdapters. For example,
      // __typename "Team" fails this test, so onPlayer stays null, and passes only the Team test
      // below.
      if (possibleTypes("Player").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first pass has already consumed the object's fields, so the reader must return to
        // the object's start before the branch adapter can read id, lastName and firstName.
        reader.rewind()
        onPlayer = OnPlayer.fromJson(reader, customScalarAdapters)
      }

      var onTeam: com.cydevia.helios.fragment.CMSRelatedContentFragment.OnTeam? = null
      if (possibleTypes("Team").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onTeam = OnTeam.fromJson(reader, customScalarAdapters)
      }

      var onLeague: com.cydevia.helios.fragment.CMSRelatedContentFragment.OnLeague? = null
      if (possibleTypes("League").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onLeague = OnLeague.fromJson(reader, customScalarAdapters)
      }

      var onGame: com.cydevia.helios.fragment.CMSRelatedContentFragment.OnGame? = null
      if (possibleTypes("Game").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onGame = OnGame.fromJson(reader, customScalarAdapters)
      }

      var onEvent: com.cydevia.helios.fragment.CMSRelatedContentFragment.OnEvent? = null
      if (possibleTypes("Event").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onEvent = OnEvent.fromJson(reader, customScalarAdapters)
      }

      // Branches whose type test failed are passed as null; __typename is non-null here because
      // the check above would otherwise have thrown.
      return com.cydevia.helios.fragment.CMSRelatedContentFragment.Object(
        __typename = __typename,
        onPlayer = onPlayer,
        onTeam = onTeam,
        onLeague = onLeague,
        onGame = onGame,
        onEvent = onEvent
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSRelatedContentFragment.Object,
    ) {
      // Branch adapters write their field names straight into the current object without nesting.
      // A Player therefore serializes as __typename, id, lastName and firstName side by side in
      // one JSON object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onPlayer != null) {
        OnPlayer.toJson(writer, customScalarAdapters, value.onPlayer)
      }
      if (value.onTeam != null) {
        OnTeam.toJson(writer, customScalarAdapters, value.onTeam)
      }
      if (value.onLeague != null) {
        OnLeague.toJson(writer, customScalarAdapters, value.onLeague)
      }
      if (value.onGame != null) {
        OnGame.toJson(writer, customScalarAdapters, value.onGame)
      }
      if (value.onEvent != null) {
        OnEvent.toJson(writer, customScalarAdapters, value.onEvent)
      }
    }
  }

  object OnPlayer : Adapter<com.cydevia.helios.fragment.CMSRelatedContentFragment.OnPlayer> {
    /**
     * Index 0 is id, which is required. Indexes 1 and 2 are the name fields, which are read with
     * the nullable adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "lastName", "firstName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSRelatedContentFragment.OnPlayer {
      var id: String? = null
      var lastName: String? = null
      var firstName: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // An absent id throws through missingField, while a missing lastName or firstName simply
      // leaves that property null.
      return com.cydevia.helios.fragment.CMSRelatedContentFragment.OnPlayer(
        id = id ?: missingField(reader, "id"),
        lastName = lastName,
        firstName = firstName
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSRelatedContentFragment.OnPlayer,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    }
  }

  object OnTeam : Adapter<com.cydevia.helios.fragment.CMSRelatedContentFragment.OnTeam> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSRelatedContentFragment.OnTeam {
      // This adapter rewinds on its own, so the delegated team fragment adapter always starts
      // reading at the object's first field, even though Object.fromJson has already rewound once.
      reader.rewind()
      val contentFeedTeamFragment =
          ContentFeedTeamFragmentImpl_ResponseAdapter.ContentFeedTeamFragment.fromJson(reader,
          customScalarAdapters)

      return com.cydevia.helios.fragment.CMSRelatedContentFragment.OnTeam(
        contentFeedTeamFragment = contentFeedTeamFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSRelatedContentFragment.OnTeam,
    ) {
      // No names are written here; the team fragment adapter emits all of this branch's fields
      // into the enclosing object.
      ContentFeedTeamFragmentImpl_ResponseAdapter.ContentFeedTeamFragment.toJson(writer,
          customScalarAdapters, value.contentFeedTeamFragment)
    }
  }

  object OnLeague : Adapter<com.cydevia.helios.fragment.CMSRelatedContentFragment.OnLeague> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSRelatedContentFragment.OnLeague {
      // As in OnTeam, rewinding lets the league fragment adapter read the whole object from its
      // first field.
      reader.rewind()
      val contentFeedLeagueFragment =
          ContentFeedLeagueFragmentImpl_ResponseAdapter.ContentFeedLeagueFragment.fromJson(reader,
          customScalarAdapters)

      return com.cydevia.helios.fragment.CMSRelatedContentFragment.OnLeague(
        contentFeedLeagueFragment = contentFeedLeagueFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSRelatedContentFragment.OnLeague,
    ) {
      ContentFeedLeagueFragmentImpl_ResponseAdapter.ContentFeedLeagueFragment.toJson(writer,
          customScalarAdapters, value.contentFeedLeagueFragment)
    }
  }

  object OnGame : Adapter<com.cydevia.helios.fragment.CMSRelatedContentFragment.OnGame> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSRelatedContentFragment.OnGame {
      // As in OnTeam, rewinding lets the game fragment adapter read the whole object from its
      // first field.
      reader.rewind()
      val contentFeedGameFragment =
          ContentFeedGameFragmentImpl_ResponseAdapter.ContentFeedGameFragment.fromJson(reader,
          customScalarAdapters)

      return com.cydevia.helios.fragment.CMSRelatedContentFragment.OnGame(
        contentFeedGameFragment = contentFeedGameFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSRelatedContentFragment.OnGame,
    ) {
      ContentFeedGameFragmentImpl_ResponseAdapter.ContentFeedGameFragment.toJson(writer,
          customScalarAdapters, value.contentFeedGameFragment)
    }
  }

  object OnEvent : Adapter<com.cydevia.helios.fragment.CMSRelatedContentFragment.OnEvent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSRelatedContentFragment.OnEvent {
      // As in OnTeam, rewinding lets the event fragment adapter read the whole object from its
      // first field.
      reader.rewind()
      val contentFeedEventFragment =
          ContentFeedEventFragmentImpl_ResponseAdapter.ContentFeedEventFragment.fromJson(reader,
          customScalarAdapters)

      return com.cydevia.helios.fragment.CMSRelatedContentFragment.OnEvent(
        contentFeedEventFragment = contentFeedEventFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSRelatedContentFragment.OnEvent,
    ) {
      ContentFeedEventFragmentImpl_ResponseAdapter.ContentFeedEventFragment.toJson(writer,
          customScalarAdapters, value.contentFeedEventFragment)
    }
  }
}

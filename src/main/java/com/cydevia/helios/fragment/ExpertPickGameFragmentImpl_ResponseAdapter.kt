/*
 * Converts JSON to and from the ExpertPickGameFragment model tree, with one adapter object for
 * each nested type. Parsing starts at ExpertPickGameFragment, which passes the game object to
 * Game. Game fans out to League, AwayTeam, HomeTeam and StandardOdds, and StandardOdds reaches
 * Node, Selections and Node1 in turn. Each fromJson reads an object's fields in whatever order
 * they arrive, then requires its non-null ones, and each toJson writes the fields back in a fixed
 * order. AwayTeam, HomeTeam and Node1 read their object twice, once for __typename and once after
 * a rewind for a fragment adapter defined elsewhere, so the shown callers wrap them with
 * obj(true).
 */
package com.cydevia.helios.fragment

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

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ExpertPickGameFragmentImpl_ResponseAdapter {
  object ExpertPickGameFragment : Adapter<com.cydevia.helios.fragment.ExpertPickGameFragment> {
    /**
     * Expects the reader to be positioned inside the object already, because it never calls
     * beginObject; the obj() wrapper or another caller opens and closes the object. Names outside
     * RESPONSE_NAMES are skipped by selectName, and a name that appears twice overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ExpertPickGameFragment {
      var __typename: String? = null
      // These locals start null so that, after the loop, an absent required field can be told
      // apart from one that was read.
      var game: com.cydevia.helios.fragment.ExpertPickGameFragment.Game? = null
      while (true) {
        // selectName returns the name's position in RESPONSE_NAMES. For example, {"game": {...},
        // "__typename": "X"} yields 1, then 0, then -1 at the end of the object, which falls into
        // else and leaves the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // game is optional: a JSON null and an absent key both leave it null, and no
          // missingField check follows for it.
          1 -> game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so once this check passes __typename is smart-cast to a non-null
      // String for the constructor call.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.ExpertPickGameFragment(
        __typename = __typename,
        game = game
      )
    }

    /**
     * Writes only names and values; the surrounding beginObject and endObject come from the
     * caller. Every field is written, so a null game appears as an explicit null instead of being
     * left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.ExpertPickGameFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("game")
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    }

    /**
     * The numbers in the when branches are positions in this list, so reordering or inserting a
     * name here means renumbering the matching branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "game")
  }

  object Game : Adapter<com.cydevia.helios.fragment.ExpertPickGameFragment.Game> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ExpertPickGameFragment.Game {
      var __typename: String? = null
      var id: String? = null
      var scheduledTime: Any? = null
      var league: com.cydevia.helios.fragment.ExpertPickGameFragment.League? = null
      var awayTeam: com.cydevia.helios.fragment.ExpertPickGameFragment.AwayTeam? = null
      var homeTeam: com.cydevia.helios.fragment.ExpertPickGameFragment.HomeTeam? = null
      var standardOdds: com.cydevia.helios.fragment.ExpertPickGameFragment.StandardOdds? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // scheduledTime goes through NullableAnyAdapter, so it stays as raw JSON (string,
          // number, map, list or null) with no scalar conversion, and it is not required.
          2 -> scheduledTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // league is the only nested object here without nullable(), and missingField checks it
          // below, so a game must carry a league object.
          3 -> league = League.obj().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the team object so AwayTeam.fromJson can rewind it for a second
          // pass; homeTeam uses the same wrapping for the same reason.
          4 -> awayTeam = AwayTeam.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> homeTeam = HomeTeam.obj(true).nullable().fromJson(reader, customScalarAdapters)
          6 -> standardOdds = StandardOdds.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The required fields are checked only after the loop, so their order in the JSON does not
      // matter; the first missing one throws, and the checks after it never run.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (league == null) {
        missingField(reader, "league")
      }
      return com.cydevia.helios.fragment.ExpertPickGameFragment.Game(
        __typename = __typename,
        id = id,
        scheduledTime = scheduledTime,
        league = league,
        awayTeam = awayTeam,
        homeTeam = homeTeam,
        standardOdds = standardOdds
      )
    }

    /**
     * Output order follows these calls, not the order in which the fields were read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.ExpertPickGameFragment.Game) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("scheduledTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.scheduledTime)
      writer.name("league")
      League.obj().toJson(writer, customScalarAdapters, value.league)
      writer.name("awayTeam")
      AwayTeam.obj(true).nullable().toJson(writer, customScalarAdapters, value.awayTeam)
      writer.name("homeTeam")
      HomeTeam.obj(true).nullable().toJson(writer, customScalarAdapters, value.homeTeam)
      writer.name("standardOdds")
      StandardOdds.obj().nullable().toJson(writer, customScalarAdapters, value.standardOdds)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "scheduledTime", "league", "awayTeam", "homeTeam", "standardOdds")
  }

  object League : Adapter<com.cydevia.helios.fragment.ExpertPickGameFragment.League> {
    /**
     * Both fields are required strings, and any other key in the league object is skipped.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ExpertPickGameFragment.League {
      var __typename: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      return com.cydevia.helios.fragment.ExpertPickGameFragment.League(
        __typename = __typename,
        id = id
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.ExpertPickGameFragment.League) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
  }

  object AwayTeam : Adapter<com.cydevia.helios.fragment.ExpertPickGameFragment.AwayTeam> {
    /**
     * Makes two passes over one buffered object. The loop picks out only __typename and skips
     * every other key, then rewind returns to the object's start so the team fragment adapter can
     * read the fields it selects.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ExpertPickGameFragment.AwayTeam {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // The fragment is parsed before the __typename check, so an error inside the team fragment
      // is raised ahead of a missing __typename.
      val expertPickGameTeamFragment = ExpertPickGameTeamFragmentImpl_ResponseAdapter.ExpertPickGameTeamFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.ExpertPickGameFragment.AwayTeam(
        __typename = __typename,
        expertPickGameTeamFragment = expertPickGameTeamFragment
      )
    }

    /**
     * The fragment's fields go into the same open object with no name of their own, so the output
     * is one flat team object, the same shape that fromJson read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.ExpertPickGameFragment.AwayTeam) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ExpertPickGameTeamFragmentImpl_ResponseAdapter.ExpertPickGameTeamFragment.toJson(writer, customScalarAdapters, value.expertPickGameTeamFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object HomeTeam : Adapter<com.cydevia.helios.fragment.ExpertPickGameFragment.HomeTeam> {
    /**
     * Uses the same two-pass read as AwayTeam over the homeTeam object; the two adapters differ
     * only in the model type they build.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ExpertPickGameFragment.HomeTeam {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      val expertPickGameTeamFragment = ExpertPickGameTeamFragmentImpl_ResponseAdapter.ExpertPickGameTeamFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.ExpertPickGameFragment.HomeTeam(
        __typename = __typename,
        expertPickGameTeamFragment = expertPickGameTeamFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.ExpertPickGameFragment.HomeTeam) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ExpertPickGameTeamFragmentImpl_ResponseAdapter.ExpertPickGameTeamFragment.toJson(writer, customScalarAdapters, value.expertPickGameTeamFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object StandardOdds : Adapter<com.cydevia.helios.fragment.ExpertPickGameFragment.StandardOdds> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ExpertPickGameFragment.StandardOdds {
      var __typename: String? = null
      var nodes: List<com.cydevia.helios.fragment.ExpertPickGameFragment.Node>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // nodes is a required list in which each element must be an object. An empty array gives
          // an empty list and passes the check below, while an absent key fails it.
          1 -> nodes = Node.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (nodes == null) {
        missingField(reader, "nodes")
      }
      return com.cydevia.helios.fragment.ExpertPickGameFragment.StandardOdds(
        __typename = __typename,
        nodes = nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.ExpertPickGameFragment.StandardOdds) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("nodes")
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "nodes")
  }

  object Node : Adapter<com.cydevia.helios.fragment.ExpertPickGameFragment.Node> {
    /**
     * All three fields are required. cbsBookId is read by IntAdapter, and selections must be an
     * object, so a node lacking any of them makes missingField throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ExpertPickGameFragment.Node {
      var __typename: String? = null
      var cbsBookId: Int? = null
      var selections: com.cydevia.helios.fragment.ExpertPickGameFragment.Selections? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cbsBookId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> selections = Selections.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (cbsBookId == null) {
        missingField(reader, "cbsBookId")
      }
      if (selections == null) {
        missingField(reader, "selections")
      }
      return com.cydevia.helios.fragment.ExpertPickGameFragment.Node(
        __typename = __typename,
        cbsBookId = cbsBookId,
        selections = selections
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.ExpertPickGameFragment.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("cbsBookId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsBookId)
      writer.name("selections")
      Selections.obj().toJson(writer, customScalarAdapters, value.selections)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "cbsBookId", "selections")
  }

  object Selections : Adapter<com.cydevia.helios.fragment.ExpertPickGameFragment.Selections> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ExpertPickGameFragment.Selections {
      var __typename: String? = null
      var nodes: List<com.cydevia.helios.fragment.ExpertPickGameFragment.Node1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element of nodes so Node1 can rewind it and read it a second
          // time for BookSelectionFragment.
          1 -> nodes = Node1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (nodes == null) {
        missingField(reader, "nodes")
      }
      return com.cydevia.helios.fragment.ExpertPickGameFragment.Selections(
        __typename = __typename,
        nodes = nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.ExpertPickGameFragment.Selections) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("nodes")
      Node1.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "nodes")
  }

  object Node1 : Adapter<com.cydevia.helios.fragment.ExpertPickGameFragment.Node1> {
    /**
     * Follows the same two-pass pattern as the team adapters, but the second pass goes to
     * BookSelectionFragment's adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ExpertPickGameFragment.Node1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      val bookSelectionFragment = BookSelectionFragmentImpl_ResponseAdapter.BookSelectionFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.ExpertPickGameFragment.Node1(
        __typename = __typename,
        bookSelectionFragment = bookSelectionFragment
      )
    }

    /**
     * As with the teams, the fragment writes its fields into the object already open for this
     * node.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.ExpertPickGameFragment.Node1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BookSelectionFragmentImpl_ResponseAdapter.BookSelectionFragment.toJson(writer, customScalarAdapters, value.bookSelectionFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}

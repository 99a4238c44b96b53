/*
 * Converts the JSON of a golf cup scorecard to typed objects and back, with one adapter object for
 * each level of nesting. Reading starts at the scorecard adapter. Its matches are read by Match,
 * each match's teams by Team, each team's golfers by Golfer, and each golfer's person record by
 * Golfer1. Every fromJson collects keys into local nullable variables, then builds the result and
 * rejects absent required keys; every toJson writes the same keys in a fixed order. The adapters
 * hold no mutable state, so one instance serves all calls.
 */
@file:Suppress(
    "NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantExplicitType", "LocalVariableType"
)

package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.type.GolfTournamentStatus
import com.cydevia.helios.type.RoundFormat
import com.cydevia.helios.type.adapter.GolfTournamentStatus_ResponseAdapter
import com.cydevia.helios.type.adapter.RoundFormat_ResponseAdapter

/**
 * Groups the adapters so nested ones can refer to each other by short name, such as Match inside
 * the scorecard adapter.
 */
object GolfCupScorecardFragmentImpl_ResponseAdapter {
  /**
   * Reads and writes only the scorecard's fields and never opens or closes the enclosing JSON
   * object, so a direct caller must already be inside it; nested adapters are used through obj(),
   * which adds the braces.
   */
  object GolfCupScorecardFragment: Adapter<com.cydevia.helios.fragment.GolfCupScorecardFragment> {
    /**
     * Positions in this list are the branch numbers in fromJson: "__typename" is 0 and "matches"
     * is 3. Reordering or inserting a name without renumbering the branches would store values in
     * the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "roundNumber",
      "matches"
    )

    /**
     * Keys may arrive in any order because each branch assigns only its own variable, and if a key
     * repeats, the later value wins.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.GolfCupScorecardFragment {
      var __typename: String? = null
      var id: String? = null
      var roundNumber: Int? = null
      var matches: List<com.cydevia.helios.fragment.GolfCupScorecardFragment.Match>? = null
      // selectName maps the next key to its index in RESPONSE_NAMES; any result outside 0 to 3
      // reaches else and ends the loop, after which the gathered fields are checked.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> roundNumber = IntAdapter.fromJson(reader, customScalarAdapters)
          // The chain reads matches as an array that may itself be null, decoding each element as
          // an object through Match; a JSON null here leaves matches null rather than empty.
          3 -> matches = Match
              .obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // __typename, id and roundNumber are required: missingField returns Nothing, so it throws
      // for any of them still null. matches may stay null, for instance when the key never
      // appeared.
      return com.cydevia.helios.fragment.GolfCupScorecardFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        roundNumber = roundNumber ?: missingField(reader, "roundNumber"),
        matches = matches
      )
    }

    /**
     * Writes keys in RESPONSE_NAMES order whatever order they were read in, and matches is written
     * as JSON null when absent instead of being left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.GolfCupScorecardFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("roundNumber")
      IntAdapter.toJson(writer, customScalarAdapters, value.roundNumber)
      writer.name("matches")
      Match
          .obj().list().nullable().toJson(writer, customScalarAdapters, value.matches)
    }
  }

  /**
   * Links one golfer to a cup team abbreviation and keeps the person's identity in a nested
   * Golfer1 object; only __typename is required.
   */
  object Golfer: Adapter<com.cydevia.helios.fragment.GolfCupScorecardFragment.Golfer> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "cupTeamAbbrev",
      "golfer"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.GolfCupScorecardFragment.Golfer {
      var __typename: String? = null
      var cupTeamAbbrev: String? = null
      var golfer: com.cydevia.helios.fragment.GolfCupScorecardFragment.Golfer1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cupTeamAbbrev = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // golfer is a nullable nested object read through Golfer1 wrapped by obj(), so a JSON
          // null yields null, while an object value must still satisfy Golfer1's own required
          // keys.
          2 -> golfer = Golfer1
              .obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename goes through missingField, so a JSON object with just that key yields a
      // Golfer whose team abbreviation and golfer are both null.
      return com.cydevia.helios.fragment.GolfCupScorecardFragment.Golfer(
        __typename = __typename ?: missingField(reader, "__typename"),
        cupTeamAbbrev = cupTeamAbbrev,
        golfer = golfer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.GolfCupScorecardFragment.Golfer
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("cupTeamAbbrev")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cupTeamAbbrev)
      writer.name("golfer")
      Golfer1
          .obj().nullable().toJson(writer, customScalarAdapters, value.golfer)
    }
  }

  /**
   * Decodes the person record: id is required alongside __typename, while either name part may be
   * missing or null, for example an entry carrying only an id and a last name.
   */
  object Golfer1: Adapter<com.cydevia.helios.fragment.GolfCupScorecardFragment.Golfer1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "firstName",
      "lastName"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.GolfCupScorecardFragment.Golfer1 {
      var __typename: String? = null
      var id: String? = null
      var firstName: String? = null
      var lastName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent id throws through missingField even when both names are present.
      return com.cydevia.helios.fragment.GolfCupScorecardFragment.Golfer1(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        firstName = firstName,
        lastName = lastName
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.GolfCupScorecardFragment.Golfer1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    }
  }

  /**
   * Decodes one match; matchFormat and status are enum values read by their own response adapters,
   * and teams is a nullable list of Team objects.
   */
  object Match: Adapter<com.cydevia.helios.fragment.GolfCupScorecardFragment.Match> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "matchId",
      "matchFormat",
      "status",
      "teams"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.GolfCupScorecardFragment.Match {
      var __typename: String? = null
      var matchId: String? = null
      var matchFormat: RoundFormat? = null
      var status: GolfTournamentStatus? = null
      var teams: List<com.cydevia.helios.fragment.GolfCupScorecardFragment.Team>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> matchId = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() passes a JSON null through as null before RoundFormat_ResponseAdapter sees
          // it; any other value is left to that adapter to turn into a RoundFormat.
          2 -> matchFormat = RoundFormat_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          3 -> status = GolfTournamentStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          4 -> teams = Team
              .obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // matchId is the only required key besides __typename, so a match without a format, status
      // or team list still decodes.
      return com.cydevia.helios.fragment.GolfCupScorecardFragment.Match(
        __typename = __typename ?: missingField(reader, "__typename"),
        matchId = matchId ?: missingField(reader, "matchId"),
        matchFormat = matchFormat,
        status = status,
        teams = teams
      )
    }

    /**
     * Enum fields go through the same nullable wrappers as when reading, so a null matchFormat or
     * status is written as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.GolfCupScorecardFragment.Match
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("matchId")
      StringAdapter.toJson(writer, customScalarAdapters, value.matchId)
      writer.name("matchFormat")
      RoundFormat_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.matchFormat)
      writer.name("status")
      GolfTournamentStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.status)
      writer.name("teams")
      Team
          .obj().list().nullable().toJson(writer, customScalarAdapters, value.teams)
    }
  }

  /**
   * Decodes one side of a match, with its standing in the match and its list of golfers; every key
   * except __typename is optional.
   */
  object Team: Adapter<com.cydevia.helios.fragment.GolfCupScorecardFragment.Team> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "abbrev",
      "teeTime",
      "thru",
      "matchScore",
      "matchWinner",
      "golfers"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.GolfCupScorecardFragment.Team {
      var __typename: String? = null
      var abbrev: String? = null
      var teeTime: Any? = null
      var thru: String? = null
      var matchScore: String? = null
      var matchWinner: Boolean? = null
      var golfers: List<com.cydevia.helios.fragment.GolfCupScorecardFragment.Golfer>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> abbrev = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // teeTime has no typed adapter here: NullableAnyAdapter returns whatever JSON value is
          // present, so a string arrives as a String and an object as a Map, and users of the
          // field must check its type.
          2 -> teeTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> thru = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> matchScore = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // matchWinner stays null both when the key is absent and when it is JSON null, so a null
          // here does not tell the two cases apart.
          5 -> matchWinner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> golfers = Golfer
              .obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Nothing but __typename is checked, so a team object holding only that key yields a Team
      // whose six other fields are all null.
      return com.cydevia.helios.fragment.GolfCupScorecardFragment.Team(
        __typename = __typename ?: missingField(reader, "__typename"),
        abbrev = abbrev,
        teeTime = teeTime,
        thru = thru,
        matchScore = matchScore,
        matchWinner = matchWinner,
        golfers = golfers
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.GolfCupScorecardFragment.Team
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("abbrev")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
      writer.name("teeTime")
      // The untyped adapter writes whatever value type teeTime holds, so a Map stored by fromJson
      // goes back out as a JSON object.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.teeTime)
      writer.name("thru")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thru)
      writer.name("matchScore")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.matchScore)
      writer.name("matchWinner")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.matchWinner)
      writer.name("golfers")
      Golfer
          .obj().list().nullable().toJson(writer, customScalarAdapters, value.golfers)
    }
  }
}

/*
 * Converts the CommonTeam fragment and its nested Conference between JSON and Kotlin objects
 * through Apollo's JsonReader and JsonWriter. Each fromJson matches incoming names against its
 * RESPONSE_NAMES and collects values into nullable locals. It then fails on any required field
 * left null and builds the data class. Each toJson writes every field by name in a fixed order.
 * CommonTeam hands the nested conference object to the Conference adapter through
 * obj().nullable(). Both adapters keep no mutable state, so one instance serves every call.
 */
@file:Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")

package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object CommonTeamImpl_ResponseAdapter {
  object CommonTeam: Adapter<com.cydevia.picks.fragment.CommonTeam> {
    /**
     * The position of each name is the branch number used in fromJson, so "cbsTeamId" at index 2
     * lands in branch 2 and is read as an Int. Reordering this list without reordering the
     * branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("colorPrimaryHex", "colorSecondaryHex", "cbsTeamId", "id", "wins", "ties", "losses",
        "leagueAbbrev", "nickName", "shortName", "mediumName", "conferenceName", "abbrev",
        "conferenceAbbrev", "divisionAbbrev", "location", "conference")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.CommonTeam {
      // Every local starts null so that an absent key can be detected after the loop. The five
      // nullable strings and conference simply stay null when their keys are missing.
      var colorPrimaryHex: String? = null
      var colorSecondaryHex: String? = null
      var cbsTeamId: Int? = null
      var id: String? = null
      var wins: Int? = null
      var ties: Int? = null
      var losses: Int? = null
      var leagueAbbrev: String? = null
      var nickName: String? = null
      var shortName: String? = null
      var mediumName: String? = null
      var conferenceName: String? = null
      var abbrev: String? = null
      var conferenceAbbrev: String? = null
      var divisionAbbrev: String? = null
      var location: String? = null
      var conference: com.cydevia.picks.fragment.CommonTeam.Conference? = null
      while (true) {
        // selectName yields the index of the next known name in RESPONSE_NAMES, and any other
        // result ends the loop. If a key appears twice, the later value overwrites the earlier
        // one.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> colorPrimaryHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> colorSecondaryHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> cbsTeamId = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> wins = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> ties = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> losses = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> leagueAbbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> nickName = StringAdapter.fromJson(reader, customScalarAdapters)
          9 -> shortName = StringAdapter.fromJson(reader, customScalarAdapters)
          10 -> mediumName = StringAdapter.fromJson(reader, customScalarAdapters)
          11 -> conferenceName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> abbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          13 -> conferenceAbbrev = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> divisionAbbrev = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> location = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() enters and leaves the nested JSON object around Conference.fromJson, and
          // nullable() turns a JSON null into a null conference instead of trying to read an
          // object.
          16 -> conference = Conference.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing by throwing, so each required local is smart-cast to non-null
      // after its check. The constructor below relies on that. Only fields read with non-null
      // adapters are checked here.
      if (cbsTeamId == null) {
        missingField(reader, "cbsTeamId")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (wins == null) {
        missingField(reader, "wins")
      }
      if (ties == null) {
        missingField(reader, "ties")
      }
      if (losses == null) {
        missingField(reader, "losses")
      }
      if (leagueAbbrev == null) {
        missingField(reader, "leagueAbbrev")
      }
      if (nickName == null) {
        missingField(reader, "nickName")
      }
      if (shortName == null) {
        missingField(reader, "shortName")
      }
      if (mediumName == null) {
        missingField(reader, "mediumName")
      }
      if (abbrev == null) {
        missingField(reader, "abbrev")
      }
      if (location == null) {
        missingField(reader, "location")
      }
      // Only the nullable strings and conference can still be null at this point.
      return com.cydevia.picks.fragment.CommonTeam(
        colorPrimaryHex = colorPrimaryHex,
        colorSecondaryHex = colorSecondaryHex,
        cbsTeamId = cbsTeamId,
        id = id,
        wins = wins,
        ties = ties,
        losses = losses,
        leagueAbbrev = leagueAbbrev,
        nickName = nickName,
        shortName = shortName,
        mediumName = mediumName,
        conferenceName = conferenceName,
        abbrev = abbrev,
        conferenceAbbrev = conferenceAbbrev,
        divisionAbbrev = divisionAbbrev,
        location = location,
        conference = conference
      )
    }

    /**
     * Writes the names in the same order as RESPONSE_NAMES, but opens and closes no object itself,
     * so the caller must have started the enclosing JSON object. The obj() wrapper does this for
     * the nested conference.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonTeam
    ) {
      writer.name("colorPrimaryHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorPrimaryHex)
      writer.name("colorSecondaryHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorSecondaryHex)
      writer.name("cbsTeamId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsTeamId)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("wins")
      IntAdapter.toJson(writer, customScalarAdapters, value.wins)
      writer.name("ties")
      IntAdapter.toJson(writer, customScalarAdapters, value.ties)
      writer.name("losses")
      IntAdapter.toJson(writer, customScalarAdapters, value.losses)
      writer.name("leagueAbbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.leagueAbbrev)
      writer.name("nickName")
      StringAdapter.toJson(writer, customScalarAdapters, value.nickName)
      writer.name("shortName")
      StringAdapter.toJson(writer, customScalarAdapters, value.shortName)
      writer.name("mediumName")
      StringAdapter.toJson(writer, customScalarAdapters, value.mediumName)
      writer.name("conferenceName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.conferenceName)
      writer.name("abbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
      writer.name("conferenceAbbrev")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.conferenceAbbrev)
      writer.name("divisionAbbrev")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.divisionAbbrev)
      writer.name("location")
      StringAdapter.toJson(writer, customScalarAdapters, value.location)
      writer.name("conference")
      // A null conference is written as a JSON null, and a present one is written as a nested
      // object holding its wins, ties and losses.
      Conference.obj().nullable().toJson(writer, customScalarAdapters, value.conference)
    }
  }

  /**
   * Reads and writes the conference record nested inside a team, with the same name-to-branch
   * scheme as CommonTeam.
   */
  object Conference: Adapter<com.cydevia.picks.fragment.CommonTeam.Conference> {
    /**
     * Index order must match the branches in fromJson: 0 is wins, 1 is ties and 2 is losses.
     */
    val RESPONSE_NAMES: List<String> = listOf("wins", "ties", "losses")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonTeam.Conference {
      var wins: Int? = null
      var ties: Int? = null
      var losses: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> wins = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> ties = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> losses = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three counts are required, so a conference object missing any one of them fails the
      // whole team parse.
      if (wins == null) {
        missingField(reader, "wins")
      }
      if (ties == null) {
        missingField(reader, "ties")
      }
      if (losses == null) {
        missingField(reader, "losses")
      }
      return com.cydevia.picks.fragment.CommonTeam.Conference(
        wins = wins,
        ties = ties,
        losses = losses
      )
    }

    /**
     * Like CommonTeam.toJson, this writes only the name and value pairs inside an object that the
     * caller has already opened.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonTeam.Conference
    ) {
      writer.name("wins")
      IntAdapter.toJson(writer, customScalarAdapters, value.wins)
      writer.name("ties")
      IntAdapter.toJson(writer, customScalarAdapters, value.ties)
      writer.name("losses")
      IntAdapter.toJson(writer, customScalarAdapters, value.losses)
    }
  }
}

/*
 * Converts matchup team objects between JSON and the fragment model classes, in both directions.
 * MatchupTeam reads an id plus two lists and hands each element of defense and offense to the
 * Defense or Offense adapter through a buffered object wrapper. Each of those element adapters
 * reads __typename, rewinds the buffered object and lets the CommonStat adapter read the same
 * object again. One JSON object therefore yields both a type name and a nested commonStat value.
 * Writing reverses this, putting the stat fields flat into the element's own object.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

public object MatchupTeamImpl_ResponseAdapter {
  public object Defense : Adapter<com.cydevia.picks.fragment.MatchupTeam.Defense> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.MatchupTeam.Defense {
      var __typename: String? = null
      // Only __typename is taken in this loop; the other keys of the object are left for the
      // CommonStat adapter after the rewind below.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The common stat fields are read from the same object
      reader.rewind()
      val commonStat = CommonStatImpl_ResponseAdapter.CommonStat.fromJson(reader, customScalarAdapters)
      // An element without __typename makes missingField throw, so no Defense is built with a null
      // type name; for an object holding "__typename":"X" plus the stat keys, the result holds "X"
      // and a commonStat parsed from those same keys.
      return com.cydevia.picks.fragment.MatchupTeam.Defense(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonStat = commonStat
      )
    }

    /**
     * Writes into an object the caller's obj wrapper has already opened, so no beginObject or
     * endObject is called here.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.picks.fragment.MatchupTeam.Defense,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The stat fields go into the same JSON object as __typename, matching the flat shape that
      // fromJson reads back after its rewind.
      CommonStatImpl_ResponseAdapter.CommonStat.toJson(writer, customScalarAdapters, value.commonStat)
    }
  }

  public object MatchupTeam : Adapter<com.cydevia.picks.fragment.MatchupTeam> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "defense",
      "offense"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.MatchupTeam {
      // All three fields start as null so that a key absent from the JSON can still be detected
      // once the loop ends.
      var id: String? = null
      var defense: List<com.cydevia.picks.fragment.MatchupTeam.Defense>? = null
      var offense: List<com.cydevia.picks.fragment.MatchupTeam.Offense>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element so the Defense adapter can rewind it, and list()
          // applies that to every entry of the JSON array; an empty array gives an empty list.
          1 -> defense = Defense.obj(true).list().fromJson(reader, customScalarAdapters)
          2 -> offense = Offense.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If id, defense or offense is missing from the object, missingField throws instead of a
      // partial team being returned.
      return com.cydevia.picks.fragment.MatchupTeam(
        id = id ?: missingField(reader, "id"),
        defense = defense ?: missingField(reader, "defense"),
        offense = offense ?: missingField(reader, "offense")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.picks.fragment.MatchupTeam,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("defense")
      // Uses the same wrapped adapters as fromJson, so each element is written as its own object
      // holding __typename and the stat fields.
      Defense.obj(true).list().toJson(writer, customScalarAdapters, value.defense)

      writer.name("offense")
      Offense.obj(true).list().toJson(writer, customScalarAdapters, value.offense)
    }
  }

  public object Offense : Adapter<com.cydevia.picks.fragment.MatchupTeam.Offense> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.MatchupTeam.Offense {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The common stat fields are read from the same object
      reader.rewind()
      // Same rewind and second read as in Defense, applied to one offense element.
      val commonStat = CommonStatImpl_ResponseAdapter.CommonStat.fromJson(reader, customScalarAdapters)
      return com.cydevia.picks.fragment.MatchupTeam.Offense(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonStat = commonStat
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.picks.fragment.MatchupTeam.Offense,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CommonStatImpl_ResponseAdapter.CommonStat.toJson(writer, customScalarAdapters, value.commonStat)
    }
  }
}

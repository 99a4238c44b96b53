/*
 * Converts entry-details fragments between JSON and Kotlin objects. The outer adapter reads
 * __typename and picks key by key, and hands each element of picks to the Pick adapter through
 * obj().list(). It then rewinds the reader so the lobby-entry adapter can read its own fields from
 * the same JSON object. Writing follows the same order, so the lobby-entry fields land in the same
 * object after picks.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

public object APIEntryDetailsFragmentImpl_ResponseAdapter {
  public object APIEntryDetailsFragment :
      Adapter<com.cydevia.picks.fragment.APIEntryDetailsFragment> {
    /**
     * The position in this list is what selectName returns, and the when branches match on it: 0
     * for __typename, 1 for picks.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename", "picks"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APIEntryDetailsFragment {
      var __typename: String? = null
      var picks: List<com.cydevia.picks.fragment.APIEntryDetailsFragment.Pick>? = null
      // Only the results 0 and 1 are consumed; any other result from selectName ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> picks =
              Pick.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The rewind puts the reader back at the start of the object so the nested adapter can see
      // fields already consumed here; without it, that adapter would start past them.
      reader.rewind()
      val aPILobbyEntryFragment = APILobbyEntryFragmentImpl_ResponseAdapter.APILobbyEntryFragment.fromJson(reader, customScalarAdapters)
      // A JSON object lacking __typename or picks makes the matching !! throw
      // NullPointerException.
      return com.cydevia.picks.fragment.APIEntryDetailsFragment(
        __typename = __typename!!,
        picks = picks!!,
        aPILobbyEntryFragment = aPILobbyEntryFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APIEntryDetailsFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)
      writer.name("picks")
      Pick.obj().list().toJson(writer, customScalarAdapters, value.picks)
      // No field name is written before this call, so the lobby-entry adapter adds its fields
      // straight into the current object beside __typename and picks.
      APILobbyEntryFragmentImpl_ResponseAdapter.APILobbyEntryFragment.toJson(writer, customScalarAdapters, value.aPILobbyEntryFragment)
    }
  }

  /**
   * Decodes and encodes one pick object; the outer adapter applies it to each element through
   * obj().list().
   */
  public object Pick : Adapter<com.cydevia.picks.fragment.APIEntryDetailsFragment.Pick> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "tournamentRound", "roundOrdinal", "cbsTeamId", "bracketMatchupSlotIds"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APIEntryDetailsFragment.Pick {
      var tournamentRound: Int? = null
      var roundOrdinal: Int? = null
      var cbsTeamId: Int? = null
      // The list itself is required, but its elements may be null, which is why NullableIntAdapter
      // decodes them.
      var bracketMatchupSlotIds: List<Int?>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> tournamentRound = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> roundOrdinal = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> cbsTeamId = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> bracketMatchupSlotIds =
              NullableIntAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If any of the four keys was missing, its !! throws here.
      return com.cydevia.picks.fragment.APIEntryDetailsFragment.Pick(
        tournamentRound = tournamentRound!!,
        roundOrdinal = roundOrdinal!!,
        cbsTeamId = cbsTeamId!!,
        bracketMatchupSlotIds = bracketMatchupSlotIds!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APIEntryDetailsFragment.Pick
    ) {
      writer.name("tournamentRound")
      IntAdapter.toJson(writer, customScalarAdapters, value.tournamentRound)
      writer.name("roundOrdinal")
      IntAdapter.toJson(writer, customScalarAdapters, value.roundOrdinal)
      writer.name("cbsTeamId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsTeamId)
      writer.name("bracketMatchupSlotIds")
      NullableIntAdapter.list().toJson(writer, customScalarAdapters,
          value.bracketMatchupSlotIds)
    }
  }
}

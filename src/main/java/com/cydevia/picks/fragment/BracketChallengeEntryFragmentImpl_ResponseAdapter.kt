/*
 * Converts a bracket challenge entry between JSON and the BracketChallengeEntryFragment data
 * class, with one Apollo Adapter object per type. The entry adapter hands the championTeam and
 * member sub-objects to the ChampionTeam and Member adapters through obj(), which also adds their
 * enclosing object braces. The top-level adapter opens and closes no object itself, so its caller
 * must already have the reader or writer inside the entry object. Each fromJson gathers fields
 * into nullable locals and then builds the result, failing through missingField for any required
 * field that never arrived.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object BracketChallengeEntryFragmentImpl_ResponseAdapter {
  object BracketChallengeEntryFragment : Adapter<com.cydevia.picks.fragment.BracketChallengeEntryFragment> {
    /**
     * Positions here are the indices selectName returns, so each when branch below must match its
     * name's index; moving "url" from index 5 means renumbering branch 5 and every branch after
     * it.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "gameInstanceUid", "poolRank",
        "championTeam", "url", "maxPicksCount", "picksCount", "needsToMakePicks", "avatarUrl",
        "member", "canDeleteEntry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.BracketChallengeEntryFragment {
      var id: String? = null
      var name: String? = null
      var gameInstanceUid: String? = null
      var poolRank: Int? = null
      var championTeam: com.cydevia.picks.fragment.BracketChallengeEntryFragment.ChampionTeam? = null
      var url: String? = null
      var maxPicksCount: Int? = null
      var picksCount: Int? = null
      var needsToMakePicks: Boolean? = null
      var avatarUrl: String? = null
      var member: com.cydevia.picks.fragment.BracketChallengeEntryFragment.Member? = null
      var canDeleteEntry: Boolean? = null
      // Fields may arrive in any order; the loop ends when selectName returns a value outside
      // 0..11, and a name seen twice keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> gameInstanceUid = StringAdapter.fromJson(reader, customScalarAdapters)
          // poolRank has no fallback below, so an explicit JSON null and an absent key both give
          // null.
          3 -> poolRank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets championTeam be JSON null; a present object is read by ChampionTeam
          // inside its braces.
          4 -> championTeam = ChampionTeam.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> maxPicksCount = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> picksCount = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> needsToMakePicks = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> avatarUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike championTeam, member has no nullable() wrapper and is required.
          10 -> member = Member.obj().fromJson(reader, customScalarAdapters)
          11 -> canDeleteEntry = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked only after the whole object is read, so a missing name fails
      // here rather than mid-stream; JSON lacking "picksCount", for example, reaches
      // missingField(reader, "picksCount").
      return com.cydevia.picks.fragment.BracketChallengeEntryFragment(
          id = id ?: missingField(reader, "id"),
          name = name ?: missingField(reader, "name"),
          gameInstanceUid = gameInstanceUid ?: missingField(reader, "gameInstanceUid"),
          poolRank = poolRank,
          championTeam = championTeam,
          url = url ?: missingField(reader, "url"),
          maxPicksCount = maxPicksCount ?: missingField(reader, "maxPicksCount"),
          picksCount = picksCount ?: missingField(reader, "picksCount"),
          needsToMakePicks = needsToMakePicks ?: missingField(reader, "needsToMakePicks"),
          avatarUrl = avatarUrl ?: missingField(reader, "avatarUrl"),
          member = member ?: missingField(reader, "member"),
          canDeleteEntry = canDeleteEntry ?: missingField(reader, "canDeleteEntry")
        )
    }

    /**
     * Writes every field, nulls included, as a name followed by its value in RESPONSE_NAMES order;
     * each writer.name call must directly precede its value.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketChallengeEntryFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("gameInstanceUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
      writer.name("poolRank")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.poolRank)
      writer.name("championTeam")
      // A null championTeam is written as JSON null rather than left out, so fromJson reads it
      // back as null.
      ChampionTeam.obj().nullable().toJson(writer, customScalarAdapters,
          value.championTeam)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("maxPicksCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxPicksCount)
      writer.name("picksCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.picksCount)
      writer.name("needsToMakePicks")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.needsToMakePicks)
      writer.name("avatarUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)
      writer.name("member")
      Member.obj().toJson(writer, customScalarAdapters, value.member)
      writer.name("canDeleteEntry")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canDeleteEntry)
    }
  }

  object ChampionTeam : Adapter<com.cydevia.picks.fragment.BracketChallengeEntryFragment.ChampionTeam> {
    /**
     * Index 0 feeds id and index 1 feeds abbrev in fromJson below.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "abbrev")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.BracketChallengeEntryFragment.ChampionTeam {
      var id: String? = null
      var abbrev: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> abbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required; a championTeam object that lacks abbrev fails here, even though
      // championTeam itself may be null.
      return com.cydevia.picks.fragment.BracketChallengeEntryFragment.ChampionTeam(
          id = id ?: missingField(reader, "id"),
          abbrev = abbrev ?: missingField(reader, "abbrev")
        )
    }

    /**
     * Writes id before abbrev, matching RESPONSE_NAMES order; the enclosing braces come from obj()
     * in the entry adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketChallengeEntryFragment.ChampionTeam
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("abbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
    }
  }

  object Member : Adapter<com.cydevia.picks.fragment.BracketChallengeEntryFragment.Member> {
    /**
     * With a single name, selectName yields 0 for isManager, and any other result ends the read.
     */
    val RESPONSE_NAMES: List<String> = listOf("isManager")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.BracketChallengeEntryFragment.Member {
      var isManager: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isManager = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // isManager is required, so an empty member object {} ends in missingField.
      return com.cydevia.picks.fragment.BracketChallengeEntryFragment.Member(
          isManager = isManager ?: missingField(reader, "isManager")
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketChallengeEntryFragment.Member
    ) {
      writer.name("isManager")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isManager)
    }
  }
}

/*
 * Converts APIPoolHomeEntryFragment and its three nested types to and from Apollo JSON, with one
 * stateless adapter object per type. The top-level adapter hands the nested fields to the Member,
 * ChampionTeam and TiebreakerAnswer adapters through obj(), nullable() and list() wrappers. Each
 * fromJson reads fields in any order by matching names against its RESPONSE_NAMES and keeps them
 * in nullable locals. It then builds the model and fails through missingField for any required
 * field that never arrived. Each toJson writes the fields back in the fixed RESPONSE_NAMES order.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object APIPoolHomeEntryFragmentImpl_ResponseAdapter {
  object APIPoolHomeEntryFragment : Adapter<com.cydevia.picks.fragment.APIPoolHomeEntryFragment> {
    /**
     * A name's position in this list is the number its when branch in fromJson matches. Reordering
     * or inserting a name means renumbering those branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "isMine", "fantasyPoints",
        "maxPoints", "correctPicks", "poolRank", "member", "championTeam", "tiebreakerAnswers",
        "maxPicksCount", "totalPicksCount", "needsToMakePicks", "canDeleteEntry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APIPoolHomeEntryFragment {
      // Every local starts as null so that a field that never appeared can be told apart from one
      // that was read. Required fields are checked only when the model is built.
      var id: String? = null
      var name: String? = null
      var isMine: Boolean? = null
      var fantasyPoints: Double? = null
      var maxPoints: Double? = null
      var correctPicks: Int? = null
      var poolRank: Int? = null
      var member: com.cydevia.picks.fragment.APIPoolHomeEntryFragment.Member? = null
      var championTeam: com.cydevia.picks.fragment.APIPoolHomeEntryFragment.ChampionTeam? = null
      var tiebreakerAnswers: List<com.cydevia.picks.fragment.APIPoolHomeEntryFragment.TiebreakerAnswer>? = null
      var maxPicksCount: Int? = null
      var totalPicksCount: Int? = null
      var needsToMakePicks: Boolean? = null
      var canDeleteEntry: Boolean? = null
      // The loop ends as soon as selectName returns a value outside 0..13. Names matched later in
      // the input overwrite earlier ones, so with a duplicate key the last value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> isMine = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> fantasyPoints = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> maxPoints = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> correctPicks = IntAdapter.fromJson(reader, customScalarAdapters)
          // poolRank goes through NullableIntAdapter, so an explicit JSON null is accepted and
          // stays null, whereas null for correctPicks fails in IntAdapter.
          6 -> poolRank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> member = Member.obj().fromJson(reader, customScalarAdapters)
          // nullable() returns null for a JSON null without calling ChampionTeam.fromJson, which
          // requires both of its fields.
          8 -> championTeam = ChampionTeam.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // list() reads a JSON array and parses each element with TiebreakerAnswer. An empty
          // array gives an empty list, which still passes the required check below.
          9 -> tiebreakerAnswers = TiebreakerAnswer.obj().list().fromJson(reader,
              customScalarAdapters)
          10 -> maxPicksCount = IntAdapter.fromJson(reader, customScalarAdapters)
          11 -> totalPicksCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          12 -> needsToMakePicks = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> canDeleteEntry = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The arguments are evaluated in order, so the first absent required field in this order is
      // the one reported. For example, input lacking both isMine and member fails on isMine.
      // poolRank, championTeam and totalPicksCount are passed through as they are and may be null.
      return com.cydevia.picks.fragment.APIPoolHomeEntryFragment(
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        isMine = isMine ?: missingField(reader, "isMine"),
        fantasyPoints = fantasyPoints ?: missingField(reader, "fantasyPoints"),
        maxPoints = maxPoints ?: missingField(reader, "maxPoints"),
        correctPicks = correctPicks ?: missingField(reader, "correctPicks"),
        poolRank = poolRank,
        member = member ?: missingField(reader, "member"),
        championTeam = championTeam,
        tiebreakerAnswers = tiebreakerAnswers ?: missingField(reader, "tiebreakerAnswers"),
        maxPicksCount = maxPicksCount ?: missingField(reader, "maxPicksCount"),
        totalPicksCount = totalPicksCount,
        needsToMakePicks = needsToMakePicks ?: missingField(reader, "needsToMakePicks"),
        canDeleteEntry = canDeleteEntry ?: missingField(reader, "canDeleteEntry")
      )
    }

    /**
     * Writes only name/value pairs and no object delimiters, so the caller must already have
     * opened an object on writer. The order follows RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APIPoolHomeEntryFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("isMine")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMine)
      writer.name("fantasyPoints")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.fantasyPoints)
      writer.name("maxPoints")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.maxPoints)
      writer.name("correctPicks")
      IntAdapter.toJson(writer, customScalarAdapters, value.correctPicks)
      writer.name("poolRank")
      // A null poolRank is written as JSON null rather than left out, so fromJson reads it back as
      // null through NullableIntAdapter.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.poolRank)
      writer.name("member")
      // obj() adds the braces around the nested member object, which Member.toJson itself does not
      // write.
      Member.obj().toJson(writer, customScalarAdapters, value.member)
      writer.name("championTeam")
      // A null championTeam is written as JSON null, matching the nullable() read path in
      // fromJson.
      ChampionTeam.obj().nullable().toJson(writer, customScalarAdapters,
          value.championTeam)
      writer.name("tiebreakerAnswers")
      TiebreakerAnswer.obj().list().toJson(writer, customScalarAdapters,
          value.tiebreakerAnswers)
      writer.name("maxPicksCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxPicksCount)
      writer.name("totalPicksCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPicksCount)
      writer.name("needsToMakePicks")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.needsToMakePicks)
      writer.name("canDeleteEntry")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canDeleteEntry)
    }
  }

  /**
   * Both flags of a member are required: if either key is absent from the nested object,
   * missingField throws.
   */
  object Member : Adapter<com.cydevia.picks.fragment.APIPoolHomeEntryFragment.Member> {
    val RESPONSE_NAMES: List<String> = listOf("isManager", "canLeavePool")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APIPoolHomeEntryFragment.Member {
      var isManager: Boolean? = null
      var canLeavePool: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isManager = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> canLeavePool = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.APIPoolHomeEntryFragment.Member(
        isManager = isManager ?: missingField(reader, "isManager"),
        canLeavePool = canLeavePool ?: missingField(reader, "canLeavePool")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APIPoolHomeEntryFragment.Member
    ) {
      writer.name("isManager")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isManager)
      writer.name("canLeavePool")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canLeavePool)
    }
  }

  /**
   * ChampionTeam is reached only through nullable() here, so its fromJson sees only non-null
   * objects, and both id and abbrev must be present in them.
   */
  object ChampionTeam : Adapter<com.cydevia.picks.fragment.APIPoolHomeEntryFragment.ChampionTeam> {
    val RESPONSE_NAMES: List<String> = listOf("id", "abbrev")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APIPoolHomeEntryFragment.ChampionTeam {
      var id: String? = null
      var abbrev: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> abbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.APIPoolHomeEntryFragment.ChampionTeam(
        id = id ?: missingField(reader, "id"),
        abbrev = abbrev ?: missingField(reader, "abbrev")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APIPoolHomeEntryFragment.ChampionTeam
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("abbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
    }
  }

  /**
   * Parses one element of the tiebreakerAnswers array. Its single string field is required.
   */
  object TiebreakerAnswer : Adapter<com.cydevia.picks.fragment.APIPoolHomeEntryFragment.TiebreakerAnswer> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APIPoolHomeEntryFragment.TiebreakerAnswer {
      var value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing value throws, and the exception propagates out of list() and the entry adapter,
      // so the whole entry fails to parse.
      return com.cydevia.picks.fragment.APIPoolHomeEntryFragment.TiebreakerAnswer(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APIPoolHomeEntryFragment.TiebreakerAnswer
    ) {
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}

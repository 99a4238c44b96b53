/*
 * Converts the bracket-manager entry fragment between JSON and its Kotlin model, in both
 * directions, with one adapter object per model type. The top-level adapter reads the scalar
 * fields itself. It hands the nested championTeam, tiebreakerAnswers and member values to the
 * three nested adapters, wrapped by obj(), nullable() and list() to match each field's shape. Each
 * fromJson fills local variables in whatever order keys arrive, then builds the model and fails
 * through missingField for any required value left unset. Each toJson writes the same keys in a
 * fixed order.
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
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object BracketManagerEntryFragmentImpl_ResponseAdapter {
  object BracketManagerEntryFragment : Adapter<com.cydevia.picks.fragment.BracketManagerEntryFragment> {
    /**
     * The position in this list is the number selectName returns, so the when branches in fromJson
     * depend on this order; for example "picksCount" is index 8 and is read by IntAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "gameInstanceUid",
      "poolRank",
      "championTeam",
      "isVisible",
      "url",
      "maxPicksCount",
      "picksCount",
      "needsToMakePicks",
      "tiebreakerAnswers",
      "avatarUrl",
      "member",
      "canDeleteEntry"
    )

    /**
     * Every field starts as null so that a key absent from the JSON can be detected after the
     * loop; only poolRank and championTeam may still be null in the built model.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerEntryFragment {
      var _id: String? = null
      var _name: String? = null
      var _gameInstanceUid: String? = null
      var _poolRank: Int? = null
      var _championTeam: com.cydevia.picks.fragment.BracketManagerEntryFragment.ChampionTeam?
          = null
      var _isVisible: Boolean? = null
      var _url: String? = null
      var _maxPicksCount: Int? = null
      var _picksCount: Int? = null
      var _needsToMakePicks: Boolean? = null
      var _tiebreakerAnswers: List<com.cydevia.picks.fragment.BracketManagerEntryFragment.TiebreakerAnswer?>? =
          null
      var _avatarUrl: String? = null
      var _member: com.cydevia.picks.fragment.BracketManagerEntryFragment.Member? = null
      var _canDeleteEntry: Boolean? = null
      // Runs until selectName gives a result outside 0..13. A key seen twice overwrites the
      // earlier value, so the last one wins.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _gameInstanceUid = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _poolRank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // championTeam may be JSON null, which leaves the field null; otherwise the ChampionTeam
          // adapter reads it as a nested object.
          4 -> _championTeam =
              ChampionTeam.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _isVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _maxPicksCount = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _picksCount = IntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _needsToMakePicks = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The elements may be null but the list itself has no nullable() wrapper. For example,
          // [null, {...}] gives a two-element list starting with null, and [] gives an empty list.
          10 -> _tiebreakerAnswers =
              TiebreakerAnswer.obj().nullable().list().fromJson(reader, customScalarAdapters)
          11 -> _avatarUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike championTeam, member has no nullable() wrapper, so it must be present as an
          // object.
          12 -> _member =
              Member.obj().fromJson(reader, customScalarAdapters)
          13 -> _canDeleteEntry = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The arguments are positional, so their order must match the model's constructor, not
      // RESPONSE_NAMES. missingField returns Nothing and throws for the first required field still
      // null, so later fields are not checked.
      return com.cydevia.picks.fragment.BracketManagerEntryFragment(
        _id ?: missingField(reader, "id"),
        _name ?: missingField(reader, "name"),
        _gameInstanceUid ?: missingField(reader, "gameInstanceUid"),
        _poolRank,
        _championTeam,
        _isVisible ?: missingField(reader, "isVisible"),
        _url ?: missingField(reader, "url"),
        _maxPicksCount ?: missingField(reader, "maxPicksCount"),
        _picksCount ?: missingField(reader, "picksCount"),
        _needsToMakePicks ?: missingField(reader, "needsToMakePicks"),
        _tiebreakerAnswers ?: missingField(reader, "tiebreakerAnswers"),
        _avatarUrl ?: missingField(reader, "avatarUrl"),
        _member ?: missingField(reader, "member"),
        _canDeleteEntry ?: missingField(reader, "canDeleteEntry")
      )
    }

    /**
     * Writes only names and values, with no beginObject or endObject, so the caller must already
     * have opened an object on the writer. Keys always come out in this order, whatever order they
     * were read in.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketManagerEntryFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("gameInstanceUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)

      writer.name("poolRank")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.poolRank)

      // A null championTeam is written as JSON null through the nullable() wrapper rather than
      // omitted.
      writer.name("championTeam")
      ChampionTeam.obj().nullable().toJson(writer, customScalarAdapters,
          value.championTeam)

      writer.name("isVisible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isVisible)

      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("maxPicksCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxPicksCount)

      writer.name("picksCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.picksCount)

      writer.name("needsToMakePicks")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.needsToMakePicks)

      // Each null element is written as null in place, so list positions are kept when the JSON is
      // read back.
      writer.name("tiebreakerAnswers")
      TiebreakerAnswer.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.tiebreakerAnswers)

      writer.name("avatarUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)

      writer.name("member")
      Member.obj().toJson(writer, customScalarAdapters, value.member)

      writer.name("canDeleteEntry")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canDeleteEntry)
    }
  }

  /**
   * Reads and writes the championTeam object, whose id and abbrev are both required strings.
   */
  object ChampionTeam : Adapter<com.cydevia.picks.fragment.BracketManagerEntryFragment.ChampionTeam> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "abbrev"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerEntryFragment.ChampionTeam {
      var _id: String? = null
      var _abbrev: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _abbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If both keys are absent, the error names id, because it is checked first.
      return com.cydevia.picks.fragment.BracketManagerEntryFragment.ChampionTeam(
        _id ?: missingField(reader, "id"),
        _abbrev ?: missingField(reader, "abbrev")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketManagerEntryFragment.ChampionTeam
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("abbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
    }
  }

  /**
   * Reads and writes the entry's member object, which carries only the required isManager flag;
   * any selectName result other than 0 ends the loop.
   */
  object Member : Adapter<com.cydevia.picks.fragment.BracketManagerEntryFragment.Member> {
    val RESPONSE_NAMES: List<String> = listOf(
      "isManager"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerEntryFragment.Member {
      var _isManager: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isManager = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.BracketManagerEntryFragment.Member(
        _isManager ?: missingField(reader, "isManager")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketManagerEntryFragment.Member
    ) {
      writer.name("isManager")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isManager)
    }
  }

  /**
   * Reads and writes one element of tiebreakerAnswers. Null elements are handled by the nullable()
   * wrapper applied to it in the entry adapter, so this adapter only receives objects.
   */
  object TiebreakerAnswer : Adapter<com.cydevia.picks.fragment.BracketManagerEntryFragment.TiebreakerAnswer> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "tiebreakerQuestionId",
      "answer"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerEntryFragment.TiebreakerAnswer {
      var _id: String? = null
      var _tiebreakerQuestionId: String? = null
      var _answer: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _tiebreakerQuestionId = StringAdapter.fromJson(reader, customScalarAdapters)
          // answer is a required Int, unlike poolRank in the entry adapter, which is read with
          // NullableIntAdapter.
          2 -> _answer = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.BracketManagerEntryFragment.TiebreakerAnswer(
        _id ?: missingField(reader, "id"),
        _tiebreakerQuestionId ?: missingField(reader, "tiebreakerQuestionId"),
        _answer ?: missingField(reader, "answer")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketManagerEntryFragment.TiebreakerAnswer
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("tiebreakerQuestionId")
      StringAdapter.toJson(writer, customScalarAdapters, value.tiebreakerQuestionId)

      writer.name("answer")
      IntAdapter.toJson(writer, customScalarAdapters, value.answer)
    }
  }
}

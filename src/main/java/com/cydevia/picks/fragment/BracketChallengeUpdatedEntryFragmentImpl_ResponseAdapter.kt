/*
 * Converts between JSON and the BracketChallengeUpdatedEntryFragment model, with one adapter
 * object for each nested type. Reading starts at the top-level adapter, which hands each
 * recognised field to a nested adapter and then checks that required fields were present. The
 * nested adapters are TiebreakerAnswer, ChampionTeam, Pool, Pick (which in turn uses Team) and
 * User, and each reads its own fields the same way. Writing walks the same tree and emits fields
 * in the order of each RESPONSE_NAMES list. User reads its object twice, rewinding so the
 * APICurrentUserFragment adapter can parse the same fields, and that is why it is wrapped with
 * obj(true).
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object BracketChallengeUpdatedEntryFragmentImpl_ResponseAdapter {
  /**
   * Reads and writes the entry object itself, where every field is required except championTeam.
   */
  public object BracketChallengeUpdatedEntryFragment : Adapter<com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment> {
    /**
     * selectName returns a position in this list, so its order must match the 0–6 branches in
     * fromJson; reordering one without the other would store values in the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("gameInstanceUid", "canDeleteEntry", "tiebreakerAnswers", "championTeam", "pool", "picks",
        "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment {
      // Every field starts as null so the checks after the loop can tell a key that never arrived
      // from one that was read.
      var gameInstanceUid: String? = null
      var canDeleteEntry: Boolean? = null
      var tiebreakerAnswers: List<com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.TiebreakerAnswer>? = null
      var championTeam: com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.ChampionTeam? = null
      var pool: com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.Pool? = null
      var picks: List<com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.Pick>? = null
      var user: com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.User? = null

      while (true) {
        // Fields may arrive in any order, and any result outside 0–6 ends the loop and moves on to
        // the required-field checks.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> gameInstanceUid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> canDeleteEntry = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj() makes each array element be read as its own JSON object, while list() reads the
          // surrounding array.
          2 -> tiebreakerAnswers = TiebreakerAnswer.obj().list().fromJson(reader,
              customScalarAdapters)
          // nullable() turns a JSON null into a Kotlin null without calling ChampionTeam.
          // championTeam also has no missing-field check below, so an absent key leaves it null
          // too.
          3 -> championTeam = ChampionTeam.obj().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> pool = Pool.obj().fromJson(reader, customScalarAdapters)
          5 -> picks = Pick.obj().list().fromJson(reader, customScalarAdapters)
          // The true flag buffers this object so that User.fromJson can rewind the reader and read
          // the same object a second time.
          6 -> user = User.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField does not return, which is what lets the constructor below take these
      // variables as non-null. For example, JSON without canDeleteEntry fails at the second check
      // instead of producing an entry.
      if (gameInstanceUid == null) {
        missingField(reader, "gameInstanceUid")
      }

      if (canDeleteEntry == null) {
        missingField(reader, "canDeleteEntry")
      }

      if (tiebreakerAnswers == null) {
        missingField(reader, "tiebreakerAnswers")
      }

      if (pool == null) {
        missingField(reader, "pool")
      }

      if (picks == null) {
        missingField(reader, "picks")
      }

      if (user == null) {
        missingField(reader, "user")
      }

      // championTeam may still be null here, while every other argument has passed its check
      // above.
      return com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment(
        gameInstanceUid = gameInstanceUid,
        canDeleteEntry = canDeleteEntry,
        tiebreakerAnswers = tiebreakerAnswers,
        championTeam = championTeam,
        pool = pool,
        picks = picks,
        user = user
      )
    }

    /**
     * Writes only the fields, without opening or closing an object, so the caller or an obj()
     * wrapper must supply the enclosing braces.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment,
    ) {
      // Keys are written in RESPONSE_NAMES order. championTeam is written even when it is null (as
      // JSON null), so the output carries all seven keys.
      writer.name("gameInstanceUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)

      writer.name("canDeleteEntry")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canDeleteEntry)

      writer.name("tiebreakerAnswers")
      TiebreakerAnswer.obj().list().toJson(writer, customScalarAdapters, value.tiebreakerAnswers)

      writer.name("championTeam")
      ChampionTeam.obj().nullable().toJson(writer, customScalarAdapters, value.championTeam)

      writer.name("pool")
      Pool.obj().toJson(writer, customScalarAdapters, value.pool)

      writer.name("picks")
      Pick.obj().list().toJson(writer, customScalarAdapters, value.picks)

      writer.name("user")
      User.obj(true).toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Reads one tiebreaker item. For {"answer": 3, "id": "t1"}, the loop sets answer on branch 1,
   * then id on branch 0, and returns TiebreakerAnswer(id = "t1", answer = 3).
   */
  public object TiebreakerAnswer : Adapter<com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.TiebreakerAnswer> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "answer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.TiebreakerAnswer {
      var id: String? = null
      var answer: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> answer = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both id and answer are required, so an item holding only an id fails at the second check.
      if (id == null) {
        missingField(reader, "id")
      }

      if (answer == null) {
        missingField(reader, "answer")
      }

      return com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.TiebreakerAnswer(
        id = id,
        answer = answer
      )
    }

    /**
     * Writes id then answer, matching the RESPONSE_NAMES order used when reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.TiebreakerAnswer,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("answer")
      IntAdapter.toJson(writer, customScalarAdapters, value.answer)
    }
  }

  /**
   * Follows the same two-field pattern as TiebreakerAnswer, but both values are strings. It is
   * reached only when championTeam is not JSON null, because nullable() handles null before
   * delegating.
   */
  public object ChampionTeam : Adapter<com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.ChampionTeam> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "abbrev")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.ChampionTeam {
      var id: String? = null
      var abbrev: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> abbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (id == null) {
        missingField(reader, "id")
      }

      if (abbrev == null) {
        missingField(reader, "abbrev")
      }

      return com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.ChampionTeam(
        id = id,
        abbrev = abbrev
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.ChampionTeam,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("abbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
    }
  }

  /**
   * Pool carries a single required id.
   */
  public object Pool : Adapter<com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.Pool> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.Pool {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (id == null) {
        missingField(reader, "id")
      }

      return com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.Pool(
        id = id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.Pool,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads one pick, made of a list of slot numbers plus a nested team object.
   */
  public object Pick : Adapter<com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.Pick> {
    public val RESPONSE_NAMES: List<String> = listOf("bracketMatchupSlotIds", "team")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.Pick {
      var bracketMatchupSlotIds: List<Int>? = null
      var team: com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.Team? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The elements are scalars, so IntAdapter.list() reads a plain JSON array with no obj()
          // wrapper, and [3, 17] becomes listOf(3, 17). An empty array gives an empty list, which
          // passes the check below because only null counts as missing.
          0 -> bracketMatchupSlotIds = IntAdapter.list().fromJson(reader,
              customScalarAdapters)
          1 -> team = Team.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (bracketMatchupSlotIds == null) {
        missingField(reader, "bracketMatchupSlotIds")
      }

      if (team == null) {
        missingField(reader, "team")
      }

      return com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.Pick(
        bracketMatchupSlotIds = bracketMatchupSlotIds,
        team = team
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.Pick,
    ) {
      // The slot list goes out as a JSON array of numbers and team as a nested object through
      // obj(), mirroring the read path.
      writer.name("bracketMatchupSlotIds")
      IntAdapter.list().toJson(writer, customScalarAdapters, value.bracketMatchupSlotIds)

      writer.name("team")
      Team.obj().toJson(writer, customScalarAdapters, value.team)
    }
  }

  /**
   * Team holds a single required integer and is used only by Pick.
   */
  public object Team : Adapter<com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.Team> {
    public val RESPONSE_NAMES: List<String> = listOf("cbsTeamId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.Team {
      var cbsTeamId: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cbsTeamId = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (cbsTeamId == null) {
        missingField(reader, "cbsTeamId")
      }

      return com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.Team(
        cbsTeamId = cbsTeamId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.Team,
    ) {
      writer.name("cbsTeamId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsTeamId)
    }
  }

  /**
   * Reads the user object by combining its __typename with the APICurrentUserFragment fields, both
   * taken from the same JSON object.
   */
  public object User : Adapter<com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.User> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.User {
      var __typename: String? = null

      // This first pass looks only for __typename and leaves the other fields to the fragment
      // adapter after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Re-read the same object to parse the spread fragment fields
      reader.rewind()
      // The fragment adapter is called directly rather than through obj(), so it reads fields of
      // the object that is already open instead of expecting a new one. Its result is kept beside
      // __typename.
      val aPICurrentUserFragment =
          APICurrentUserFragmentImpl_ResponseAdapter.
          APICurrentUserFragment.fromJson(reader, customScalarAdapters)

      // This check runs after the fragment parse, so a missing __typename is reported only once
      // that parse has finished.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.User(
        __typename = __typename,
        aPICurrentUserFragment = aPICurrentUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment.User,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Appends the fragment's fields to the same open object, right after __typename. This
      // mirrors the single-object read above, so the output is one flat object rather than a
      // nested one.
      APICurrentUserFragmentImpl_ResponseAdapter.APICurrentUserFragment.toJson(writer,
          customScalarAdapters, value.aPICurrentUserFragment)
    }
  }
}

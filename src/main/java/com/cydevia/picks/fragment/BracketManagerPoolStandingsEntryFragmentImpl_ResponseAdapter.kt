/*
 * Converts the pool-standings entry fragment to and from JSON through the Apollo adapter
 * interface. The outer adapter reads the entry's flat fields into local nullable slots. It hands
 * the nested championTeam, user and member objects to the ChampionTeam, User and Member adapters
 * through obj(). It builds the fragment once the reader yields no further matching name. Writing
 * walks the same fields in the same order and delegates each nested object back to its adapter;
 * the adapters hold no state beyond their name lists, so one instance serves every call.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Holds one adapter per generated type; the outer adapter refers to the nested ones by simple
 * name, so renaming one means updating both its fromJson and toJson call sites.
 */
object BracketManagerPoolStandingsEntryFragmentImpl_ResponseAdapter {
  object BracketManagerPoolStandingsEntryFragment : Adapter<`com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment> {
    /**
     * Positions in this list are the indexes selectName returns and the when branches below match
     * on, so inserting or reordering a name requires renumbering those branches; for example
     * "poolRank" sits at index 9 and branch 9 reads it.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "fantasyPoints", "maxPoints", "correctPicks", "isMine", "picksCount", "maxPicksCount", "needsToMakePicks", "poolRank", "championTeam", "canDeleteEntry", "user", "member")

    /**
     * Fields may arrive in any order, so each goes into a slot that starts null; after the loop a
     * still-null required slot shows the field never arrived. A repeated key overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): `com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment {
      var id: String? = null
      var name: String? = null
      var fantasyPoints: Double? = null
      var maxPoints: Double? = null
      var correctPicks: Int? = null
      var isMine: Boolean? = null
      var picksCount: Int? = null
      var maxPicksCount: Int? = null
      var needsToMakePicks: Boolean? = null
      var poolRank: Int? = null
      var championTeam: `com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment.ChampionTeam? = null
      var canDeleteEntry: Boolean? = null
      var user: `com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment.User? = null
      var member: `com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment.Member? = null
      // Any index outside 0..13 ends the loop, which is the only way out of it.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> fantasyPoints = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> maxPoints = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> correctPicks = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> isMine = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> picksCount = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> maxPicksCount = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> needsToMakePicks = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // poolRank and championTeam use nullable adapters, so a JSON null is stored as null and
          // passed straight to the constructor; an absent key and an explicit null give the same
          // result.
          9 -> poolRank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> championTeam = ChampionTeam.obj().nullable().fromJson(reader, customScalarAdapters)
          11 -> canDeleteEntry = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // user and member are wrapped by obj() without nullable(), so each is read as a nested
          // JSON object and must end up non-null.
          12 -> user = User.obj().fromJson(reader, customScalarAdapters)
          13 -> member = Member.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each required slot that is still null goes to missingField, which raises an error naming
      // that field. For example, a response lacking "isMine" fails at that argument rather than
      // defaulting to false.
      return `com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment(
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        fantasyPoints = fantasyPoints ?: missingField(reader, "fantasyPoints"),
        maxPoints = maxPoints ?: missingField(reader, "maxPoints"),
        correctPicks = correctPicks ?: missingField(reader, "correctPicks"),
        isMine = isMine ?: missingField(reader, "isMine"),
        picksCount = picksCount ?: missingField(reader, "picksCount"),
        maxPicksCount = maxPicksCount ?: missingField(reader, "maxPicksCount"),
        needsToMakePicks = needsToMakePicks ?: missingField(reader, "needsToMakePicks"),
        poolRank = poolRank,
        championTeam = championTeam,
        canDeleteEntry = canDeleteEntry ?: missingField(reader, "canDeleteEntry"),
        user = user ?: missingField(reader, "user"),
        member = member ?: missingField(reader, "member"),
      )
    }

    /**
     * Writes only name/value pairs with no surrounding braces, so the caller must already have
     * begun the enclosing JSON object; the order mirrors RESPONSE_NAMES so output matches the read
     * side.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: `com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("fantasyPoints")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.fantasyPoints)
      writer.name("maxPoints")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.maxPoints)
      writer.name("correctPicks")
      IntAdapter.toJson(writer, customScalarAdapters, value.correctPicks)
      writer.name("isMine")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMine)
      writer.name("picksCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.picksCount)
      writer.name("maxPicksCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxPicksCount)
      writer.name("needsToMakePicks")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.needsToMakePicks)
      writer.name("poolRank")
      // The nullable adapters write JSON null for a missing rank or champion, so these keys are
      // emitted even when empty.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.poolRank)
      writer.name("championTeam")
      ChampionTeam.obj().nullable().toJson(writer, customScalarAdapters, value.championTeam)
      writer.name("canDeleteEntry")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canDeleteEntry)
      writer.name("user")
      // obj() places the nested adapter's fields inside their own JSON object under this key.
      User.obj().toJson(writer, customScalarAdapters, value.user)
      writer.name("member")
      Member.obj().toJson(writer, customScalarAdapters, value.member)
    }
  }

  /**
   * Both id and abbrev are required here, so a team object that lacks either fails to parse, even
   * though the parent allows the whole team to be null.
   */
  object ChampionTeam : Adapter<`com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment.ChampionTeam> {
    val RESPONSE_NAMES: List<String> = listOf("id", "abbrev")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        `com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment.ChampionTeam {
      var id: String? = null
      var abbrev: String? = null
      // Exits on any index outside 0..1, matching the two-entry name list.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> abbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A null id or abbrev at this point means the key never matched, and missingField raises an
      // error for it.
      return `com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment.ChampionTeam(
        id = id ?: missingField(reader, "id"),
        abbrev = abbrev ?: missingField(reader, "abbrev"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: `com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment.ChampionTeam,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("abbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
    }
  }

  object Member : Adapter<`com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment.Member> {
    /**
     * Both membership flags are required booleans; their positions must stay aligned with branches
     * 0 and 1 below.
     */
    val RESPONSE_NAMES: List<String> = listOf("ncaaBasketballCanLeavePool", "isManager")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        `com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment.Member {
      var ncaaBasketballCanLeavePool: Boolean? = null
      var isManager: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ncaaBasketballCanLeavePool = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> isManager = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent flag fails through missingField rather than becoming false, so callers never see
      // a guessed permission value.
      return `com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment.Member(
        ncaaBasketballCanLeavePool = ncaaBasketballCanLeavePool ?:
            missingField(reader, "ncaaBasketballCanLeavePool"),
        isManager = isManager ?: missingField(reader, "isManager"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: `com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment.Member,
    ) {
      writer.name("ncaaBasketballCanLeavePool")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.ncaaBasketballCanLeavePool)
      writer.name("isManager")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isManager)
    }
  }

  /**
   * Only id is required for a user; preferredEntryName may be null or absent.
   */
  object User : Adapter<`com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment.User> {
    val RESPONSE_NAMES: List<String> = listOf("id", "preferredEntryName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        `com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment.User {
      var id: String? = null
      var preferredEntryName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The nullable adapter lets a JSON null pass through, so a user with no preferred name
          // is still built.
          1 -> preferredEntryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return `com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment.User(
        id = id ?: missingField(reader, "id"),
        preferredEntryName = preferredEntryName,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: `com`.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment.User,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("preferredEntryName")
      // Writes JSON null when preferredEntryName is null, so the key is present in every output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.preferredEntryName)
    }
  }
}

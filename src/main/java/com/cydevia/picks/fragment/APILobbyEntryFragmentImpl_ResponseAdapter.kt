/*
 * Converts the JSON of a lobby entry to and from its typed model, using one adapter object for
 * each nested selection. Each fromJson reads fields by name in any order, and each toJson writes
 * them back in a fixed order. The top-level adapter hands its nested objects to the sibling
 * adapters through obj(), list() and nullable() wrappers, so the champion team, tiebreaker
 * answers, member and pool are each parsed by their own object. Pool settings take a two-pass
 * route: Pool gives PoolSettings a buffered reader, PoolSettings reads only __typename and
 * rewinds, and then OnPoolSettings reads the same object again. No adapter keeps state between
 * calls, because each fromJson holds its values in local variables.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.TiebreakerEnumType
import com.cydevia.picks.type.adapter.PoolType_ResponseAdapter
import com.cydevia.picks.type.adapter.TiebreakerEnumType_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName")
/**
 * Inside this object, the simple names ChampionTeam, Member, Pool, PoolSettings, Season and
 * TiebreakerAnswer resolve to the sibling adapters. The model classes are always written with
 * their full package path.
 */
object APILobbyEntryFragmentImpl_ResponseAdapter {
  /**
   * Root adapter for a whole lobby entry, and the only adapter here that calls ChampionTeam,
   * TiebreakerAnswer, Member and Pool.
   */
  object APILobbyEntryFragment : Adapter<com.cydevia.picks.fragment.APILobbyEntryFragment> {
    /**
     * A name's position in this list is the index selectName returns, so the when branches in
     * fromJson must keep the same numbering. Inserting a name in the middle without renumbering
     * would store values in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "gameInstanceUid",
      "name",
      "poolPassword",
      "poolRank",
      "championTeam",
      "url",
      "maxPicksCount",
      "totalPicksCount",
      "needsToMakePicks",
      "tiebreakerAnswers",
      "avatarUrl",
      "member",
      "pool",
      "isVisible"
    )

    /**
     * Collects each field into a nullable local while scanning and builds the model only after the
     * loop ends, so the JSON may list fields in any order. A key seen twice keeps its last value,
     * because each branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APILobbyEntryFragment {
      var id: String? = null
      var gameInstanceUid: String? = null
      var name: String? = null
      var poolPassword: String? = null
      var poolRank: Int? = null
      var championTeam: com.cydevia.picks.fragment.APILobbyEntryFragment.ChampionTeam? = null
      var url: String? = null
      var maxPicksCount: Int? = null
      var totalPicksCount: Int? = null
      var needsToMakePicks: Boolean? = null
      var tiebreakerAnswers:
          List<com.cydevia.picks.fragment.APILobbyEntryFragment.TiebreakerAnswer>? = null
      var avatarUrl: String? = null
      var member: com.cydevia.picks.fragment.APILobbyEntryFragment.Member? = null
      var pool: com.cydevia.picks.fragment.APILobbyEntryFragment.Pool? = null
      var isVisible: Boolean? = null

      while (true) {
        // Any result that is not one of the fifteen indices ends the scan. Otherwise the index
        // picks the adapter for the value: for example, the key "maxPicksCount" gives 7 and is
        // read with IntAdapter.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> gameInstanceUid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> poolPassword = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> poolRank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj() runs the ChampionTeam adapter inside the nested JSON object. nullable() turns a
          // JSON null into a null championTeam instead of passing it to ChampionTeam.
          5 -> championTeam = ChampionTeam.obj().nullable().fromJson(reader,
              customScalarAdapters)
          6 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> maxPicksCount = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> totalPicksCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> needsToMakePicks = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // list() applies the TiebreakerAnswer adapter to each element of a JSON array. An empty
          // array gives an empty list, which still counts as present and passes the required check
          // below.
          10 -> tiebreakerAnswers = TiebreakerAnswer.obj().list().fromJson(reader,
              customScalarAdapters)
          11 -> avatarUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike championTeam, member and pool have no nullable() wrapper, because both objects
          // are required.
          12 -> member = Member.obj().fromJson(reader, customScalarAdapters)
          13 -> pool = Pool.obj().fromJson(reader, customScalarAdapters)
          14 -> isVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields fall back to missingField, which raises an error naming the absent key, so
      // a response without "url" fails here instead of producing a partial model. Only
      // poolPassword, poolRank, championTeam and totalPicksCount may stay null.
      return com.cydevia.picks.fragment.APILobbyEntryFragment(
        id = id ?: missingField(reader, "id"),
        gameInstanceUid = gameInstanceUid ?: missingField(reader, "gameInstanceUid"),
        name = name ?: missingField(reader, "name"),
        poolPassword = poolPassword,
        poolRank = poolRank,
        championTeam = championTeam,
        url = url ?: missingField(reader, "url"),
        maxPicksCount = maxPicksCount ?: missingField(reader, "maxPicksCount"),
        totalPicksCount = totalPicksCount,
        needsToMakePicks = needsToMakePicks ?: missingField(reader, "needsToMakePicks"),
        tiebreakerAnswers = tiebreakerAnswers ?: missingField(reader, "tiebreakerAnswers"),
        avatarUrl = avatarUrl ?: missingField(reader, "avatarUrl"),
        member = member ?: missingField(reader, "member"),
        pool = pool ?: missingField(reader, "pool"),
        isVisible = isVisible ?: missingField(reader, "isVisible")
      )
    }

    /**
     * Writes names and values only and never opens or closes an object, so the enclosing braces
     * must come from the caller, as the obj() wrappers around the nested adapters here provide.
     * Fields are written in RESPONSE_NAMES order, and optional ones are written even when null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APILobbyEntryFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("gameInstanceUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("poolPassword")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.poolPassword)
      writer.name("poolRank")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.poolRank)
      writer.name("championTeam")
      // Mirrors the read side: nullable() writes JSON null when championTeam is null, and
      // otherwise obj() wraps the object and delegates to ChampionTeam.
      ChampionTeam.obj().nullable().toJson(writer, customScalarAdapters,
          value.championTeam)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("maxPicksCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxPicksCount)
      writer.name("totalPicksCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPicksCount)
      writer.name("needsToMakePicks")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.needsToMakePicks)
      writer.name("tiebreakerAnswers")
      TiebreakerAnswer.obj().list().toJson(writer, customScalarAdapters,
          value.tiebreakerAnswers)
      writer.name("avatarUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)
      writer.name("member")
      Member.obj().toJson(writer, customScalarAdapters, value.member)
      writer.name("pool")
      Pool.obj().toJson(writer, customScalarAdapters, value.pool)
      writer.name("isVisible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isVisible)
    }
  }

  /**
   * Reads a champion team object, where both id and abbrev are required strings.
   */
  object ChampionTeam : Adapter<com.cydevia.picks.fragment.APILobbyEntryFragment.ChampionTeam> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "abbrev"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APILobbyEntryFragment.ChampionTeam {
      var id: String? = null
      var abbrev: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> abbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.APILobbyEntryFragment.ChampionTeam(
        id = id ?: missingField(reader, "id"),
        abbrev = abbrev ?: missingField(reader, "abbrev")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APILobbyEntryFragment.ChampionTeam
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("abbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
    }
  }

  /**
   * Holds one required flag, so an object without isManager fails through missingField.
   */
  object Member : Adapter<com.cydevia.picks.fragment.APILobbyEntryFragment.Member> {
    val RESPONSE_NAMES: List<String> = listOf(
      "isManager"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APILobbyEntryFragment.Member {
      var isManager: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isManager = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.APILobbyEntryFragment.Member(
        isManager = isManager ?: missingField(reader, "isManager")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APILobbyEntryFragment.Member
    ) {
      writer.name("isManager")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isManager)
    }
  }

  /**
   * Holds the fields selected only when the settings' type matches. It is reached not through
   * obj() but directly from PoolSettings after a rewind, so its reader sees the object that
   * PoolSettings has already scanned once.
   */
  object OnPoolSettings : Adapter<com.cydevia.picks.fragment.APILobbyEntryFragment.OnPoolSettings> {
    val RESPONSE_NAMES: List<String> = listOf(
      "maxEntriesPerUser",
      "mainTiebreaker",
      "openInvites"
    )

    /**
     * Scans the settings object a second time. Only these three keys are stored; __typename is not
     * in this list and is not kept here.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APILobbyEntryFragment.OnPoolSettings {
      var maxEntriesPerUser: Int? = null
      var mainTiebreaker: TiebreakerEnumType? = null
      var openInvites: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> maxEntriesPerUser = IntAdapter.fromJson(reader, customScalarAdapters)
          // The TiebreakerEnumType adapter converts the JSON value, and a missing value still
          // fails below through missingField.
          1 -> mainTiebreaker = TiebreakerEnumType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // openInvites is the only optional field of this fragment, so an absent or null value
          // leaves it null.
          2 -> openInvites = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.APILobbyEntryFragment.OnPoolSettings(
        maxEntriesPerUser = maxEntriesPerUser ?: missingField(reader, "maxEntriesPerUser"),
        mainTiebreaker = mainTiebreaker ?: missingField(reader, "mainTiebreaker"),
        openInvites = openInvites
      )
    }

    /**
     * Writes into the object that PoolSettings has already started, right after __typename. As a
     * result the settings fields sit flat beside the type name rather than in a nested object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APILobbyEntryFragment.OnPoolSettings
    ) {
      writer.name("maxEntriesPerUser")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxEntriesPerUser)
      writer.name("mainTiebreaker")
      TiebreakerEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mainTiebreaker)
      writer.name("openInvites")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openInvites)
    }
  }

  /**
   * Reads the pool that an entry belongs to, including its settings and season objects.
   */
  object Pool : Adapter<com.cydevia.picks.fragment.APILobbyEntryFragment.Pool> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "url",
      "inviteUrl",
      "usesMagicLink",
      "poolType",
      "parentPoolId",
      "poolSettings",
      "season"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APILobbyEntryFragment.Pool {
      var id: String? = null
      var name: String? = null
      var url: String? = null
      var inviteUrl: String? = null
      var usesMagicLink: Boolean? = null
      var poolType: PoolType? = null
      var parentPoolId: String? = null
      var poolSettings: com.cydevia.picks.fragment.APILobbyEntryFragment.PoolSettings? = null
      var season: com.cydevia.picks.fragment.APILobbyEntryFragment.Season? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> inviteUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // poolType goes through the PoolType enum adapter, the only enum adapter among the
          // pool's fields.
          5 -> poolType = PoolType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          6 -> parentPoolId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the settings object, and that buffering is what lets PoolSettings
          // call reader.rewind() and read the object a second time for OnPoolSettings.
          7 -> poolSettings = PoolSettings.obj(true).fromJson(reader, customScalarAdapters)
          8 -> season = Season.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only parentPoolId may be absent; every other pool field, including the settings and season
      // objects, is required.
      return com.cydevia.picks.fragment.APILobbyEntryFragment.Pool(
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        url = url ?: missingField(reader, "url"),
        inviteUrl = inviteUrl ?: missingField(reader, "inviteUrl"),
        usesMagicLink = usesMagicLink ?: missingField(reader, "usesMagicLink"),
        poolType = poolType ?: missingField(reader, "poolType"),
        parentPoolId = parentPoolId,
        poolSettings = poolSettings ?: missingField(reader, "poolSettings"),
        season = season ?: missingField(reader, "season")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APILobbyEntryFragment.Pool
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("inviteUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.inviteUrl)
      writer.name("usesMagicLink")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)
      writer.name("poolType")
      PoolType_ResponseAdapter.toJson(writer, customScalarAdapters, value.poolType)
      writer.name("parentPoolId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.parentPoolId)
      writer.name("poolSettings")
      // Writing uses the same buffered wrapper as reading, so the settings object is handled the
      // same way in both directions.
      PoolSettings.obj(true).toJson(writer, customScalarAdapters, value.poolSettings)
      writer.name("season")
      Season.obj().toJson(writer, customScalarAdapters, value.season)
    }
  }

  /**
   * Chooses fields by the runtime type of the settings object. It always records __typename, and
   * it also parses the OnPoolSettings fields when that type matches PoolSettings' possible types.
   */
  object PoolSettings : Adapter<com.cydevia.picks.fragment.APILobbyEntryFragment.PoolSettings> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Needs a reader that can rewind, which Pool supplies through obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APILobbyEntryFragment.PoolSettings {
      var onPoolSettings:
          com.cydevia.picks.fragment.APILobbyEntryFragment.OnPoolSettings? = null
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The type test below depends on __typename. Without it, check throws an
      // IllegalStateException carrying this message.
      check(__typename != null) {
        "__typename was not found"
      }

      // evaluate tests the type condition against __typename, with the false variables and
      // deferred fragment identifiers taken from customScalarAdapters. For example, a __typename
      // of "PoolSettings" matches, while a type outside that set leaves onPoolSettings null.
      if (possibleTypes("PoolSettings").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Moves back to the start of the buffered object, because the first pass has already
        // consumed it up to where its loop stopped and OnPoolSettings must read it from the
        // beginning.
        reader.rewind()
        onPoolSettings = OnPoolSettings.fromJson(reader, customScalarAdapters)
      }

      // After the check, __typename is smart-cast to non-null, so the model always has a type
      // name, while onPoolSettings may still be null.
      return com.cydevia.picks.fragment.APILobbyEntryFragment.PoolSettings(
        __typename = __typename,
        onPoolSettings = onPoolSettings
      )
    }

    /**
     * Writes __typename first and then, only when the fragment is present, its fields in the same
     * object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APILobbyEntryFragment.PoolSettings
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null onPoolSettings, such as one left by a failed type test on read, results in only the
      // type name being written.
      if (value.onPoolSettings == null) {
        return
      }
      OnPoolSettings.toJson(writer, customScalarAdapters, value.onPoolSettings)
    }
  }

  /**
   * Season carries only the required isCurrent flag.
   */
  object Season : Adapter<com.cydevia.picks.fragment.APILobbyEntryFragment.Season> {
    val RESPONSE_NAMES: List<String> = listOf(
      "isCurrent"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APILobbyEntryFragment.Season {
      var isCurrent: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.APILobbyEntryFragment.Season(
        isCurrent = isCurrent ?: missingField(reader, "isCurrent")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APILobbyEntryFragment.Season
    ) {
      writer.name("isCurrent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrent)
    }
  }

  /**
   * Reads each element of an entry's tiebreakerAnswers list, where all three fields are required
   * strings.
   */
  object TiebreakerAnswer : Adapter<com.cydevia.picks.fragment.APILobbyEntryFragment.TiebreakerAnswer> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "tiebreakerQuestionId",
      "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APILobbyEntryFragment.TiebreakerAnswer {
      var id: String? = null
      var tiebreakerQuestionId: String? = null
      // This local is the answer's own value field. The toJson parameter of the same name is the
      // whole answer, which is why that method reads value.value.
      var value: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> tiebreakerQuestionId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.APILobbyEntryFragment.TiebreakerAnswer(
        id = id ?: missingField(reader, "id"),
        tiebreakerQuestionId = tiebreakerQuestionId ?: missingField(reader, "tiebreakerQuestionId"),
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APILobbyEntryFragment.TiebreakerAnswer
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tiebreakerQuestionId")
      StringAdapter.toJson(writer, customScalarAdapters, value.tiebreakerQuestionId)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}

/*
 * Converts the JSON response of PicksLobbyQuery to and from its Kotlin model classes, with one
 * adapter object for each selected object type. Reading starts at Data, which hands currentUser to
 * CurrentUser, then each membership to Membership, each entry to Entry, and each entry's pool to
 * Pool and Season, so data flows down the tree while one shared reader moves through the JSON in
 * document order. Entry and Pool read their common fields first, then use __typename to decide
 * which type-specific adapters rewind and re-read the same object. Writing walks the same tree in
 * a fixed field order, every method passes the same CustomScalarAdapters down unchanged, and the
 * adapters keep no state between calls.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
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
import com.cydevia.picks.PicksLobbyQuery
import com.cydevia.picks.type.EntryPickStatus
import com.cydevia.picks.type.SurvivorEntryStatus
import com.cydevia.picks.type.adapter.EntryPickStatus_ResponseAdapter
import com.cydevia.picks.type.adapter.SurvivorEntryStatus_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "UNUSED_VARIABLE", "IMPLICIT_CAST_TO_ANY", "FunctionName",
    "SpellCheckingInspection", "PrivatePropertyName", "RedundantVisibilityModifier",
    "KotlinRedundantDiagnosticSuppress", "LocalVariableName", "MemberVisibilityCanBePrivate",
    "RedundantVisibilityModifier", "unused")
/**
 * Groups every adapter for the query's response; nested objects refer to each other by simple
 * name, so renaming one means updating every obj() or list() call that points at it.
 */
object PicksLobbyQuery_ResponseAdapter {
  /**
   * Root adapter: unlike the nested ones it is used without an obj() wrapper here, so its methods
   * read and write the fields of an object the caller has already opened.
   */
  object Data : Adapter<PicksLobbyQuery.Data> {
    /**
     * The position of each name is the index selectName returns, so the when branches below must
     * follow this order exactly.
     */
    val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksLobbyQuery.Data {
      // Starts as null so that a response without currentUser can be told apart from one that has
      // it.
      var _currentUser: PicksLobbyQuery.CurrentUser? = null
      while (true) {
        // selectName skips names not in RESPONSE_NAMES and gives the index of the next listed one;
        // any other result ends the loop at the end of the object. If a name repeats, the last
        // value wins.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _currentUser = CurrentUser.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws an error naming the field, so a Data is never built without a user.
      return PicksLobbyQuery.Data(
        currentUser = _currentUser ?: missingField(reader, "currentUser")
      )
    }

    /**
     * Writes the same single name that fromJson expects, letting the output be read back by this
     * adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksLobbyQuery.Data
    ) {
      writer.name("currentUser")
      CurrentUser.obj().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  /**
   * Reads the signed-in user; only id and memberships are required, the four other strings may be
   * JSON null or absent and stay null.
   */
  object CurrentUser : Adapter<PicksLobbyQuery.CurrentUser> {
    /**
     * Indices 0 to 5 match the when branches in fromJson; adding a field means adding a name here,
     * a local, a branch and a constructor argument.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "picksDbId", "firstName", "lastName",
        "email", "memberships")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksLobbyQuery.CurrentUser {
      // Each local holds a field until the loop ends, because JSON names may arrive in any order.
      var _id: String? = null
      var _picksDbId: String? = null
      var _firstName: String? = null
      var _lastName: String? = null
      var _email: String? = null
      var _memberships: List<PicksLobbyQuery.Membership>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _picksDbId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Reads a JSON array where each element is an object parsed by Membership; an empty
          // array gives an empty list, not a missing field.
          5 -> _memberships = Membership.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields fall back to missingField, while the nullable ones pass null through
      // unchanged.
      return PicksLobbyQuery.CurrentUser(
        id = _id ?: missingField(reader, "id"),
        picksDbId = _picksDbId,
        firstName = _firstName,
        lastName = _lastName,
        email = _email,
        memberships = _memberships ?: missingField(reader, "memberships")
      )
    }

    /**
     * Writes fields in RESPONSE_NAMES order; nullable fields are written as JSON null rather than
     * left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksLobbyQuery.CurrentUser
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("picksDbId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.picksDbId)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("memberships")
      Membership.obj().list().toJson(writer, customScalarAdapters, value.memberships)
    }
  }

  /**
   * Reads one membership: its id, the isVisible flag and its list of entries, all three required.
   */
  object Membership : Adapter<PicksLobbyQuery.Membership> {
    val RESPONSE_NAMES: List<String> = listOf("id", "isVisible", "entries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksLobbyQuery.Membership {
      var _id: String? = null
      var _isVisible: Boolean? = null
      var _entries: List<PicksLobbyQuery.Entry>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Entry is wrapped with obj(true), which buffers each element so Entry.fromJson can
          // rewind inside it for its type-specific reads.
          2 -> _entries = Entry.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A membership whose JSON has isVisible but no entries still fails here, after the whole
      // object has been consumed.
      return PicksLobbyQuery.Membership(
        id = _id ?: missingField(reader, "id"),
        isVisible = _isVisible ?: missingField(reader, "isVisible"),
        entries = _entries ?: missingField(reader, "entries")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksLobbyQuery.Membership
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isVisible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isVisible)
      writer.name("entries")
      // Uses the same buffered wrapper as fromJson so both directions treat each entry as one
      // object.
      Entry.obj(true).list().toJson(writer, customScalarAdapters, value.entries)
    }
  }

  /**
   * Reads an entry's shared fields, then for each of three entry types checks __typename and, on a
   * match, re-reads the same JSON object with that type's adapter into its own nullable property.
   */
  object Entry : Adapter<PicksLobbyQuery.Entry> {
    /**
     * __typename sits at index 0 and is needed after the loop to choose which type-specific reads
     * run.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "avatarUrl",
        "pool")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksLobbyQuery.Entry {
      // Two leading underscores keep this local apart from the model's __typename parameter it
      // feeds.
      var __typename: String? = null
      var _id: String? = null
      var _name: String? = null
      var _avatarUrl: String? = null
      var _pool: PicksLobbyQuery.Pool? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _avatarUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          // Pool also needs obj(true) because Pool.fromJson rewinds within its own object to read
          // pool-type fields.
          4 -> _pool = Pool.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Copied into a val so the compiler can treat it as non-null after the check below.
      val __typename_ = __typename
      // Without __typename no type check can run, so this throws IllegalStateException before any
      // rewind.
      if (__typename_ == null)  {
        throw IllegalStateException("__typename was not found".toString())
      }
      // Example: with __typename "FootballSurvivorEntry" only the third check matches, so
      // onFootballSurvivorEntry is filled and the other two properties stay null. falseVariables
      // and deferredFragmentIdentifiers come from customScalarAdapters and are passed to evaluate
      // with the typename.
      val _onFootballPickemEntry: PicksLobbyQuery.OnFootballPickemEntry? =
          if (possibleTypes("FootballPickemEntry").evaluate(customScalarAdapters.falseVariables,
              __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The main loop has already read to the end of the object; rewind goes back to its start
        // in the buffer so the type adapter can scan every name again, skipping those it does not
        // list.
        reader.rewind()
        OnFootballPickemEntry.fromJson(reader, customScalarAdapters)
      } else null
      val _onFootballPickemChallengeEntry: PicksLobbyQuery.OnFootballPickemChallengeEntry? =
          if (possibleTypes("FootballPickemChallengeEntry").evaluate(customScalarAdapters.falseVariables,
              __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        OnFootballPickemChallengeEntry.fromJson(reader, customScalarAdapters)
      } else null
      val _onFootballSurvivorEntry: PicksLobbyQuery.OnFootballSurvivorEntry? =
          if (possibleTypes("FootballSurvivorEntry").evaluate(customScalarAdapters.falseVariables,
              __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        OnFootballSurvivorEntry.fromJson(reader, customScalarAdapters)
      } else null
      // Common fields are checked for presence only now, after the type-specific reads, so a
      // missing id is reported after those reads have run.
      return PicksLobbyQuery.Entry(
        __typename = __typename_,
        id = _id ?: missingField(reader, "id"),
        name = _name ?: missingField(reader, "name"),
        avatarUrl = _avatarUrl ?: missingField(reader, "avatarUrl"),
        pool = _pool ?: missingField(reader, "pool"),
        onFootballPickemEntry = _onFootballPickemEntry,
        onFootballPickemChallengeEntry = _onFootballPickemChallengeEntry,
        onFootballSurvivorEntry = _onFootballSurvivorEntry
      )
    }

    /**
     * Common fields are written first; any type-specific fields follow in the same JSON object,
     * not in a nested one.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksLobbyQuery.Entry
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("avatarUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)
      writer.name("pool")
      Pool.obj(true).toJson(writer, customScalarAdapters, value.pool)
      // A type-specific part is written only when present, so an entry of an unmatched type gets
      // just the common fields.
      if (value.onFootballPickemEntry != null) {
        OnFootballPickemEntry.toJson(writer, customScalarAdapters, value.onFootballPickemEntry)
      }
      if (value.onFootballPickemChallengeEntry != null) {
        OnFootballPickemChallengeEntry.toJson(writer, customScalarAdapters,
            value.onFootballPickemChallengeEntry)
      }
      if (value.onFootballSurvivorEntry != null) {
        OnFootballSurvivorEntry.toJson(writer, customScalarAdapters,
            value.onFootballSurvivorEntry)
      }
    }
  }

  /**
   * Reads the fields of an entry whose __typename is FootballPickemEntry from the rewound entry
   * object; id and poolRankFormatted are required, pickStatus and entryScore may be null.
   */
  object OnFootballPickemEntry : Adapter<PicksLobbyQuery.OnFootballPickemEntry> {
    val RESPONSE_NAMES: List<String> = listOf("id", "pickStatus", "entryScore",
        "poolRankFormatted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksLobbyQuery.OnFootballPickemEntry {
      var _id: String? = null
      var _pickStatus: EntryPickStatus? = null
      var _entryScore: PicksLobbyQuery.EntryScore? = null
      var _poolRankFormatted: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns JSON null into Kotlin null before the enum adapter would see it; an
          // absent pickStatus also leaves null, without an error.
          1 -> _pickStatus = EntryPickStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // entryScore is an object or null; obj() opens the object and nullable() accepts a JSON
          // null in its place.
          2 -> _entryScore = EntryScore.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _poolRankFormatted = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id and poolRankFormatted can raise missingField here.
      return PicksLobbyQuery.OnFootballPickemEntry(
        id = _id ?: missingField(reader, "id"),
        pickStatus = _pickStatus,
        entryScore = _entryScore,
        poolRankFormatted = _poolRankFormatted ?: missingField(reader,
            "poolRankFormatted")
      )
    }

    /**
     * Writes the four fields into the entry object that Entry.toJson has already opened.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksLobbyQuery.OnFootballPickemEntry
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("pickStatus")
      EntryPickStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.pickStatus)
      writer.name("entryScore")
      EntryScore.obj().nullable().toJson(writer, customScalarAdapters, value.entryScore)
      writer.name("poolRankFormatted")
      StringAdapter.toJson(writer, customScalarAdapters, value.poolRankFormatted)
    }
  }

  /**
   * Reads the entryScore object of a FootballPickemEntry; its one field is required, so an empty
   * object fails.
   */
  object EntryScore : Adapter<PicksLobbyQuery.EntryScore> {
    val RESPONSE_NAMES: List<String> = listOf("periodRankFormatted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksLobbyQuery.EntryScore {
      var _periodRankFormatted: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _periodRankFormatted = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PicksLobbyQuery.EntryScore(
        periodRankFormatted = _periodRankFormatted ?: missingField(reader,
            "periodRankFormatted")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksLobbyQuery.EntryScore
    ) {
      writer.name("periodRankFormatted")
      StringAdapter.toJson(writer, customScalarAdapters, value.periodRankFormatted)
    }
  }

  /**
   * Same shape as OnFootballPickemEntry but for __typename FootballPickemChallengeEntry, and its
   * entryScore uses the separate EntryScore1 model.
   */
  object OnFootballPickemChallengeEntry : Adapter<PicksLobbyQuery.OnFootballPickemChallengeEntry> {
    val RESPONSE_NAMES: List<String> = listOf("id", "pickStatus", "entryScore",
        "poolRankFormatted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksLobbyQuery.OnFootballPickemChallengeEntry {
      var _id: String? = null
      var _pickStatus: EntryPickStatus? = null
      // Typed as EntryScore1, not EntryScore, so the two entry types do not share a score model
      // class.
      var _entryScore: PicksLobbyQuery.EntryScore1? = null
      var _poolRankFormatted: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _pickStatus = EntryPickStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _entryScore = EntryScore1.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _poolRankFormatted = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PicksLobbyQuery.OnFootballPickemChallengeEntry(
        id = _id ?: missingField(reader, "id"),
        pickStatus = _pickStatus,
        entryScore = _entryScore,
        poolRankFormatted = _poolRankFormatted ?: missingField(reader,
            "poolRankFormatted")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksLobbyQuery.OnFootballPickemChallengeEntry
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("pickStatus")
      EntryPickStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.pickStatus)
      writer.name("entryScore")
      EntryScore1.obj().nullable().toJson(writer, customScalarAdapters, value.entryScore)
      writer.name("poolRankFormatted")
      StringAdapter.toJson(writer, customScalarAdapters, value.poolRankFormatted)
    }
  }

  /**
   * Reads entryScore for a FootballPickemChallengeEntry; apart from its model type it behaves like
   * EntryScore, and periodRankFormatted is required.
   */
  object EntryScore1 : Adapter<PicksLobbyQuery.EntryScore1> {
    val RESPONSE_NAMES: List<String> = listOf("periodRankFormatted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksLobbyQuery.EntryScore1 {
      var _periodRankFormatted: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _periodRankFormatted = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PicksLobbyQuery.EntryScore1(
        periodRankFormatted = _periodRankFormatted ?: missingField(reader,
            "periodRankFormatted")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksLobbyQuery.EntryScore1
    ) {
      writer.name("periodRankFormatted")
      StringAdapter.toJson(writer, customScalarAdapters, value.periodRankFormatted)
    }
  }

  /**
   * Reads the fields of an entry whose __typename is FootballSurvivorEntry; id, hasMadeAPick and
   * entryPicks are required, both status enums may be null.
   */
  object OnFootballSurvivorEntry : Adapter<PicksLobbyQuery.OnFootballSurvivorEntry> {
    val RESPONSE_NAMES: List<String> = listOf("id", "survivorEntryStatus",
        "hasMadeAPick", "pickStatus", "entryPicks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksLobbyQuery.OnFootballSurvivorEntry {
      var _id: String? = null
      var _survivorEntryStatus: SurvivorEntryStatus? = null
      var _hasMadeAPick: Boolean? = null
      var _pickStatus: EntryPickStatus? = null
      var _entryPicks: List<PicksLobbyQuery.EntryPick>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _survivorEntryStatus = SurvivorEntryStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // BooleanAdapter is not nullable, so hasMadeAPick must be a real boolean in the JSON.
          2 -> _hasMadeAPick = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _pickStatus = EntryPickStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // entryPicks is required, but an empty array is accepted and gives an empty list.
          4 -> _entryPicks = EntryPick.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // survivorEntryStatus and pickStatus pass through as null when absent, while the other three
      // throw via missingField.
      return PicksLobbyQuery.OnFootballSurvivorEntry(
        id = _id ?: missingField(reader, "id"),
        survivorEntryStatus = _survivorEntryStatus,
        hasMadeAPick = _hasMadeAPick ?: missingField(reader, "hasMadeAPick"),
        pickStatus = _pickStatus,
        entryPicks = _entryPicks ?: missingField(reader, "entryPicks")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksLobbyQuery.OnFootballSurvivorEntry
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("survivorEntryStatus")
      SurvivorEntryStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.survivorEntryStatus)
      writer.name("hasMadeAPick")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMadeAPick)
      writer.name("pickStatus")
      EntryPickStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.pickStatus)
      writer.name("entryPicks")
      EntryPick.obj().list().toJson(writer, customScalarAdapters, value.entryPicks)
    }
  }

  /**
   * Reads one pick of a survivor entry, holding only an optional integer.
   */
  object EntryPick : Adapter<PicksLobbyQuery.EntryPick> {
    val RESPONSE_NAMES: List<String> = listOf("cbsItemId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksLobbyQuery.EntryPick {
      var _cbsItemId: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses NullableIntAdapter, so JSON null is accepted.
          0 -> _cbsItemId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // With no required field, an empty JSON object gives an EntryPick whose only field is null,
      // without any error.
      return PicksLobbyQuery.EntryPick(
        cbsItemId = _cbsItemId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksLobbyQuery.EntryPick
    ) {
      writer.name("cbsItemId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cbsItemId)
    }
  }

  /**
   * Reads an entry's pool: shared fields first, then up to three pool-type reads chosen by
   * __typename, in the same way as Entry.
   */
  object Pool : Adapter<PicksLobbyQuery.Pool> {
    /**
     * __typename is index 0 and season is the only nested object among the shared fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "gameInstanceUid",
        "season", "name", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksLobbyQuery.Pool {
      var __typename: String? = null
      var _id: String? = null
      var _gameInstanceUid: String? = null
      var _season: PicksLobbyQuery.Season? = null
      var _name: String? = null
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _gameInstanceUid = StringAdapter.fromJson(reader, customScalarAdapters)
          // Season has no nullable() wrapper, so a JSON null here is not accepted as a season.
          3 -> _season = Season.obj().fromJson(reader, customScalarAdapters)
          4 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same guard as in Entry: the typename must be known before any type check or rewind can
      // run.
      val __typename_ = __typename
      if (__typename_ == null)  {
        throw IllegalStateException("__typename was not found".toString())
      }
      // Example: __typename "FootballPickemManagerPool" fills only onFootballPickemManagerPool; a
      // typename matching none of the three leaves all three null and keeps just the shared
      // fields.
      val _onFootballPickemManagerPool: PicksLobbyQuery.OnFootballPickemManagerPool? =
          if (possibleTypes("FootballPickemManagerPool").evaluate(customScalarAdapters.falseVariables,
              __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Needs the buffering from Pool.obj(true) in Entry; on an unbuffered reader there would be
        // no start of the object to go back to.
        reader.rewind()
        OnFootballPickemManagerPool.fromJson(reader, customScalarAdapters)
      } else null
      val _onFootballPickemChallengePool: PicksLobbyQuery.OnFootballPickemChallengePool? =
          if (possibleTypes("FootballPickemChallengePool").evaluate(customScalarAdapters.falseVariables,
              __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        OnFootballPickemChallengePool.fromJson(reader, customScalarAdapters)
      } else null
      val _onFootballSurvivorPool: PicksLobbyQuery.OnFootballSurvivorPool? =
          if (possibleTypes("FootballSurvivorPool").evaluate(customScalarAdapters.falseVariables,
              __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        OnFootballSurvivorPool.fromJson(reader, customScalarAdapters)
      } else null
      // All shared fields except the type-specific parts are required.
      return PicksLobbyQuery.Pool(
        __typename = __typename_,
        id = _id ?: missingField(reader, "id"),
        gameInstanceUid = _gameInstanceUid ?: missingField(reader, "gameInstanceUid"),
        season = _season ?: missingField(reader, "season"),
        name = _name ?: missingField(reader, "name"),
        url = _url ?: missingField(reader, "url"),
        onFootballPickemManagerPool = _onFootballPickemManagerPool,
        onFootballPickemChallengePool = _onFootballPickemChallengePool,
        onFootballSurvivorPool = _onFootballSurvivorPool
      )
    }

    /**
     * Shared fields are written in RESPONSE_NAMES order, then each non-null pool-type part, in the
     * same order as the checks in fromJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksLobbyQuery.Pool
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("gameInstanceUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
      writer.name("season")
      Season.obj().toJson(writer, customScalarAdapters, value.season)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      // A null type-specific part writes nothing, leaving only the shared pool fields.
      if (value.onFootballPickemManagerPool != null) {
        OnFootballPickemManagerPool.toJson(writer, customScalarAdapters,
            value.onFootballPickemManagerPool)
      }
      if (value.onFootballPickemChallengePool != null) {
        OnFootballPickemChallengePool.toJson(writer, customScalarAdapters,
            value.onFootballPickemChallengePool)
      }
      if (value.onFootballSurvivorPool != null) {
        OnFootballSurvivorPool.toJson(writer, customScalarAdapters, value.onFootballSurvivorPool)
      }
    }
  }

  /**
   * Reads the pool's season; all three fields are required and non-null.
   */
  object Season : Adapter<PicksLobbyQuery.Season> {
    val RESPONSE_NAMES: List<String> = listOf("year", "isCurrent", "masterProductId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksLobbyQuery.Season {
      var _year: Int? = null
      var _isCurrent: Boolean? = null
      var _masterProductId: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter reads a JSON number as a Kotlin Int.
          0 -> _year = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _masterProductId = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any of the three fields missing from the JSON makes missingField throw.
      return PicksLobbyQuery.Season(
        year = _year ?: missingField(reader, "year"),
        isCurrent = _isCurrent ?: missingField(reader, "isCurrent"),
        masterProductId = _masterProductId ?: missingField(reader, "masterProductId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksLobbyQuery.Season
    ) {
      writer.name("year")
      IntAdapter.toJson(writer, customScalarAdapters, value.year)
      writer.name("isCurrent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrent)
      writer.name("masterProductId")
      IntAdapter.toJson(writer, customScalarAdapters, value.masterProductId)
    }
  }

  /**
   * Reads fields of a pool whose __typename is FootballPickemManagerPool; parentPoolId and
   * currentPoolPeriod may be null, id and hasEnded are required.
   */
  object OnFootballPickemManagerPool : Adapter<PicksLobbyQuery.OnFootballPickemManagerPool> {
    val RESPONSE_NAMES: List<String> = listOf("id", "parentPoolId", "hasEnded",
        "currentPoolPeriod")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksLobbyQuery.OnFootballPickemManagerPool {
      var _id: String? = null
      var _parentPoolId: String? = null
      var _hasEnded: Boolean? = null
      var _currentPoolPeriod: PicksLobbyQuery.CurrentPoolPeriod? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _parentPoolId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _hasEnded = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // currentPoolPeriod is either an object with an id or JSON null; nullable() maps null to
          // a null property.
          3 -> _currentPoolPeriod = CurrentPoolPeriod.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing parentPoolId or currentPoolPeriod does not raise an error; it is stored as null.
      return PicksLobbyQuery.OnFootballPickemManagerPool(
        id = _id ?: missingField(reader, "id"),
        parentPoolId = _parentPoolId,
        hasEnded = _hasEnded ?: missingField(reader, "hasEnded"),
        currentPoolPeriod = _currentPoolPeriod
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksLobbyQuery.OnFootballPickemManagerPool
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("parentPoolId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.parentPoolId)
      writer.name("hasEnded")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasEnded)
      writer.name("currentPoolPeriod")
      CurrentPoolPeriod.obj().nullable().toJson(writer, customScalarAdapters,
          value.currentPoolPeriod)
    }
  }

  /**
   * Reads the current period object of a manager pool; its single id is required.
   */
  object CurrentPoolPeriod : Adapter<PicksLobbyQuery.CurrentPoolPeriod> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksLobbyQuery.CurrentPoolPeriod {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PicksLobbyQuery.CurrentPoolPeriod(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksLobbyQuery.CurrentPoolPeriod
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads the two fields of a pool whose __typename is FootballPickemChallengePool; both are
   * required.
   */
  object OnFootballPickemChallengePool : Adapter<PicksLobbyQuery.OnFootballPickemChallengePool> {
    val RESPONSE_NAMES: List<String> = listOf("id", "hasEnded")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksLobbyQuery.OnFootballPickemChallengePool {
      var _id: String? = null
      var _hasEnded: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasEnded = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PicksLobbyQuery.OnFootballPickemChallengePool(
        id = _id ?: missingField(reader, "id"),
        hasEnded = _hasEnded ?: missingField(reader, "hasEnded")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksLobbyQuery.OnFootballPickemChallengePool
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("hasEnded")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasEnded)
    }
  }

  /**
   * Reads fields of a pool whose __typename is FootballSurvivorPool; only parentPoolId may be
   * null.
   */
  object OnFootballSurvivorPool : Adapter<PicksLobbyQuery.OnFootballSurvivorPool> {
    val RESPONSE_NAMES: List<String> = listOf("id", "parentPoolId", "hasEnded",
        "remainingPlayers", "winnerCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksLobbyQuery.OnFootballSurvivorPool {
      var _id: String? = null
      var _parentPoolId: String? = null
      var _hasEnded: Boolean? = null
      var _remainingPlayers: Int? = null
      var _winnerCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _parentPoolId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _hasEnded = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // remainingPlayers and winnerCount use IntAdapter, so both must be numbers in the JSON.
          3 -> _remainingPlayers = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _winnerCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Four of the five fields are required; parentPoolId alone stays null when it is missing.
      return PicksLobbyQuery.OnFootballSurvivorPool(
        id = _id ?: missingField(reader, "id"),
        parentPoolId = _parentPoolId,
        hasEnded = _hasEnded ?: missingField(reader, "hasEnded"),
        remainingPlayers = _remainingPlayers ?: missingField(reader, "remainingPlayers"),
        winnerCount = _winnerCount ?: missingField(reader, "winnerCount")
      )
    }

    /**
     * Writes the five fields into the pool object that Pool.toJson has already opened, after the
     * shared pool fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksLobbyQuery.OnFootballSurvivorPool
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("parentPoolId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.parentPoolId)
      writer.name("hasEnded")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasEnded)
      writer.name("remainingPlayers")
      IntAdapter.toJson(writer, customScalarAdapters, value.remainingPlayers)
      writer.name("winnerCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.winnerCount)
    }
  }
}

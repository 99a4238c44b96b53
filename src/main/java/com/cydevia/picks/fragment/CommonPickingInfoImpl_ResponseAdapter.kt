/*
 * Converts the JSON for the CommonPickingInfo fragment to and from its Kotlin model classes using
 * Apollo adapters. Every nested adapter's fromJson gathers fields into nullable locals in whatever
 * order the keys arrive, then enforces the required ones with missingField. Its toJson writes the
 * same names in a fixed order, leaving the enclosing braces to obj() or the caller. The top-level
 * CommonPickingInfo adapter reads __typename, then rewinds the reader and reparses the same object
 * with each type-conditioned adapter whose type matches. EntryPick and EntryPick1 use the same
 * rewind step to hand the whole object to CommonPickImpl_ResponseAdapter.CommonPick, so the
 * readers they get must be able to replay an object.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.type.EntryPickStatus
import com.cydevia.picks.type.SurvivorEntryStatus
import com.cydevia.picks.type.adapter.EntryPickStatus_ResponseAdapter
import com.cydevia.picks.type.adapter.SurvivorEntryStatus_ResponseAdapter

public object CommonPickingInfoImpl_ResponseAdapter {
  public object UsedMulligan : Adapter<com.cydevia.picks.fragment.CommonPickingInfo.UsedMulligan> {
    /**
     * The position of each name here is the index selectName returns, and the when branches below
     * depend on it. Reordering this list without the branches would store "count" into poolPeriod
     * and the reverse.
     */
    public val RESPONSE_NAMES: List<String> = listOf("count", "poolPeriod")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.CommonPickingInfo.UsedMulligan {
      var _count: Int? = null
      var _poolPeriod: com.cydevia.picks.fragment.CommonPickingInfo.PoolPeriod? = null
      // selectName reports which listed name comes next. The else branch ends the loop once no
      // further listed name is found, so keys can arrive in any order.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps PoolPeriod so the nested JSON object's braces are read around
          // PoolPeriod.fromJson, which itself reads only the inner fields.
          1 -> _poolPeriod = PoolPeriod.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked only after the loop, because a key may arrive late. For input
      // {"poolPeriod":{...}} with no "count", _count stays null and missingField raises the error
      // naming "count".
      val count = _count ?: missingField(reader, "count")
      val poolPeriod = _poolPeriod ?: missingField(reader, "poolPeriod")
      return com.cydevia.picks.fragment.CommonPickingInfo.UsedMulligan(
        count = count,
        poolPeriod = poolPeriod
      )
    }

    /**
     * Writes only the field names and values; the opening and closing braces come from whatever
     * wrapped this adapter with obj().
     */
    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonPickingInfo.UsedMulligan
    ) {
      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)

      writer.name("poolPeriod")
      // Goes through obj() so the period is written as its own nested object, matching how
      // fromJson reads it.
      PoolPeriod.obj().toJson(writer, customScalarAdapters, value.poolPeriod)
    }
  }

  public object AlreadyPickedTeam : Adapter<com.cydevia.picks.fragment.CommonPickingInfo.AlreadyPickedTeam> {
    /**
     * Both fields are required; cbsTeamId is read as an Int, while poolPeriodId is a String.
     */
    public val RESPONSE_NAMES: List<String> = listOf("poolPeriodId", "cbsTeamId")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonPickingInfo.AlreadyPickedTeam {
      var _poolPeriodId: String? = null
      var _cbsTeamId: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _poolPeriodId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _cbsTeamId = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing poolPeriodId fails first, before cbsTeamId is even checked.
      val poolPeriodId = _poolPeriodId ?: missingField(reader, "poolPeriodId")
      val cbsTeamId = _cbsTeamId ?: missingField(reader, "cbsTeamId")
      return com.cydevia.picks.fragment.CommonPickingInfo.AlreadyPickedTeam(
        poolPeriodId = poolPeriodId,
        cbsTeamId = cbsTeamId
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonPickingInfo.AlreadyPickedTeam
    ) {
      writer.name("poolPeriodId")
      StringAdapter.toJson(writer, customScalarAdapters, value.poolPeriodId)

      writer.name("cbsTeamId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsTeamId)
    }
  }

  public object EliminatedInPoolPeriod : Adapter<com.cydevia.picks.fragment.CommonPickingInfo.EliminatedInPoolPeriod> {
    /**
     * All three names map to required, non-null fields; an absent key fails in the checks after
     * the loop.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "order", "description")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonPickingInfo.EliminatedInPoolPeriod {
      var _id: String? = null
      var _order: Int? = null
      var _description: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val id = _id ?: missingField(reader, "id")
      val order = _order ?: missingField(reader, "order")
      val description = _description ?: missingField(reader, "description")
      return com.cydevia.picks.fragment.CommonPickingInfo.EliminatedInPoolPeriod(
        id = id,
        order = order,
        description = description
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonPickingInfo.EliminatedInPoolPeriod
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)

      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  public object OnFootballSurvivorEntry : Adapter<com.cydevia.picks.fragment.CommonPickingInfo.OnFootballSurvivorEntry> {
    /**
     * Seven names give indices 0 to 6, matching the seven when branches in fromJson one to one.
     */
    public val RESPONSE_NAMES: List<String> = listOf("pickStatus", "remainingMulligans",
        "usedMulligans", "survivorEntryStatus", "alreadyPickedTeams", "eliminatedInPoolPeriod",
        "entryPicks")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonPickingInfo.OnFootballSurvivorEntry {
      // pickStatus, survivorEntryStatus and eliminatedInPoolPeriod are read through nullable() and
      // passed on without a missingField check. An absent key or a JSON null therefore both leave
      // them null.
      var _pickStatus: EntryPickStatus? = null
      var _remainingMulligans: Int? = null
      var _usedMulligans: List<com.cydevia.picks.fragment.CommonPickingInfo.UsedMulligan>? = null
      var _survivorEntryStatus: SurvivorEntryStatus? = null
      var _alreadyPickedTeams: List<com.cydevia.picks.fragment.CommonPickingInfo.AlreadyPickedTeam>? = null
      var _eliminatedInPoolPeriod: com.cydevia.picks.fragment.CommonPickingInfo.EliminatedInPoolPeriod? = null
      var _entryPicks: List<com.cydevia.picks.fragment.CommonPickingInfo.EntryPick>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pickStatus = EntryPickStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _remainingMulligans = IntAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies the element adapter to each entry. An empty
          // array yields an empty list, which is not null and so passes the required check below.
          2 -> _usedMulligans =
              UsedMulligan.obj().list().fromJson(reader, customScalarAdapters)
          3 -> _survivorEntryStatus = SurvivorEntryStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> _alreadyPickedTeams =
              AlreadyPickedTeam.obj().list().fromJson(reader, customScalarAdapters)
          5 -> _eliminatedInPoolPeriod =
              EliminatedInPoolPeriod.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each pick object because EntryPick.fromJson calls reader.rewind() to
          // parse the same object a second time. Without buffering there would be nothing to
          // replay.
          6 -> _entryPicks =
              EntryPick.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only these four are required; the other three may stay null, as set out above.
      val remainingMulligans = _remainingMulligans ?: missingField(reader, "remainingMulligans")
      val usedMulligans = _usedMulligans ?: missingField(reader, "usedMulligans")
      val alreadyPickedTeams = _alreadyPickedTeams ?: missingField(reader, "alreadyPickedTeams")
      val entryPicks = _entryPicks ?: missingField(reader, "entryPicks")
      return com.cydevia.picks.fragment.CommonPickingInfo.OnFootballSurvivorEntry(
        pickStatus = _pickStatus,
        remainingMulligans = remainingMulligans,
        usedMulligans = usedMulligans,
        survivorEntryStatus = _survivorEntryStatus,
        alreadyPickedTeams = alreadyPickedTeams,
        eliminatedInPoolPeriod = _eliminatedInPoolPeriod,
        entryPicks = entryPicks
      )
    }

    /**
     * Every one of the seven names is always written; nullable() writes a JSON null where the
     * value is null instead of leaving the key out.
     */
    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonPickingInfo.OnFootballSurvivorEntry
    ) {
      writer.name("pickStatus")
      EntryPickStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.pickStatus)

      writer.name("remainingMulligans")
      IntAdapter.toJson(writer, customScalarAdapters, value.remainingMulligans)

      writer.name("usedMulligans")
      UsedMulligan.obj().list().toJson(writer, customScalarAdapters, value.usedMulligans)

      writer.name("survivorEntryStatus")
      SurvivorEntryStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.survivorEntryStatus)

      writer.name("alreadyPickedTeams")
      AlreadyPickedTeam.obj().list().toJson(writer, customScalarAdapters, value.alreadyPickedTeams)

      writer.name("eliminatedInPoolPeriod")
      EliminatedInPoolPeriod.obj().nullable().toJson(writer, customScalarAdapters, value.eliminatedInPoolPeriod)

      writer.name("entryPicks")
      // Uses the same obj(true).list() chain as fromJson, so a written entry can be read back by
      // it.
      EntryPick.obj(true).list().toJson(writer, customScalarAdapters, value.entryPicks)
    }
  }

  public object OnFootballPickemEntry : Adapter<com.cydevia.picks.fragment.CommonPickingInfo.OnFootballPickemEntry> {
    /**
     * Only entryPicks and entryTiebreakersAnswers are required; pickStatus and
     * defaultAvailableWeights may be null.
     */
    public val RESPONSE_NAMES: List<String> = listOf("pickStatus", "entryPicks",
        "entryTiebreakersAnswers", "defaultAvailableWeights")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonPickingInfo.OnFootballPickemEntry {
      var _pickStatus: EntryPickStatus? = null
      var _entryPicks: List<com.cydevia.picks.fragment.CommonPickingInfo.EntryPick1>? = null
      var _entryTiebreakersAnswers: List<com.cydevia.picks.fragment.CommonPickingInfo.EntryTiebreakersAnswer>? = null
      var _defaultAvailableWeights: List<Int>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pickStatus = EntryPickStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _entryPicks =
              EntryPick1.obj(true).list().fromJson(reader, customScalarAdapters)
          2 -> _entryTiebreakersAnswers =
              EntryTiebreakersAnswer.obj().list().fromJson(reader, customScalarAdapters)
          // nullable() wraps the outside of list(), so the whole list may be null but each element
          // must be an Int. For example, null gives null, and [1,2,3] gives listOf(1, 2, 3).
          3 -> _defaultAvailableWeights =
              IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty tiebreaker array passes here as an empty list; only an absent key triggers
      // missingField.
      val entryPicks = _entryPicks ?: missingField(reader, "entryPicks")
      val entryTiebreakersAnswers = _entryTiebreakersAnswers ?: missingField(reader, "entryTiebreakersAnswers")
      return com.cydevia.picks.fragment.CommonPickingInfo.OnFootballPickemEntry(
        pickStatus = _pickStatus,
        entryPicks = entryPicks,
        entryTiebreakersAnswers = entryTiebreakersAnswers,
        defaultAvailableWeights = _defaultAvailableWeights
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonPickingInfo.OnFootballPickemEntry
    ) {
      writer.name("pickStatus")
      EntryPickStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.pickStatus)

      writer.name("entryPicks")
      EntryPick1.obj(true).list().toJson(writer, customScalarAdapters, value.entryPicks)

      writer.name("entryTiebreakersAnswers")
      EntryTiebreakersAnswer.obj().list().toJson(writer, customScalarAdapters, value.entryTiebreakersAnswers)

      writer.name("defaultAvailableWeights")
      IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.defaultAvailableWeights)
    }
  }

  public object EntryTiebreakersAnswer : Adapter<com.cydevia.picks.fragment.CommonPickingInfo.EntryTiebreakersAnswer> {
    /**
     * All four names are required; "value" is the numeric answer and the other three are String
     * identifiers.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "poolPeriodId", "tiebreakerQuestionId",
        "value")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonPickingInfo.EntryTiebreakersAnswer {
      var _id: String? = null
      var _poolPeriodId: String? = null
      var _tiebreakerQuestionId: String? = null
      // DoubleAdapter is used, so an integer answer such as 42 comes back as 42.0.
      var _value: Double? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _poolPeriodId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _tiebreakerQuestionId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _value = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val id = _id ?: missingField(reader, "id")
      val poolPeriodId = _poolPeriodId ?: missingField(reader, "poolPeriodId")
      val tiebreakerQuestionId = _tiebreakerQuestionId ?: missingField(reader, "tiebreakerQuestionId")
      val value = _value ?: missingField(reader, "value")
      return com.cydevia.picks.fragment.CommonPickingInfo.EntryTiebreakersAnswer(
        id = id,
        poolPeriodId = poolPeriodId,
        tiebreakerQuestionId = tiebreakerQuestionId,
        value = value
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonPickingInfo.EntryTiebreakersAnswer
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("poolPeriodId")
      StringAdapter.toJson(writer, customScalarAdapters, value.poolPeriodId)

      writer.name("tiebreakerQuestionId")
      StringAdapter.toJson(writer, customScalarAdapters, value.tiebreakerQuestionId)

      writer.name("value")
      // The backticks and value.`value` pick the answer's own field, since the parameter is also
      // named value.
      DoubleAdapter.toJson(writer, customScalarAdapters, value.`value`)
    }
  }

  public object EntryPick : Adapter<com.cydevia.picks.fragment.CommonPickingInfo.EntryPick> {
    /**
     * Only __typename is listed here; the remaining keys belong to the CommonPick fragment and are
     * read after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonPickingInfo.EntryPick {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the reader to the start of the current object so CommonPick sees every key,
      // including the __typename just consumed and any key skipped by the loop. This is only
      // possible because callers wrap this adapter with obj(true).
      reader.rewind()
      val commonPick = CommonPickImpl_ResponseAdapter.CommonPick.fromJson(reader, customScalarAdapters)
      return com.cydevia.picks.fragment.CommonPickingInfo.EntryPick(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonPick = commonPick
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonPickingInfo.EntryPick
    ) {
      // The CommonPick fields are written into the same object right after __typename, not as a
      // nested object, mirroring how fromJson reads them from one object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CommonPickImpl_ResponseAdapter.CommonPick.toJson(writer, customScalarAdapters,
          value.commonPick)
    }
  }

  public object EntryPick1 : Adapter<com.cydevia.picks.fragment.CommonPickingInfo.EntryPick1> {
    /**
     * Same shape and parse path as EntryPick, used for the pickem entry's entryPicks list instead
     * of the survivor one.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonPickingInfo.EntryPick1 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val commonPick = CommonPickImpl_ResponseAdapter.CommonPick.fromJson(reader, customScalarAdapters)
      return com.cydevia.picks.fragment.CommonPickingInfo.EntryPick1(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonPick = commonPick
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonPickingInfo.EntryPick1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CommonPickImpl_ResponseAdapter.CommonPick.toJson(writer, customScalarAdapters,
          value.commonPick)
    }
  }

  public object PoolPeriod : Adapter<com.cydevia.picks.fragment.CommonPickingInfo.PoolPeriod> {
    /**
     * Reached only through UsedMulligan.poolPeriod, via obj(); both fields are required.
     */
    public val RESPONSE_NAMES: List<String> = listOf("isCurrent", "id")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonPickingInfo.PoolPeriod {
      var _isCurrent: Boolean? = null
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val isCurrent = _isCurrent ?: missingField(reader, "isCurrent")
      val id = _id ?: missingField(reader, "id")
      return com.cydevia.picks.fragment.CommonPickingInfo.PoolPeriod(
        isCurrent = isCurrent,
        id = id
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonPickingInfo.PoolPeriod
    ) {
      writer.name("isCurrent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrent)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  public object CommonPickingInfo : Adapter<com.cydevia.picks.fragment.CommonPickingInfo> {
    /**
     * Only __typename is read in the first pass; it decides which of the two type-conditioned
     * adapters run afterward.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonPickingInfo {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the nested adapters, a missing __typename here fails through checkNotNull with the
      // message "__typename was not found" rather than through missingField.
      val typename = checkNotNull(__typename) { "__typename was not found" }
      // evaluate tests the read typename against the listed type, also receiving the false
      // variables and deferred fragment identifiers carried in customScalarAdapters. For typename
      // "FootballSurvivorEntry" only this branch runs and the pickem field ends up null; for a
      // typename matching neither, both stay null.
      val onFootballSurvivorEntry: com.cydevia.picks.fragment.CommonPickingInfo.OnFootballSurvivorEntry?
      if (possibleTypes("FootballSurvivorEntry").evaluate(
          customScalarAdapters.falseVariables, typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first pass left the reader past the fields, so it rewinds to the object's start
        // before the inline adapter rereads it. The caller must supply a reader that can replay
        // this object.
        reader.rewind()
        onFootballSurvivorEntry = OnFootballSurvivorEntry.fromJson(reader, customScalarAdapters)
      } else {
        onFootballSurvivorEntry = null
      }
      val onFootballPickemEntry: com.cydevia.picks.fragment.CommonPickingInfo.OnFootballPickemEntry?
      if (possibleTypes("FootballPickemEntry").evaluate(
          customScalarAdapters.falseVariables, typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinds again independently, so this check does not depend on whether the survivor
        // branch already consumed the object.
        reader.rewind()
        onFootballPickemEntry = OnFootballPickemEntry.fromJson(reader, customScalarAdapters)
      } else {
        onFootballPickemEntry = null
      }
      // __typename is always set, while at most one of the two type-conditioned parts is non-null
      // for a given typename under the checks above.
      return com.cydevia.picks.fragment.CommonPickingInfo(
        __typename = typename,
        onFootballSurvivorEntry = onFootballSurvivorEntry,
        onFootballPickemEntry = onFootballPickemEntry
      )
    }

    /**
     * Writes __typename first, then flattens the fields of whichever type-conditioned part is
     * non-null into the same object. If both parts are null, only __typename is written.
     */
    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonPickingInfo
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // OnFootballSurvivorEntry.toJson writes bare fields without braces, so they join the object
      // already opened around __typename.
      if (value.onFootballSurvivorEntry != null) {
        OnFootballSurvivorEntry.toJson(writer, customScalarAdapters,
            value.onFootballSurvivorEntry)
      }
      if (value.onFootballPickemEntry != null) {
        OnFootballPickemEntry.toJson(writer, customScalarAdapters, value.onFootballPickemEntry)
      }
    }
  }
}

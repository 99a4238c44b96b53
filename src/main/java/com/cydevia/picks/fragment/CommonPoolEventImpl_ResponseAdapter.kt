/*
 * Converts the common pool event between Apollo's streaming JSON and its Kotlin model, in both
 * directions, for the event and for its nested away team, home team, extra and TV network objects.
 * Each fromJson reads fields in whatever order the reader gives them. It matches each name to a
 * position in its RESPONSE_NAMES list, keeps the value in a local nullable variable, and builds
 * the model only when the object's fields run out, rejecting any absent required field through
 * missingField. Each toJson writes the same names in the list's order. The event adapter reaches
 * the nested adapters through obj(), list() and nullable() wrappers, so every adapter here reads
 * and writes the fields of an object that is already open.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.adapter.GameSportTypeEnumType_ResponseAdapter

/**
 * Groups one adapter per object shape; each keeps only its fixed name list and works on local
 * variables, so the same instances serve every read and write.
 */
public object CommonPoolEventImpl_ResponseAdapter {
  /**
   * Adapter for the event object itself; it delegates nested objects to the sibling adapters below
   * and never opens or closes the enclosing object, so its caller must do that.
   */
  public object CommonPoolEvent : Adapter<com.cydevia.picks.fragment.CommonPoolEvent> {
    /**
     * A name's position in this list is the index selectName returns, and each when branch in
     * fromJson is keyed to that index. Inserting, removing or reordering a name without
     * renumbering the branches puts values into the wrong variables; for example "extra" sits at
     * index 3 and lands in extra.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "awayTeam", "homeTeam", "extra",
        "awayTeamId", "startsAt", "tvNetworks", "awayTeamScore", "gamePeriod", "markedFinalAt",
        "homeTeamScore", "homeTeamSpread", "timeRemaining", "homeTeamId", "gameStatus", "cbsEventId",
        "sportType", "isLocked", "tiebreakerOrder")

    /**
     * Reads the name/value pairs of the current object in any order; a repeated key overwrites the
     * earlier value, because each branch is a plain assignment.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonPoolEvent {
      // Every slot starts null, so null after the loop means the field was absent or, for nullable
      // fields, absent or explicitly null; the two cases end up the same.
      var id: String? = null
      var awayTeam: com.cydevia.picks.fragment.CommonPoolEvent.AwayTeam? = null
      var homeTeam: com.cydevia.picks.fragment.CommonPoolEvent.HomeTeam? = null
      var extra: com.cydevia.picks.fragment.CommonPoolEvent.Extra? = null
      var awayTeamId: String? = null
      var startsAt: Double? = null
      var tvNetworks: List<com.cydevia.picks.fragment.CommonPoolEvent.TvNetwork>? = null
      var awayTeamScore: Int? = null
      var gamePeriod: Int? = null
      var markedFinalAt: Double? = null
      var homeTeamScore: Int? = null
      var homeTeamSpread: Double? = null
      var timeRemaining: String? = null
      var homeTeamId: String? = null
      var gameStatus: String? = null
      var cbsEventId: Int? = null
      var sportType: GameSportTypeEnumType? = null
      var isLocked: Boolean? = null
      var tiebreakerOrder: Int? = null
      // Runs until selectName returns an index that no numbered branch handles, and the else
      // branch turns that into the end of reading.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-nullable string adapter, so a JSON null for id is rejected
          // here rather than stored.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets awayTeam be JSON null, and obj() opens and closes the nested object
          // around the AwayTeam adapter's own field loop.
          1 -> awayTeam = AwayTeam.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> homeTeam = HomeTeam.obj().nullable().fromJson(reader, customScalarAdapters)
          // extra has no nullable() wrapper, so unlike the team objects it must be a present,
          // non-null object.
          3 -> extra =
              Extra.obj().fromJson(reader, customScalarAdapters)
          4 -> awayTeamId = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> startsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies the TvNetwork adapter to each element; an empty
          // array gives an empty list, which still passes the required check below.
          6 -> tvNetworks = TvNetwork.obj().list().fromJson(reader, customScalarAdapters)
          7 -> awayTeamScore = IntAdapter.fromJson(reader, customScalarAdapters)
          // The nullable variants accept JSON null, so gamePeriod, markedFinalAt, homeTeamSpread,
          // gameStatus and tiebreakerOrder may end as null without failing.
          8 -> gamePeriod = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> markedFinalAt = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> homeTeamScore = IntAdapter.fromJson(reader, customScalarAdapters)
          11 -> homeTeamSpread =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> timeRemaining = StringAdapter.fromJson(reader, customScalarAdapters)
          13 -> homeTeamId = StringAdapter.fromJson(reader, customScalarAdapters)
          14 -> gameStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> cbsEventId = IntAdapter.fromJson(reader, customScalarAdapters)
          // The enum's own response adapter turns the raw value into a GameSportTypeEnumType.
          16 -> sportType = GameSportTypeEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          17 -> isLocked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          18 -> tiebreakerOrder =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Builds the model only after the loop. Each required field left null calls missingField,
      // which throws, so an object without "homeTeamScore" yields no instance at all; the nullable
      // fields pass through as they stand.
      return com.cydevia.picks.fragment.CommonPoolEvent(
        id = id ?: missingField(reader, "id"),
        awayTeam = awayTeam,
        homeTeam = homeTeam,
        extra = extra ?: missingField(reader, "extra"),
        awayTeamId = awayTeamId ?: missingField(reader, "awayTeamId"),
        startsAt = startsAt ?: missingField(reader, "startsAt"),
        tvNetworks = tvNetworks ?: missingField(reader, "tvNetworks"),
        awayTeamScore = awayTeamScore ?: missingField(reader, "awayTeamScore"),
        gamePeriod = gamePeriod,
        markedFinalAt = markedFinalAt,
        homeTeamScore = homeTeamScore ?: missingField(reader, "homeTeamScore"),
        homeTeamSpread = homeTeamSpread,
        timeRemaining = timeRemaining ?: missingField(reader, "timeRemaining"),
        homeTeamId = homeTeamId ?: missingField(reader, "homeTeamId"),
        gameStatus = gameStatus,
        cbsEventId = cbsEventId ?: missingField(reader, "cbsEventId"),
        sportType = sportType ?: missingField(reader, "sportType"),
        isLocked = isLocked ?: missingField(reader, "isLocked"),
        tiebreakerOrder = tiebreakerOrder
      )
    }

    /**
     * Writes every field, nulls included, in RESPONSE_NAMES order. It writes only names and
     * values, so the caller must have begun the enclosing object and must end it afterwards.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonPoolEvent
    ) {
      // Each writer.name call must be followed by exactly one value write before the next name,
      // which is why name and value calls come in strict pairs.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("awayTeam")
      // A null awayTeam is written as JSON null through nullable(), so the key is present in the
      // output even when the team is not.
      AwayTeam.obj().nullable().toJson(writer, customScalarAdapters, value.awayTeam)
      writer.name("homeTeam")
      HomeTeam.obj().nullable().toJson(writer, customScalarAdapters, value.homeTeam)
      writer.name("extra")
      // Written without nullable(), matching fromJson, which treats extra as required.
      Extra.obj().toJson(writer, customScalarAdapters, value.extra)
      writer.name("awayTeamId")
      StringAdapter.toJson(writer, customScalarAdapters, value.awayTeamId)
      writer.name("startsAt")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.startsAt)
      writer.name("tvNetworks")
      // list() writes a JSON array with one object per network, and an empty list as an empty
      // array.
      TvNetwork.obj().list().toJson(writer, customScalarAdapters, value.tvNetworks)
      writer.name("awayTeamScore")
      IntAdapter.toJson(writer, customScalarAdapters, value.awayTeamScore)
      writer.name("gamePeriod")
      // Nullable scalars go out as JSON null when unset, so the output has the same key set that
      // fromJson reads.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.gamePeriod)
      writer.name("markedFinalAt")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.markedFinalAt)
      writer.name("homeTeamScore")
      IntAdapter.toJson(writer, customScalarAdapters, value.homeTeamScore)
      writer.name("homeTeamSpread")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.homeTeamSpread)
      writer.name("timeRemaining")
      StringAdapter.toJson(writer, customScalarAdapters, value.timeRemaining)
      writer.name("homeTeamId")
      StringAdapter.toJson(writer, customScalarAdapters, value.homeTeamId)
      writer.name("gameStatus")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameStatus)
      writer.name("cbsEventId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsEventId)
      writer.name("sportType")
      // The enum adapter writes sportType back in the raw form it reads.
      GameSportTypeEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.sportType)
      writer.name("isLocked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLocked)
      writer.name("tiebreakerOrder")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.tiebreakerOrder)
    }
  }

  /**
   * Reads and writes the away team's fields inside an object opened by obj(). Its field set,
   * nullability and order match HomeTeam exactly, so a change to one usually needs the same change
   * to the other.
   */
  public object AwayTeam : Adapter<com.cydevia.picks.fragment.CommonPoolEvent.AwayTeam> {
    /**
     * Index order here must match the when branches in fromJson; for example "wins" at index 8
     * goes to wins and "losses" at 9 to losses.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "cbsTeamId", "imageUrl", "nickName",
        "shortName", "mediumName", "location", "ties", "wins", "losses", "colorPrimaryHex",
        "abbrev")

    /**
     * Same loop pattern as the event adapter: any key order is accepted, and a repeated key keeps
     * its last value.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonPoolEvent.AwayTeam {
      // All slots start null; colorPrimaryHex is the only one allowed to stay null.
      var id: String? = null
      var cbsTeamId: Int? = null
      var imageUrl: String? = null
      var nickName: String? = null
      var shortName: String? = null
      var mediumName: String? = null
      var location: String? = null
      var ties: Int? = null
      var wins: Int? = null
      var losses: Int? = null
      var colorPrimaryHex: String? = null
      var abbrev: String? = null
      // Ends at the first index without a numbered branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cbsTeamId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> imageUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> nickName = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> shortName = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> mediumName = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> location = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> ties = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> wins = IntAdapter.fromJson(reader, customScalarAdapters)
          9 -> losses = IntAdapter.fromJson(reader, customScalarAdapters)
          // colorPrimaryHex uses the nullable adapter, so a JSON null or an absent key both leave
          // it null.
          10 -> colorPrimaryHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> abbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are evaluated in the order written, so missingField fails on the first required
      // field that stayed null; with both id and abbrev absent, the error names id.
      return com.cydevia.picks.fragment.CommonPoolEvent.AwayTeam(
        id = id ?: missingField(reader, "id"),
        cbsTeamId = cbsTeamId ?: missingField(reader, "cbsTeamId"),
        imageUrl = imageUrl ?: missingField(reader, "imageUrl"),
        nickName = nickName ?: missingField(reader, "nickName"),
        shortName = shortName ?: missingField(reader, "shortName"),
        mediumName = mediumName ?: missingField(reader, "mediumName"),
        location = location ?: missingField(reader, "location"),
        ties = ties ?: missingField(reader, "ties"),
        wins = wins ?: missingField(reader, "wins"),
        losses = losses ?: missingField(reader, "losses"),
        colorPrimaryHex = colorPrimaryHex,
        abbrev = abbrev ?: missingField(reader, "abbrev")
      )
    }

    /**
     * Writes the twelve fields in list order, with colorPrimaryHex as JSON null when unset; obj()
     * around this call supplies the object braces.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonPoolEvent.AwayTeam
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("cbsTeamId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsTeamId)
      writer.name("imageUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("nickName")
      StringAdapter.toJson(writer, customScalarAdapters, value.nickName)
      writer.name("shortName")
      StringAdapter.toJson(writer, customScalarAdapters, value.shortName)
      writer.name("mediumName")
      StringAdapter.toJson(writer, customScalarAdapters, value.mediumName)
      writer.name("location")
      StringAdapter.toJson(writer, customScalarAdapters, value.location)
      writer.name("ties")
      IntAdapter.toJson(writer, customScalarAdapters, value.ties)
      writer.name("wins")
      IntAdapter.toJson(writer, customScalarAdapters, value.wins)
      writer.name("losses")
      IntAdapter.toJson(writer, customScalarAdapters, value.losses)
      writer.name("colorPrimaryHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorPrimaryHex)
      writer.name("abbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
    }
  }

  /**
   * Same reading and writing as AwayTeam for the home side, producing the HomeTeam type; it is
   * reached through nullable(), so a null home team never gets here.
   */
  public object HomeTeam : Adapter<com.cydevia.picks.fragment.CommonPoolEvent.HomeTeam> {
    /**
     * Kept in the same order as the AwayTeam list, and the when branches below depend on that
     * order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "cbsTeamId", "imageUrl", "nickName",
        "shortName", "mediumName", "location", "ties", "wins", "losses", "colorPrimaryHex",
        "abbrev")

    /**
     * Any key order is accepted; a repeated key overwrites the earlier value.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonPoolEvent.HomeTeam {
      var id: String? = null
      var cbsTeamId: Int? = null
      var imageUrl: String? = null
      var nickName: String? = null
      var shortName: String? = null
      var mediumName: String? = null
      var location: String? = null
      var ties: Int? = null
      var wins: Int? = null
      var losses: Int? = null
      var colorPrimaryHex: String? = null
      var abbrev: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cbsTeamId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> imageUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> nickName = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> shortName = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> mediumName = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> location = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> ties = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> wins = IntAdapter.fromJson(reader, customScalarAdapters)
          9 -> losses = IntAdapter.fromJson(reader, customScalarAdapters)
          10 -> colorPrimaryHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> abbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails on the first missing required field in argument order, exactly as the away team
      // does.
      return com.cydevia.picks.fragment.CommonPoolEvent.HomeTeam(
        id = id ?: missingField(reader, "id"),
        cbsTeamId = cbsTeamId ?: missingField(reader, "cbsTeamId"),
        imageUrl = imageUrl ?: missingField(reader, "imageUrl"),
        nickName = nickName ?: missingField(reader, "nickName"),
        shortName = shortName ?: missingField(reader, "shortName"),
        mediumName = mediumName ?: missingField(reader, "mediumName"),
        location = location ?: missingField(reader, "location"),
        ties = ties ?: missingField(reader, "ties"),
        wins = wins ?: missingField(reader, "wins"),
        losses = losses ?: missingField(reader, "losses"),
        colorPrimaryHex = colorPrimaryHex,
        abbrev = abbrev ?: missingField(reader, "abbrev")
      )
    }

    /**
     * Writes all twelve fields in list order, nulls included.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonPoolEvent.HomeTeam
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("cbsTeamId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsTeamId)
      writer.name("imageUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("nickName")
      StringAdapter.toJson(writer, customScalarAdapters, value.nickName)
      writer.name("shortName")
      StringAdapter.toJson(writer, customScalarAdapters, value.shortName)
      writer.name("mediumName")
      StringAdapter.toJson(writer, customScalarAdapters, value.mediumName)
      writer.name("location")
      StringAdapter.toJson(writer, customScalarAdapters, value.location)
      writer.name("ties")
      IntAdapter.toJson(writer, customScalarAdapters, value.ties)
      writer.name("wins")
      IntAdapter.toJson(writer, customScalarAdapters, value.wins)
      writer.name("losses")
      IntAdapter.toJson(writer, customScalarAdapters, value.losses)
      writer.name("colorPrimaryHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorPrimaryHex)
      writer.name("abbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
    }
  }

  /**
   * Handles the extra object, which the event's fromJson requires to be present. The two ranks are
   * optional, while all four percentages are required.
   */
  public object Extra : Adapter<com.cydevia.picks.fragment.CommonPoolEvent.Extra> {
    /**
     * Index order must match the when branches; for example "homeTeamPickemPercentOwned" sits at
     * index 2.
     */
    public val RESPONSE_NAMES: List<String> = listOf("awayTeamRank", "homeTeamRank",
        "homeTeamPickemPercentOwned", "awayTeamPickemPercentOwned",
        "homeTeamPickemPercentOwnedAgainstSpread", "awayTeamPickemPercentOwnedAgainstSpread")

    /**
     * Reads the fields of the already-open extra object in any order, keeping the last value of a
     * repeated key.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonPoolEvent.Extra {
      var awayTeamRank: Int? = null
      var homeTeamRank: Int? = null
      var homeTeamPickemPercentOwned: Double? = null
      var awayTeamPickemPercentOwned: Double? = null
      var homeTeamPickemPercentOwnedAgainstSpread: Double? = null
      var awayTeamPickemPercentOwnedAgainstSpread: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The ranks use nullable adapters, so a missing or null rank is kept as null.
          0 -> awayTeamRank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> homeTeamRank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The percentages use the non-nullable double adapter, so a JSON null here is rejected
          // instead of being stored.
          2 -> homeTeamPickemPercentOwned = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> awayTeamPickemPercentOwned = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> homeTeamPickemPercentOwnedAgainstSpread = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> awayTeamPickemPercentOwnedAgainstSpread = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The ranks pass through as they stand, while each absent percentage makes missingField fail
      // before the Extra is built.
      return com.cydevia.picks.fragment.CommonPoolEvent.Extra(
        awayTeamRank = awayTeamRank,
        homeTeamRank = homeTeamRank,
        homeTeamPickemPercentOwned = homeTeamPickemPercentOwned ?: missingField(reader, "homeTeamPickemPercentOwned"),
        awayTeamPickemPercentOwned = awayTeamPickemPercentOwned ?: missingField(reader, "awayTeamPickemPercentOwned"),
        homeTeamPickemPercentOwnedAgainstSpread = homeTeamPickemPercentOwnedAgainstSpread ?: missingField(reader, "homeTeamPickemPercentOwnedAgainstSpread"),
        awayTeamPickemPercentOwnedAgainstSpread = awayTeamPickemPercentOwnedAgainstSpread ?: missingField(reader, "awayTeamPickemPercentOwnedAgainstSpread")
      )
    }

    /**
     * Writes the six fields in list order, with the ranks as JSON null when unset.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonPoolEvent.Extra
    ) {
      writer.name("awayTeamRank")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.awayTeamRank)
      writer.name("homeTeamRank")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.homeTeamRank)
      writer.name("homeTeamPickemPercentOwned")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.homeTeamPickemPercentOwned)
      writer.name("awayTeamPickemPercentOwned")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.awayTeamPickemPercentOwned)
      writer.name("homeTeamPickemPercentOwnedAgainstSpread")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.homeTeamPickemPercentOwnedAgainstSpread)
      writer.name("awayTeamPickemPercentOwnedAgainstSpread")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.awayTeamPickemPercentOwnedAgainstSpread)
    }
  }

  /**
   * Handles one element of the tvNetworks array, and all three of its strings are required.
   */
  public object TvNetwork : Adapter<com.cydevia.picks.fragment.CommonPoolEvent.TvNetwork> {
    /**
     * Index order must match the three when branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("callLetters", "countryName", "typeName")

    /**
     * Reads one network object that list() and obj() have already opened.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonPoolEvent.TvNetwork {
      var callLetters: String? = null
      var countryName: String? = null
      var typeName: String? = null
      // Ends at the first index without a numbered branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> callLetters = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> countryName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An element missing any of the three names throws here, and the error propagates through
      // list() and obj(), so the whole event read fails.
      return com.cydevia.picks.fragment.CommonPoolEvent.TvNetwork(
        callLetters = callLetters ?: missingField(reader, "callLetters"),
        countryName = countryName ?: missingField(reader, "countryName"),
        typeName = typeName ?: missingField(reader, "typeName")
      )
    }

    /**
     * Writes the three strings in list order; none of them can be null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonPoolEvent.TvNetwork
    ) {
      writer.name("callLetters")
      StringAdapter.toJson(writer, customScalarAdapters, value.callLetters)
      writer.name("countryName")
      StringAdapter.toJson(writer, customScalarAdapters, value.countryName)
      writer.name("typeName")
      StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
    }
  }
}

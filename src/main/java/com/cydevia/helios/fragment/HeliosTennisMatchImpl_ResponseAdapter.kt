/*
 * Converts the tennis-match fragment between its JSON response form and the HeliosTennisMatch
 * model, with one Adapter object for each nested selection. The top-level HeliosTennisMatch
 * adapter reads each field through the adapter for its type and hands nested objects to Venue,
 * TvNetwork, WinnerPlayer, Competitors and Scores. Those in turn use Home, Away, CurrentStatus,
 * GameScore, SetScores and Set. Every fromJson collects values into local nullables while the
 * reader walks one object, then builds the model, and missingField throws for any required field
 * left unset. Home and Away rewind their buffered object so the player fragment adapter can read
 * the same fields again, and each toJson writes fields back in RESPONSE_NAMES order.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.type.MatchExtendedStatus
import com.cydevia.helios.type.MatchRound
import com.cydevia.helios.type.MatchStatus
import com.cydevia.helios.type.TennisCourtPosition
import com.cydevia.helios.type.adapter.MatchExtendedStatus_ResponseAdapter
import com.cydevia.helios.type.adapter.MatchRound_ResponseAdapter
import com.cydevia.helios.type.adapter.MatchStatus_ResponseAdapter
import com.cydevia.helios.type.adapter.TennisCourtPosition_ResponseAdapter

/**
 * Nests every adapter in one object so each can refer to the others by simple name, such as Venue
 * or Set, from inside the same scope.
 */
public object HeliosTennisMatchImpl_ResponseAdapter {
  public object HeliosTennisMatch : Adapter<com.cydevia.helios.fragment.HeliosTennisMatch> {
    /**
     * A name's position in this list is the index that selectName returns and that the when
     * branches match on. For example, "venue" sits at position 6, so its value goes to branch 6.
     * Inserting or reordering a name without renumbering the branches would send values into the
     * wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "status",
      "extendedStatus",
      "scheduledTimeEpoch",
      "isEstimated",
      "venue",
      "tvNetworks",
      "round",
      "winnerPlayer",
      "competitors",
      "scores"
    )

    /**
     * Reads the fields of one object that is already open. For the nested types in this document,
     * the obj() wrappers open and close the braces around each call.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisMatch {
      // Each field starts as null so the build step can tell a field that never appeared. For the
      // optional fields, an absent key and an explicit JSON null both end up as null.
      var __typename: String? = null
      var id: String? = null
      var status: MatchStatus? = null
      var extendedStatus: MatchExtendedStatus? = null
      var scheduledTimeEpoch: Int? = null
      var isEstimated: Boolean? = null
      var venue: com.cydevia.helios.fragment.HeliosTennisMatch.Venue? = null
      var tvNetworks: List<com.cydevia.helios.fragment.HeliosTennisMatch.TvNetwork>? = null
      var round: MatchRound? = null
      var winnerPlayer: List<com.cydevia.helios.fragment.HeliosTennisMatch.WinnerPlayer>? = null
      var competitors: com.cydevia.helios.fragment.HeliosTennisMatch.Competitors? = null
      var scores: com.cydevia.helios.fragment.HeliosTennisMatch.Scores? = null
      // selectName yields the position of the next field name within RESPONSE_NAMES. Any other
      // result, including the end of the object, falls to else and leaves the loop. Keys are
      // matched by name, so their order in the JSON does not matter. A key that appears twice
      // overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // status is required, so the enum adapter is used bare. extendedStatus on the next line
          // may be null, so it is wrapped in nullable().
          2 -> status = MatchStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> extendedStatus = MatchExtendedStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // Uses the bare IntAdapter because scheduledTimeEpoch is required. If the key is absent,
          // the variable stays null and the build step reports it through missingField.
          4 -> scheduledTimeEpoch = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> isEstimated = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // nullable() is the outer layer, so a JSON null becomes null here before obj() runs.
          // Otherwise obj() opens the nested object, Venue.fromJson reads its fields, and obj()
          // closes it.
          6 -> venue = Venue.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // The wrapping order matters. nullable() outermost lets the whole list be null, while
          // list() hands every array element to obj(), so the elements themselves cannot be null.
          // An empty array yields an empty list, not null.
          7 -> tvNetworks = TvNetwork.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          8 -> round = MatchRound_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Built in the same way as tvNetworks: the list may be null, but each WinnerPlayer in it
          // must be a complete object.
          9 -> winnerPlayer = WinnerPlayer.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          10 -> competitors = Competitors.obj().nullable().fromJson(reader,
              customScalarAdapters)
          11 -> scores = Scores.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Four fields are required: __typename, id, status and scheduledTimeEpoch. missingField
      // throws, naming the field, so a partly read match is never returned. For example, an object
      // that has everything except "id" fails on "id". The eight optional fields pass through as
      // read, null included.
      return com.cydevia.helios.fragment.HeliosTennisMatch(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        status = status ?: missingField(reader, "status"),
        extendedStatus = extendedStatus,
        scheduledTimeEpoch = scheduledTimeEpoch ?: missingField(reader, "scheduledTimeEpoch"),
        isEstimated = isEstimated,
        venue = venue,
        tvNetworks = tvNetworks,
        round = round,
        winnerPlayer = winnerPlayer,
        competitors = competitors,
        scores = scores
      )
    }

    /**
     * Writes only the fields, not the surrounding braces, which the caller or an obj() wrapper
     * supplies. Every field is written in RESPONSE_NAMES order, nulls included.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.HeliosTennisMatch
    ) {
      // Each value must be preceded by its name, because JsonWriter pairs the next value with the
      // last name it was given.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("status")
      MatchStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)

      writer.name("extendedStatus")
      // The nullable() wrapper writes an explicit JSON null when extendedStatus is null, so the
      // key is still present in the output.
      MatchExtendedStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.extendedStatus)

      writer.name("scheduledTimeEpoch")
      IntAdapter.toJson(writer, customScalarAdapters, value.scheduledTimeEpoch)

      writer.name("isEstimated")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEstimated)

      writer.name("venue")
      Venue.obj().nullable().toJson(writer, customScalarAdapters,
          value.venue)

      writer.name("tvNetworks")
      // Mirrors the reading side: the whole list may be null, and otherwise each element is
      // written as an object through TvNetwork.toJson.
      TvNetwork.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.tvNetworks)

      writer.name("round")
      MatchRound_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.round)

      writer.name("winnerPlayer")
      WinnerPlayer.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.winnerPlayer)

      writer.name("competitors")
      Competitors.obj().nullable().toJson(writer,
          customScalarAdapters, value.competitors)

      writer.name("scores")
      Scores.obj().nullable().toJson(writer,
          customScalarAdapters, value.scores)
    }
  }

  /**
   * Both fields are required. For example, {"__typename":"Venue","name":"Centre"} yields a Venue,
   * while an object without "name" makes missingField throw.
   */
  public object Venue : Adapter<com.cydevia.helios.fragment.HeliosTennisMatch.Venue> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisMatch.Venue {
      var __typename: String? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.HeliosTennisMatch.Venue(
        __typename = __typename ?: missingField(reader, "__typename"),
        name = name ?: missingField(reader, "name")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.HeliosTennisMatch.Venue
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Only __typename is required. abbrev is read with NullableStringAdapter, so an absent key and a
   * JSON null both leave it null.
   */
  public object TvNetwork : Adapter<com.cydevia.helios.fragment.HeliosTennisMatch.TvNetwork> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "abbrev"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisMatch.TvNetwork {
      var __typename: String? = null
      var abbrev: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike the required __typename, this value may be JSON null, which is why the nullable
          // string adapter is used here.
          1 -> abbrev = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.HeliosTennisMatch.TvNetwork(
        __typename = __typename ?: missingField(reader, "__typename"),
        abbrev = abbrev
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.HeliosTennisMatch.TvNetwork
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("abbrev")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
    }
  }

  /**
   * Holds one entry of the winnerPlayer list, in which both __typename and id are required
   * strings.
   */
  public object WinnerPlayer : Adapter<com.cydevia.helios.fragment.HeliosTennisMatch.WinnerPlayer> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisMatch.WinnerPlayer {
      var __typename: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.HeliosTennisMatch.WinnerPlayer(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.HeliosTennisMatch.WinnerPlayer
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * The home and away lists are both required and are not wrapped in nullable(). If either key is
   * missing, missingField throws at the build step.
   */
  public object Competitors : Adapter<com.cydevia.helios.fragment.HeliosTennisMatch.Competitors> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "home",
      "away"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisMatch.Competitors {
      var __typename: String? = null
      var home: List<com.cydevia.helios.fragment.HeliosTennisMatch.Home>? = null
      var away: List<com.cydevia.helios.fragment.HeliosTennisMatch.Away>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element object in memory. That buffering is what allows the
          // rewind inside Home.fromJson to go back to the start of the element and read it a
          // second time.
          1 -> home = Home.obj(true).list().fromJson(reader,
              customScalarAdapters)
          // Uses the same buffered wrapper as home, because Away.fromJson also rewinds.
          2 -> away = Away.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.HeliosTennisMatch.Competitors(
        __typename = __typename ?: missingField(reader, "__typename"),
        home = home ?: missingField(reader, "home"),
        away = away ?: missingField(reader, "away")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.HeliosTennisMatch.Competitors
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("home")
      // Uses the same buffered object wrapper for writing as for reading, so both directions go
      // through matching adapter stacks.
      Home.obj(true).list().toJson(writer, customScalarAdapters,
          value.home)

      writer.name("away")
      Away.obj(true).list().toJson(writer, customScalarAdapters,
          value.away)
    }
  }

  /**
   * Reads its own __typename, then passes the same object to the player fragment adapter. The
   * fragment's result is kept in the nested heliosTennisPlayer property.
   */
  public object Away : Adapter<com.cydevia.helios.fragment.HeliosTennisMatch.Away> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisMatch.Away {
      var __typename: String? = null
      // Only "__typename" is listed, so this loop captures that one value and leaves every other
      // key to the player adapter after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Sends the reader back to the start of the buffered object, so the player adapter sees
      // every field from the first one, including those this loop passed over. Without this step,
      // that adapter would start at the end of the object and find no fields.
      reader.rewind()
      // __typename is captured before the rewind. The check that it was present runs only after
      // the player adapter has finished reading.
      val heliosTennisPlayer = HeliosTennisPlayerImpl_ResponseAdapter.HeliosTennisPlayer.fromJson(reader,
          customScalarAdapters)
      return com.cydevia.helios.fragment.HeliosTennisMatch.Away(
        __typename = __typename ?: missingField(reader, "__typename"),
        heliosTennisPlayer = heliosTennisPlayer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.HeliosTennisMatch.Away
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No writer.name is written before this call. The player adapter writes its fields straight
      // into the same open object, so the output is one flat object, matching how fromJson read
      // it.
      HeliosTennisPlayerImpl_ResponseAdapter.HeliosTennisPlayer.toJson(writer, customScalarAdapters,
          value.heliosTennisPlayer)
    }
  }

  /**
   * Works exactly like Away: it reads __typename, rewinds, and delegates the rest of the same
   * object to the player fragment adapter.
   */
  public object Home : Adapter<com.cydevia.helios.fragment.HeliosTennisMatch.Home> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisMatch.Home {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This rewind is needed for the same reason as in Away. It relies on the obj(true) buffering
      // set up in Competitors.
      reader.rewind()
      val heliosTennisPlayer = HeliosTennisPlayerImpl_ResponseAdapter.HeliosTennisPlayer.fromJson(reader,
          customScalarAdapters)
      return com.cydevia.helios.fragment.HeliosTennisMatch.Home(
        __typename = __typename ?: missingField(reader, "__typename"),
        heliosTennisPlayer = heliosTennisPlayer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.HeliosTennisMatch.Home
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // As in Away, the player adapter's fields are merged into the same JSON object as
      // __typename, without a separate key.
      HeliosTennisPlayerImpl_ResponseAdapter.HeliosTennisPlayer.toJson(writer, customScalarAdapters,
          value.heliosTennisPlayer)
    }
  }

  /**
   * Only __typename is required. currentStatus and setScores may each be null or absent, and both
   * come back as null in either case.
   */
  public object Scores : Adapter<com.cydevia.helios.fragment.HeliosTennisMatch.Scores> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "currentStatus",
      "setScores"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisMatch.Scores {
      var __typename: String? = null
      var currentStatus: com.cydevia.helios.fragment.HeliosTennisMatch.CurrentStatus? = null
      var setScores: com.cydevia.helios.fragment.HeliosTennisMatch.SetScores? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currentStatus = CurrentStatus.obj().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> setScores = SetScores.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.HeliosTennisMatch.Scores(
        __typename = __typename ?: missingField(reader, "__typename"),
        currentStatus = currentStatus,
        setScores = setScores
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.HeliosTennisMatch.Scores
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("currentStatus")
      CurrentStatus.obj().nullable().toJson(writer,
          customScalarAdapters, value.currentStatus)

      writer.name("setScores")
      SetScores.obj().nullable().toJson(writer,
          customScalarAdapters, value.setScores)
    }
  }

  /**
   * Every field except __typename is optional. serving and advantage share the TennisCourtPosition
   * adapter, each wrapped so that a JSON null stays null.
   */
  public object CurrentStatus : Adapter<com.cydevia.helios.fragment.HeliosTennisMatch.CurrentStatus> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "set",
      "serving",
      "advantage",
      "tieBreak",
      "gameScore"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisMatch.CurrentStatus {
      var __typename: String? = null
      var set: Int? = null
      var serving: TennisCourtPosition? = null
      var advantage: TennisCourtPosition? = null
      var tieBreak: Boolean? = null
      var gameScore: com.cydevia.helios.fragment.HeliosTennisMatch.GameScore? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> set = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> serving = TennisCourtPosition_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          3 -> advantage = TennisCourtPosition_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          4 -> tieBreak = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // gameScore is a nested object read by GameScore through obj(), with nullable()
          // outermost so a JSON null stays null.
          5 -> gameScore = GameScore.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.HeliosTennisMatch.CurrentStatus(
        __typename = __typename ?: missingField(reader, "__typename"),
        set = set,
        serving = serving,
        advantage = advantage,
        tieBreak = tieBreak,
        gameScore = gameScore
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.HeliosTennisMatch.CurrentStatus
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("set")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.set)

      writer.name("serving")
      TennisCourtPosition_ResponseAdapter.nullable().toJson(writer,
          customScalarAdapters, value.serving)

      writer.name("advantage")
      TennisCourtPosition_ResponseAdapter.nullable().toJson(writer,
          customScalarAdapters, value.advantage)

      writer.name("tieBreak")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.tieBreak)

      writer.name("gameScore")
      GameScore.obj().nullable().toJson(writer,
          customScalarAdapters, value.gameScore)
    }
  }

  /**
   * home and away are optional integers. For example, {"__typename":"GameScore","home":null} gives
   * home as null from the explicit null and away as null because the key is absent.
   */
  public object GameScore : Adapter<com.cydevia.helios.fragment.HeliosTennisMatch.GameScore> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "home",
      "away"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisMatch.GameScore {
      var __typename: String? = null
      var home: Int? = null
      var away: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> home = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> away = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.HeliosTennisMatch.GameScore(
        __typename = __typename ?: missingField(reader, "__typename"),
        home = home,
        away = away
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.HeliosTennisMatch.GameScore
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("home")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.home)

      writer.name("away")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.away)
    }
  }

  /**
   * sets is required, and each item in it must be a non-null Set object. A missing "sets" key
   * throws through missingField.
   */
  public object SetScores : Adapter<com.cydevia.helios.fragment.HeliosTennisMatch.SetScores> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "sets"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisMatch.SetScores {
      var __typename: String? = null
      var sets: List<com.cydevia.helios.fragment.HeliosTennisMatch.Set>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Uses plain obj(), not obj(true), because Set.fromJson never rewinds, so its elements
          // do not need buffering.
          1 -> sets = Set.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.HeliosTennisMatch.SetScores(
        __typename = __typename ?: missingField(reader, "__typename"),
        sets = sets ?: missingField(reader, "sets")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.HeliosTennisMatch.SetScores
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("sets")
      Set.obj().list().toJson(writer,
          customScalarAdapters, value.sets)
    }
  }

  /**
   * The home, away and number fields are required integers, while the two tie-break scores are
   * optional.
   */
  public object Set : Adapter<com.cydevia.helios.fragment.HeliosTennisMatch.Set> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "home",
      "homeTieBreakScore",
      "away",
      "awayTieBreakScore",
      "number"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisMatch.Set {
      var __typename: String? = null
      var home: Int? = null
      var homeTieBreakScore: Int? = null
      var away: Int? = null
      var awayTieBreakScore: Int? = null
      var number: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> home = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> homeTieBreakScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> away = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> awayTieBreakScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> number = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"number":1,"home":7,"away":6,"homeTieBreakScore":7,"__typename":"Set"}
      // builds a Set with number 1, home 7, away 6, homeTieBreakScore 7 and awayTieBreakScore
      // null, even though "number" came first. Dropping "away" from that input would make
      // missingField throw for "away".
      return com.cydevia.helios.fragment.HeliosTennisMatch.Set(
        __typename = __typename ?: missingField(reader, "__typename"),
        home = home ?: missingField(reader, "home"),
        homeTieBreakScore = homeTieBreakScore,
        away = away ?: missingField(reader, "away"),
        awayTieBreakScore = awayTieBreakScore,
        number = number ?: missingField(reader, "number")
      )
    }

    /**
     * Writes all six fields. A null tie-break score is written as an explicit JSON null rather
     * than being left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.HeliosTennisMatch.Set
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("home")
      IntAdapter.toJson(writer, customScalarAdapters, value.home)

      writer.name("homeTieBreakScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.homeTieBreakScore)

      writer.name("away")
      IntAdapter.toJson(writer, customScalarAdapters, value.away)

      writer.name("awayTieBreakScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.awayTieBreakScore)

      writer.name("number")
      IntAdapter.toJson(writer, customScalarAdapters, value.number)
    }
  }
}

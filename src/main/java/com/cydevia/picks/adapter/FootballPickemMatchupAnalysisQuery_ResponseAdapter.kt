/*
 * Turns the JSON response of the football pick'em matchup analysis query into the query's nested
 * Kotlin result types, and writes those types back to JSON. Reading starts at Data and goes down
 * through FootballMatchupAnalysis to the event, team-comparison and matchup branches, with one
 * nested adapter for each object in the response. Each fromJson keeps a local variable for every
 * field and fills it as names arrive in any order. Afterwards it builds the result, throwing
 * through missingField for any required field that is absent. Adapters whose objects also carry a
 * fragment first read __typename, then rewind the reader so that the CommonStat, CommonTeam or
 * MatchupTeam fragment adapter can read the same object again. That rewind only works because the
 * parent opens those objects with obj(true).
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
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
import com.cydevia.picks.FootballPickemMatchupAnalysisQuery
import com.cydevia.picks.fragment.CommonStatImpl_ResponseAdapter
import com.cydevia.picks.fragment.CommonTeamImpl_ResponseAdapter
import com.cydevia.picks.fragment.MatchupTeamImpl_ResponseAdapter
import com.cydevia.picks.type.EventOddsBookName
import com.cydevia.picks.type.EventTeamOddsTotalsChoiceEnum
import com.cydevia.picks.type.adapter.EventOddsBookName_ResponseAdapter
import com.cydevia.picks.type.adapter.EventTeamOddsTotalsChoiceEnum_ResponseAdapter

/**
 * Holds one stateless Adapter object for each object type in the response. Each object depends
 * only on its siblings and on the fragment and enum adapters it imports, so an adapter can be
 * reused anywhere its type appears.
 */
object FootballPickemMatchupAnalysisQuery_ResponseAdapter {
  /**
   * Root adapter. It reads the top-level data object, whose only field is footballMatchupAnalysis.
   * It does not open or close the object itself: the caller must have positioned the reader inside
   * it, or opened it on the writer.
   */
  object Data : Adapter<FootballPickemMatchupAnalysisQuery.Data> {
    /**
     * selectName returns the index of a name in this list, so each when branch below must keep the
     * same position as its name. Reordering the list without reordering the branches would send
     * values into the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("footballMatchupAnalysis")

    /**
     * If the name is absent or null, footballMatchupAnalysis stays null. The result then carries
     * null instead of throwing, because this root field is read through nullable().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.Data {
      var footballMatchupAnalysis: FootballPickemMatchupAnalysisQuery.FootballMatchupAnalysis? = null

      while (true) {
        // selectName skips names that are not in RESPONSE_NAMES and returns -1 once the object has
        // no more names, which makes the else branch end the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> footballMatchupAnalysis = FootballMatchupAnalysis.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemMatchupAnalysisQuery.Data(
        footballMatchupAnalysis = footballMatchupAnalysis
      )
    }

    /**
     * Writes only the name and value. The enclosing object's braces are left to the caller, as in
     * fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.Data) {
      writer.name("footballMatchupAnalysis")
      FootballMatchupAnalysis.obj().nullable().toJson(writer, customScalarAdapters, value.footballMatchupAnalysis)
    }
  }

  /**
   * Reads the analysis object. It has a required event, a required id and a required matchup, plus
   * an optional list of team comparisons.
   */
  object FootballMatchupAnalysis : Adapter<FootballPickemMatchupAnalysisQuery.FootballMatchupAnalysis> {
    /**
     * Index 0 is event, 1 is teamComparison, 2 is id and 3 is matchup. These indices are what the
     * when branches below match on.
     */
    val RESPONSE_NAMES: List<String> = listOf("event", "teamComparison", "id", "matchup")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.FootballMatchupAnalysis {
      var event: FootballPickemMatchupAnalysisQuery.Event? = null
      var teamComparison: List<FootballPickemMatchupAnalysisQuery.TeamComparison>? = null
      var id: String? = null
      var matchup: FootballPickemMatchupAnalysisQuery.Matchup? = null

      // Traced input {"id":"a","matchup":{…},"event":{…}}: selectName gives 2 and stores id, then
      // 3 and reads matchup, then 0 and reads event, then -1 and breaks. teamComparison was never
      // seen, so it stays null, which is allowed here. If the same name appears twice, the later
      // value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> event = Event.obj().fromJson(reader, customScalarAdapters)
          // The whole list may be JSON null, but its entries are not wrapped in nullable(). Each
          // entry is opened as an object by obj().
          1 -> teamComparison = TeamComparison.obj().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> matchup = Matchup.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Required fields are checked only after the loop, so a missing one is reported once the
      // whole object has been consumed. Absent or null teamComparison passes through unchecked.
      return FootballPickemMatchupAnalysisQuery.FootballMatchupAnalysis(
        event = event ?: missingField(reader, "event"),
        teamComparison = teamComparison,
        id = id ?: missingField(reader, "id"),
        matchup = matchup ?: missingField(reader, "matchup")
      )
    }

    /**
     * Fields are written in a fixed order, event, teamComparison, id, matchup, whatever order they
     * were read in. A round trip can therefore reorder keys but does not change values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.FootballMatchupAnalysis) {
      writer.name("event")
      Event.obj().toJson(writer, customScalarAdapters, value.event)

      writer.name("teamComparison")
      TeamComparison.obj().list().nullable().toJson(writer, customScalarAdapters, value.teamComparison)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("matchup")
      Matchup.obj().toJson(writer, customScalarAdapters, value.matchup)
    }
  }

  /**
   * Reads one entry of the teamComparison list. Its id is required, and so are both stat objects,
   * each of which combines __typename with the CommonStat fragment.
   */
  object TeamComparison : Adapter<FootballPickemMatchupAnalysisQuery.TeamComparison> {
    val RESPONSE_NAMES: List<String> = listOf("id", "awayTeamStat", "homeTeamStat")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.TeamComparison {
      var id: String? = null
      var awayTeamStat: FootballPickemMatchupAnalysisQuery.AwayTeamStat? = null
      var homeTeamStat: FootballPickemMatchupAnalysisQuery.HomeTeamStat? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the stat object before AwayTeamStat.fromJson runs. That buffering is
          // what later lets AwayTeamStat call reader.rewind() and pass the same object to the
          // fragment adapter. Plain obj() here would leave the object unbuffered, so the rewind
          // could not return to its start.
          1 -> awayTeamStat = AwayTeamStat.obj(true).fromJson(reader, customScalarAdapters)
          2 -> homeTeamStat = HomeTeamStat.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A stat object that is present but JSON null fails too. Its adapter is not wrapped in
      // nullable(), and missingField throws when the variable is still null.
      return FootballPickemMatchupAnalysisQuery.TeamComparison(
        id = id ?: missingField(reader, "id"),
        awayTeamStat = awayTeamStat ?: missingField(reader, "awayTeamStat"),
        homeTeamStat = homeTeamStat ?: missingField(reader, "homeTeamStat")
      )
    }

    /**
     * The two stat adapters use obj(true) on writes as well, so the read and write paths match.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.TeamComparison) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("awayTeamStat")
      AwayTeamStat.obj(true).toJson(writer, customScalarAdapters, value.awayTeamStat)

      writer.name("homeTeamStat")
      HomeTeamStat.obj(true).toJson(writer, customScalarAdapters, value.homeTeamStat)
    }
  }

  /**
   * Reads a stat object in two passes over the same buffered object. The first pass collects only
   * __typename and skips every other name. The second pass, after rewind, gives the whole object
   * to the CommonStat fragment adapter.
   */
  object AwayTeamStat : Adapter<FootballPickemMatchupAnalysisQuery.AwayTeamStat> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.AwayTeamStat {
      var __typename: String? = null

      // Every name other than __typename is skipped here on purpose. The fragment's fields are
      // read in the second pass, so naming them in RESPONSE_NAMES would only read them twice.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // The reader must be rewound before this call. Without the rewind it would sit at the end of
      // the object, and the fragment adapter would find no names left.
      val commonStat = CommonStatImpl_ResponseAdapter.CommonStat.fromJson(reader, customScalarAdapters)

      // __typename was taken in the first pass, before the rewind, so the fragment pass does not
      // affect it. It is still required.
      return FootballPickemMatchupAnalysisQuery.AwayTeamStat(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonStat = commonStat
      )
    }

    /**
     * Writes __typename first, then lets the fragment adapter add its fields to the same open
     * object. The CommonStat adapter is called without obj(), so it adds fields inside this object
     * instead of starting a nested one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.AwayTeamStat) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommonStatImpl_ResponseAdapter.CommonStat.toJson(writer, customScalarAdapters, value.commonStat)
    }
  }

  /**
   * Reads the stat object in two passes, like AwayTeamStat: __typename first, then a rewind so the
   * CommonStat fragment adapter can read the same buffered object. TeamComparison opens it with
   * obj(true) for that reason.
   */
  object HomeTeamStat : Adapter<FootballPickemMatchupAnalysisQuery.HomeTeamStat> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.HomeTeamStat {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      val commonStat = CommonStatImpl_ResponseAdapter.CommonStat.fromJson(reader, customScalarAdapters)

      return FootballPickemMatchupAnalysisQuery.HomeTeamStat(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonStat = commonStat
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.HomeTeamStat) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommonStatImpl_ResponseAdapter.CommonStat.toJson(writer, customScalarAdapters, value.commonStat)
    }
  }

  /**
   * Reads the event object. The teams, venue, weather, spread and odds market may be null, while
   * tvNetworks, startsAt and extra are required.
   */
  object Event : Adapter<FootballPickemMatchupAnalysisQuery.Event> {
    /**
     * Nine names. Index 7, homeTeamSpread, and index 8, oddsMarket, come last, and the when
     * branches depend on that order.
     */
    val RESPONSE_NAMES: List<String> = listOf("awayTeam", "homeTeam", "tvNetworks", "startsAt", "venueInformation", "weather", "extra", "homeTeamSpread", "oddsMarket")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.Event {
      var awayTeam: FootballPickemMatchupAnalysisQuery.AwayTeam? = null
      var homeTeam: FootballPickemMatchupAnalysisQuery.HomeTeam? = null
      var tvNetworks: List<FootballPickemMatchupAnalysisQuery.TvNetwork>? = null
      var startsAt: Double? = null
      var venueInformation: FootballPickemMatchupAnalysisQuery.VenueInformation? = null
      var weather: FootballPickemMatchupAnalysisQuery.Weather? = null
      var extra: FootballPickemMatchupAnalysisQuery.Extra? = null
      var homeTeamSpread: Double? = null
      var oddsMarket: FootballPickemMatchupAnalysisQuery.OddsMarket? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered with obj(true) so that AwayTeam can rewind for its CommonTeam fragment.
          // nullable() is applied outside the buffering, so a JSON null is handled before any
          // object is buffered.
          0 -> awayTeam = AwayTeam.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> homeTeam = HomeTeam.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Neither the list nor its entries are wrapped in nullable(). An empty array gives an
          // empty list and passes the missingField check below.
          2 -> tvNetworks = TvNetwork.obj().list().fromJson(reader, customScalarAdapters)
          // Read as a Double, so an integer JSON number is also accepted here. The field is
          // required even though its type is a nullable local.
          3 -> startsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> venueInformation = VenueInformation.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> weather = Weather.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> extra = Extra.obj().fromJson(reader, customScalarAdapters)
          // An explicit null and an absent key both leave homeTeamSpread null. No missingField
          // check follows, so the two cases cannot be told apart.
          7 -> homeTeamSpread = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> oddsMarket = OddsMarket.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only tvNetworks, startsAt and extra are checked. The other six fields are passed on as
      // read, possibly null.
      return FootballPickemMatchupAnalysisQuery.Event(
        awayTeam = awayTeam,
        homeTeam = homeTeam,
        tvNetworks = tvNetworks ?: missingField(reader, "tvNetworks"),
        startsAt = startsAt ?: missingField(reader, "startsAt"),
        venueInformation = venueInformation,
        weather = weather,
        extra = extra ?: missingField(reader, "extra"),
        homeTeamSpread = homeTeamSpread,
        oddsMarket = oddsMarket
      )
    }

    /**
     * Uses the same adapter chains as fromJson, so a value read here can be written back in the
     * shape it came from.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.Event) {
      writer.name("awayTeam")
      AwayTeam.obj(true).nullable().toJson(writer, customScalarAdapters, value.awayTeam)

      writer.name("homeTeam")
      HomeTeam.obj(true).nullable().toJson(writer, customScalarAdapters, value.homeTeam)

      writer.name("tvNetworks")
      TvNetwork.obj().list().toJson(writer, customScalarAdapters, value.tvNetworks)

      writer.name("startsAt")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.startsAt)

      writer.name("venueInformation")
      VenueInformation.obj().nullable().toJson(writer, customScalarAdapters, value.venueInformation)

      writer.name("weather")
      Weather.obj().nullable().toJson(writer, customScalarAdapters, value.weather)

      writer.name("extra")
      Extra.obj().toJson(writer, customScalarAdapters, value.extra)

      writer.name("homeTeamSpread")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.homeTeamSpread)

      writer.name("oddsMarket")
      OddsMarket.obj().nullable().toJson(writer, customScalarAdapters, value.oddsMarket)
    }
  }

  /**
   * Reads a team object in two passes, keeping __typename and then handing the rewound object to
   * the CommonTeam fragment adapter. Event must open it with obj(true), or the rewind would have
   * no buffered object to return to.
   */
  object AwayTeam : Adapter<FootballPickemMatchupAnalysisQuery.AwayTeam> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.AwayTeam {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // The fragment adapter gets the reader positioned at the start of the same object that the
      // first pass just walked.
      val commonTeam = CommonTeamImpl_ResponseAdapter.CommonTeam.fromJson(reader, customScalarAdapters)

      return FootballPickemMatchupAnalysisQuery.AwayTeam(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonTeam = commonTeam
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.AwayTeam) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommonTeamImpl_ResponseAdapter.CommonTeam.toJson(writer, customScalarAdapters, value.commonTeam)
    }
  }

  /**
   * Reads the home team in two passes, like AwayTeam, with the CommonTeam fragment read from the
   * rewound, buffered object. This type differs from HomeTeam1, which carries the MatchupTeam
   * fragment instead.
   */
  object HomeTeam : Adapter<FootballPickemMatchupAnalysisQuery.HomeTeam> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.HomeTeam {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      val commonTeam = CommonTeamImpl_ResponseAdapter.CommonTeam.fromJson(reader, customScalarAdapters)

      return FootballPickemMatchupAnalysisQuery.HomeTeam(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonTeam = commonTeam
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.HomeTeam) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommonTeamImpl_ResponseAdapter.CommonTeam.toJson(writer, customScalarAdapters, value.commonTeam)
    }
  }

  /**
   * Reads one TV network entry. callLetters, countryName, id and typeName are required strings,
   * and the linked team is optional.
   */
  object TvNetwork : Adapter<FootballPickemMatchupAnalysisQuery.TvNetwork> {
    val RESPONSE_NAMES: List<String> = listOf("callLetters", "countryName", "id", "typeName", "team")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.TvNetwork {
      var callLetters: String? = null
      var countryName: String? = null
      var id: String? = null
      var typeName: String? = null
      var team: FootballPickemMatchupAnalysisQuery.Team? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> callLetters = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> countryName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
          // team may be JSON null or absent. In both cases it stays null and is not checked below.
          4 -> team = Team.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Any of the four strings being absent or null throws through missingField. An empty string
      // passes the check.
      return FootballPickemMatchupAnalysisQuery.TvNetwork(
        callLetters = callLetters ?: missingField(reader, "callLetters"),
        countryName = countryName ?: missingField(reader, "countryName"),
        id = id ?: missingField(reader, "id"),
        typeName = typeName ?: missingField(reader, "typeName"),
        team = team
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.TvNetwork) {
      writer.name("callLetters")
      StringAdapter.toJson(writer, customScalarAdapters, value.callLetters)

      writer.name("countryName")
      StringAdapter.toJson(writer, customScalarAdapters, value.countryName)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("typeName")
      StringAdapter.toJson(writer, customScalarAdapters, value.typeName)

      writer.name("team")
      Team.obj().nullable().toJson(writer, customScalarAdapters, value.team)
    }
  }

  /**
   * Reads the team linked to a TV network, which holds only the cbsTeamId number.
   */
  object Team : Adapter<FootballPickemMatchupAnalysisQuery.Team> {
    val RESPONSE_NAMES: List<String> = listOf("cbsTeamId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.Team {
      var cbsTeamId: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read as an Int through IntAdapter. The value is required, so the object must contain
          // the name even though it is the only one.
          0 -> cbsTeamId = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemMatchupAnalysisQuery.Team(
        cbsTeamId = cbsTeamId ?: missingField(reader, "cbsTeamId")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.Team) {
      writer.name("cbsTeamId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsTeamId)
    }
  }

  /**
   * Reads venue details. id, stadiumCity and stadiumState are required, and stadiumType is
   * optional.
   */
  object VenueInformation : Adapter<FootballPickemMatchupAnalysisQuery.VenueInformation> {
    val RESPONSE_NAMES: List<String> = listOf("id", "stadiumCity", "stadiumState", "stadiumType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.VenueInformation {
      var id: String? = null
      var stadiumCity: String? = null
      var stadiumState: String? = null
      var stadiumType: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> stadiumCity = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> stadiumState = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts JSON null, and the result has no missingField check, so
          // a venue without a stadium type still parses.
          3 -> stadiumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The three required strings are checked here, after the loop, in declaration order, so the
      // first one found missing is the one reported.
      return FootballPickemMatchupAnalysisQuery.VenueInformation(
        id = id ?: missingField(reader, "id"),
        stadiumCity = stadiumCity ?: missingField(reader, "stadiumCity"),
        stadiumState = stadiumState ?: missingField(reader, "stadiumState"),
        stadiumType = stadiumType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.VenueInformation) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("stadiumCity")
      StringAdapter.toJson(writer, customScalarAdapters, value.stadiumCity)

      writer.name("stadiumState")
      StringAdapter.toJson(writer, customScalarAdapters, value.stadiumState)

      writer.name("stadiumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stadiumType)
    }
  }

  /**
   * Reads the weather object. All four fields are required, and the temperature is an Int, unlike
   * the string fields beside it.
   */
  object Weather : Adapter<FootballPickemMatchupAnalysisQuery.Weather> {
    val RESPONSE_NAMES: List<String> = listOf("id", "icon", "formattedFahrenheitTemperature", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.Weather {
      var id: String? = null
      var icon: String? = null
      var formattedFahrenheitTemperature: Int? = null
      var description: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> icon = StringAdapter.fromJson(reader, customScalarAdapters)
          // Read through IntAdapter, so the value must be a JSON number that fits an Int, not a
          // formatted string.
          2 -> formattedFahrenheitTemperature = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemMatchupAnalysisQuery.Weather(
        id = id ?: missingField(reader, "id"),
        icon = icon ?: missingField(reader, "icon"),
        formattedFahrenheitTemperature = formattedFahrenheitTemperature ?: missingField(reader, "formattedFahrenheitTemperature"),
        description = description ?: missingField(reader, "description")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.Weather) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("icon")
      StringAdapter.toJson(writer, customScalarAdapters, value.icon)

      writer.name("formattedFahrenheitTemperature")
      IntAdapter.toJson(writer, customScalarAdapters, value.formattedFahrenheitTemperature)

      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Reads the pick'em extras for an event. The four percentages are required Doubles, and the two
   * ranks are optional Ints.
   */
  object Extra : Adapter<FootballPickemMatchupAnalysisQuery.Extra> {
    /**
     * Seven names. The home and away percentage pairs sit at indices 1 to 4 and the ranks at 5 and
     * 6, matching the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "homeTeamPickemPercentOwned", "awayTeamPickemPercentOwned", "homeTeamPickemPercentOwnedAgainstSpread", "awayTeamPickemPercentOwnedAgainstSpread", "homeTeamRank", "awayTeamRank")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.Extra {
      var id: String? = null
      var homeTeamPickemPercentOwned: Double? = null
      var awayTeamPickemPercentOwned: Double? = null
      var homeTeamPickemPercentOwnedAgainstSpread: Double? = null
      var awayTeamPickemPercentOwnedAgainstSpread: Double? = null
      var homeTeamRank: Int? = null
      var awayTeamRank: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The percentages are kept as the Double the JSON holds. No scaling or range check
          // happens here.
          1 -> homeTeamPickemPercentOwned = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> awayTeamPickemPercentOwned = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> homeTeamPickemPercentOwnedAgainstSpread = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> awayTeamPickemPercentOwnedAgainstSpread = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // A rank may be null or absent and stays null in both cases. The result has no
          // missingField check for either rank.
          5 -> homeTeamRank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> awayTeamRank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id and the four percentages are checked. A missing rank never throws.
      return FootballPickemMatchupAnalysisQuery.Extra(
        id = id ?: missingField(reader, "id"),
        homeTeamPickemPercentOwned = homeTeamPickemPercentOwned ?: missingField(reader, "homeTeamPickemPercentOwned"),
        awayTeamPickemPercentOwned = awayTeamPickemPercentOwned ?: missingField(reader, "awayTeamPickemPercentOwned"),
        homeTeamPickemPercentOwnedAgainstSpread = homeTeamPickemPercentOwnedAgainstSpread ?: missingField(reader, "homeTeamPickemPercentOwnedAgainstSpread"),
        awayTeamPickemPercentOwnedAgainstSpread = awayTeamPickemPercentOwnedAgainstSpread ?: missingField(reader, "awayTeamPickemPercentOwnedAgainstSpread"),
        homeTeamRank = homeTeamRank,
        awayTeamRank = awayTeamRank
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.Extra) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("homeTeamPickemPercentOwned")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.homeTeamPickemPercentOwned)

      writer.name("awayTeamPickemPercentOwned")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.awayTeamPickemPercentOwned)

      writer.name("homeTeamPickemPercentOwnedAgainstSpread")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.homeTeamPickemPercentOwnedAgainstSpread)

      writer.name("awayTeamPickemPercentOwnedAgainstSpread")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.awayTeamPickemPercentOwnedAgainstSpread)

      writer.name("homeTeamRank")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.homeTeamRank)

      writer.name("awayTeamRank")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.awayTeamRank)
    }
  }

  /**
   * Reads the odds market. Every field is required, including the book used and three lists of
   * money lines, totals and spreads.
   */
  object OddsMarket : Adapter<FootballPickemMatchupAnalysisQuery.OddsMarket> {
    val RESPONSE_NAMES: List<String> = listOf("id", "bookUsed", "moneyLines", "totals", "spreads")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.OddsMarket {
      var id: String? = null
      var bookUsed: FootballPickemMatchupAnalysisQuery.BookUsed? = null
      var moneyLines: List<FootballPickemMatchupAnalysisQuery.MoneyLine>? = null
      var totals: List<FootballPickemMatchupAnalysisQuery.Total>? = null
      var spreads: List<FootballPickemMatchupAnalysisQuery.Spread>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // bookUsed is opened with obj() but not nullable(), so a JSON null here does not produce
          // a null field.
          1 -> bookUsed = BookUsed.obj().fromJson(reader, customScalarAdapters)
          // The lists are read without nullable(). Empty arrays are accepted and give empty lists.
          2 -> moneyLines = MoneyLine.obj().list().fromJson(reader, customScalarAdapters)
          3 -> totals = Total.obj().list().fromJson(reader, customScalarAdapters)
          4 -> spreads = Spread.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All five fields go through missingField, so the market either parses completely or throws.
      return FootballPickemMatchupAnalysisQuery.OddsMarket(
        id = id ?: missingField(reader, "id"),
        bookUsed = bookUsed ?: missingField(reader, "bookUsed"),
        moneyLines = moneyLines ?: missingField(reader, "moneyLines"),
        totals = totals ?: missingField(reader, "totals"),
        spreads = spreads ?: missingField(reader, "spreads")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.OddsMarket) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("bookUsed")
      BookUsed.obj().toJson(writer, customScalarAdapters, value.bookUsed)

      writer.name("moneyLines")
      MoneyLine.obj().list().toJson(writer, customScalarAdapters, value.moneyLines)

      writer.name("totals")
      Total.obj().list().toJson(writer, customScalarAdapters, value.totals)

      writer.name("spreads")
      Spread.obj().list().toJson(writer, customScalarAdapters, value.spreads)
    }
  }

  /**
   * Reads a money-line entry, made of its id, the odds and the team it belongs to.
   */
  object MoneyLine : Adapter<FootballPickemMatchupAnalysisQuery.MoneyLine> {
    val RESPONSE_NAMES: List<String> = listOf("id", "odds", "teamId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.MoneyLine {
      var id: String? = null
      var odds: String? = null
      var teamId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // odds is read as a String, not a number, so whatever text the response holds is passed
          // on unchanged.
          1 -> odds = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> teamId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemMatchupAnalysisQuery.MoneyLine(
        id = id ?: missingField(reader, "id"),
        odds = odds ?: missingField(reader, "odds"),
        teamId = teamId ?: missingField(reader, "teamId")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.MoneyLine) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("odds")
      StringAdapter.toJson(writer, customScalarAdapters, value.odds)

      writer.name("teamId")
      StringAdapter.toJson(writer, customScalarAdapters, value.teamId)
    }
  }

  /**
   * Reads a spread entry. The current spread, the odds and the opening spread are all kept as
   * required strings, alongside id and teamId.
   */
  object Spread : Adapter<FootballPickemMatchupAnalysisQuery.Spread> {
    val RESPONSE_NAMES: List<String> = listOf("id", "spread", "teamId", "odds", "openingSpread")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.Spread {
      var id: String? = null
      var spread: String? = null
      var teamId: String? = null
      var odds: String? = null
      var openingSpread: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // spread and openingSpread are Strings, so this adapter does no numeric parsing or
          // comparison of lines.
          1 -> spread = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> teamId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> odds = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> openingSpread = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemMatchupAnalysisQuery.Spread(
        id = id ?: missingField(reader, "id"),
        spread = spread ?: missingField(reader, "spread"),
        teamId = teamId ?: missingField(reader, "teamId"),
        odds = odds ?: missingField(reader, "odds"),
        openingSpread = openingSpread ?: missingField(reader, "openingSpread")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.Spread) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("spread")
      StringAdapter.toJson(writer, customScalarAdapters, value.spread)

      writer.name("teamId")
      StringAdapter.toJson(writer, customScalarAdapters, value.teamId)

      writer.name("odds")
      StringAdapter.toJson(writer, customScalarAdapters, value.odds)

      writer.name("openingSpread")
      StringAdapter.toJson(writer, customScalarAdapters, value.openingSpread)
    }
  }

  /**
   * Reads a totals entry. It has required odds, total and openingTotal strings, plus a required
   * choice enum read by its own adapter.
   */
  object Total : Adapter<FootballPickemMatchupAnalysisQuery.Total> {
    val RESPONSE_NAMES: List<String> = listOf("id", "odds", "total", "choice", "openingTotal")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.Total {
      var id: String? = null
      var odds: String? = null
      var total: String? = null
      var choice: EventTeamOddsTotalsChoiceEnum? = null
      var openingTotal: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> odds = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> total = StringAdapter.fromJson(reader, customScalarAdapters)
          // The choice is converted by EventTeamOddsTotalsChoiceEnum_ResponseAdapter, and the
          // result has a missingField check for it.
          3 -> choice = EventTeamOddsTotalsChoiceEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> openingTotal = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemMatchupAnalysisQuery.Total(
        id = id ?: missingField(reader, "id"),
        odds = odds ?: missingField(reader, "odds"),
        total = total ?: missingField(reader, "total"),
        choice = choice ?: missingField(reader, "choice"),
        openingTotal = openingTotal ?: missingField(reader, "openingTotal")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.Total) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("odds")
      StringAdapter.toJson(writer, customScalarAdapters, value.odds)

      writer.name("total")
      StringAdapter.toJson(writer, customScalarAdapters, value.total)

      writer.name("choice")
      EventTeamOddsTotalsChoiceEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.choice)

      writer.name("openingTotal")
      StringAdapter.toJson(writer, customScalarAdapters, value.openingTotal)
    }
  }

  /**
   * Reads which sportsbook supplied the odds. Its id and name are both required, and name is an
   * enum converted by EventOddsBookName_ResponseAdapter.
   */
  object BookUsed : Adapter<FootballPickemMatchupAnalysisQuery.BookUsed> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.BookUsed {
      var id: String? = null
      var name: EventOddsBookName? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The name goes through the imported enum adapter in both directions, so reading and
          // writing use the same conversion.
          1 -> name = EventOddsBookName_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemMatchupAnalysisQuery.BookUsed(
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.BookUsed) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      EventOddsBookName_ResponseAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads the matchup object. Its id, its order list and both teams are required, and each team
   * carries the MatchupTeam fragment.
   */
  object Matchup : Adapter<FootballPickemMatchupAnalysisQuery.Matchup> {
    val RESPONSE_NAMES: List<String> = listOf("id", "order", "homeTeam", "awayTeam")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.Matchup {
      var id: String? = null
      var order: List<String>? = null
      var homeTeam: FootballPickemMatchupAnalysisQuery.HomeTeam1? = null
      var awayTeam: FootballPickemMatchupAnalysisQuery.AwayTeam1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // order is a list of non-null strings. An empty array gives an empty list and passes the
          // missingField check.
          1 -> order = StringAdapter.list().fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) so that HomeTeam1 can rewind and read the same object again
          // for MatchupTeam. This field has no nullable(), so a JSON null homeTeam is not turned
          // into null.
          2 -> homeTeam = HomeTeam1.obj(true).fromJson(reader, customScalarAdapters)
          3 -> awayTeam = AwayTeam1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemMatchupAnalysisQuery.Matchup(
        id = id ?: missingField(reader, "id"),
        order = order ?: missingField(reader, "order"),
        homeTeam = homeTeam ?: missingField(reader, "homeTeam"),
        awayTeam = awayTeam ?: missingField(reader, "awayTeam")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.Matchup) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("order")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.order)

      writer.name("homeTeam")
      HomeTeam1.obj(true).toJson(writer, customScalarAdapters, value.homeTeam)

      writer.name("awayTeam")
      AwayTeam1.obj(true).toJson(writer, customScalarAdapters, value.awayTeam)
    }
  }

  /**
   * Reads a matchup team in two passes: __typename first, then the MatchupTeam fragment from the
   * same buffered object after a rewind. Matchup opens it with obj(true) for this reason.
   */
  object HomeTeam1 : Adapter<FootballPickemMatchupAnalysisQuery.HomeTeam1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.HomeTeam1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // Called only after the rewind, so the MatchupTeam adapter starts at the first name of the
      // object, not at its end.
      val matchupTeam = MatchupTeamImpl_ResponseAdapter.MatchupTeam.fromJson(reader, customScalarAdapters)

      return FootballPickemMatchupAnalysisQuery.HomeTeam1(
        __typename = __typename ?: missingField(reader, "__typename"),
        matchupTeam = matchupTeam
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.HomeTeam1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MatchupTeamImpl_ResponseAdapter.MatchupTeam.toJson(writer, customScalarAdapters, value.matchupTeam)
    }
  }

  /**
   * Reads a matchup team in two passes, like HomeTeam1, with the MatchupTeam fragment read from
   * the object that Matchup buffered through obj(true).
   */
  object AwayTeam1 : Adapter<FootballPickemMatchupAnalysisQuery.AwayTeam1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemMatchupAnalysisQuery.AwayTeam1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // Both passes read the same buffered object. If a name appears in both the first pass and
      // the fragment, it is read once for each.
      val matchupTeam = MatchupTeamImpl_ResponseAdapter.MatchupTeam.fromJson(reader, customScalarAdapters)

      return FootballPickemMatchupAnalysisQuery.AwayTeam1(
        __typename = __typename ?: missingField(reader, "__typename"),
        matchupTeam = matchupTeam
      )
    }

    /**
     * Writes __typename and then the fragment's fields into the one object that obj(true) opened
     * in Matchup.toJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FootballPickemMatchupAnalysisQuery.AwayTeam1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MatchupTeamImpl_ResponseAdapter.MatchupTeam.toJson(writer, customScalarAdapters, value.matchupTeam)
    }
  }
}

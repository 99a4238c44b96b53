/*
 * Converts the JSON response of the expert profile query to and from
 * SportslineExpertProfileQuery's nested model classes, with one adapter object for each object
 * type in the response. Reading starts at Data, which passes each nested JSON object to that
 * type's adapter through obj(), list() and nullable() wrappers, so the adapters form the same tree
 * as the response: expert, social profiles, league streaks, and two paged pick lists whose nodes
 * are read by two fragment adapters. Each fromJson gathers fields into local vars in a loop keyed
 * by the index selectName returns from RESPONSE_NAMES, then builds the model, calling missingField
 * for any required field that never arrived. Each toJson writes the field names in the order
 * RESPONSE_NAMES lists them. The adapters keep no state between calls; all working values are
 * locals.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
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
import com.cydevia.helios.SportslineExpertProfileQuery
import com.cydevia.helios.fragment.ExpertPickBaseFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.ExpertPickGameFragmentImpl_ResponseAdapter

/**
 * Groups the adapters as nested singletons, so nested adapters refer to their siblings by bare
 * name.
 */
object SportslineExpertProfileQuery_ResponseAdapter {
  /**
   * Adapter for the query result itself; unlike the others here it reads no __typename and has no
   * required field, so it never calls missingField.
   */
  object Data : Adapter<SportslineExpertProfileQuery.Data> {
    /**
     * An empty JSON object, or one whose names are all unknown, gives a Data with all four
     * properties null. If a name occurs twice, the later value overwrites the earlier one, because
     * each case only reassigns its var.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportslineExpertProfileQuery.Data {
      var _isSportslineSubscriber: Boolean? = null
      var _sportslineExpertByCbsExpertId: SportslineExpertProfileQuery.SportslineExpertByCbsExpertId? = null
      var _upcomingPicks: SportslineExpertProfileQuery.UpcomingPicks? = null
      var _pastPicks: SportslineExpertProfileQuery.PastPicks? = null
      // selectName returns the position of the next field name in RESPONSE_NAMES, skips values
      // whose names are not listed, and returns -1 at the end of the object, which falls to else
      // and ends the loop. The order of fields in the JSON does not matter, only a name's position
      // in RESPONSE_NAMES; for example "pastPicks" returns 3 and goes to the PastPicks adapter.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isSportslineSubscriber = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj() makes the nested adapter read inside the JSON object's braces, and nullable()
          // returns null for a JSON null instead of calling that adapter.
          1 -> _sportslineExpertByCbsExpertId =
              SportslineExpertByCbsExpertId.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _upcomingPicks = UpcomingPicks.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _pastPicks = PastPicks.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No checks follow the loop: any field absent from the JSON stays null in the built Data.
      return SportslineExpertProfileQuery.Data(
        isSportslineSubscriber = _isSportslineSubscriber,
        sportslineExpertByCbsExpertId = _sportslineExpertByCbsExpertId,
        upcomingPicks = _upcomingPicks,
        pastPicks = _pastPicks
      )
    }

    /**
     * Writes the four fields as name/value pairs into the object the caller has already opened; a
     * null property is written as JSON null, not left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SportslineExpertProfileQuery.Data) {
      writer.name("isSportslineSubscriber")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSportslineSubscriber)

      writer.name("sportslineExpertByCbsExpertId")
      SportslineExpertByCbsExpertId.obj().nullable().toJson(writer, customScalarAdapters, value.sportslineExpertByCbsExpertId)

      writer.name("upcomingPicks")
      UpcomingPicks.obj().nullable().toJson(writer, customScalarAdapters, value.upcomingPicks)

      writer.name("pastPicks")
      PastPicks.obj().nullable().toJson(writer, customScalarAdapters, value.pastPicks)
    }

    /**
     * A name's index in this list is the number its when case tests, so reordering, inserting or
     * removing a name without changing the cases sends values to the wrong adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "isSportslineSubscriber",
        "sportslineExpertByCbsExpertId",
        "upcomingPicks",
        "pastPicks"
    )
  }

  /**
   * Reads the expert record; __typename is its only required field, and every other field may be
   * absent or null.
   */
  object SportslineExpertByCbsExpertId : Adapter<SportslineExpertProfileQuery.SportslineExpertByCbsExpertId> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportslineExpertProfileQuery.SportslineExpertByCbsExpertId {
      var _typename: String? = null
      var _cbsExpertId: Int? = null
      var _firstName: String? = null
      var _lastName: String? = null
      var _nickName: String? = null
      var _headshotUrl: String? = null
      var _bio: String? = null
      var _socialProfiles: SportslineExpertProfileQuery.SocialProfiles? = null
      var _leaguesStreaks: List<SportslineExpertProfileQuery.LeaguesStreak>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename is not routed through a Nullable adapter. If the key is absent, _typename
          // stays null and the build below ends in missingField.
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _cbsExpertId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _nickName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _headshotUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _socialProfiles =
              SocialProfiles.obj().nullable().fromJson(reader, customScalarAdapters)
          // Reads a JSON array of streak objects: list() applies LeaguesStreak inside each
          // element's braces, and nullable() lets the whole array be null, though not its
          // elements. An empty array gives an empty list, not null.
          8 -> _leaguesStreaks =
              LeaguesStreak.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField raises an error naming __typename when that key never came; it is the only
      // field checked here.
      return SportslineExpertProfileQuery.SportslineExpertByCbsExpertId(
        __typename = _typename ?: missingField(reader, "__typename"),
        cbsExpertId = _cbsExpertId,
        firstName = _firstName,
        lastName = _lastName,
        nickName = _nickName,
        headshotUrl = _headshotUrl,
        bio = _bio,
        socialProfiles = _socialProfiles,
        leaguesStreaks = _leaguesStreaks
      )
    }

    /**
     * Writes all nine fields in RESPONSE_NAMES order; __typename goes through StringAdapter
     * because the model holds it as non-null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SportslineExpertProfileQuery.SportslineExpertByCbsExpertId) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("cbsExpertId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cbsExpertId)

      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

      writer.name("nickName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickName)

      writer.name("headshotUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headshotUrl)

      writer.name("bio")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bio)

      writer.name("socialProfiles")
      SocialProfiles.obj().nullable().toJson(writer, customScalarAdapters, value.socialProfiles)

      writer.name("leaguesStreaks")
      LeaguesStreak.obj().list().nullable().toJson(writer, customScalarAdapters, value.leaguesStreaks)
    }

    /**
     * Positions 7 and 8 select the two nested adapters; keep this list aligned with the when cases
     * above.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "cbsExpertId",
        "firstName",
        "lastName",
        "nickName",
        "headshotUrl",
        "bio",
        "socialProfiles",
        "leaguesStreaks"
    )
  }

  /**
   * Reads the expert's Twitter handle and URL; both may be null, and only __typename is required.
   */
  object SocialProfiles : Adapter<SportslineExpertProfileQuery.SocialProfiles> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportslineExpertProfileQuery.SocialProfiles {
      var _typename: String? = null
      var _twitterHandle: String? = null
      var _twitterUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _twitterHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _twitterUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"__typename":"X","twitterUrl":null} gives a model with both Twitter fields
      // null; without the __typename key, missingField fails instead.
      return SportslineExpertProfileQuery.SocialProfiles(
        __typename = _typename ?: missingField(reader, "__typename"),
        twitterHandle = _twitterHandle,
        twitterUrl = _twitterUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SportslineExpertProfileQuery.SocialProfiles) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("twitterHandle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.twitterHandle)

      writer.name("twitterUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.twitterUrl)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "twitterHandle",
        "twitterUrl"
    )
  }

  /**
   * Reads one league's streak group: league is required, and the streak list is optional.
   */
  object LeaguesStreak : Adapter<SportslineExpertProfileQuery.LeaguesStreak> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportslineExpertProfileQuery.LeaguesStreak {
      var _typename: String? = null
      var _league: SportslineExpertProfileQuery.League? = null
      var _streaks: List<SportslineExpertProfileQuery.Streak>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // League gets obj() without nullable(), matching the non-null league in the model; a
          // missing league key ends in missingField below.
          1 -> _league = League.obj().fromJson(reader, customScalarAdapters)
          // Each streak object is read by Streak, and that streak's own league goes through
          // League1, a separate adapter from League even though both read __typename and id.
          2 -> _streaks = Streak.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Two fields are required, so {"__typename":"X","streaks":[]} fails at league, while
      // {"__typename":"X","league":{"__typename":"Y","id":"1"}} succeeds with streaks null.
      return SportslineExpertProfileQuery.LeaguesStreak(
        __typename = _typename ?: missingField(reader, "__typename"),
        league = _league ?: missingField(reader, "league"),
        streaks = _streaks
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SportslineExpertProfileQuery.LeaguesStreak) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("league")
      // No nullable() wrapper here, because value.league is non-null in the model.
      League.obj().toJson(writer, customScalarAdapters, value.league)

      writer.name("streaks")
      Streak.obj().list().nullable().toJson(writer, customScalarAdapters, value.streaks)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "league",
        "streaks"
    )
  }

  /**
   * Reads a league reference; __typename and id are both required strings, so it never produces a
   * partly filled League.
   */
  object League : Adapter<SportslineExpertProfileQuery.League> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportslineExpertProfileQuery.League {
      var _typename: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The Elvis checks run in argument order, so when both keys are missing the error names
      // __typename.
      return SportslineExpertProfileQuery.League(
        __typename = _typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SportslineExpertProfileQuery.League) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id"
    )
  }

  /**
   * Reads one streak record. Rank, the won/lost/pushed counts, profit, winPercentage, the nested
   * league and the market type are all optional; only __typename and id are required.
   */
  object Streak : Adapter<SportslineExpertProfileQuery.Streak> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportslineExpertProfileQuery.Streak {
      var _typename: String? = null
      var _id: String? = null
      var _rank: Int? = null
      var _profit: Double? = null
      var _won: Int? = null
      var _lost: Int? = null
      var _pushed: Int? = null
      var _winPercentage: Double? = null
      var _league: SportslineExpertProfileQuery.League1? = null
      var _marketType: SportslineExpertProfileQuery.MarketType? = null
      // For {"__typename":"X","id":"7","won":3,"lost":1}, selectName yields 0, 1, 4 and 5, then
      // -1, leaving rank, profit, pushed, winPercentage, league and marketType null. winPercentage
      // is copied as read and is not derived from won and lost.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _rank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _profit = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _won = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _lost = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _pushed = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _winPercentage = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _league = League1.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> _marketType =
              MarketType.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is checked right after __typename; the other eight arguments pass through as read,
      // nulls included.
      return SportslineExpertProfileQuery.Streak(
        __typename = _typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        rank = _rank,
        profit = _profit,
        won = _won,
        lost = _lost,
        pushed = _pushed,
        winPercentage = _winPercentage,
        league = _league,
        marketType = _marketType
      )
    }

    /**
     * Writes all ten fields; each unset nullable field is written as JSON null, so the output
     * always has all ten keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SportslineExpertProfileQuery.Streak) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("rank")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rank)

      writer.name("profit")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.profit)

      writer.name("won")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.won)

      writer.name("lost")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.lost)

      writer.name("pushed")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pushed)

      writer.name("winPercentage")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.winPercentage)

      writer.name("league")
      League1.obj().nullable().toJson(writer, customScalarAdapters, value.league)

      writer.name("marketType")
      MarketType.obj().nullable().toJson(writer, customScalarAdapters, value.marketType)
    }

    /**
     * Positions 8 and 9 route to League1 and MarketType; the when cases above depend on this exact
     * order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id",
        "rank",
        "profit",
        "won",
        "lost",
        "pushed",
        "winPercentage",
        "league",
        "marketType"
    )
  }

  /**
   * Same shape as League, with __typename and id both required, but it builds League1, the type
   * used for a streak's league.
   */
  object League1 : Adapter<SportslineExpertProfileQuery.League1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportslineExpertProfileQuery.League1 {
      var _typename: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SportslineExpertProfileQuery.League1(
        __typename = _typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SportslineExpertProfileQuery.League1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id"
    )
  }

  /**
   * Reads a streak's market type; type and label are optional strings.
   */
  object MarketType : Adapter<SportslineExpertProfileQuery.MarketType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportslineExpertProfileQuery.MarketType {
      var _typename: String? = null
      var _type: String? = null
      var _label: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SportslineExpertProfileQuery.MarketType(
        __typename = _typename ?: missingField(reader, "__typename"),
        type = _type,
        label = _label
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SportslineExpertProfileQuery.MarketType) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "type",
        "label"
    )
  }

  /**
   * Reads the upcoming picks connection: a required __typename and an optional list of edges whose
   * nodes carry the pick data.
   */
  object UpcomingPicks : Adapter<SportslineExpertProfileQuery.UpcomingPicks> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportslineExpertProfileQuery.UpcomingPicks {
      var _typename: String? = null
      var _edges: List<SportslineExpertProfileQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // A null edges value gives null and [] gives an empty list; each element must be an
          // object that Edge can read.
          1 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SportslineExpertProfileQuery.UpcomingPicks(
        __typename = _typename ?: missingField(reader, "__typename"),
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SportslineExpertProfileQuery.UpcomingPicks) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "edges"
    )
  }

  /**
   * Reads one upcoming pick edge; node is required.
   */
  object Edge : Adapter<SportslineExpertProfileQuery.Edge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportslineExpertProfileQuery.Edge {
      var _typename: String? = null
      var _node: SportslineExpertProfileQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the node object before Node reads it. This is what lets
          // Node.fromJson call reader.rewind() and read the same object more than once.
          1 -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // node goes through missingField like __typename, so an edge without a node object fails.
      return SportslineExpertProfileQuery.Edge(
        __typename = _typename ?: missingField(reader, "__typename"),
        node = _node ?: missingField(reader, "node")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SportslineExpertProfileQuery.Edge) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("node")
      // Writing also uses the buffered wrapper; the fields from both fragments end up inside this
      // single node object.
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "node"
    )
  }

  /**
   * Reads one upcoming pick. It reads __typename itself, then reads the same JSON object twice
   * more, once for each fragment, so the model holds the typename plus the base and game fragment
   * data.
   */
  object Node : Adapter<SportslineExpertProfileQuery.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportslineExpertProfileQuery.Node {
      var _typename: String? = null
      // RESPONSE_NAMES holds only __typename, so this first pass skips every other field, which
      // the fragment adapters read afterwards.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the buffered reader to the start of the node object. Without this, the base
      // fragment adapter would start where the first pass ended and find no fields.
      reader.rewind()
      val expertPickBaseFragment = ExpertPickBaseFragmentImpl_ResponseAdapter.ExpertPickBaseFragment.fromJson(reader, customScalarAdapters)
      // Rewinds again because reading the base fragment moved the reader to the end of the object,
      // and the game fragment needs to read from the start.
      reader.rewind()
      val expertPickGameFragment = ExpertPickGameFragmentImpl_ResponseAdapter.ExpertPickGameFragment.fromJson(reader, customScalarAdapters)
      // Unlike the other adapters, the typename check runs after both fragments are read, so a
      // node without __typename fails only after the fragment adapters have run.
      return SportslineExpertProfileQuery.Node(
        __typename = _typename ?: missingField(reader, "__typename"),
        expertPickBaseFragment = expertPickBaseFragment,
        expertPickGameFragment = expertPickGameFragment
      )
    }

    /**
     * Writes __typename, then each fragment adapter writes its fields into the same open object.
     * No name() call comes before the fragments, so their fields sit beside __typename instead of
     * under a key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SportslineExpertProfileQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ExpertPickBaseFragmentImpl_ResponseAdapter.ExpertPickBaseFragment.toJson(writer, customScalarAdapters, value.expertPickBaseFragment)
      ExpertPickGameFragmentImpl_ResponseAdapter.ExpertPickGameFragment.toJson(writer, customScalarAdapters, value.expertPickGameFragment)
    }

    /**
     * The fragment fields are not listed here because the fragment adapters read them after each
     * rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )
  }

  /**
   * Reads the past picks connection; it matches UpcomingPicks, but its elements go through Edge1
   * and build Edge1 models.
   */
  object PastPicks : Adapter<SportslineExpertProfileQuery.PastPicks> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportslineExpertProfileQuery.PastPicks {
      var _typename: String? = null
      var _edges: List<SportslineExpertProfileQuery.Edge1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _edges = Edge1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SportslineExpertProfileQuery.PastPicks(
        __typename = _typename ?: missingField(reader, "__typename"),
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SportslineExpertProfileQuery.PastPicks) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("edges")
      Edge1.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "edges"
    )
  }

  /**
   * Reads one past pick edge; as in Edge, node is required and read through the buffered
   * obj(true).
   */
  object Edge1 : Adapter<SportslineExpertProfileQuery.Edge1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportslineExpertProfileQuery.Edge1 {
      var _typename: String? = null
      var _node: SportslineExpertProfileQuery.Node1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Node1's two rewind calls rely on the buffering done here.
          1 -> _node = Node1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SportslineExpertProfileQuery.Edge1(
        __typename = _typename ?: missingField(reader, "__typename"),
        node = _node ?: missingField(reader, "node")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SportslineExpertProfileQuery.Edge1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("node")
      Node1.obj(true).toJson(writer, customScalarAdapters, value.node)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "node"
    )
  }

  /**
   * Uses the same two-pass read as Node but builds Node1 for past picks: typename first, then
   * rewind and the base fragment, then rewind and the game fragment.
   */
  object Node1 : Adapter<SportslineExpertProfileQuery.Node1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportslineExpertProfileQuery.Node1 {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each rewind brings the reader back to the start of this node object before a fragment
      // adapter reads it.
      reader.rewind()
      val expertPickBaseFragment = ExpertPickBaseFragmentImpl_ResponseAdapter.ExpertPickBaseFragment.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val expertPickGameFragment = ExpertPickGameFragmentImpl_ResponseAdapter.ExpertPickGameFragment.fromJson(reader, customScalarAdapters)
      return SportslineExpertProfileQuery.Node1(
        __typename = _typename ?: missingField(reader, "__typename"),
        expertPickBaseFragment = expertPickBaseFragment,
        expertPickGameFragment = expertPickGameFragment
      )
    }

    /**
     * Writes the fields flat into the node object, the same way Node.toJson does.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SportslineExpertProfileQuery.Node1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ExpertPickBaseFragmentImpl_ResponseAdapter.ExpertPickBaseFragment.toJson(writer, customScalarAdapters, value.expertPickBaseFragment)
      ExpertPickGameFragmentImpl_ResponseAdapter.ExpertPickGameFragment.toJson(writer, customScalarAdapters, value.expertPickGameFragment)
    }

    /**
     * Holds only __typename; the fragment adapters read the rest of the object.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )
  }
}

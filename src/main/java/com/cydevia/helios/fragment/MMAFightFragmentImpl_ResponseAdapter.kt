/*
 * Converts fight data between JSON and the MMAFightFragment model, with one Adapter object for
 * each nested selection, all held in a single outer object. The root adapter reads keys in any
 * order into local nullable slots. It hands each nested object to a sibling adapter through the
 * obj(), list() and nullable() wrappers, then checks the required slots and builds the model.
 * toJson walks the same fields in a fixed order. The adapters for FighterDetail, TotalFighterStat,
 * FighterStat, Video and Event read only __typename, then rewind and let another fragment's
 * adapter read the same object, so every call site wraps them in obj(true).
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.type.Gender
import com.cydevia.helios.type.MMAAccoladeType
import com.cydevia.helios.type.MMACorner
import com.cydevia.helios.type.MMAFightNightTrackingActionType
import com.cydevia.helios.type.MMAResultMethod
import com.cydevia.helios.type.MatchStatus
import com.cydevia.helios.type.adapter.Gender_ResponseAdapter
import com.cydevia.helios.type.adapter.MMAAccoladeType_ResponseAdapter
import com.cydevia.helios.type.adapter.MMACorner_ResponseAdapter
import com.cydevia.helios.type.adapter.MMAFightNightTrackingActionType_ResponseAdapter
import com.cydevia.helios.type.adapter.MMAResultMethod_ResponseAdapter
import com.cydevia.helios.type.adapter.MatchStatus_ResponseAdapter

/**
 * Holds the adapters together so they can refer to each other by short name, as the root adapter
 * does with WeightClass, Scoreboard and Event. Each nested adapter builds the nested class of
 * MMAFightFragment that has the same name. None of them keeps state beyond its fixed
 * RESPONSE_NAMES list, so the same singleton can serve any number of reads and writes.
 */
object MMAFightFragmentImpl_ResponseAdapter {
  /**
   * Root adapter, whose twelve keys map one to one onto the twelve constructor arguments of
   * MMAFightFragment. Six of them are required: __typename, id, status, order, weightClass and
   * fighterDetails. The other six may be absent or null.
   */
  object MMAFightFragment : Adapter<com.cydevia.helios.fragment.MMAFightFragment> {
    /**
     * selectName reports a match by its position in this list, so each when branch in fromJson is
     * tied to this order. For example, "order" sits at index 3, which is why branch 3 decodes it
     * with IntAdapter. Inserting or moving a name without renumbering the branches would send
     * values into the wrong slot and the wrong decoder.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "status",
      "order",
      "weightClass",
      "accolades",
      "fighterDetails",
      "scoreboard",
      "cmsVideos",
      "cardSegmentName",
      "referee",
      "event"
    )

    /**
     * Decodes one fight object; the obj() wrapper at the call site, or whoever calls this
     * directly, opens and closes the braces around it. The method either returns a fully built
     * model or ends in missingField, so it never returns a partly filled one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment {
      // Every slot starts as null and stays null if its key never appears. An absent optional key
      // and an explicit JSON null therefore give the same model.
      var __typename: String? = null
      var id: String? = null
      var status: MatchStatus? = null
      var order: Int? = null
      var weightClass: com.cydevia.helios.fragment.MMAFightFragment.WeightClass? = null
      var accolades: List<com.cydevia.helios.fragment.MMAFightFragment.Accolade>? = null
      var fighterDetails: List<com.cydevia.helios.fragment.MMAFightFragment.FighterDetail>? = null
      var scoreboard: com.cydevia.helios.fragment.MMAFightFragment.Scoreboard? = null
      var cmsVideos: com.cydevia.helios.fragment.MMAFightFragment.CmsVideos? = null
      var cardSegmentName: String? = null
      var referee: com.cydevia.helios.fragment.MMAFightFragment.Referee? = null
      var event: com.cydevia.helios.fragment.MMAFightFragment.Event? = null
      // Keeps reading keys until selectName yields an index outside 0..11, which the else branch
      // takes as the end of this object. If a key appears twice, the later value overwrites the
      // earlier one, because each branch simply assigns.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // status goes straight to the enum adapter without nullable(), so a JSON null is not
          // accepted for this required field.
          2 -> status = MatchStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          // weightClass uses obj() without nullable(), so the nested WeightClass adapter must
          // succeed here; unlike scoreboard or referee, a null is not turned into an empty slot.
          4 -> weightClass = WeightClass.obj().fromJson(reader, customScalarAdapters)
          // accolades may be null as a whole, but once the array is present every element must
          // decode as an Accolade. An empty array gives an empty list, not null.
          5 -> accolades = Accolade.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // fighterDetails is a required list. Its elements use the buffered object wrapper
          // because FighterDetail.fromJson rewinds the reader to read each element twice.
          6 -> fighterDetails = FighterDetail.obj(true).list().fromJson(reader, customScalarAdapters)
          7 -> scoreboard = Scoreboard.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> cmsVideos = CmsVideos.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> cardSegmentName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> referee = Referee.obj().nullable().fromJson(reader, customScalarAdapters)
          // event is optional, but it is buffered for the same reason as fighterDetails:
          // Event.fromJson rewinds to hand the whole object to the event-info fragment adapter.
          11 -> event = Event.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required slots are checked in a fixed order. missingField must end by throwing, since its
      // branch has no return of its own, so only the first gap is reported. With both id and
      // status absent, the error names id.
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        if (id == null) {
          missingField(reader, "id")
        } else {
          if (status == null) {
            missingField(reader, "status")
          } else {
            if (order == null) {
              missingField(reader, "order")
            } else {
              if (weightClass == null) {
                missingField(reader, "weightClass")
              } else {
                if (fighterDetails == null) {
                  missingField(reader, "fighterDetails")
                } else {
                  // Every required slot is non-null at this point, so smart casts let them pass as
                  // non-null arguments. The optional slots pass through as read, including null.
                  return com.cydevia.helios.fragment.MMAFightFragment(
                    __typename = __typename,
                    id = id,
                    status = status,
                    order = order,
                    weightClass = weightClass,
                    accolades = accolades,
                    fighterDetails = fighterDetails,
                    scoreboard = scoreboard,
                    cmsVideos = cmsVideos,
                    cardSegmentName = cardSegmentName,
                    referee = referee,
                    event = event
                  )
                }
              }
            }
          }
        }
      }
    }

    /**
     * Writes the fields in the same order as RESPONSE_NAMES, inside an object the caller has
     * opened. Every key is written even when its value is null, because name() is always called
     * and the nullable() wrappers then emit the null value.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("status")
      MatchStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)
      writer.name("weightClass")
      // Mirrors the read path: the non-null obj() wrapper writes a nested object under the name
      // just written.
      WeightClass.obj().toJson(writer, customScalarAdapters, value.weightClass)
      writer.name("accolades")
      Accolade.obj().list().nullable().toJson(writer, customScalarAdapters, value.accolades)
      writer.name("fighterDetails")
      // Each element is written by FighterDetail.toJson, which merges the details fragment's
      // fields into that element's object.
      FighterDetail.obj(true).list().toJson(writer, customScalarAdapters, value.fighterDetails)
      writer.name("scoreboard")
      Scoreboard.obj().nullable().toJson(writer, customScalarAdapters, value.scoreboard)
      writer.name("cmsVideos")
      CmsVideos.obj().nullable().toJson(writer, customScalarAdapters, value.cmsVideos)
      writer.name("cardSegmentName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardSegmentName)
      writer.name("referee")
      Referee.obj().nullable().toJson(writer, customScalarAdapters, value.referee)
      writer.name("event")
      // Mirrors the read side with the same buffered, nullable wrapper, so a null event is written
      // as a null under the "event" key.
      Event.obj(true).nullable().toJson(writer, customScalarAdapters, value.event)
    }
  }

  /**
   * Reads a weight class, whose name is required and whose gender may be null or absent.
   */
  object WeightClass : Adapter<com.cydevia.helios.fragment.MMAFightFragment.WeightClass> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "name",
      "gender"
    )

    /**
     * Follows the same pattern as the root adapter: collect the slots by list index, then check
     * the required ones in order.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment.WeightClass {
      var __typename: String? = null
      var name: String? = null
      var gender: Gender? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // gender is wrapped in nullable(), so a JSON null leaves the slot null without asking
          // Gender_ResponseAdapter to decode anything.
          2 -> gender = Gender_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename and name are checked. A missing gender reaches the model as null.
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        if (name == null) {
          missingField(reader, "name")
        } else {
          return com.cydevia.helios.fragment.MMAFightFragment.WeightClass(
            __typename = __typename,
            name = name,
            gender = gender
          )
        }
      }
    }

    /**
     * Writes the three keys in list order. gender is written as null when the model has none, so
     * the key is always present in the output.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment.WeightClass,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("gender")
      Gender_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.gender)
    }
  }

  /**
   * Reads an accolade. Both of its keys are required, and type is decoded by the enum adapter
   * without a nullable wrapper.
   */
  object Accolade : Adapter<com.cydevia.helios.fragment.MMAFightFragment.Accolade> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "type"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment.Accolade {
      var __typename: String? = null
      var type: MMAAccoladeType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = MMAAccoladeType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If both keys are missing, the error names __typename because it is checked first.
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        if (type == null) {
          missingField(reader, "type")
        } else {
          return com.cydevia.helios.fragment.MMAFightFragment.Accolade(
            __typename = __typename,
            type = type
          )
        }
      }
    }

    /**
     * Writes the typename and the accolade type back under the same two names the reader expects.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment.Accolade,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("type")
      MMAAccoladeType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Reads an element whose content comes from the MMAMatchFighterDetailsFragment adapter. Only
   * __typename is read directly; the same object is then read a second time by that fragment's
   * adapter.
   */
  object FighterDetail : Adapter<com.cydevia.helios.fragment.MMAFightFragment.FighterDetail> {
    /**
     * Only __typename is listed here, so every other key of the element is left for the fragment
     * adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment.FighterDetail {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of this object, so the fragment adapter sees all of its
      // keys, including __typename again. This depends on the buffered reader that obj(true)
      // supplies at every use of this adapter.
      reader.rewind()
      val mMAMatchFighterDetailsFragment = MMAMatchFighterDetailsFragmentImpl_ResponseAdapter.MMAMatchFighterDetailsFragment.fromJson(reader, customScalarAdapters)
      // The __typename check runs only after the fragment has been read, so an error inside the
      // fragment is raised before a missing __typename is reported.
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        return com.cydevia.helios.fragment.MMAFightFragment.FighterDetail(
          __typename = __typename,
          mMAMatchFighterDetailsFragment = mMAMatchFighterDetailsFragment
        )
      }
    }

    /**
     * Writes the typename first, then lets the fragment adapter add its fields to the same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment.FighterDetail,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name() is written before this call: the fragment's fields are merged into the current
      // object next to __typename, matching how fromJson read them from one object.
      MMAMatchFighterDetailsFragmentImpl_ResponseAdapter.MMAMatchFighterDetailsFragment.toJson(writer, customScalarAdapters, value.mMAMatchFighterDetailsFragment)
    }
  }

  /**
   * Reads the live scoreboard. Only __typename is required; every other field, including the three
   * lists, may be null or absent.
   */
  object Scoreboard : Adapter<com.cydevia.helios.fragment.MMAFightFragment.Scoreboard> {
    /**
     * The index of each name drives the when branches below, as in the root adapter. For example,
     * "rounds" at index 7 is decoded by the Round list adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "lastFNTAction",
      "currentRound",
      "resultMethod",
      "elapsedTime",
      "timeRemaining",
      "totalFighterStats",
      "rounds",
      "judgeScorecards"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment.Scoreboard {
      var __typename: String? = null
      var lastFNTAction: com.cydevia.helios.fragment.MMAFightFragment.LastFNTAction? = null
      var currentRound: Int? = null
      var resultMethod: MMAResultMethod? = null
      var elapsedTime: String? = null
      var timeRemaining: String? = null
      var totalFighterStats: List<com.cydevia.helios.fragment.MMAFightFragment.TotalFighterStat>? = null
      var rounds: List<com.cydevia.helios.fragment.MMAFightFragment.Round>? = null
      var judgeScorecards: List<com.cydevia.helios.fragment.MMAFightFragment.JudgeScorecard>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // lastFNTAction is an optional nested object. Its own adapter still requires actionType
          // whenever the object is present.
          1 -> lastFNTAction = LastFNTAction.obj().nullable().fromJson(reader, customScalarAdapters)
          // currentRound uses the nullable integer adapter, so a null or absent round leaves the
          // slot null instead of failing.
          2 -> currentRound = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> resultMethod = MMAResultMethod_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> elapsedTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> timeRemaining = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The list may be null, but once present its elements must be buffered objects, because
          // TotalFighterStat.fromJson rewinds to read each one through the stats fragment.
          6 -> totalFighterStats = TotalFighterStat.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // rounds may be null, but each Round inside it must carry a number and a fighterStats
          // list.
          7 -> rounds = Round.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // judgeScorecards may be null, but each scorecard inside it requires a judge,
          // roundScores and totalScores.
          8 -> judgeScorecards = JudgeScorecard.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is the only check. A scoreboard object with nothing else yields a model whose
      // eight other fields are all null.
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        return com.cydevia.helios.fragment.MMAFightFragment.Scoreboard(
          __typename = __typename,
          lastFNTAction = lastFNTAction,
          currentRound = currentRound,
          resultMethod = resultMethod,
          elapsedTime = elapsedTime,
          timeRemaining = timeRemaining,
          totalFighterStats = totalFighterStats,
          rounds = rounds,
          judgeScorecards = judgeScorecards
        )
      }
    }

    /**
     * Writes all nine keys in list order. The optional ones are written as nulls rather than left
     * out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment.Scoreboard,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("lastFNTAction")
      LastFNTAction.obj().nullable().toJson(writer, customScalarAdapters, value.lastFNTAction)
      writer.name("currentRound")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentRound)
      writer.name("resultMethod")
      MMAResultMethod_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.resultMethod)
      writer.name("elapsedTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.elapsedTime)
      writer.name("timeRemaining")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.timeRemaining)
      writer.name("totalFighterStats")
      // Uses the same buffered list wrapper as the read path, so each stat element's fragment
      // fields are written into its own object.
      TotalFighterStat.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.totalFighterStats)
      writer.name("rounds")
      Round.obj().list().nullable().toJson(writer, customScalarAdapters, value.rounds)
      writer.name("judgeScorecards")
      JudgeScorecard.obj().list().nullable().toJson(writer, customScalarAdapters, value.judgeScorecards)
    }
  }

  /**
   * Reads the last tracked action. actionType is required and is decoded without nullable(), while
   * roundTimeDisplay and roundNumber may be missing.
   */
  object LastFNTAction : Adapter<com.cydevia.helios.fragment.MMAFightFragment.LastFNTAction> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "actionType",
      "roundTimeDisplay",
      "roundNumber"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment.LastFNTAction {
      var __typename: String? = null
      var actionType: MMAFightNightTrackingActionType? = null
      var roundTimeDisplay: String? = null
      var roundNumber: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> actionType = MMAFightNightTrackingActionType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> roundTimeDisplay = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> roundNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is checked before actionType, so an object missing both reports __typename.
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        if (actionType == null) {
          missingField(reader, "actionType")
        } else {
          return com.cydevia.helios.fragment.MMAFightFragment.LastFNTAction(
            __typename = __typename,
            actionType = actionType,
            roundTimeDisplay = roundTimeDisplay,
            roundNumber = roundNumber
          )
        }
      }
    }

    /**
     * Writes actionType with the plain enum adapter, which matches the non-null value the model
     * holds.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment.LastFNTAction,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("actionType")
      MMAFightNightTrackingActionType_ResponseAdapter.toJson(writer, customScalarAdapters, value.actionType)
      writer.name("roundTimeDisplay")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.roundTimeDisplay)
      writer.name("roundNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.roundNumber)
    }
  }

  /**
   * Reads one entry of the fight-wide stats. All of its fields except __typename come from the
   * MMAStatsFragment adapter through the rewind pattern used by FighterDetail.
   */
  object TotalFighterStat : Adapter<com.cydevia.helios.fragment.MMAFightFragment.TotalFighterStat> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment.TotalFighterStat {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds the buffered element supplied by the obj(true) wrapper in Scoreboard, so the stats
      // adapter reads the object from its first key.
      reader.rewind()
      val mMAStatsFragment = MMAStatsFragmentImpl_ResponseAdapter.MMAStatsFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        return com.cydevia.helios.fragment.MMAFightFragment.TotalFighterStat(
          __typename = __typename,
          mMAStatsFragment = mMAStatsFragment
        )
      }
    }

    /**
     * Writes __typename, then spreads the stats fragment's fields into the same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment.TotalFighterStat,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MMAStatsFragmentImpl_ResponseAdapter.MMAStatsFragment.toJson(writer, customScalarAdapters, value.mMAStatsFragment)
    }
  }

  /**
   * Reads a round. number is required and must be an integer, and fighterStats is a required list.
   */
  object Round : Adapter<com.cydevia.helios.fragment.MMAFightFragment.Round> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "number",
      "fighterStats"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment.Round {
      var __typename: String? = null
      var number: Int? = null
      var fighterStats: List<com.cydevia.helios.fragment.MMAFightFragment.FighterStat>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> number = IntAdapter.fromJson(reader, customScalarAdapters)
          // The elements are buffered because FighterStat.fromJson rewinds. An empty array is
          // accepted and gives an empty list.
          2 -> fighterStats = FighterStat.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Checks are ordered __typename, number, fighterStats, and the first missing one is
      // reported.
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        if (number == null) {
          missingField(reader, "number")
        } else {
          if (fighterStats == null) {
            missingField(reader, "fighterStats")
          } else {
            return com.cydevia.helios.fragment.MMAFightFragment.Round(
              __typename = __typename,
              number = number,
              fighterStats = fighterStats
            )
          }
        }
      }
    }

    /**
     * Writes number with the plain IntAdapter and fighterStats with the same buffered list wrapper
     * as the read path.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment.Round,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("number")
      IntAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("fighterStats")
      FighterStat.obj(true).list().toJson(writer, customScalarAdapters, value.fighterStats)
    }
  }

  /**
   * Has the same shape as TotalFighterStat and uses the same MMAStatsFragment adapter. The two
   * differ only in the model class they build, so a change to one should be checked against the
   * other.
   */
  object FighterStat : Adapter<com.cydevia.helios.fragment.MMAFightFragment.FighterStat> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment.FighterStat {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Works only because Round passes every element through obj(true), which gives this method a
      // buffered reader it can rewind.
      reader.rewind()
      val mMAStatsFragment = MMAStatsFragmentImpl_ResponseAdapter.MMAStatsFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        return com.cydevia.helios.fragment.MMAFightFragment.FighterStat(
          __typename = __typename,
          mMAStatsFragment = mMAStatsFragment
        )
      }
    }

    /**
     * Merges the per-round stats fragment into the element object after its typename.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment.FighterStat,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MMAStatsFragmentImpl_ResponseAdapter.MMAStatsFragment.toJson(writer, customScalarAdapters, value.mMAStatsFragment)
    }
  }

  /**
   * Reads one judge's scorecard. All four fields are required, and neither list accepts null.
   */
  object JudgeScorecard : Adapter<com.cydevia.helios.fragment.MMAFightFragment.JudgeScorecard> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "judge",
      "roundScores",
      "totalScores"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment.JudgeScorecard {
      var __typename: String? = null
      var judge: com.cydevia.helios.fragment.MMAFightFragment.Judge? = null
      var roundScores: List<com.cydevia.helios.fragment.MMAFightFragment.RoundScore>? = null
      var totalScores: List<com.cydevia.helios.fragment.MMAFightFragment.TotalScore>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // judge uses obj() without nullable(), so the scorecard cannot be built without a Judge
          // object.
          1 -> judge = Judge.obj().fromJson(reader, customScalarAdapters)
          2 -> roundScores = RoundScore.obj().list().fromJson(reader, customScalarAdapters)
          3 -> totalScores = TotalScore.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Checks run in list order, so a scorecard missing only totalScores fails after judge and
      // roundScores have already been read successfully.
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        if (judge == null) {
          missingField(reader, "judge")
        } else {
          if (roundScores == null) {
            missingField(reader, "roundScores")
          } else {
            if (totalScores == null) {
              missingField(reader, "totalScores")
            } else {
              return com.cydevia.helios.fragment.MMAFightFragment.JudgeScorecard(
                __typename = __typename,
                judge = judge,
                roundScores = roundScores,
                totalScores = totalScores
              )
            }
          }
        }
      }
    }

    /**
     * Writes the judge as a nested object, followed by the two score lists in the same order they
     * are read.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment.JudgeScorecard,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("judge")
      Judge.obj().toJson(writer, customScalarAdapters, value.judge)
      writer.name("roundScores")
      RoundScore.obj().list().toJson(writer, customScalarAdapters, value.roundScores)
      writer.name("totalScores")
      TotalScore.obj().list().toJson(writer, customScalarAdapters, value.totalScores)
    }
  }

  /**
   * Reads a judge, where id is required and the two name parts are optional strings.
   */
  object Judge : Adapter<com.cydevia.helios.fragment.MMAFightFragment.Judge> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "firstName",
      "lastName"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment.Judge {
      var __typename: String? = null
      var id: String? = null
      var firstName: String? = null
      var lastName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        // A judge without an id is rejected even when both names are present.
        if (id == null) {
          missingField(reader, "id")
        } else {
          return com.cydevia.helios.fragment.MMAFightFragment.Judge(
            __typename = __typename,
            id = id,
            firstName = firstName,
            lastName = lastName
          )
        }
      }
    }

    /**
     * Writes both name parts, using null for any that is missing.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment.Judge,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    }
  }

  /**
   * Reads a judge's score for one round. The round number and the list of per-corner scores are
   * both required.
   */
  object RoundScore : Adapter<com.cydevia.helios.fragment.MMAFightFragment.RoundScore> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "roundNumber",
      "fighterScores"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment.RoundScore {
      var __typename: String? = null
      var roundNumber: Int? = null
      var fighterScores: List<com.cydevia.helios.fragment.MMAFightFragment.FighterScore>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> roundNumber = IntAdapter.fromJson(reader, customScalarAdapters)
          // fighterScores uses plain obj(), not the buffered form, because FighterScore reads its
          // keys directly and never rewinds.
          2 -> fighterScores = FighterScore.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        if (roundNumber == null) {
          missingField(reader, "roundNumber")
        } else {
          if (fighterScores == null) {
            missingField(reader, "fighterScores")
          } else {
            return com.cydevia.helios.fragment.MMAFightFragment.RoundScore(
              __typename = __typename,
              roundNumber = roundNumber,
              fighterScores = fighterScores
            )
          }
        }
      }
    }

    /**
     * Writes roundNumber and the per-corner list under the same names the reader expects.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment.RoundScore,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("roundNumber")
      IntAdapter.toJson(writer, customScalarAdapters, value.roundNumber)
      writer.name("fighterScores")
      FighterScore.obj().list().toJson(writer, customScalarAdapters, value.fighterScores)
    }
  }

  /**
   * Reads a single corner's score. corner is a required enum and score a required integer.
   */
  object FighterScore : Adapter<com.cydevia.helios.fragment.MMAFightFragment.FighterScore> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "corner",
      "score"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment.FighterScore {
      var __typename: String? = null
      var corner: MMACorner? = null
      var score: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> corner = MMACorner_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> score = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three slots are required. For example, {"__typename": "X", "corner": ...} with no
      // score fails with "score" named.
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        if (corner == null) {
          missingField(reader, "corner")
        } else {
          if (score == null) {
            missingField(reader, "score")
          } else {
            return com.cydevia.helios.fragment.MMAFightFragment.FighterScore(
              __typename = __typename,
              corner = corner,
              score = score
            )
          }
        }
      }
    }

    /**
     * Writes the corner through its enum adapter and the score as a plain integer.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment.FighterScore,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("corner")
      MMACorner_ResponseAdapter.toJson(writer, customScalarAdapters, value.corner)
      writer.name("score")
      IntAdapter.toJson(writer, customScalarAdapters, value.score)
    }
  }

  /**
   * Has the same keys and checks as FighterScore but builds TotalScore, so changes to either one's
   * fields should be kept in step.
   */
  object TotalScore : Adapter<com.cydevia.helios.fragment.MMAFightFragment.TotalScore> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "corner",
      "score"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment.TotalScore {
      var __typename: String? = null
      var corner: MMACorner? = null
      var score: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> corner = MMACorner_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> score = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Checks run in the same order as in FighterScore, so both report the same first missing
      // field for the same input.
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        if (corner == null) {
          missingField(reader, "corner")
        } else {
          if (score == null) {
            missingField(reader, "score")
          } else {
            return com.cydevia.helios.fragment.MMAFightFragment.TotalScore(
              __typename = __typename,
              corner = corner,
              score = score
            )
          }
        }
      }
    }

    /**
     * Writes the three keys in list order, exactly as FighterScore does.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment.TotalScore,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("corner")
      MMACorner_ResponseAdapter.toJson(writer, customScalarAdapters, value.corner)
      writer.name("score")
      IntAdapter.toJson(writer, customScalarAdapters, value.score)
    }
  }

  /**
   * Reads the referee. Only __typename is required, so a referee with no names still produces a
   * model.
   */
  object Referee : Adapter<com.cydevia.helios.fragment.MMAFightFragment.Referee> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "firstName",
      "lastName"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment.Referee {
      var __typename: String? = null
      var firstName: String? = null
      var lastName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both name parts may be null, so this is the only check.
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        return com.cydevia.helios.fragment.MMAFightFragment.Referee(
          __typename = __typename,
          firstName = firstName,
          lastName = lastName
        )
      }
    }

    /**
     * Writes both name parts, using null for any that is absent.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment.Referee,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    }
  }

  /**
   * Reads the video container. Its videos list is required, and each element is read through the
   * CMSVideoFragment adapter.
   */
  object CmsVideos : Adapter<com.cydevia.helios.fragment.MMAFightFragment.CmsVideos> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "videos"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment.CmsVideos {
      var __typename: String? = null
      var videos: List<com.cydevia.helios.fragment.MMAFightFragment.Video>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The elements are buffered because Video.fromJson rewinds to hand each whole object to
          // the video fragment adapter.
          1 -> videos = Video.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        // A container whose videos key is absent or null fails here. An empty array passes and
        // gives an empty list.
        if (videos == null) {
          missingField(reader, "videos")
        } else {
          return com.cydevia.helios.fragment.MMAFightFragment.CmsVideos(
            __typename = __typename,
            videos = videos
          )
        }
      }
    }

    /**
     * Writes the list with the same buffered wrapper the read side uses.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment.CmsVideos,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("videos")
      Video.obj(true).list().toJson(writer, customScalarAdapters, value.videos)
    }
  }

  /**
   * Reads one video. Its typename is read here, and everything else is read by the
   * CMSVideoFragment adapter after the rewind.
   */
  object Video : Adapter<com.cydevia.helios.fragment.MMAFightFragment.Video> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment.Video {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Depends on the buffered reader that CmsVideos provides through obj(true).
      reader.rewind()
      val cMSVideoFragment = CMSVideoFragmentImpl_ResponseAdapter.CMSVideoFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        return com.cydevia.helios.fragment.MMAFightFragment.Video(
          __typename = __typename,
          cMSVideoFragment = cMSVideoFragment
        )
      }
    }

    /**
     * Writes the typename, then merges the video fragment's fields into the same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment.Video,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CMSVideoFragmentImpl_ResponseAdapter.CMSVideoFragment.toJson(writer, customScalarAdapters, value.cMSVideoFragment)
    }
  }

  /**
   * Reads the fight's event. Its content comes from the MMAEventInfoFragment adapter through the
   * same two-pass rewind.
   */
  object Event : Adapter<com.cydevia.helios.fragment.MMAFightFragment.Event> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAFightFragment.Event {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The root adapter wraps this adapter in obj(true).nullable(), so the reader is buffered and
      // can rewind whenever an event object is present.
      reader.rewind()
      val mMAEventInfoFragment = MMAEventInfoFragmentImpl_ResponseAdapter.MMAEventInfoFragment.fromJson(reader, customScalarAdapters)
      // As in the other rewinding adapters, the typename is checked only after the event fragment
      // has been read.
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        return com.cydevia.helios.fragment.MMAFightFragment.Event(
          __typename = __typename,
          mMAEventInfoFragment = mMAEventInfoFragment
        )
      }
    }

    /**
     * Writes the typename, then lets the event fragment add its fields to the same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.MMAFightFragment.Event,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MMAEventInfoFragmentImpl_ResponseAdapter.MMAEventInfoFragment.toJson(writer, customScalarAdapters, value.mMAEventInfoFragment)
    }
  }
}

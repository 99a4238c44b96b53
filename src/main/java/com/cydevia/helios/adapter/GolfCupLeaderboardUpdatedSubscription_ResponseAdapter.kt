/*
 * Turns the JSON payload of the golf cup leaderboard subscription into its generated model classes
 * and writes those models back to JSON. Data reads the single root field and hands it to
 * GolfCupLeaderboardUpdated. That adapter delegates to Event, Round and Team, and Team in turn
 * delegates to Captain, so each nested JSON object is handled by its own adapter. Every fromJson
 * gathers fields into local nullable variables in whatever order they arrive, then builds the
 * model, calling missingField for a required field it never saw. Every toJson writes the fields in
 * the fixed order of its RESPONSE_NAMES list.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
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
import com.cydevia.helios.GolfCupLeaderboardUpdatedSubscription
import com.cydevia.helios.type.GolfFormat
import com.cydevia.helios.type.GolfTournamentStatus
import com.cydevia.helios.type.RoundFormat
import com.cydevia.helios.type.adapter.GolfFormat_ResponseAdapter
import com.cydevia.helios.type.adapter.GolfTournamentStatus_ResponseAdapter
import com.cydevia.helios.type.adapter.RoundFormat_ResponseAdapter

object GolfCupLeaderboardUpdatedSubscription_ResponseAdapter {
    object Data: Adapter<GolfCupLeaderboardUpdatedSubscription.Data> {
        /**
         * The position of each name here is the index selectName returns and the when branches
         * match on, so a name that is added or moved needs the matching branch number.
         */
        val RESPONSE_NAMES: List<String> = listOf("golfCupLeaderboardUpdated")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GolfCupLeaderboardUpdatedSubscription.Data {
            var golfCupLeaderboardUpdated: GolfCupLeaderboardUpdatedSubscription.GolfCupLeaderboardUpdated? = null
            // Loops until selectName returns something other than a listed index; a field that
            // appears twice keeps the last value read.
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() wraps the nested adapter so that it consumes the object's opening and
                    // closing braces; the nested fromJson itself expects to start already inside
                    // them.
                    0 -> golfCupLeaderboardUpdated = GolfCupLeaderboardUpdated.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The root field is required: without it, missingField is called, which ends parsing
            // with an error instead of returning a model with a null root.
            return GolfCupLeaderboardUpdatedSubscription.Data(
                golfCupLeaderboardUpdated = golfCupLeaderboardUpdated ?: missingField(reader, "golfCupLeaderboardUpdated")
            )
        }

        /**
         * Writes only the name and value pair; opening and closing the enclosing JSON object is
         * left to the caller, the same way fromJson expects to start inside it.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GolfCupLeaderboardUpdatedSubscription.Data) {
            writer.name("golfCupLeaderboardUpdated")
            GolfCupLeaderboardUpdated.obj().toJson(writer, customScalarAdapters, value.golfCupLeaderboardUpdated)
        }
    }

    object GolfCupLeaderboardUpdated: Adapter<GolfCupLeaderboardUpdatedSubscription.GolfCupLeaderboardUpdated> {
        /**
         * Eight names, indices 0 to 7, matching the when branches below one for one.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "event", "rounds", "currentRound", "tournamentStatus", "localTimezone", "teams")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GolfCupLeaderboardUpdatedSubscription.GolfCupLeaderboardUpdated {
            var __typename: String? = null
            var id: String? = null
            var event: GolfCupLeaderboardUpdatedSubscription.Event? = null
            var rounds: List<GolfCupLeaderboardUpdatedSubscription.Round>? = null
            var currentRound: Int? = null
            var tournamentStatus: GolfTournamentStatus? = null
            // Left untyped: NullableAnyAdapter reads whatever JSON value arrives (object, array,
            // scalar or null) without converting it to a specific type.
            var localTimezone: Any? = null
            var teams: List<GolfCupLeaderboardUpdatedSubscription.Team>? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // event may be JSON null; nullable() handles that case before obj() would try
                    // to enter an object.
                    2 -> event = Event.obj().nullable().fromJson(reader, customScalarAdapters)
                    // The array itself may be null, but every element goes through the non-null
                    // Round adapter.
                    3 -> rounds = Round.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // A JSON null and a missing currentRound both leave this null, so the model
                    // cannot tell the two apart; the same holds for every optional field here.
                    4 -> currentRound = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> tournamentStatus = GolfTournamentStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    6 -> localTimezone = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    7 -> teams = Team.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only __typename and id are required at this level; for example, a payload holding
            // just those two keys yields a model whose six other fields are all null.
            return GolfCupLeaderboardUpdatedSubscription.GolfCupLeaderboardUpdated(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = id ?: missingField(reader, "id"),
                event = event,
                rounds = rounds,
                currentRound = currentRound,
                tournamentStatus = tournamentStatus,
                localTimezone = localTimezone,
                teams = teams
            )
        }

        /**
         * Writes all eight keys every time, with explicit nulls for absent optional values, so the
         * output has the full field set even when the parsed input left some keys out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GolfCupLeaderboardUpdatedSubscription.GolfCupLeaderboardUpdated) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            
            writer.name("event")
            Event.obj().nullable().toJson(writer, customScalarAdapters, value.event)
            
            writer.name("rounds")
            Round.obj().list().nullable().toJson(writer, customScalarAdapters, value.rounds)
            
            writer.name("currentRound")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentRound)
            
            writer.name("tournamentStatus")
            GolfTournamentStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.tournamentStatus)
            
            writer.name("localTimezone")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.localTimezone)
            
            writer.name("teams")
            Team.obj().list().nullable().toJson(writer, customScalarAdapters, value.teams)
        }
    }

    /**
     * Reads and writes the event object; name is required here even though the event itself is
     * optional in the parent.
     */
    object Event: Adapter<GolfCupLeaderboardUpdatedSubscription.Event> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "format")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GolfCupLeaderboardUpdatedSubscription.Event {
            var __typename: String? = null
            var name: String? = null
            var format: GolfFormat? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> format = GolfFormat_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If name is absent, missingField is called, so one incomplete event fails the whole
            // subscription payload rather than just dropping the event.
            return GolfCupLeaderboardUpdatedSubscription.Event(
                __typename = __typename ?: missingField(reader, "__typename"),
                name = name ?: missingField(reader, "name"),
                format = format
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GolfCupLeaderboardUpdatedSubscription.Event) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            
            writer.name("format")
            GolfFormat_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.format)
        }
    }

    /**
     * Describes one entry of the rounds array; number is required and read with the non-null
     * IntAdapter, unlike the optional currentRound in the parent.
     */
    object Round: Adapter<GolfCupLeaderboardUpdatedSubscription.Round> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "number", "format")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GolfCupLeaderboardUpdatedSubscription.Round {
            var __typename: String? = null
            var number: Int? = null
            var format: RoundFormat? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> number = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> format = RoundFormat_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: {"__typename":"Round","number":2} yields number 2 and format null, while
            // the same object without number triggers missingField.
            return GolfCupLeaderboardUpdatedSubscription.Round(
                __typename = __typename ?: missingField(reader, "__typename"),
                number = number ?: missingField(reader, "number"),
                format = format
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GolfCupLeaderboardUpdatedSubscription.Round) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            
            writer.name("number")
            IntAdapter.toJson(writer, customScalarAdapters, value.number)
            
            writer.name("format")
            RoundFormat_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.format)
        }
    }

    /**
     * Describes one team entry; name is required, but abbr, score and captain may all be null.
     */
    object Team: Adapter<GolfCupLeaderboardUpdatedSubscription.Team> {
        /**
         * Index 1, abbr, and index 2, name, differ in nullability: abbr uses
         * NullableStringAdapter, while name uses the non-null StringAdapter.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "abbr", "name", "score", "captain")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GolfCupLeaderboardUpdatedSubscription.Team {
            var __typename: String? = null
            var abbr: String? = null
            var name: String? = null
            var score: Double? = null
            var captain: GolfCupLeaderboardUpdatedSubscription.Captain? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> abbr = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // score is parsed as a Double, so an integer JSON value such as 3 is read as
                    // 3.0.
                    3 -> score = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // A null captain stays null; a present one is read by the Captain adapter,
                    // which requires only __typename.
                    4 -> captain = Captain.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GolfCupLeaderboardUpdatedSubscription.Team(
                __typename = __typename ?: missingField(reader, "__typename"),
                abbr = abbr,
                name = name ?: missingField(reader, "name"),
                score = score,
                captain = captain
            )
        }

        /**
         * Output order is __typename, abbr, name, score, captain, whatever order the fields were
         * read in.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GolfCupLeaderboardUpdatedSubscription.Team) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            
            writer.name("abbr")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbr)
            
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            
            writer.name("score")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.score)
            
            writer.name("captain")
            Captain.obj().nullable().toJson(writer, customScalarAdapters, value.captain)
        }
    }

    object Captain: Adapter<GolfCupLeaderboardUpdatedSubscription.Captain> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "lastName", "firstName")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GolfCupLeaderboardUpdatedSubscription.Captain {
            var __typename: String? = null
            var lastName: String? = null
            var firstName: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only __typename is required; either name part, or both, may be null.
            return GolfCupLeaderboardUpdatedSubscription.Captain(
                __typename = __typename ?: missingField(reader, "__typename"),
                lastName = lastName,
                firstName = firstName
            )
        }

        /**
         * Writes lastName before firstName, the same order as RESPONSE_NAMES.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GolfCupLeaderboardUpdatedSubscription.Captain) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            
            writer.name("lastName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
            
            writer.name("firstName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        }
    }
}

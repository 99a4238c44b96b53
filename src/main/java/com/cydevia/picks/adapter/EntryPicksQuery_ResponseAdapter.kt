/*
 * Reads and writes the JSON of one entry-picks query result in the Apollo Kotlin Adapter format,
 * with one nested adapter object for each selected object shape. Parsing starts at Data, which
 * reads commonEntry, then its pool. The pool's __typename decides whether the pickem branch, the
 * survivor branch or neither is also read, and each branch reads settings, periods, rounds,
 * membership and season. Each fromJson gathers fields into nullable locals by selectName index,
 * then builds the model. Adapters that also read a fragment rewind the reader and must be wrapped
 * with obj(true). Each toJson writes only the name/value pairs, leaving the enclosing braces to
 * the obj wrapper.
 */
package com.cydevia.picks.adapter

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
import com.cydevia.picks.EntryPicksQuery
import com.cydevia.picks.fragment.CommonPickingInfo
import com.cydevia.picks.fragment.CommonPickingInfoImpl_ResponseAdapter
import com.cydevia.picks.fragment.CommonPoolPeriod
import com.cydevia.picks.fragment.CommonPoolPeriodImpl_ResponseAdapter
import com.cydevia.picks.fragment.CommonPoolPeriodLabels
import com.cydevia.picks.fragment.CommonPoolPeriodLabelsImpl_ResponseAdapter
import com.cydevia.picks.fragment.CommonSurvivorPoolPeriod
import com.cydevia.picks.fragment.CommonSurvivorPoolPeriodImpl_ResponseAdapter
import com.cydevia.picks.fragment.CommonSurvivorPoolPeriodLabels
import com.cydevia.picks.fragment.CommonSurvivorPoolPeriodLabelsImpl_ResponseAdapter
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.SpreadEnumType
import com.cydevia.picks.type.WeightingOptionOPMEnumType
import com.cydevia.picks.type.adapter.GameSportTypeEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.GamesPerPeriodEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.SpreadEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.WeightingOptionOPMEnumType_ResponseAdapter

/**
 * The suppression applies to every nested adapter object in this holder and has no effect at run
 * time.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object EntryPicksQuery_ResponseAdapter {
    /**
     * @see [com.cydevia.picks.EntryPicksQuery.Data]
     */
    object Data : Adapter<EntryPicksQuery.Data> {
        /**
         * selectName returns a position in this list, and the when branch in fromJson is keyed by
         * that position, so adding, removing or reordering names means renumbering the branches to
         * match.
         */
        val RESPONSE_NAMES = listOf("commonEntry")

        /**
         * Reads the top-level response object; commonEntry is the only field it keeps, and it must
         * end up non-null or parsing fails.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.Data {
            var commonEntry: EntryPicksQuery.CommonEntry? = null

            // Each pass reads one name; any index not listed in the when, which is how the reader
            // reports the end of the matching names, leaves the loop. A name that appears twice
            // overwrites the earlier value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) asks for a buffered object reader, which CommonEntry.fromJson
                    // needs because it calls reader.rewind() to read the same object a second time
                    // for its fragment.
                    0 -> commonEntry = CommonEntry.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField throws, so an absent commonEntry aborts the whole parse instead of
            // producing a Data with a hole in it.
            return EntryPicksQuery.Data(
                commonEntry = commonEntry ?: missingField(reader, "commonEntry")
            )
        }

        /**
         * Writes only the field name and value; the caller's obj wrapper is expected to have
         * opened the object and to close it afterwards.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.Data) {
            writer.name("commonEntry")
            // The same obj(true) wrapper as in fromJson is used, so writing is symmetric with
            // reading.
            CommonEntry.obj(true).toJson(writer, customScalarAdapters, value.commonEntry)
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.CommonEntry]
     */
    object CommonEntry : Adapter<EntryPicksQuery.CommonEntry> {
        /**
         * Four direct fields are read here; every other field of the same JSON object is left for
         * the fragment adapter that runs after rewind.
         */
        val RESPONSE_NAMES = listOf("__typename", "name", "pool", "id")

        /**
         * Works in two passes over one object: first the four own fields, then, after rewinding,
         * the whole object again as CommonPickingInfo. The model combines both results.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.CommonEntry {
            var __typename: String? = null
            var name: String? = null
            var pool: EntryPicksQuery.Pool? = null
            var id: String? = null

            while (true) {
                // Index 2 ("pool") recurses into the Pool adapter; the others are plain strings
                // read with the non-null string adapter.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> pool = Pool.obj(true).fromJson(reader, customScalarAdapters)
                    3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The first pass has consumed the object, so rewinding is what lets the fragment
            // adapter see its fields; this only works because the caller wrapped this adapter with
            // obj(true), which buffers the object.
            reader.rewind()
            // The fragment adapter reads the same JSON object with its own list of names, so a
            // field shared by both passes is simply read twice.
            val commonPickingInfo: CommonPickingInfo = CommonPickingInfoImpl_ResponseAdapter.CommonPickingInfo.fromJson(reader, customScalarAdapters)
            // The fragment is parsed before the required-field checks run, so a failure inside the
            // fragment surfaces before a missing __typename, name, pool or id is reported.
            return EntryPicksQuery.CommonEntry(
                __typename = __typename ?: missingField(reader, "__typename"),
                name = name ?: missingField(reader, "name"),
                pool = pool ?: missingField(reader, "pool"),
                id = id ?: missingField(reader, "id"),
                commonPickingInfo = commonPickingInfo
            )
        }

        /**
         * Emits the four own fields first and the fragment's fields after them.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.CommonEntry) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("pool")
            Pool.obj(true).toJson(writer, customScalarAdapters, value.pool)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            // Writes the fragment's fields into the current object with no enclosing name,
            // mirroring how fromJson read them from the same object.
            CommonPickingInfoImpl_ResponseAdapter.CommonPickingInfo.toJson(writer, customScalarAdapters, value.commonPickingInfo)
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.Pool]
     */
    object Pool : Adapter<EntryPicksQuery.Pool> {
        /**
         * Only these four fields are read in the first pass; the branch-specific fields are read
         * later by the matching inline-fragment adapter after a rewind.
         */
        val RESPONSE_NAMES = listOf("__typename", "id", "name", "url")

        /**
         * Builds a Pool whose two branch fields are filled only when __typename names that branch,
         * for example "FootballSurvivorPool" leaves onFootballPickemManagerPool null and reads
         * onFootballSurvivorPool. Needs a buffered reader because of the rewinds, which is why
         * CommonEntry wraps it with obj(true).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.Pool {
            var __typename: String? = null
            var id: String? = null
            var name: String? = null
            var url: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename must be known before either branch can be chosen, so its absence fails
            // here with an IllegalStateException, ahead of the missingField checks for id, name
            // and url.
            val __typename_ = checkNotNull(__typename) { "__typename was not found" }

            // possibleTypes builds a condition that holds when the given __typename matches the
            // listed type; the other arguments carry the skip/include variables and deferred
            // fragment identifiers the condition may consult.
            val onFootballPickemManagerPool = if (possibleTypes("FootballPickemManagerPool").evaluate(customScalarAdapters.falseVariables, __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
              // Rewinds so the branch adapter can read the whole object again from its start,
              // including fields the first pass already consumed.
              reader.rewind()
              OnFootballPickemManagerPool.fromJson(reader, customScalarAdapters)
            } else {
              null
            }

            // Evaluated independently of the first check, so each branch is decided by its own
            // type name; with any other __typename both branch values stay null.
            val onFootballSurvivorPool = if (possibleTypes("FootballSurvivorPool").evaluate(customScalarAdapters.falseVariables, __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
              reader.rewind()
              OnFootballSurvivorPool.fromJson(reader, customScalarAdapters)
            } else {
              null
            }

            // id, name and url are checked only after both branches have been parsed, so an error
            // inside a branch surfaces first.
            return EntryPicksQuery.Pool(
                __typename = __typename_,
                id = id ?: missingField(reader, "id"),
                name = name ?: missingField(reader, "name"),
                url = url ?: missingField(reader, "url"),
                onFootballPickemManagerPool = onFootballPickemManagerPool,
                onFootballSurvivorPool = onFootballSurvivorPool
            )
        }

        /**
         * Writes the four own fields, then the fields of whichever branch is present, all into the
         * same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.Pool) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
            // A null branch writes nothing, so a pool of a third type round-trips as just its four
            // common fields.
            if (value.onFootballPickemManagerPool != null) {
                OnFootballPickemManagerPool.toJson(writer, customScalarAdapters, value.onFootballPickemManagerPool)
            }
            if (value.onFootballSurvivorPool != null) {
                OnFootballSurvivorPool.toJson(writer, customScalarAdapters, value.onFootballSurvivorPool)
            }
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.OnFootballPickemManagerPool]
     */
    object OnFootballPickemManagerPool : Adapter<EntryPicksQuery.OnFootballPickemManagerPool> {
        /**
         * Index 12, "poolPeriods", for example, selects the branch that reads a nullable list of
         * PoolPeriod objects; keep this list and the when indexes in step.
         */
        val RESPONSE_NAMES = listOf("id", "password", "usesMagicLink", "parentPoolId", "hasStarted", "hasEnded", "areGamesAvailable", "canSelectCustomGames", "inviteUrl", "entryTiebreakerQuestions", "myMembership", "poolSettings", "poolPeriods", "currentPoolPeriod", "isUsingSpread", "season")

        /**
         * Reads the fields of a pool whose __typename matched the pickem type, from an object the
         * Pool adapter has already rewound. Fields read with a nullable adapter may be absent or
         * null; all other fields must be present.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.OnFootballPickemManagerPool {
            var id: String? = null
            var password: String? = null
            var usesMagicLink: Boolean? = null
            var parentPoolId: String? = null
            var hasStarted: Boolean? = null
            var hasEnded: Boolean? = null
            var areGamesAvailable: Boolean? = null
            var canSelectCustomGames: Boolean? = null
            var inviteUrl: String? = null
            var entryTiebreakerQuestions: List<EntryPicksQuery.EntryTiebreakerQuestion>? = null
            var myMembership: EntryPicksQuery.MyMembership? = null
            var poolSettings: EntryPicksQuery.PoolSettings? = null
            var poolPeriods: List<EntryPicksQuery.PoolPeriod>? = null
            var currentPoolPeriod: EntryPicksQuery.CurrentPoolPeriod? = null
            var isUsingSpread: Boolean? = null
            var season: EntryPicksQuery.Season? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // password and parentPoolId use the nullable string adapter and skip the
                    // missingField check, so a JSON null and an absent field both yield null.
                    1 -> password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> parentPoolId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> hasStarted = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> hasEnded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> areGamesAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    7 -> canSelectCustomGames = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    8 -> inviteUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The list itself may be null, but each element is read with the non-nullable
                    // object adapter.
                    9 -> entryTiebreakerQuestions = EntryTiebreakerQuestion.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                    10 -> myMembership = MyMembership.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    // poolSettings is a required object; obj(false) suffices because PoolSettings
                    // never rewinds.
                    11 -> poolSettings = PoolSettings.obj(false).fromJson(reader, customScalarAdapters)
                    // PoolPeriod rewinds to read its fragment, so each list element needs the
                    // buffered obj(true) wrapper; obj(false) here would leave the element's rewind
                    // without a buffer.
                    12 -> poolPeriods = PoolPeriod.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    // Buffered for the same reason as poolPeriods, since CurrentPoolPeriod also
                    // rewinds into a fragment; the value itself may be null.
                    13 -> currentPoolPeriod = CurrentPoolPeriod.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    14 -> isUsingSpread = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    15 -> season = Season.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Seven of the sixteen fields are nullable in the model and are passed through
            // unchecked; every other field throws through missingField if it was never read.
            return EntryPicksQuery.OnFootballPickemManagerPool(
                id = id ?: missingField(reader, "id"),
                password = password,
                usesMagicLink = usesMagicLink ?: missingField(reader, "usesMagicLink"),
                parentPoolId = parentPoolId,
                hasStarted = hasStarted ?: missingField(reader, "hasStarted"),
                hasEnded = hasEnded ?: missingField(reader, "hasEnded"),
                areGamesAvailable = areGamesAvailable ?: missingField(reader, "areGamesAvailable"),
                canSelectCustomGames = canSelectCustomGames ?: missingField(reader, "canSelectCustomGames"),
                inviteUrl = inviteUrl ?: missingField(reader, "inviteUrl"),
                entryTiebreakerQuestions = entryTiebreakerQuestions,
                myMembership = myMembership,
                poolSettings = poolSettings ?: missingField(reader, "poolSettings"),
                poolPeriods = poolPeriods,
                currentPoolPeriod = currentPoolPeriod,
                isUsingSpread = isUsingSpread ?: missingField(reader, "isUsingSpread"),
                season = season ?: missingField(reader, "season")
            )
        }

        /**
         * Writes all sixteen fields in RESPONSE_NAMES order, using the same adapter chain as
         * fromJson for each, so nullable fields are written as JSON null instead of being omitted.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.OnFootballPickemManagerPool) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("password")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)
            writer.name("usesMagicLink")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)
            writer.name("parentPoolId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.parentPoolId)
            writer.name("hasStarted")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasStarted)
            writer.name("hasEnded")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasEnded)
            writer.name("areGamesAvailable")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.areGamesAvailable)
            writer.name("canSelectCustomGames")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.canSelectCustomGames)
            writer.name("inviteUrl")
            StringAdapter.toJson(writer, customScalarAdapters, value.inviteUrl)
            writer.name("entryTiebreakerQuestions")
            EntryTiebreakerQuestion.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.entryTiebreakerQuestions)
            writer.name("myMembership")
            MyMembership.obj(false).nullable().toJson(writer, customScalarAdapters, value.myMembership)
            writer.name("poolSettings")
            PoolSettings.obj(false).toJson(writer, customScalarAdapters, value.poolSettings)
            writer.name("poolPeriods")
            PoolPeriod.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.poolPeriods)
            writer.name("currentPoolPeriod")
            CurrentPoolPeriod.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPoolPeriod)
            writer.name("isUsingSpread")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isUsingSpread)
            writer.name("season")
            Season.obj(false).toJson(writer, customScalarAdapters, value.season)
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.PoolSettings]
     */
    object PoolSettings : Adapter<EntryPicksQuery.PoolSettings> {
        /**
         * Settings read for the pickem branch; the survivor branch uses PoolSettings1, which has a
         * different field set and different nullability.
         */
        val RESPONSE_NAMES = listOf("gamesPerPeriod", "showPickPercentages", "spreadType", "sportTypes", "numPicksPerPeriodCount", "tiebreaker", "openInvites", "weights", "startWeek")

        /**
         * Reads settings as enum values, a list of sport types, two nested objects and scalars;
         * numPicksPerPeriodCount and openInvites are the only optional fields.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.PoolSettings {
            var gamesPerPeriod: GamesPerPeriodEnumType? = null
            var showPickPercentages: Boolean? = null
            var spreadType: SpreadEnumType? = null
            var sportTypes: List<GameSportTypeEnumType>? = null
            var numPicksPerPeriodCount: Int? = null
            var tiebreaker: EntryPicksQuery.Tiebreaker? = null
            var openInvites: Boolean? = null
            var weights: EntryPicksQuery.Weights? = null
            var startWeek: Int? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> gamesPerPeriod = GamesPerPeriodEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    1 -> showPickPercentages = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> spreadType = SpreadEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    // A non-nullable list of non-nullable enum values; an empty JSON array is
                    // accepted and yields an empty list.
                    3 -> sportTypes = GameSportTypeEnumType_ResponseAdapter.list().fromJson(reader, customScalarAdapters)
                    // Uses the nullable int adapter, so an explicit null and an absent field are
                    // treated the same.
                    4 -> numPicksPerPeriodCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> tiebreaker = Tiebreaker.obj(false).fromJson(reader, customScalarAdapters)
                    6 -> openInvites = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    7 -> weights = Weights.obj(false).fromJson(reader, customScalarAdapters)
                    // startWeek is required here and uses the non-nullable int adapter, unlike
                    // numPicksPerPeriodCount.
                    8 -> startWeek = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The enum fields go through their own response adapters, so what they do with an
            // unrecognised value is decided there, not here.
            return EntryPicksQuery.PoolSettings(
                gamesPerPeriod = gamesPerPeriod ?: missingField(reader, "gamesPerPeriod"),
                showPickPercentages = showPickPercentages ?: missingField(reader, "showPickPercentages"),
                spreadType = spreadType ?: missingField(reader, "spreadType"),
                sportTypes = sportTypes ?: missingField(reader, "sportTypes"),
                numPicksPerPeriodCount = numPicksPerPeriodCount,
                tiebreaker = tiebreaker ?: missingField(reader, "tiebreaker"),
                openInvites = openInvites,
                weights = weights ?: missingField(reader, "weights"),
                startWeek = startWeek ?: missingField(reader, "startWeek")
            )
        }

        /**
         * Writes the nine settings in RESPONSE_NAMES order with the same adapters used for
         * reading.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.PoolSettings) {
            writer.name("gamesPerPeriod")
            GamesPerPeriodEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.gamesPerPeriod)
            writer.name("showPickPercentages")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.showPickPercentages)
            writer.name("spreadType")
            SpreadEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.spreadType)
            writer.name("sportTypes")
            GameSportTypeEnumType_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.sportTypes)
            writer.name("numPicksPerPeriodCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.numPicksPerPeriodCount)
            writer.name("tiebreaker")
            Tiebreaker.obj(false).toJson(writer, customScalarAdapters, value.tiebreaker)
            writer.name("openInvites")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openInvites)
            writer.name("weights")
            Weights.obj(false).toJson(writer, customScalarAdapters, value.weights)
            writer.name("startWeek")
            IntAdapter.toJson(writer, customScalarAdapters, value.startWeek)
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.Weights]
     */
    object Weights : Adapter<EntryPicksQuery.Weights> {
        /**
         * The weights object carries one required field, an enum read through its own adapter.
         */
        val RESPONSE_NAMES = listOf("weightingOption")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.Weights {
            var weightingOption: WeightingOptionOPMEnumType? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> weightingOption = WeightingOptionOPMEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An empty weights object ({}) reaches this line with weightingOption still null and
            // fails through missingField.
            return EntryPicksQuery.Weights(
                weightingOption = weightingOption ?: missingField(reader, "weightingOption")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.Weights) {
            writer.name("weightingOption")
            WeightingOptionOPMEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.weightingOption)
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.Tiebreaker]
     */
    object Tiebreaker : Adapter<EntryPicksQuery.Tiebreaker> {
        /**
         * A single required boolean field; no other field of the tiebreaker object is kept.
         */
        val RESPONSE_NAMES = listOf("totalScore")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.Tiebreaker {
            var totalScore: Boolean? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> totalScore = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // totalScore may be false but not absent, since only null triggers missingField.
            return EntryPicksQuery.Tiebreaker(
                totalScore = totalScore ?: missingField(reader, "totalScore")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.Tiebreaker) {
            writer.name("totalScore")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.totalScore)
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.OnFootballSurvivorPool]
     */
    object OnFootballSurvivorPool : Adapter<EntryPicksQuery.OnFootballSurvivorPool> {
        /**
         * Fifteen names for the survivor branch; compared with the pickem branch it drops
         * canSelectCustomGames and entryTiebreakerQuestions and adds poolRounds, with positions
         * renumbered accordingly.
         */
        val RESPONSE_NAMES = listOf("id", "password", "usesMagicLink", "parentPoolId", "hasStarted", "hasEnded", "areGamesAvailable", "inviteUrl", "poolPeriods", "currentPoolPeriod", "poolRounds", "isUsingSpread", "poolSettings", "myMembership", "season")

        /**
         * Reads the survivor-branch pool fields from the object Pool has rewound. password,
         * parentPoolId, poolPeriods, currentPoolPeriod and myMembership are optional; the rest
         * must be present.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.OnFootballSurvivorPool {
            var id: String? = null
            var password: String? = null
            var usesMagicLink: Boolean? = null
            var parentPoolId: String? = null
            var hasStarted: Boolean? = null
            var hasEnded: Boolean? = null
            var areGamesAvailable: Boolean? = null
            var inviteUrl: String? = null
            var poolPeriods: List<EntryPicksQuery.PoolPeriod1>? = null
            var currentPoolPeriod: EntryPicksQuery.CurrentPoolPeriod1? = null
            var poolRounds: List<EntryPicksQuery.PoolRound>? = null
            var isUsingSpread: Boolean? = null
            var poolSettings: EntryPicksQuery.PoolSettings1? = null
            var myMembership: EntryPicksQuery.MyMembership1? = null
            var season: EntryPicksQuery.Season1? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> parentPoolId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> hasStarted = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> hasEnded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> areGamesAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    7 -> inviteUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The survivor period adapters rewind into their own fragments, so both period
                    // reads use the buffered obj(true) wrapper.
                    8 -> poolPeriods = PoolPeriod1.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    9 -> currentPoolPeriod = CurrentPoolPeriod1.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // poolRounds is a required, non-nullable list; an empty array is fine, but an
                    // absent field fails at the build step below.
                    10 -> poolRounds = PoolRound.obj(false).list().fromJson(reader, customScalarAdapters)
                    11 -> isUsingSpread = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    12 -> poolSettings = PoolSettings1.obj(false).fromJson(reader, customScalarAdapters)
                    // Membership is optional in this branch just as in the pickem branch, but uses
                    // the separate MyMembership1 model type.
                    13 -> myMembership = MyMembership1.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    14 -> season = Season1.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Required fields are checked in constructor-argument order, so the first absent one
            // in this list is the one reported.
            return EntryPicksQuery.OnFootballSurvivorPool(
                id = id ?: missingField(reader, "id"),
                password = password,
                usesMagicLink = usesMagicLink ?: missingField(reader, "usesMagicLink"),
                parentPoolId = parentPoolId,
                hasStarted = hasStarted ?: missingField(reader, "hasStarted"),
                hasEnded = hasEnded ?: missingField(reader, "hasEnded"),
                areGamesAvailable = areGamesAvailable ?: missingField(reader, "areGamesAvailable"),
                inviteUrl = inviteUrl ?: missingField(reader, "inviteUrl"),
                poolPeriods = poolPeriods,
                currentPoolPeriod = currentPoolPeriod,
                poolRounds = poolRounds ?: missingField(reader, "poolRounds"),
                isUsingSpread = isUsingSpread ?: missingField(reader, "isUsingSpread"),
                poolSettings = poolSettings ?: missingField(reader, "poolSettings"),
                myMembership = myMembership,
                season = season ?: missingField(reader, "season")
            )
        }

        /**
         * Writes the fifteen survivor-branch fields in RESPONSE_NAMES order; optional fields are
         * written as JSON null when absent from the model.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.OnFootballSurvivorPool) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("password")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)
            writer.name("usesMagicLink")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)
            writer.name("parentPoolId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.parentPoolId)
            writer.name("hasStarted")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasStarted)
            writer.name("hasEnded")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasEnded)
            writer.name("areGamesAvailable")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.areGamesAvailable)
            writer.name("inviteUrl")
            StringAdapter.toJson(writer, customScalarAdapters, value.inviteUrl)
            writer.name("poolPeriods")
            PoolPeriod1.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.poolPeriods)
            writer.name("currentPoolPeriod")
            CurrentPoolPeriod1.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPoolPeriod)
            writer.name("poolRounds")
            PoolRound.obj(false).list().toJson(writer, customScalarAdapters, value.poolRounds)
            writer.name("isUsingSpread")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isUsingSpread)
            writer.name("poolSettings")
            PoolSettings1.obj(false).toJson(writer, customScalarAdapters, value.poolSettings)
            writer.name("myMembership")
            MyMembership1.obj(false).nullable().toJson(writer, customScalarAdapters, value.myMembership)
            writer.name("season")
            Season1.obj(false).toJson(writer, customScalarAdapters, value.season)
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.PoolSettings1]
     */
    object PoolSettings1 : Adapter<EntryPicksQuery.PoolSettings1> {
        /**
         * Eight settings names for the survivor branch; positions differ from PoolSettings, with
         * sportTypes at index 1 here.
         */
        val RESPONSE_NAMES = listOf("gamesPerPeriod", "sportTypes", "showPickPercentages", "spreadType", "countTiesAsWins", "openInvites", "numMulligans", "startWeek")

        /**
         * Reads survivor settings; openInvites is the only optional field, and countTiesAsWins and
         * numMulligans are required booleans and ints.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.PoolSettings1 {
            var gamesPerPeriod: GamesPerPeriodEnumType? = null
            var sportTypes: List<GameSportTypeEnumType>? = null
            var showPickPercentages: Boolean? = null
            var spreadType: SpreadEnumType? = null
            var countTiesAsWins: Boolean? = null
            var openInvites: Boolean? = null
            var numMulligans: Int? = null
            var startWeek: Int? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> gamesPerPeriod = GamesPerPeriodEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    1 -> sportTypes = GameSportTypeEnumType_ResponseAdapter.list().fromJson(reader, customScalarAdapters)
                    2 -> showPickPercentages = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> spreadType = SpreadEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    4 -> countTiesAsWins = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> openInvites = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // numMulligans uses the non-nullable int adapter and is checked with
                    // missingField, so 0 is valid but absence is not.
                    6 -> numMulligans = IntAdapter.fromJson(reader, customScalarAdapters)
                    7 -> startWeek = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Builds PoolSettings1; an absent gamesPerPeriod is reported first because it is
            // checked first.
            return EntryPicksQuery.PoolSettings1(
                gamesPerPeriod = gamesPerPeriod ?: missingField(reader, "gamesPerPeriod"),
                sportTypes = sportTypes ?: missingField(reader, "sportTypes"),
                showPickPercentages = showPickPercentages ?: missingField(reader, "showPickPercentages"),
                spreadType = spreadType ?: missingField(reader, "spreadType"),
                countTiesAsWins = countTiesAsWins ?: missingField(reader, "countTiesAsWins"),
                openInvites = openInvites,
                numMulligans = numMulligans ?: missingField(reader, "numMulligans"),
                startWeek = startWeek ?: missingField(reader, "startWeek")
            )
        }

        /**
         * Writes the eight settings in the same order as RESPONSE_NAMES, with openInvites written
         * as null when unset.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.PoolSettings1) {
            writer.name("gamesPerPeriod")
            GamesPerPeriodEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.gamesPerPeriod)
            writer.name("sportTypes")
            GameSportTypeEnumType_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.sportTypes)
            writer.name("showPickPercentages")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.showPickPercentages)
            writer.name("spreadType")
            SpreadEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.spreadType)
            writer.name("countTiesAsWins")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.countTiesAsWins)
            writer.name("openInvites")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openInvites)
            writer.name("numMulligans")
            IntAdapter.toJson(writer, customScalarAdapters, value.numMulligans)
            writer.name("startWeek")
            IntAdapter.toJson(writer, customScalarAdapters, value.startWeek)
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.Season]
     */
    object Season : Adapter<EntryPicksQuery.Season> {
        /**
         * Both season fields are required.
         */
        val RESPONSE_NAMES = listOf("year", "id")

        /**
         * Reads year as an int and id as a string; both are checked with missingField after the
         * loop.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.Season {
            var year: Int? = null
            var id: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> year = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // year is required, so a season object without it fails even when id is present.
            return EntryPicksQuery.Season(
                year = year ?: missingField(reader, "year"),
                id = id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.Season) {
            writer.name("year")
            IntAdapter.toJson(writer, customScalarAdapters, value.year)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.PoolRound]
     */
    object PoolRound : Adapter<EntryPicksQuery.PoolRound> {
        /**
         * Four required fields per round object.
         */
        val RESPONSE_NAMES = listOf("description", "id", "round", "startPoolPeriodId")

        /**
         * Reads one element of the poolRounds array; the list adapter calls this once per element.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.PoolRound {
            var description: String? = null
            var id: String? = null
            var round: Int? = null
            var startPoolPeriodId: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> round = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> startPoolPeriodId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Every field is required, so a round with only description and id still fails at
            // round.
            return EntryPicksQuery.PoolRound(
                description = description ?: missingField(reader, "description"),
                id = id ?: missingField(reader, "id"),
                round = round ?: missingField(reader, "round"),
                startPoolPeriodId = startPoolPeriodId ?: missingField(reader, "startPoolPeriodId")
            )
        }

        /**
         * Writes the four round fields with the same scalar adapters used for reading.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.PoolRound) {
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("round")
            IntAdapter.toJson(writer, customScalarAdapters, value.round)
            writer.name("startPoolPeriodId")
            StringAdapter.toJson(writer, customScalarAdapters, value.startPoolPeriodId)
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.CurrentPoolPeriod1]
     */
    object CurrentPoolPeriod1 : Adapter<EntryPicksQuery.CurrentPoolPeriod1> {
        /**
         * Only __typename is read directly; everything else about the current survivor period
         * comes from the fragment after rewind.
         */
        val RESPONSE_NAMES = listOf("__typename")

        /**
         * Two passes over one object: __typename first, then the whole object as
         * CommonSurvivorPoolPeriod. Relies on the obj(true) wrapper used by
         * OnFootballSurvivorPool.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.CurrentPoolPeriod1 {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Without the buffering supplied by obj(true) this rewind would have nothing to return
            // to, and the fragment would start reading at the end of the object.
            reader.rewind()
            // The fragment adapter may read __typename again; that second read does not change the
            // value already captured above.
            val commonSurvivorPoolPeriod: CommonSurvivorPoolPeriod = CommonSurvivorPoolPeriodImpl_ResponseAdapter.CommonSurvivorPoolPeriod.fromJson(reader, customScalarAdapters)
            // __typename is checked after the fragment read, so fragment errors surface first.
            return EntryPicksQuery.CurrentPoolPeriod1(
                __typename = __typename ?: missingField(reader, "__typename"),
                commonSurvivorPoolPeriod = commonSurvivorPoolPeriod
            )
        }

        /**
         * The fragment's fields are written after __typename into the same object with no field
         * name of their own.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.CurrentPoolPeriod1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            CommonSurvivorPoolPeriodImpl_ResponseAdapter.CommonSurvivorPoolPeriod.toJson(writer, customScalarAdapters, value.commonSurvivorPoolPeriod)
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.PoolPeriod1]
     */
    object PoolPeriod1 : Adapter<EntryPicksQuery.PoolPeriod1> {
        /**
         * Each survivor period element keeps only __typename directly and takes its label data
         * from a fragment.
         */
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.PoolPeriod1 {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Rewind is needed once per list element; the list adapter in OnFootballSurvivorPool
            // wraps each element with obj(true) so every element has its own buffer.
            reader.rewind()
            val commonSurvivorPoolPeriodLabels: CommonSurvivorPoolPeriodLabels = CommonSurvivorPoolPeriodLabelsImpl_ResponseAdapter.CommonSurvivorPoolPeriodLabels.fromJson(reader, customScalarAdapters)
            return EntryPicksQuery.PoolPeriod1(
                __typename = __typename ?: missingField(reader, "__typename"),
                commonSurvivorPoolPeriodLabels = commonSurvivorPoolPeriodLabels
            )
        }

        /**
         * Mirrors fromJson: __typename, then the label fragment's fields in the same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.PoolPeriod1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            CommonSurvivorPoolPeriodLabelsImpl_ResponseAdapter.CommonSurvivorPoolPeriodLabels.toJson(writer, customScalarAdapters, value.commonSurvivorPoolPeriodLabels)
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.MyMembership1]
     */
    object MyMembership1 : Adapter<EntryPicksQuery.MyMembership1> {
        /**
         * Both membership fields are required whenever the membership object itself is present.
         */
        val RESPONSE_NAMES = listOf("id", "isManager")

        /**
         * Reads the survivor branch's membership; a null membership is handled by the nullable
         * wrapper in the caller and never reaches this method.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.MyMembership1 {
            var id: String? = null
            var isManager: Boolean? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> isManager = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // isManager may be false; only its absence triggers missingField.
            return EntryPicksQuery.MyMembership1(
                id = id ?: missingField(reader, "id"),
                isManager = isManager ?: missingField(reader, "isManager")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.MyMembership1) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("isManager")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isManager)
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.Season1]
     */
    object Season1 : Adapter<EntryPicksQuery.Season1> {
        /**
         * Same two required fields as Season, but for the survivor branch model.
         */
        val RESPONSE_NAMES = listOf("year", "id")

        /**
         * Reads year and id exactly as Season does, producing the separate Season1 type.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.Season1 {
            var year: Int? = null
            var id: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> year = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return EntryPicksQuery.Season1(
                year = year ?: missingField(reader, "year"),
                id = id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.Season1) {
            writer.name("year")
            IntAdapter.toJson(writer, customScalarAdapters, value.year)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.EntryTiebreakerQuestion]
     */
    object EntryTiebreakerQuestion : Adapter<EntryPicksQuery.EntryTiebreakerQuestion> {
        /**
         * Each tiebreaker question element contributes only its id.
         */
        val RESPONSE_NAMES = listOf("id")

        /**
         * Called once per element of the nullable question list; each element must carry an id.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.EntryTiebreakerQuestion {
            var id: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An element without id fails the whole parse, not just that element.
            return EntryPicksQuery.EntryTiebreakerQuestion(
                id = id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.EntryTiebreakerQuestion) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.MyMembership]
     */
    object MyMembership : Adapter<EntryPicksQuery.MyMembership> {
        /**
         * Both fields required, as in MyMembership1.
         */
        val RESPONSE_NAMES = listOf("id", "isManager")

        /**
         * Reads the pickem branch's membership object; null is handled by the caller's nullable
         * wrapper.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.MyMembership {
            var id: String? = null
            var isManager: Boolean? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> isManager = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Builds the pickem branch's membership model from two required fields.
            return EntryPicksQuery.MyMembership(
                id = id ?: missingField(reader, "id"),
                isManager = isManager ?: missingField(reader, "isManager")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.MyMembership) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("isManager")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isManager)
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.PoolPeriod]
     */
    object PoolPeriod : Adapter<EntryPicksQuery.PoolPeriod> {
        /**
         * Only __typename is read directly; the label fields come from the CommonPoolPeriodLabels
         * fragment after rewind.
         */
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.PoolPeriod {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The rewind depends on the obj(true) wrapper that OnFootballPickemManagerPool applies
            // to each poolPeriods element.
            reader.rewind()
            val commonPoolPeriodLabels: CommonPoolPeriodLabels = CommonPoolPeriodLabelsImpl_ResponseAdapter.CommonPoolPeriodLabels.fromJson(reader, customScalarAdapters)
            return EntryPicksQuery.PoolPeriod(
                __typename = __typename ?: missingField(reader, "__typename"),
                commonPoolPeriodLabels = commonPoolPeriodLabels
            )
        }

        /**
         * Writes __typename, then the label fragment's fields into the same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.PoolPeriod) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            CommonPoolPeriodLabelsImpl_ResponseAdapter.CommonPoolPeriodLabels.toJson(writer, customScalarAdapters, value.commonPoolPeriodLabels)
        }
    }

    /**
     * @see [com.cydevia.picks.EntryPicksQuery.CurrentPoolPeriod]
     */
    object CurrentPoolPeriod : Adapter<EntryPicksQuery.CurrentPoolPeriod> {
        /**
         * As with PoolPeriod, only __typename is kept here; the rest is read through the
         * CommonPoolPeriod fragment.
         */
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPicksQuery.CurrentPoolPeriod {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Rewinds the buffered object so CommonPoolPeriod can read it from the start; the
            // obj(true) wrapper for currentPoolPeriod supplies the buffer.
            reader.rewind()
            val commonPoolPeriod: CommonPoolPeriod = CommonPoolPeriodImpl_ResponseAdapter.CommonPoolPeriod.fromJson(reader, customScalarAdapters)
            return EntryPicksQuery.CurrentPoolPeriod(
                __typename = __typename ?: missingField(reader, "__typename"),
                commonPoolPeriod = commonPoolPeriod
            )
        }

        /**
         * Writes __typename, then the CommonPoolPeriod fragment's fields with no enclosing name,
         * matching the two-pass read.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPicksQuery.CurrentPoolPeriod) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            CommonPoolPeriodImpl_ResponseAdapter.CommonPoolPeriod.toJson(writer, customScalarAdapters, value.commonPoolPeriod)
        }
    }
}

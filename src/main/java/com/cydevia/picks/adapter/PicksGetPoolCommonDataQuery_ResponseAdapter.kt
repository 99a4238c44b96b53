/*
 * Converts the pool common-data query's JSON response to and from its Kotlin model classes, with
 * one adapter object for each nested selection. Each fromJson walks an object's keys with
 * selectName and keeps the values it recognises in local nullables. It then rejects any missing
 * required field through missingField before it builds the model. Each toJson writes the same keys
 * back in list order. Polymorphic selections read __typename first, then rewind the reader so that
 * each matching fragment adapter can reread the same object. That only works when the parent
 * wrapped the adapter with obj(true).
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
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
import com.cydevia.picks.PicksGetPoolCommonDataQuery
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.adapter.GameSportTypeEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.GamesPerPeriodEnumType_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
/**
 * Reading starts at Data, which reads commonPool. From there Season leads to MaxGamesToPickFrom
 * and then to Custom and Cbs, while the three pool fragments lead to the membership, settings and
 * round adapters. Every nested object here holds only a RESPONSE_NAMES list and two functions, so
 * one instance serves every parse and write.
 */
object PicksGetPoolCommonDataQuery_ResponseAdapter {
    object Cbs : Adapter<PicksGetPoolCommonDataQuery.Cbs> {
        /**
         * selectName returns the position of the matched key in this list, so index 0 is combo, 1
         * is ncaaf and 2 is nfl. Reordering this list without reordering the when branches in
         * fromJson would store values in the wrong fields.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "combo",
            "ncaaf",
            "nfl",
        )

        /**
         * Reads the fields of an object that is already open; the obj(false) wrapper used by
         * OnMaxGamesToPickFromOPMPickem opens and closes the object around this call.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.Cbs {
            // Each local starts as null, so a key that never appears is still null after the loop
            // and is reported by the checks below.
            var combo: Int? = null
            var ncaaf: Int? = null
            var nfl: Int? = null

            // Each pass consumes one key. selectName skips keys that are not listed, and it
            // returns a value outside 0..2 once the object has no keys left, which the else branch
            // turns into a break. A key that appears twice keeps its last value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> combo = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> ncaaf = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> nfl = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField throws, so the constructor is reached only when all three counts were
            // read; for the input {"combo":3,"nfl":5}, the ncaaf check throws and no Cbs is built.
            if (combo == null) {
                missingField(reader, "combo")
            }
            if (ncaaf == null) {
                missingField(reader, "ncaaf")
            }
            if (nfl == null) {
                missingField(reader, "nfl")
            }

            return PicksGetPoolCommonDataQuery.Cbs(
                combo = combo,
                ncaaf = ncaaf,
                nfl = nfl
            )
        }

        /**
         * Writes the three keys without beginObject or endObject, leaving the enclosing braces to
         * the obj() wrapper that calls it. Reading does not depend on this key order, because
         * selectName matches keys by name.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.Cbs
        ) {
            writer.name("combo")
            IntAdapter.toJson(writer, customScalarAdapters, value.combo)

            writer.name("ncaaf")
            IntAdapter.toJson(writer, customScalarAdapters, value.ncaaf)

            writer.name("nfl")
            IntAdapter.toJson(writer, customScalarAdapters, value.nfl)
        }
    }

    object CommonPool : Adapter<PicksGetPoolCommonDataQuery.CommonPool> {
        /**
         * Fragment keys such as inviteUrl or winnerCount are not listed here. The first pass
         * therefore skips them, and they are read only when a fragment adapter rereads the object
         * after a rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "url",
            "name",
            "season",
        )

        /**
         * Needs a reader that can rewind. Data wraps this adapter in obj(true), which buffers the
         * whole object so that the rewind calls below can restart it from its first key.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.CommonPool {
            var __typename: String? = null
            var url: String? = null
            var name: String? = null
            var season: PicksGetPoolCommonDataQuery.Season? = null
            // These three stay null unless __typename selects the matching fragment. The three
            // type names differ, so at most one of them ends up non-null.
            var _onFootballPickemManagerPool: PicksGetPoolCommonDataQuery.OnFootballPickemManagerPool? =
                null
            var _onFootballSurvivorPool: PicksGetPoolCommonDataQuery.OnFootballSurvivorPool? = null
            var _onFootballPickemChallengePool:
                    PicksGetPoolCommonDataQuery.OnFootballPickemChallengePool? = null

            // The first pass keeps only the shared keys and runs to the end of the object,
            // skipping every fragment key along the way.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Season itself never rewinds, so the unbuffered obj(false) wrapper is enough
                    // for it; the polymorphic MaxGamesToPickFrom inside it gets its own buffered
                    // wrapper from Season.
                    3 -> season = Season.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename is checked before the other required fields because the fragment checks
            // below need it. A missing __typename raises IllegalStateException instead of the
            // missingField error used for the other fields.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // evaluate compares __typename with the listed possible type. For example, with
            // __typename "FootballSurvivorPool" only the second check passes, so
            // onFootballPickemManagerPool and onFootballPickemChallengePool stay null.
            if (possibleTypes(
                    "FootballPickemManagerPool"
                ).evaluate(customScalarAdapters.falseVariables, __typename,
                    customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // rewind returns the reader to the start of this object so the fragment adapter
                // sees every key, including the ones the first pass skipped. Without it, the
                // fragment's loop would find no keys left and throw on its first required field.
                reader.rewind()
                _onFootballPickemManagerPool =
                    OnFootballPickemManagerPool.fromJson(reader, customScalarAdapters)
            }

            // Rewinds again because any earlier fragment read has already left the reader at the
            // end of the object.
            if (possibleTypes("FootballSurvivorPool").evaluate(
                    customScalarAdapters.falseVariables, __typename,
                    customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onFootballSurvivorPool =
                    OnFootballSurvivorPool.fromJson(reader, customScalarAdapters)
            }

            if (possibleTypes(
                    "FootballPickemChallengePool"
                ).evaluate(customScalarAdapters.falseVariables, __typename,
                    customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onFootballPickemChallengePool =
                    OnFootballPickemChallengePool.fromJson(reader, customScalarAdapters)
            }

            // These checks run after the fragment reads, so an error raised inside a fragment
            // adapter comes out before a missing url, name or season would be reported.
            if (url == null) {
                missingField(reader, "url")
            }
            if (name == null) {
                missingField(reader, "name")
            }
            if (season == null) {
                missingField(reader, "season")
            }

            // Each fragment field holds null for every type that did not match __typename.
            return PicksGetPoolCommonDataQuery.CommonPool(
                __typename = __typename!!,
                url = url,
                name = name,
                season = season,
                onFootballPickemManagerPool = _onFootballPickemManagerPool,
                onFootballSurvivorPool = _onFootballSurvivorPool,
                onFootballPickemChallengePool = _onFootballPickemChallengePool
            )
        }

        /**
         * Writes the shared keys first. It then calls the adapter of whichever fragment is present
         * directly instead of through obj(), so that fragment's keys land in this same object
         * without an extra key or nested braces.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.CommonPool
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)

            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("season")
            Season.obj().toJson(writer, customScalarAdapters, value.season)
            // A null fragment writes nothing, so the output carries only the keys of the type that
            // matched.
            if (value.onFootballPickemManagerPool != null) {
                OnFootballPickemManagerPool
                    .toJson(writer, customScalarAdapters, value.onFootballPickemManagerPool)
            }

            if (value.onFootballSurvivorPool != null) {
                OnFootballSurvivorPool
                    .toJson(writer, customScalarAdapters, value.onFootballSurvivorPool)
            }

            if (value.onFootballPickemChallengePool != null) {
                OnFootballPickemChallengePool
                    .toJson(writer, customScalarAdapters, value.onFootballPickemChallengePool)
            }
        }
    }

    /**
     * Reads the same three integer keys as Cbs but builds its own model type;
     * OnMaxGamesToPickFromOPMPickem stores the result under custom.
     */
    object Custom : Adapter<PicksGetPoolCommonDataQuery.Custom> {
        val RESPONSE_NAMES: List<String> = listOf(
            "combo",
            "ncaaf",
            "nfl",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.Custom {
            var combo: Int? = null
            var ncaaf: Int? = null
            var nfl: Int? = null

            // The loop works the same way as in Cbs: unlisted keys are skipped, and the loop ends
            // once selectName has no listed key left to match.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> combo = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> ncaaf = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> nfl = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Any missing key aborts the parse through missingField. For the input
            // {"combo":1,"ncaaf":2,"nfl":3}, all three checks pass and the model holds 1, 2 and 3.
            if (combo == null) {
                missingField(reader, "combo")
            }
            if (ncaaf == null) {
                missingField(reader, "ncaaf")
            }
            if (nfl == null) {
                missingField(reader, "nfl")
            }

            return PicksGetPoolCommonDataQuery.Custom(
                combo = combo,
                ncaaf = ncaaf,
                nfl = nfl
            )
        }

        /**
         * Writes the keys in RESPONSE_NAMES order, without braces, because Custom.obj(false)
         * supplies the braces.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.Custom
        ) {
            writer.name("combo")
            IntAdapter.toJson(writer, customScalarAdapters, value.combo)

            writer.name("ncaaf")
            IntAdapter.toJson(writer, customScalarAdapters, value.ncaaf)

            writer.name("nfl")
            IntAdapter.toJson(writer, customScalarAdapters, value.nfl)
        }
    }

    /**
     * Root of the response tree; the query's data object is read here and has the single listed
     * key commonPool.
     */
    object Data : Adapter<PicksGetPoolCommonDataQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf(
            "commonPool",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.Data {
            var commonPool: PicksGetPoolCommonDataQuery.CommonPool? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers commonPool, which CommonPool.fromJson needs because it
                    // rewinds the reader once for each fragment that matches.
                    0 -> commonPool = CommonPool.obj(
                        true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing commonPool aborts the whole response parse here.
            if (commonPool == null) {
                missingField(reader, "commonPool")
            }

            return PicksGetPoolCommonDataQuery.Data(
                commonPool = commonPool
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.Data
        ) {
            writer.name("commonPool")
            // The write side uses the same buffered wrapper as the read side.
            CommonPool.obj(true).toJson(writer, customScalarAdapters, value.commonPool)
        }
    }

    /**
     * Holds only __typename plus one optional fragment; the fragment's keys, custom and cbs, are
     * read on a second pass after a rewind.
     */
    object MaxGamesToPickFrom : Adapter<PicksGetPoolCommonDataQuery.MaxGamesToPickFrom> {
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.MaxGamesToPickFrom {
            var __typename: String? = null
            var _onMaxGamesToPickFromOPMPickem:
                    PicksGetPoolCommonDataQuery.OnMaxGamesToPickFromOPMPickem? = null

            // The first pass skips custom and cbs and leaves the reader at the end of the object.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws before the type check. Any other typename leaves the
            // fragment null, and the skipped custom and cbs values are dropped.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            if (possibleTypes(
                    "MaxGamesToPickFromOPMPickem"
                ).evaluate(customScalarAdapters.falseVariables, __typename,
                    customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Season wraps this adapter in obj(true), so the rewind restarts the buffered
                // object for the fragment read.
                reader.rewind()
                _onMaxGamesToPickFromOPMPickem =
                    OnMaxGamesToPickFromOPMPickem.fromJson(reader, customScalarAdapters)
            }

            return PicksGetPoolCommonDataQuery.MaxGamesToPickFrom(
                __typename = __typename!!,
                onMaxGamesToPickFromOPMPickem = _onMaxGamesToPickFromOPMPickem
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.MaxGamesToPickFrom
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's keys are written inline after __typename with no extra key, and they
            // are left out entirely when the fragment is null.
            if (value.onMaxGamesToPickFromOPMPickem != null) {
                OnMaxGamesToPickFromOPMPickem
                    .toJson(writer, customScalarAdapters, value.onMaxGamesToPickFromOPMPickem)
            }
        }
    }

    /**
     * Needs id, name and isManager. In this file it is read by OnFootballPickemManagerPool, which
     * lets the whole membership be null but not its individual fields.
     */
    object MyMembership : Adapter<PicksGetPoolCommonDataQuery.MyMembership> {
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "name",
            "isManager",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.MyMembership {
            var id: String? = null
            var name: String? = null
            var isManager: Boolean? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> isManager = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Each check throws on the first missing key. A membership such as
            // {"id":"m1","name":"A"} without isManager fails here instead of defaulting to false.
            if (id == null) {
                missingField(reader, "id")
            }
            if (name == null) {
                missingField(reader, "name")
            }
            if (isManager == null) {
                missingField(reader, "isManager")
            }

            return PicksGetPoolCommonDataQuery.MyMembership(
                id = id,
                name = name,
                isManager = isManager
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.MyMembership
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("isManager")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isManager)
        }
    }

    /**
     * Uses the same keys and checks as MyMembership but builds MyMembership1, which
     * OnFootballSurvivorPool reads.
     */
    object MyMembership1 : Adapter<PicksGetPoolCommonDataQuery.MyMembership1> {
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "name",
            "isManager",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.MyMembership1 {
            var id: String? = null
            var name: String? = null
            var isManager: Boolean? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> isManager = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // All three keys are required, just as in MyMembership.
            if (id == null) {
                missingField(reader, "id")
            }
            if (name == null) {
                missingField(reader, "name")
            }
            if (isManager == null) {
                missingField(reader, "isManager")
            }

            return PicksGetPoolCommonDataQuery.MyMembership1(
                id = id,
                name = name,
                isManager = isManager
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.MyMembership1
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("isManager")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isManager)
        }
    }

    /**
     * Reads only id and name and is read by OnFootballPickemChallengePool; an isManager key in the
     * input is skipped by selectName.
     */
    object MyMembership2 : Adapter<PicksGetPoolCommonDataQuery.MyMembership2> {
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "name",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.MyMembership2 {
            var id: String? = null
            var name: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both keys are required; a membership without a name fails the whole challenge-pool
            // read.
            if (id == null) {
                missingField(reader, "id")
            }
            if (name == null) {
                missingField(reader, "name")
            }

            return PicksGetPoolCommonDataQuery.MyMembership2(
                id = id,
                name = name
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.MyMembership2
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    /**
     * Reached only through CommonPool after a rewind. Its loop therefore reads the whole pool
     * object and skips shared keys such as __typename, url and name.
     */
    object OnFootballPickemChallengePool :
            Adapter<PicksGetPoolCommonDataQuery.OnFootballPickemChallengePool> {
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "hasEnded",
            "poolSettings",
            "myMembership",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.OnFootballPickemChallengePool {
            var id: String? = null
            var hasEnded: Boolean? = null
            var poolSettings: PicksGetPoolCommonDataQuery.PoolSettings2? = null
            var myMembership: PicksGetPoolCommonDataQuery.MyMembership2? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> hasEnded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // poolSettings is polymorphic, so obj(true) buffers it for PoolSettings2 to
                    // rewind. myMembership is wrapped in nullable(), so a JSON null becomes a null
                    // member.
                    2 -> poolSettings = PoolSettings2.obj(
                        true).fromJson(reader, customScalarAdapters)
                    3 -> myMembership = MyMembership2.obj(
                        false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // myMembership has no check because it may be missing or null; the other three keys
            // are required.
            if (id == null) {
                missingField(reader, "id")
            }
            if (hasEnded == null) {
                missingField(reader, "hasEnded")
            }
            if (poolSettings == null) {
                missingField(reader, "poolSettings")
            }

            return PicksGetPoolCommonDataQuery.OnFootballPickemChallengePool(
                id = id,
                hasEnded = hasEnded,
                poolSettings = poolSettings,
                myMembership = myMembership
            )
        }

        /**
         * Writes only this fragment's keys, without braces, because CommonPool.toJson calls it
         * while its own object is still open.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.OnFootballPickemChallengePool
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("hasEnded")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasEnded)

            writer.name("poolSettings")
            PoolSettings2.obj(true).toJson(writer, customScalarAdapters,
                value.poolSettings)

            // Through the nullable() wrapper, a null membership is written as an explicit JSON
            // null.
            writer.name("myMembership")
            MyMembership2.obj(false).nullable().toJson(writer, customScalarAdapters,
                value.myMembership)
        }
    }

    /**
     * Also read after a rewind of the CommonPool object, so shared keys are skipped while this
     * fragment's eight keys are taken.
     */
    object OnFootballPickemManagerPool :
            Adapter<PicksGetPoolCommonDataQuery.OnFootballPickemManagerPool> {
        /**
         * Eight keys with indices 0 to 7 in the when below. password and parentPoolId use nullable
         * string adapters, so a JSON null is accepted for them.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "password",
            "inviteUrl",
            "usesMagicLink",
            "parentPoolId",
            "hasEnded",
            "inviteAllEmailSent",
            "myMembership",
            "poolSettings",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.OnFootballPickemManagerPool {
            var password: String? = null
            var inviteUrl: String? = null
            var usesMagicLink: Boolean? = null
            var parentPoolId: String? = null
            var hasEnded: Boolean? = null
            var inviteAllEmailSent: Boolean? = null
            var myMembership: PicksGetPoolCommonDataQuery.MyMembership? = null
            var poolSettings: PicksGetPoolCommonDataQuery.PoolSettings? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> inviteUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> parentPoolId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> hasEnded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> inviteAllEmailSent = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> myMembership = MyMembership.obj(
                        false).nullable().fromJson(reader, customScalarAdapters)
                    // PoolSettings has no __typename logic and never rewinds, so an unbuffered
                    // obj(false) wrapper is enough.
                    7 -> poolSettings = PoolSettings.obj(
                        false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // password, parentPoolId and myMembership are optional and have no check. The five
            // remaining keys are required and are reported in this order.
            if (inviteUrl == null) {
                missingField(reader, "inviteUrl")
            }
            if (usesMagicLink == null) {
                missingField(reader, "usesMagicLink")
            }
            if (hasEnded == null) {
                missingField(reader, "hasEnded")
            }
            if (inviteAllEmailSent == null) {
                missingField(reader, "inviteAllEmailSent")
            }
            if (poolSettings == null) {
                missingField(reader, "poolSettings")
            }

            return PicksGetPoolCommonDataQuery.OnFootballPickemManagerPool(
                password = password,
                inviteUrl = inviteUrl,
                usesMagicLink = usesMagicLink,
                parentPoolId = parentPoolId,
                hasEnded = hasEnded,
                inviteAllEmailSent = inviteAllEmailSent,
                myMembership = myMembership,
                poolSettings = poolSettings
            )
        }

        /**
         * Optional values are written as explicit nulls instead of being left out, so the output
         * always carries all eight keys.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.OnFootballPickemManagerPool
        ) {
            writer.name("password")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)

            writer.name("inviteUrl")
            StringAdapter.toJson(writer, customScalarAdapters, value.inviteUrl)

            writer.name("usesMagicLink")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)

            writer.name("parentPoolId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.parentPoolId)

            writer.name("hasEnded")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasEnded)

            writer.name("inviteAllEmailSent")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.inviteAllEmailSent)

            writer.name("myMembership")
            MyMembership.obj(false).nullable().toJson(writer, customScalarAdapters,
                value.myMembership)

            writer.name("poolSettings")
            PoolSettings.obj(false).toJson(writer, customScalarAdapters, value.poolSettings)
        }
    }

    /**
     * Holds the survivor-specific keys, including the winner count and the list of rounds, and is
     * read on its own rewind of the CommonPool object.
     */
    object OnFootballSurvivorPool : Adapter<PicksGetPoolCommonDataQuery.OnFootballSurvivorPool> {
        /**
         * Ten keys with indices 0 to 9; index 9, poolRounds, is a JSON array.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "winnerCount",
            "password",
            "inviteUrl",
            "usesMagicLink",
            "parentPoolId",
            "hasEnded",
            "inviteAllEmailSent",
            "poolSettings",
            "myMembership",
            "poolRounds",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.OnFootballSurvivorPool {
            var winnerCount: Int? = null
            var password: String? = null
            var inviteUrl: String? = null
            var usesMagicLink: Boolean? = null
            var parentPoolId: String? = null
            var hasEnded: Boolean? = null
            var inviteAllEmailSent: Boolean? = null
            var poolSettings: PicksGetPoolCommonDataQuery.PoolSettings1? = null
            var myMembership: PicksGetPoolCommonDataQuery.MyMembership1? = null
            var poolRounds: List<PicksGetPoolCommonDataQuery.PoolRound>? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> winnerCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> inviteUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    4 -> parentPoolId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> hasEnded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> inviteAllEmailSent = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    7 -> poolSettings = PoolSettings1.obj(
                        false).fromJson(reader, customScalarAdapters)
                    8 -> myMembership = MyMembership1.obj(
                        false).nullable().fromJson(reader, customScalarAdapters)
                    // list() reads a JSON array and applies the PoolRound adapter to each element.
                    // An empty array gives an empty list, which passes the null check below.
                    9 -> poolRounds = PoolRound.obj(
                        false).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Seven required keys are checked in order, and the first missing one is reported;
            // password, parentPoolId and myMembership may be missing.
            if (winnerCount == null) {
                missingField(reader, "winnerCount")
            }
            if (inviteUrl == null) {
                missingField(reader, "inviteUrl")
            }
            if (usesMagicLink == null) {
                missingField(reader, "usesMagicLink")
            }
            if (hasEnded == null) {
                missingField(reader, "hasEnded")
            }
            if (inviteAllEmailSent == null) {
                missingField(reader, "inviteAllEmailSent")
            }
            if (poolSettings == null) {
                missingField(reader, "poolSettings")
            }
            if (poolRounds == null) {
                missingField(reader, "poolRounds")
            }

            return PicksGetPoolCommonDataQuery.OnFootballSurvivorPool(
                winnerCount = winnerCount,
                password = password,
                inviteUrl = inviteUrl,
                usesMagicLink = usesMagicLink,
                parentPoolId = parentPoolId,
                hasEnded = hasEnded,
                inviteAllEmailSent = inviteAllEmailSent,
                poolSettings = poolSettings,
                myMembership = myMembership,
                poolRounds = poolRounds
            )
        }

        /**
         * The output follows RESPONSE_NAMES order, and poolRounds is written as an array of round
         * objects through the same list() wrapper.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.OnFootballSurvivorPool
        ) {
            writer.name("winnerCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.winnerCount)

            writer.name("password")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)

            writer.name("inviteUrl")
            StringAdapter.toJson(writer, customScalarAdapters, value.inviteUrl)

            writer.name("usesMagicLink")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)

            writer.name("parentPoolId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.parentPoolId)

            writer.name("hasEnded")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasEnded)

            writer.name("inviteAllEmailSent")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.inviteAllEmailSent)

            writer.name("poolSettings")
            PoolSettings1.obj(false).toJson(writer, customScalarAdapters, value.poolSettings)

            writer.name("myMembership")
            MyMembership1.obj(false).nullable().toJson(writer, customScalarAdapters,
                value.myMembership)

            writer.name("poolRounds")
            PoolRound.obj(false).list().toJson(writer, customScalarAdapters,
                value.poolRounds)
        }
    }

    /**
     * Read after MaxGamesToPickFrom rewinds, so __typename is skipped and only custom and cbs are
     * taken.
     */
    object OnMaxGamesToPickFromOPMPickem :
            Adapter<PicksGetPoolCommonDataQuery.OnMaxGamesToPickFromOPMPickem> {
        /**
         * Two nested objects, custom then cbs, each read with an unbuffered wrapper because
         * neither of them rewinds.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "custom",
            "cbs",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.OnMaxGamesToPickFromOPMPickem {
            var custom: PicksGetPoolCommonDataQuery.Custom? = null
            var cbs: PicksGetPoolCommonDataQuery.Cbs? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> custom = Custom.obj(false).fromJson(reader, customScalarAdapters)
                    1 -> cbs = Cbs.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both groups are required, so this fragment yields either both sets of limits or an
            // exception.
            if (custom == null) {
                missingField(reader, "custom")
            }
            if (cbs == null) {
                missingField(reader, "cbs")
            }

            return PicksGetPoolCommonDataQuery.OnMaxGamesToPickFromOPMPickem(
                custom = custom,
                cbs = cbs
            )
        }

        /**
         * Writes custom then cbs inline into the object that MaxGamesToPickFrom.toJson has left
         * open.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.OnMaxGamesToPickFromOPMPickem
        ) {
            writer.name("custom")
            Custom.obj(false).toJson(writer, customScalarAdapters, value.custom)

            writer.name("cbs")
            Cbs.obj(false).toJson(writer, customScalarAdapters, value.cbs)
        }
    }

    /**
     * Read after PoolSettings2 rewinds; it keeps only sportType and skips __typename.
     */
    object OnPoolSettingsFFBOPC : Adapter<PicksGetPoolCommonDataQuery.OnPoolSettingsFFBOPC> {
        val RESPONSE_NAMES: List<String> = listOf(
            "sportType",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.OnPoolSettingsFFBOPC {
            var sportType: GameSportTypeEnumType? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The generated enum adapter converts the JSON value into
                    // GameSportTypeEnumType.
                    0 -> sportType = GameSportTypeEnumType_ResponseAdapter.fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }

            // sportType is required; a settings object of this type without it fails the
            // challenge-pool read.
            if (sportType == null) {
                missingField(reader, "sportType")
            }

            return PicksGetPoolCommonDataQuery.OnPoolSettingsFFBOPC(
                sportType = sportType
            )
        }

        /**
         * Writes sportType inline into the settings object that PoolSettings2.toJson has left
         * open.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.OnPoolSettingsFFBOPC
        ) {
            writer.name("sportType")
            GameSportTypeEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
                value.sportType)
        }
    }

    /**
     * One element of the survivor pool's poolRounds array.
     */
    object PoolRound : Adapter<PicksGetPoolCommonDataQuery.PoolRound> {
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "isCurrent",
        )

        /**
         * The list() wrapper in OnFootballSurvivorPool calls this once per array element; each
         * element needs both id and isCurrent.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.PoolRound {
            var id: String? = null
            var isCurrent: Boolean? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An element missing either key fails the whole survivor-pool read, not just that one
            // element.
            if (id == null) {
                missingField(reader, "id")
            }
            if (isCurrent == null) {
                missingField(reader, "isCurrent")
            }

            return PicksGetPoolCommonDataQuery.PoolRound(
                id = id,
                isCurrent = isCurrent
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.PoolRound
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("isCurrent")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrent)
        }
    }

    /**
     * Settings of the manager pool; gamesPerPeriod is required and openInvites may be missing or
     * null.
     */
    object PoolSettings : Adapter<PicksGetPoolCommonDataQuery.PoolSettings> {
        val RESPONSE_NAMES: List<String> = listOf(
            "gamesPerPeriod",
            "openInvites",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.PoolSettings {
            var gamesPerPeriod: GamesPerPeriodEnumType? = null
            var openInvites: Boolean? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The generated enum adapter converts the JSON value into
                    // GamesPerPeriodEnumType.
                    0 -> gamesPerPeriod =
                        GamesPerPeriodEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    1 -> openInvites = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only gamesPerPeriod is checked; openInvites stays null when its key is missing.
            if (gamesPerPeriod == null) {
                missingField(reader, "gamesPerPeriod")
            }

            return PicksGetPoolCommonDataQuery.PoolSettings(
                gamesPerPeriod = gamesPerPeriod,
                openInvites = openInvites
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.PoolSettings
        ) {
            writer.name("gamesPerPeriod")
            GamesPerPeriodEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
                value.gamesPerPeriod)

            // openInvites is always written, as a JSON null when it is unset.
            writer.name("openInvites")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openInvites)
        }
    }

    /**
     * Settings of the survivor pool; it shares openInvites with PoolSettings but requires
     * restartPoolIfWinner in place of gamesPerPeriod.
     */
    object PoolSettings1 : Adapter<PicksGetPoolCommonDataQuery.PoolSettings1> {
        val RESPONSE_NAMES: List<String> = listOf(
            "restartPoolIfWinner",
            "openInvites",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.PoolSettings1 {
            var restartPoolIfWinner: Boolean? = null
            var openInvites: Boolean? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> restartPoolIfWinner = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> openInvites = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // restartPoolIfWinner is required, while a missing openInvites simply stays null.
            if (restartPoolIfWinner == null) {
                missingField(reader, "restartPoolIfWinner")
            }

            return PicksGetPoolCommonDataQuery.PoolSettings1(
                restartPoolIfWinner = restartPoolIfWinner,
                openInvites = openInvites
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.PoolSettings1
        ) {
            writer.name("restartPoolIfWinner")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.restartPoolIfWinner)

            writer.name("openInvites")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openInvites)
        }
    }

    /**
     * Polymorphic settings of the challenge pool; only __typename is read directly, and the rest
     * comes from the fragment.
     */
    object PoolSettings2 : Adapter<PicksGetPoolCommonDataQuery.PoolSettings2> {
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
        )

        /**
         * Needs the buffered obj(true) wrapper from OnFootballPickemChallengePool because it
         * rewinds after reading __typename.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.PoolSettings2 {
            var __typename: String? = null
            var _onPoolSettingsFFBOPC: PicksGetPoolCommonDataQuery.OnPoolSettingsFFBOPC? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws IllegalStateException before the type check.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // For __typename "PoolSettingsFFBOPC", the reader is rewound and the fragment rereads
            // the object to get sportType. Any other typename leaves onPoolSettingsFFBOPC null.
            if (possibleTypes("PoolSettingsFFBOPC").evaluate(
                    customScalarAdapters.falseVariables, __typename,
                    customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onPoolSettingsFFBOPC = OnPoolSettingsFFBOPC.fromJson(reader, customScalarAdapters)
            }

            return PicksGetPoolCommonDataQuery.PoolSettings2(
                __typename = __typename!!,
                onPoolSettingsFFBOPC = _onPoolSettingsFFBOPC
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.PoolSettings2
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's sportType is written inline after __typename and is left out when the
            // fragment is null.
            if (value.onPoolSettingsFFBOPC != null) {
                OnPoolSettingsFFBOPC
                    .toJson(writer, customScalarAdapters, value.onPoolSettingsFFBOPC)
            }
        }
    }

    /**
     * Season data of the pool; CommonPool reads it with an unbuffered wrapper because nothing at
     * this level rewinds.
     */
    object Season : Adapter<PicksGetPoolCommonDataQuery.Season> {
        val RESPONSE_NAMES: List<String> = listOf(
            "year",
            "maxGamesToPickFrom",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PicksGetPoolCommonDataQuery.Season {
            // year is required; maxGamesToPickFrom may be missing or null.
            var year: Int? = null
            var maxGamesToPickFrom: PicksGetPoolCommonDataQuery.MaxGamesToPickFrom? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> year = IntAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() accepts a JSON null, and obj(true) buffers any non-null value so
                    // that MaxGamesToPickFrom can rewind it.
                    1 -> maxGamesToPickFrom = MaxGamesToPickFrom.obj(
                        true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only year is checked, so a season with a null maxGamesToPickFrom is still built.
            if (year == null) {
                missingField(reader, "year")
            }

            return PicksGetPoolCommonDataQuery.Season(
                year = year,
                maxGamesToPickFrom = maxGamesToPickFrom
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PicksGetPoolCommonDataQuery.Season
        ) {
            writer.name("year")
            IntAdapter.toJson(writer, customScalarAdapters, value.year)

            writer.name("maxGamesToPickFrom")
            // Written with the same wrappers that are used for reading, so a null value becomes an
            // explicit JSON null.
            MaxGamesToPickFrom.obj(true).nullable().toJson(writer,
                customScalarAdapters, value.maxGamesToPickFrom)
        }
    }
}

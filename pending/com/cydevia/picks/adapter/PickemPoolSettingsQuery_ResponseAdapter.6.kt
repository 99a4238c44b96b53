package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.PickemPoolSettingsQuery

// Adapters that map the pickem pool settings query's pool and payout response objects to and from JSON.
object PickemPoolSettingsQuery_ResponseAdapter {
    /**
     * Reads and writes the season and weekly payout objects. Both are required.
     */
    object Payout: Adapter<PickemPoolSettingsQuery.Payout> {
        /**
         * These positions are the indices that selectName returns, so the branch numbers in
         * fromJson must follow this order. Inserting a name shifts every later branch.
         */
        val RESPONSE_NAMES = listOf<String>("season", "weekly")

        /**
         * Reads fields only and never begins or ends an object itself, so the reader must already
         * be inside one.
         */
        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Payout {
            var season: PickemPoolSettingsQuery.Season1? = null
            var weekly: PickemPoolSettingsQuery.Weekly? = null

            // Runs until selectName returns an index with no branch. A key seen twice keeps its
            // last value.
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> season = Season1.obj().fromJson(reader, customScalarAdapters)
                    1 -> weekly = Weekly.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField does not return, so both values are non-null past these checks. An
            // absent season or weekly fails the whole parse rather than giving a partial payout.
            if (season == null) {
                missingField(reader, "season")
            }
            if (weekly == null) {
                missingField(reader, "weekly")
            }
            return PickemPoolSettingsQuery.Payout(
                season = season,
                weekly = weekly
            )
        }

        /**
         * Writes every field in RESPONSE_NAMES order without beginning or ending an object. The
         * enclosing braces come from the caller.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                value: PickemPoolSettingsQuery.Payout) {
            writer.name("season")
            Season1.obj().toJson(writer, customScalarAdapters, value.season)
            writer.name("weekly")
            Weekly.obj().toJson(writer, customScalarAdapters, value.weekly)
        }
    }

    /**
     * Manager pickem pool fields. password, constitution and myMembership may be absent or null,
     * and every other field is required.
     */
    object OnFootballPickemManagerPool: Adapter<PickemPoolSettingsQuery.OnFootballPickemManagerPool> {
        /**
         * Branches 0 to 9 in fromJson index into this list, so keep the two in the same order.
         */
        val RESPONSE_NAMES = listOf<String>("hasEnded", "password", "usesMagicLink",
                "constitution", "canPoolStillEditSettings", "hasAnyGameStarted", "myMembership",
                "settingsLockedStatus", "poolSettings", "managersForPool")

        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.OnFootballPickemManagerPool {
            var hasEnded: Boolean? = null
            var password: String? = null
            var usesMagicLink: Boolean? = null
            var constitution: String? = null
            var canPoolStillEditSettings: Boolean? = null
            var hasAnyGameStarted: Boolean? = null
            var myMembership: PickemPoolSettingsQuery.MyMembership? = null
            var settingsLockedStatus: PickemPoolSettingsQuery.SettingsLockedStatus? = null
            var poolSettings: PickemPoolSettingsQuery.PoolSettings? = null
            var managersForPool: List<PickemPoolSettingsQuery.ManagersForPool>? = null

            // Ends once selectName returns an index with no branch. A repeated key overwrites the
            // earlier value.
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> hasEnded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> constitution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> canPoolStillEditSettings = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> hasAnyGameStarted = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() passes a JSON null through as null. The other object fields here
                    // lack that wrapper, so a null in them fails.
                    6 -> myMembership = MyMembership.obj().nullable().fromJson(reader, customScalarAdapters)
                    7 -> settingsLockedStatus = SettingsLockedStatus.obj().fromJson(reader, customScalarAdapters)
                    8 -> poolSettings = PoolSettings.obj().fromJson(reader, customScalarAdapters)
                    9 -> managersForPool = ManagersForPool.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only fields read without a nullable adapter are checked. password, constitution and
            // myMembership stay null when absent.
            if (hasEnded == null) {
                missingField(reader, "hasEnded")
            }
            if (usesMagicLink == null) {
                missingField(reader, "usesMagicLink")
            }
            if (canPoolStillEditSettings == null) {
                missingField(reader, "canPoolStillEditSettings")
            }
            if (hasAnyGameStarted == null) {
                missingField(reader, "hasAnyGameStarted")
            }
            if (settingsLockedStatus == null) {
                missingField(reader, "settingsLockedStatus")
            }
            if (poolSettings == null) {
                missingField(reader, "poolSettings")
            }
            if (managersForPool == null) {
                missingField(reader, "managersForPool")
            }
            return PickemPoolSettingsQuery.OnFootballPickemManagerPool(
                hasEnded = hasEnded,
                password = password,
                usesMagicLink = usesMagicLink,
                constitution = constitution,
                canPoolStillEditSettings = canPoolStillEditSettings,
                hasAnyGameStarted = hasAnyGameStarted,
                myMembership = myMembership,
                settingsLockedStatus = settingsLockedStatus,
                poolSettings = poolSettings,
                managersForPool = managersForPool
            )
        }

        /**
         * Nullable fields are still written when null, as explicit JSON nulls, so every key
         * appears in the output.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                value: PickemPoolSettingsQuery.OnFootballPickemManagerPool) {
            writer.name("hasEnded")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasEnded)

            writer.name("password")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)

            writer.name("usesMagicLink")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)

            writer.name("constitution")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.constitution)

            writer.name("canPoolStillEditSettings")
            BooleanAdapter.toJson(writer, customScalarAdapters,
                    value.canPoolStillEditSettings)

            writer.name("hasAnyGameStarted")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAnyGameStarted)

            writer.name("myMembership")
            MyMembership.obj().nullable().toJson(writer, customScalarAdapters, value.myMembership)

            writer.name("settingsLockedStatus")
            SettingsLockedStatus.obj().toJson(writer, customScalarAdapters,
                    value.settingsLockedStatus)

            writer.name("poolSettings")
            PoolSettings.obj().toJson(writer, customScalarAdapters, value.poolSettings)

            writer.name("managersForPool")
            ManagersForPool.obj().list().toJson(writer, customScalarAdapters,
                    value.managersForPool)
        }
    }

    /**
     * Survivor pool fields. This adds mulliganStats, winnerCount and currentPoolPeriod to the
     * fields the manager pool also has. mulliganStats and winnerCount are required, while
     * currentPoolPeriod and myMembership may be null.
     */
    object OnFootballSurvivorPool: Adapter<PickemPoolSettingsQuery.OnFootballSurvivorPool> {
        /**
         * Thirteen names map to branches 0 to 12. mulliganStats sits at 6, so the indices of later
         * fields differ from those in the manager pool adapter.
         */
        val RESPONSE_NAMES = listOf<String>("hasEnded", "password", "usesMagicLink",
                "constitution", "canPoolStillEditSettings", "hasAnyGameStarted", "mulliganStats",
                "myMembership", "winnerCount", "currentPoolPeriod", "settingsLockedStatus",
                "poolSettings", "managersForPool")

        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.OnFootballSurvivorPool {
            var hasEnded: Boolean? = null
            var password: String? = null
            var usesMagicLink: Boolean? = null
            var constitution: String? = null
            var canPoolStillEditSettings: Boolean? = null
            var hasAnyGameStarted: Boolean? = null
            var mulliganStats: PickemPoolSettingsQuery.MulliganStats? = null
            var myMembership: PickemPoolSettingsQuery.MyMembership1? = null
            // Read with IntAdapter and no nullable wrapper, so a JSON null here fails and an
            // absent key is caught by the check below.
            var winnerCount: Int? = null
            var currentPoolPeriod: PickemPoolSettingsQuery.CurrentPoolPeriod? = null
            var settingsLockedStatus: PickemPoolSettingsQuery.SettingsLockedStatus1? = null
            var poolSettings: PickemPoolSettingsQuery.PoolSettings1? = null
            var managersForPool: List<PickemPoolSettingsQuery.ManagersForPool1>? = null

            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> hasEnded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> constitution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> canPoolStillEditSettings = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> hasAnyGameStarted = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> mulliganStats = MulliganStats.obj().fromJson(reader, customScalarAdapters)
                    7 -> myMembership = MyMembership1.obj().nullable().fromJson(reader, customScalarAdapters)
                    8 -> winnerCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    // Like myMembership this accepts null, and no check follows, so a missing key
                    // leaves it null.
                    9 -> currentPoolPeriod = CurrentPoolPeriod.obj().nullable().fromJson(reader, customScalarAdapters)
                    10 -> settingsLockedStatus = SettingsLockedStatus1.obj().fromJson(reader, customScalarAdapters)
                    11 -> poolSettings = PoolSettings1.obj().fromJson(reader, customScalarAdapters)
                    12 -> managersForPool = ManagersForPool1.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (hasEnded == null) {
                missingField(reader, "hasEnded")
            }
            if (usesMagicLink == null) {
                missingField(reader, "usesMagicLink")
            }
            if (canPoolStillEditSettings == null) {
                missingField(reader, "canPoolStillEditSettings")
            }
            if (hasAnyGameStarted == null) {
                missingField(reader, "hasAnyGameStarted")
            }
            // mulliganStats and winnerCount are required here, though the manager pool has
            // neither.
            if (mulliganStats == null) {
                missingField(reader, "mulliganStats")
            }
            if (winnerCount == null) {
                missingField(reader, "winnerCount")
            }
            if (settingsLockedStatus == null) {
                missingField(reader, "settingsLockedStatus")
            }
            if (poolSettings == null) {
                missingField(reader, "poolSettings")
            }
            if (managersForPool == null) {
                missingField(reader, "managersForPool")
            }
            return PickemPoolSettingsQuery.OnFootballSurvivorPool(
                hasEnded = hasEnded,
                password = password,
                usesMagicLink = usesMagicLink,
                constitution = constitution,
                canPoolStillEditSettings = canPoolStillEditSettings,
                hasAnyGameStarted = hasAnyGameStarted,
                mulliganStats = mulliganStats,
                myMembership = myMembership,
                winnerCount = winnerCount,
                currentPoolPeriod = currentPoolPeriod,
                settingsLockedStatus = settingsLockedStatus,
                poolSettings = poolSettings,
                managersForPool = managersForPool
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                value: PickemPoolSettingsQuery.OnFootballSurvivorPool) {
            writer.name("hasEnded")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasEnded)

            writer.name("password")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)

            writer.name("usesMagicLink")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)

            writer.name("constitution")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.constitution)

            writer.name("canPoolStillEditSettings")
            BooleanAdapter.toJson(writer, customScalarAdapters,
                    value.canPoolStillEditSettings)

            writer.name("hasAnyGameStarted")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAnyGameStarted)

            writer.name("mulliganStats")
            MulliganStats.obj().toJson(writer, customScalarAdapters, value.mulliganStats)

            writer.name("myMembership")
            MyMembership1.obj().nullable().toJson(writer, customScalarAdapters, value.myMembership)

            writer.name("winnerCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.winnerCount)

            writer.name("currentPoolPeriod")
            CurrentPoolPeriod.obj().nullable().toJson(writer, customScalarAdapters, value.currentPoolPeriod)

            writer.name("settingsLockedStatus")
            SettingsLockedStatus1.obj().toJson(writer, customScalarAdapters,
                    value.settingsLockedStatus)

            writer.name("poolSettings")
            PoolSettings1.obj().toJson(writer, customScalarAdapters, value.poolSettings)

            writer.name("managersForPool")
            ManagersForPool1.obj().list().toJson(writer, customScalarAdapters,
                    value.managersForPool)
        }
    }

    /**
     * Holds two required objects, custom and cbs.
     */
    object OnMaxGamesToPickFromOPMPickem : Adapter<PickemPoolSettingsQuery.OnMaxGamesToPickFromOPMPickem> {
        val RESPONSE_NAMES = listOf<String>("custom", "cbs")

        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.OnMaxGamesToPickFromOPMPickem {
            var custom: PickemPoolSettingsQuery.Custom? = null
            var cbs: PickemPoolSettingsQuery.Cbs? = null

            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> custom = Custom.obj().fromJson(reader, customScalarAdapters)
                    1 -> cbs = Cbs.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If either object is absent, missingField stops the parse.
            if (custom == null) {
                missingField(reader, "custom")
            }
            if (cbs == null) {
                missingField(reader, "cbs")
            }
            return PickemPoolSettingsQuery.OnMaxGamesToPickFromOPMPickem(
                custom = custom,
                cbs = cbs
            )
        }

        /**
         * Writes custom then cbs as bare fields. The caller opens and closes the enclosing object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                value: PickemPoolSettingsQuery.OnMaxGamesToPickFromOPMPickem) {
            writer.name("custom")
            Custom.obj().toJson(writer, customScalarAdapters, value.custom)
            writer.name("cbs")
            Cbs.obj().toJson(writer, customScalarAdapters, value.cbs)
        }
    }
}

/*
 * Defines a GraphQL query that fetches one pool's shared details, plus the member record for that
 * pool, by a single poolId on the Apollo runtime. The query object hands its variables, minified
 * document, name and id to the runtime, composes request bodies and parses response bytes into a
 * tree of immutable data classes. Parsing runs top down: Data.invoke reads commonPool and
 * memberByPool, and each nested companion invoke reads its own RESPONSE_FIELDS by index and passes
 * child objects or type-conditioned fragments to the next invoke. Each marshaller writes the same
 * tree back out in the same field order, so a reader and its writer must keep identical indexes.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo2.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo2.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.cydevia.picks.type.CustomType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * poolId is the only constructor property, so two queries built with the same poolId are equal as
 * data classes. The variables object below is a body property and plays no part in equals or
 * hashCode.
 */
data class PickemPoolUserSettingsQuery(val poolId: String) : Query<PickemPoolUserSettingsQuery.Data, PickemPoolUserSettingsQuery.Data, Operation.Variables> {
    @Transient
	private val variables = object : Operation.Variables() {
            // The map key must stay "poolId", because the argument maps in Data.RESPONSE_FIELDS
            // and the $poolId references in QUERY_DOCUMENT both name the variable by that string.
            // A fresh map is built on each call, so callers cannot change the query through it.
            override fun valueMap(): Map<String, Any> {
                val result = mutableMapOf<String, Any>()
                result["poolId"] = poolId
                return result
            }

            // Writes poolId as the custom scalar CustomType.ID rather than as a plain string,
            // which lets the scalar adapters passed at compose time decide its wire form. It
            // matches the ID! type declared for $poolId in QUERY_DOCUMENT.
            override fun marshaller(): InputFieldMarshaller {
                return InputFieldMarshaller.invoke { writer ->
                    writer.writeCustom("poolId", CustomType.ID, this@PickemPoolUserSettingsQuery.poolId)
                }
            }
        }

    /**
     * The runtime calls this mapper to turn a parsed response into Data. It delegates to
     * Data.invoke, the same path that Data.Mapper() uses.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }
    }

    /**
     * Main parse path, which hands the stream to SimpleOperationResponseParser together with this
     * operation, so the parser can reach responseFieldMapper and the variables. The other three
     * parse overloads all end up here; IOException covers malformed or truncated input.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the bytes into a fresh okio Buffer, which is a BufferedSource, and reuses the stream
     * overload instead of parsing twice.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so custom scalars such as the member id must be readable as
     * String without registered adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Fixed flags: autoPersistQueries false and withQueryDocument true, so the body carries the
     * full query text, not only a persisted-query reference. The no-argument overload below uses
     * the same flags with the default adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * The only overload that lets callers pick the persisted-query and document flags. It passes
     * them straight to OperationRequestBodyComposer.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    override fun name() = PickemPoolUserSettingsQuery.OPERATION_NAME

    /**
     * name, operationId and queryDocument all return constants from the companion, so every
     * instance reports the same values whatever its poolId.
     */
    override fun operationId() = PickemPoolUserSettingsQuery.OPERATION_ID

    override fun queryDocument() = PickemPoolUserSettingsQuery.QUERY_DOCUMENT

    /**
     * Returns the single instance held in the field, not a new copy per call.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Identity: the parsed Data is both the operation's data type and its wrapped result, as the
     * Query type parameters declare.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Root of the response tree. commonPool is required and memberByPool is nullable, matching the
     * nullability flags (false, then true) in RESPONSE_FIELDS.
     */
    data class Data(
        val commonPool: CommonPool,
        val memberByPool: MemberByPool?
    ) : Operation.Data {
        /**
         * Writes fields in array order, index 0 then 1, which is the same order Data.invoke reads
         * them in.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], commonPool.marshaller())
                // When memberByPool is null the safe call passes a null marshaller, so an explicit
                // null is written for that field instead of an object.
                writer.writeObject(RESPONSE_FIELDS[1], memberByPool?.marshaller())
            }
        }

        companion object {
            /**
             * Each argument map binds a field argument to the operation variable named poolId:
             * commonPool gets it as "id" and memberByPool as "poolId". If the variable is renamed
             * in valueMap, both maps must change with it.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "commonPool", "commonPool", mapOf(
                    "id" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "poolId"
                    )
                ), false, null
                ),
                ResponseField.forObject(
                    "memberByPool", "memberByPool", mapOf(
                    "poolId" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "poolId"
                    )
                ), true, null
                )
            )

            /**
             * Reads index 0 and then index 1. The !! on commonPool throws NullPointerException if
             * the response carries null there, while a null memberByPool is kept as null. Example:
             * {"commonPool": {...}, "memberByPool": null} gives Data(commonPool=CommonPool(...),
             * memberByPool=null).
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                        CommonPool.invoke(reader)
                    }!!,
                    reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        MemberByPool.invoke(reader)
                    }
                )
            }

            /**
             * Same mapper as responseFieldMapper, exposed on the type so it can be used without a
             * query instance.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }
            }
        }
    }

    /**
     * Fields shared by all pool types, plus at most one type-specific fragment. season is the
     * Season2 shape, which merges both season selections in QUERY_DOCUMENT: maxGamesToPickFrom and
     * year.
     */
    data class CommonPool(
        val __typename: String = "CommonPool",
        val url: String,
        val name: String,
        val season: Season2,
        val asFootballPickemManagerPool: AsFootballPickemManagerPool?,
        val asFootballSurvivorPool: AsFootballSurvivorPool?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
                writer.writeString(RESPONSE_FIELDS[2], name)
                writer.writeObject(RESPONSE_FIELDS[3], season.marshaller())
                // writeFragment receives null when the object did not match a fragment's type.
                // Both fragment writes run, but at most one of them carries a marshaller for a
                // given object.
                writer.writeFragment(asFootballPickemManagerPool?.marshaller())
                writer.writeFragment(asFootballSurvivorPool?.marshaller())
            }
        }

        companion object {
            /**
             * Indexes 4 and 5 are fragment fields keyed on __typename, each with a single type
             * condition. The reader only builds a fragment when the object's __typename is among
             * the listed types.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forObject("season", "season", null, false, null),
                ResponseField.forFragment(
                    "__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(
                        arrayOf(
                            "FootballPickemManagerPool"
                        )
                    )
                )
                ),
                ResponseField.forFragment(
                    "__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(
                        arrayOf(
                            "FootballSurvivorPool"
                        )
                    )
                )
                )
            )

            /**
             * Reads indexes 0 to 5 in order. Both fragments read from this same JSON object, so
             * they re-read url, name and season here. Example: with __typename
             * "FootballSurvivorPool", index 4 does not match and yields null, and index 5 matches
             * and yields AsFootballSurvivorPool. Any other typename leaves both fragments null.
             */
            operator fun invoke(reader: ResponseReader): CommonPool {
                return CommonPool(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!,
                    reader.readString(RESPONSE_FIELDS[2])!!,
                    reader.readObject(RESPONSE_FIELDS[3]) { reader ->
                        Season2.invoke(reader)
                    }!!,
                    reader.readFragment(RESPONSE_FIELDS[4]) { reader ->
                        AsFootballPickemManagerPool.invoke(reader)
                    },
                    reader.readFragment(RESPONSE_FIELDS[5]) { reader ->
                        AsFootballSurvivorPool.invoke(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<CommonPool> {
                return ResponseFieldMapper.invoke { reader -> CommonPool.invoke(reader) }
            }
        }
    }

    /**
     * Season shape used inside AsFootballPickemManagerPool. It has the same fields as Season1 and
     * Season2 but is a distinct class, so a change to the season selection has to be made in all
     * three.
     */
    data class Season(
        val __typename: String = "Season",
        val maxGamesToPickFrom: MaxGamesToPickFrom?,
        val year: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // maxGamesToPickFrom is nullable (flag true in RESPONSE_FIELDS), so a null value
                // is written as null rather than failing.
                writer.writeObject(RESPONSE_FIELDS[1], maxGamesToPickFrom?.marshaller())
                writer.writeInt(RESPONSE_FIELDS[2], year)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("maxGamesToPickFrom", "maxGamesToPickFrom", null, true, null),
                ResponseField.forInt("year", "year", null, false, null)
            )

            /**
             * year goes through !!, so a missing or null year throws NullPointerException.
             * maxGamesToPickFrom may be absent or null and is then kept as null.
             */
            operator fun invoke(reader: ResponseReader): Season {
                return Season(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        MaxGamesToPickFrom.invoke(reader)
                    },
                    reader.readInt(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Season> {
                return ResponseFieldMapper.invoke { reader -> Season.invoke(reader) }
            }
        }
    }

    /**
     * Wrapper for the union-typed maxGamesToPickFrom. Only the MaxGamesToPickFromOPMPickem member
     * is selected, so for any other member of the union only __typename is kept and the fragment
     * is null.
     */
    data class MaxGamesToPickFrom(
        val __typename: String = "MaxGamesToPickFromUnion",
        val asMaxGamesToPickFromOPMPickem: AsMaxGamesToPickFromOPMPickem?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment's marshaller also writes __typename, the same value as index 0.
                writer.writeFragment(asMaxGamesToPickFromOPMPickem?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment(
                    "__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(
                        arrayOf(
                            "MaxGamesToPickFromOPMPickem"
                        )
                    )
                )
                )
            )

            /**
             * The fragment is read from the same object as __typename. Example: __typename
             * "MaxGamesToPickFromOPMPickem" yields a populated fragment, and any other typename
             * yields null.
             */
            operator fun invoke(reader: ResponseReader): MaxGamesToPickFrom {
                return MaxGamesToPickFrom(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
                        AsMaxGamesToPickFromOPMPickem.invoke(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<MaxGamesToPickFrom> {
                return ResponseFieldMapper.invoke { reader -> MaxGamesToPickFrom.invoke(reader) }
            }
        }
    }

    /**
     * Fragment data for the OPM pickem member of the union. custom and cbs are both required, so
     * the fragment exists only when both are present.
     */
    data class AsMaxGamesToPickFromOPMPickem(
        val __typename: String = "MaxGamesToPickFromOPMPickem",
        val custom: Custom,
        val cbs: Cbs
    ) : MaxGamesToPickFromMaxGamesToPickFromUnion {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], custom.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], cbs.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("custom", "custom", null, false, null),
                ResponseField.forObject("cbs", "cbs", null, false, null)
            )

            /**
             * Both child objects go through !!, so a matched fragment whose custom or cbs is null
             * throws instead of producing a half-filled fragment.
             */
            operator fun invoke(reader: ResponseReader): AsMaxGamesToPickFromOPMPickem {
                return AsMaxGamesToPickFromOPMPickem(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        Custom.invoke(reader)
                    }!!,
                    reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                        Cbs.invoke(reader)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<AsMaxGamesToPickFromOPMPickem> {
                return ResponseFieldMapper.invoke { reader -> AsMaxGamesToPickFromOPMPickem.invoke(reader) }
            }
        }
    }

    /**
     * Three required counts, combo, ncaaf and nfl. Custom1 and Custom2 repeat this shape for the
     * other two paths.
     */
    data class Custom(
        val __typename: String = "MaxGamesToPickFromOPMPickemCustom",
        val combo: Int,
        val ncaaf: Int,
        val nfl: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], combo)
                writer.writeInt(RESPONSE_FIELDS[2], ncaaf)
                writer.writeInt(RESPONSE_FIELDS[3], nfl)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("combo", "combo", null, false, null),
                ResponseField.forInt("ncaaf", "ncaaf", null, false, null),
                ResponseField.forInt("nfl", "nfl", null, false, null)
            )

            /**
             * Each Int is read with !!, so null in any of the three count fields throws
             * NullPointerException. Values are stored exactly as read, with no range check.
             */
            operator fun invoke(reader: ResponseReader): Custom {
                return Custom(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readInt(RESPONSE_FIELDS[1])!!,
                    reader.readInt(RESPONSE_FIELDS[2])!!,
                    reader.readInt(RESPONSE_FIELDS[3])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Custom> {
                return ResponseFieldMapper.invoke { reader -> Custom.invoke(reader) }
            }
        }
    }

    /**
     * Same field layout as Custom, but with its own default __typename. Cbs1 and Cbs2 repeat it
     * for the other two paths.
     */
    data class Cbs(
        val __typename: String = "MaxGamesToPickFromOPMPickemCBS",
        val combo: Int,
        val ncaaf: Int,
        val nfl: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], combo)
                writer.writeInt(RESPONSE_FIELDS[2], ncaaf)
                writer.writeInt(RESPONSE_FIELDS[3], nfl)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("combo", "combo", null, false, null),
                ResponseField.forInt("ncaaf", "ncaaf", null, false, null),
                ResponseField.forInt("nfl", "nfl", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Cbs {
                return Cbs(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readInt(RESPONSE_FIELDS[1])!!,
                    reader.readInt(RESPONSE_FIELDS[2])!!,
                    reader.readInt(RESPONSE_FIELDS[3])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Cbs> {
                return ResponseFieldMapper.invoke { reader -> Cbs.invoke(reader) }
            }
        }
    }

    /**
     * Fragment for pools whose __typename is FootballPickemManagerPool. It carries the shared url,
     * name and season again, read from the same object as CommonPool, along with inviteUrl,
     * usesMagicLink and poolSettings, all of them required.
     */
    data class AsFootballPickemManagerPool(
        val __typename: String = "FootballPickemManagerPool",
        val url: String,
        val name: String,
        val season: Season,
        val inviteUrl: String,
        val usesMagicLink: Boolean,
        val poolSettings: PoolSettings
    ) : CommonPoolCommonPool {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
                writer.writeString(RESPONSE_FIELDS[2], name)
                writer.writeObject(RESPONSE_FIELDS[3], season.marshaller())
                writer.writeString(RESPONSE_FIELDS[4], inviteUrl)
                writer.writeBoolean(RESPONSE_FIELDS[5], usesMagicLink)
                writer.writeObject(RESPONSE_FIELDS[6], poolSettings.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forObject("season", "season", null, false, null),
                ResponseField.forString("inviteUrl", "inviteUrl", null, false, null),
                ResponseField.forBoolean("usesMagicLink", "usesMagicLink", null, false, null),
                ResponseField.forObject("poolSettings", "poolSettings", null, false, null)
            )

            /**
             * Reads seven fields in index order, and every one goes through !!. If the response
             * matches this type but lacks any selected field, parsing throws NullPointerException
             * rather than returning a null fragment.
             */
            operator fun invoke(reader: ResponseReader): AsFootballPickemManagerPool {
                return AsFootballPickemManagerPool(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!,
                    reader.readString(RESPONSE_FIELDS[2])!!,
                    reader.readObject(RESPONSE_FIELDS[3]) { reader ->
                        Season.invoke(reader)
                    }!!,
                    reader.readString(RESPONSE_FIELDS[4])!!,
                    reader.readBoolean(RESPONSE_FIELDS[5])!!,
                    reader.readObject(RESPONSE_FIELDS[6]) { reader ->
                        PoolSettings.invoke(reader)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<AsFootballPickemManagerPool> {
                return ResponseFieldMapper.invoke { reader -> AsFootballPickemManagerPool.invoke(reader) }
            }
        }
    }

    /**
     * Holds the pool's gamesPerPeriod setting as the GamesPerPeriodEnumType enum instead of the
     * raw string.
     */
    data class PoolSettings(
        val __typename: String = "PoolSettingsOPM",
        val gamesPerPeriod: GamesPerPeriodEnumType
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The enum is written back as its rawValue string, so a parse followed by a
                // marshal round-trips only as far as safeValueOf and rawValue agree.
                writer.writeString(RESPONSE_FIELDS[1], gamesPerPeriod.rawValue)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("gamesPerPeriod", "gamesPerPeriod", null, false, null)
            )

            /**
             * Reads gamesPerPeriod as a string (forEnum fields are read as strings) and converts
             * it with GamesPerPeriodEnumType.safeValueOf. A null value throws at the !! before any
             * conversion.
             */
            operator fun invoke(reader: ResponseReader): PoolSettings {
                return PoolSettings(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    GamesPerPeriodEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
                )
            }

            fun Mapper(): ResponseFieldMapper<PoolSettings> {
                return ResponseFieldMapper.invoke { reader -> PoolSettings.invoke(reader) }
            }
        }
    }

    /**
     * Fragment for pools whose __typename is FootballSurvivorPool. It has the same fields as the
     * pickem-manager fragment minus poolSettings, and uses the Season1 shape.
     */
    data class AsFootballSurvivorPool(
        val __typename: String = "FootballSurvivorPool",
        val url: String,
        val name: String,
        val season: Season1,
        val inviteUrl: String,
        val usesMagicLink: Boolean
    ) : CommonPoolCommonPool {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
                writer.writeString(RESPONSE_FIELDS[2], name)
                writer.writeObject(RESPONSE_FIELDS[3], season.marshaller())
                writer.writeString(RESPONSE_FIELDS[4], inviteUrl)
                writer.writeBoolean(RESPONSE_FIELDS[5], usesMagicLink)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forObject("season", "season", null, false, null),
                ResponseField.forString("inviteUrl", "inviteUrl", null, false, null),
                ResponseField.forBoolean("usesMagicLink", "usesMagicLink", null, false, null)
            )

            /**
             * All six fields go through !!, so a matched survivor pool missing url, name, season,
             * inviteUrl or usesMagicLink throws NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): AsFootballSurvivorPool {
                return AsFootballSurvivorPool(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!,
                    reader.readString(RESPONSE_FIELDS[2])!!,
                    reader.readObject(RESPONSE_FIELDS[3]) { reader ->
                        Season1.invoke(
                            reader
                        )
                    }!!,
                    reader.readString(RESPONSE_FIELDS[4])!!,
                    reader.readBoolean(RESPONSE_FIELDS[5])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<AsFootballSurvivorPool> {
                return ResponseFieldMapper.invoke { reader -> AsFootballSurvivorPool.invoke(reader) }
            }
        }
    }

    /**
     * Member record for the requested pool. Data holds it as nullable, but once present, its id
     * and isManager are both required.
     */
    data class MemberByPool(
        val __typename: String = "Member",
        val id: String,
        val isManager: Boolean
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField.
                // Moving the id field to another index would make this cast throw
                // ClassCastException.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeBoolean(RESPONSE_FIELDS[2], isManager)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forBoolean("isManager", "isManager", null, false, null)
            )

            /**
             * id is read as the ID custom scalar through the scalar adapters and typed as String.
             * Reading and writing both rely on index 1 being the custom-type field.
             */
            operator fun invoke(reader: ResponseReader): MemberByPool {
                return MemberByPool(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    reader.readBoolean(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<MemberByPool> {
                return ResponseFieldMapper.invoke { reader -> MemberByPool.invoke(reader) }
            }
        }
    }

    /**
     * Season shape used inside AsFootballSurvivorPool, parsed and written exactly like Season and
     * Season2.
     */
    data class Season1(
        val __typename: String = "Season",
        val maxGamesToPickFrom: MaxGamesToPickFrom1?,
        val year: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], maxGamesToPickFrom?.marshaller())
                writer.writeInt(RESPONSE_FIELDS[2], year)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("maxGamesToPickFrom", "maxGamesToPickFrom", null, true, null),
                ResponseField.forInt("year", "year", null, false, null)
            )

            /**
             * Same rules as Season.invoke: year must be present, and maxGamesToPickFrom may be
             * null.
             */
            operator fun invoke(reader: ResponseReader): Season1 {
                return Season1(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        MaxGamesToPickFrom1.invoke(
                            reader
                        )
                    },
                    reader.readInt(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Season1> {
                return ResponseFieldMapper.invoke { reader -> Season1.invoke(reader) }
            }
        }
    }

    /**
     * Union wrapper on the survivor-pool path. It matches only the MaxGamesToPickFromOPMPickem
     * member, like MaxGamesToPickFrom.
     */
    data class MaxGamesToPickFrom1(
        val __typename: String = "MaxGamesToPickFromUnion",
        val asMaxGamesToPickFromOPMPickem1: AsMaxGamesToPickFromOPMPickem1?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeFragment(asMaxGamesToPickFromOPMPickem1?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment(
                    "__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(
                        arrayOf(
                            "MaxGamesToPickFromOPMPickem"
                        )
                    )
                )
                )
            )

            operator fun invoke(reader: ResponseReader): MaxGamesToPickFrom1 {
                return MaxGamesToPickFrom1(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
                        AsMaxGamesToPickFromOPMPickem1.invoke(
                            reader
                        )
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<MaxGamesToPickFrom1> {
                return ResponseFieldMapper.invoke { reader -> MaxGamesToPickFrom1.invoke(reader) }
            }
        }
    }

    /**
     * OPM pickem fragment on the survivor-pool path, built from Custom1 and Cbs1.
     */
    data class AsMaxGamesToPickFromOPMPickem1(
        val __typename: String = "MaxGamesToPickFromOPMPickem",
        val custom: Custom1,
        val cbs: Cbs1
    ) : MaxGamesToPickFromMaxGamesToPickFromUnion1 {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], custom.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], cbs.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("custom", "custom", null, false, null),
                ResponseField.forObject("cbs", "cbs", null, false, null)
            )

            /**
             * Both child objects are required: a null custom or cbs throws at !!.
             */
            operator fun invoke(reader: ResponseReader): AsMaxGamesToPickFromOPMPickem1 {
                return AsMaxGamesToPickFromOPMPickem1(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        Custom1.invoke(
                            reader
                        )
                    }!!,
                    reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                        Cbs1.invoke(
                            reader
                        )
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<AsMaxGamesToPickFromOPMPickem1> {
                return ResponseFieldMapper.invoke { reader -> AsMaxGamesToPickFromOPMPickem1.invoke(reader) }
            }
        }
    }

    /**
     * Counts on the survivor-pool path. Any null among combo, ncaaf or nfl throws when read.
     */
    data class Custom1(
        val __typename: String = "MaxGamesToPickFromOPMPickemCustom",
        val combo: Int,
        val ncaaf: Int,
        val nfl: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], combo)
                writer.writeInt(RESPONSE_FIELDS[2], ncaaf)
                writer.writeInt(RESPONSE_FIELDS[3], nfl)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("combo", "combo", null, false, null),
                ResponseField.forInt("ncaaf", "ncaaf", null, false, null),
                ResponseField.forInt("nfl", "nfl", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Custom1 {
                return Custom1(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readInt(RESPONSE_FIELDS[1])!!,
                    reader.readInt(RESPONSE_FIELDS[2])!!,
                    reader.readInt(RESPONSE_FIELDS[3])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Custom1> {
                return ResponseFieldMapper.invoke { reader -> Custom1.invoke(reader) }
            }
        }
    }

    /**
     * Counts on the survivor-pool path, with the same read and write rules as Custom1.
     */
    data class Cbs1(
        val __typename: String = "MaxGamesToPickFromOPMPickemCBS",
        val combo: Int,
        val ncaaf: Int,
        val nfl: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], combo)
                writer.writeInt(RESPONSE_FIELDS[2], ncaaf)
                writer.writeInt(RESPONSE_FIELDS[3], nfl)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("combo", "combo", null, false, null),
                ResponseField.forInt("ncaaf", "ncaaf", null, false, null),
                ResponseField.forInt("nfl", "nfl", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Cbs1 {
                return Cbs1(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readInt(RESPONSE_FIELDS[1])!!,
                    reader.readInt(RESPONSE_FIELDS[2])!!,
                    reader.readInt(RESPONSE_FIELDS[3])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Cbs1> {
                return ResponseFieldMapper.invoke { reader -> Cbs1.invoke(reader) }
            }
        }
    }

    /**
     * Season shape attached directly to CommonPool. It is the only one of the three season classes
     * built on every successful parse, because commonPool and its season are both required.
     */
    data class Season2(
        val __typename: String = "Season",
        val maxGamesToPickFrom: MaxGamesToPickFrom2?,
        val year: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], maxGamesToPickFrom?.marshaller())
                writer.writeInt(RESPONSE_FIELDS[2], year)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("maxGamesToPickFrom", "maxGamesToPickFrom", null, true, null),
                ResponseField.forInt("year", "year", null, false, null)
            )

            /**
             * A null or missing season object throws one level up, in CommonPool.invoke. Here only
             * year is forced non-null.
             */
            operator fun invoke(reader: ResponseReader): Season2 {
                return Season2(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        MaxGamesToPickFrom2.invoke(
                            reader
                        )
                    },
                    reader.readInt(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Season2> {
                return ResponseFieldMapper.invoke { reader -> Season2.invoke(reader) }
            }
        }
    }

    /**
     * Union wrapper on the CommonPool path, so the maxGamesToPickFrom values here come from the
     * shared season and not from a fragment.
     */
    data class MaxGamesToPickFrom2(
        val __typename: String = "MaxGamesToPickFromUnion",
        val asMaxGamesToPickFromOPMPickem2: AsMaxGamesToPickFromOPMPickem2?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeFragment(asMaxGamesToPickFromOPMPickem2?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment(
                    "__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(
                        arrayOf(
                            "MaxGamesToPickFromOPMPickem"
                        )
                    )
                )
                )
            )

            operator fun invoke(reader: ResponseReader): MaxGamesToPickFrom2 {
                return MaxGamesToPickFrom2(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
                        AsMaxGamesToPickFromOPMPickem2.invoke(
                            reader
                        )
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<MaxGamesToPickFrom2> {
                return ResponseFieldMapper.invoke { reader -> MaxGamesToPickFrom2.invoke(reader) }
            }
        }
    }

    /**
     * OPM pickem fragment on the CommonPool path, built from Custom2 and Cbs2.
     */
    data class AsMaxGamesToPickFromOPMPickem2(
        val __typename: String = "MaxGamesToPickFromOPMPickem",
        val custom: Custom2,
        val cbs: Cbs2
    ) : MaxGamesToPickFromMaxGamesToPickFromUnion2 {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], custom.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], cbs.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("custom", "custom", null, false, null),
                ResponseField.forObject("cbs", "cbs", null, false, null)
            )

            /**
             * Reads custom, then cbs. Either one being null throws NullPointerException at !!.
             */
            operator fun invoke(reader: ResponseReader): AsMaxGamesToPickFromOPMPickem2 {
                return AsMaxGamesToPickFromOPMPickem2(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        Custom2.invoke(
                            reader
                        )
                    }!!,
                    reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                        Cbs2.invoke(
                            reader
                        )
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<AsMaxGamesToPickFromOPMPickem2> {
                return ResponseFieldMapper.invoke { reader -> AsMaxGamesToPickFromOPMPickem2.invoke(reader) }
            }
        }
    }

    /**
     * Counts read from the shared season on CommonPool. All three are required Ints.
     */
    data class Custom2(
        val __typename: String = "MaxGamesToPickFromOPMPickemCustom",
        val combo: Int,
        val ncaaf: Int,
        val nfl: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], combo)
                writer.writeInt(RESPONSE_FIELDS[2], ncaaf)
                writer.writeInt(RESPONSE_FIELDS[3], nfl)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("combo", "combo", null, false, null),
                ResponseField.forInt("ncaaf", "ncaaf", null, false, null),
                ResponseField.forInt("nfl", "nfl", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Custom2 {
                return Custom2(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readInt(RESPONSE_FIELDS[1])!!,
                    reader.readInt(RESPONSE_FIELDS[2])!!,
                    reader.readInt(RESPONSE_FIELDS[3])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Custom2> {
                return ResponseFieldMapper.invoke { reader -> Custom2.invoke(reader) }
            }
        }
    }

    /**
     * Counts read from the shared season on CommonPool, laid out in the same field order as
     * Custom2.
     */
    data class Cbs2(
        val __typename: String = "MaxGamesToPickFromOPMPickemCBS",
        val combo: Int,
        val ncaaf: Int,
        val nfl: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], combo)
                writer.writeInt(RESPONSE_FIELDS[2], ncaaf)
                writer.writeInt(RESPONSE_FIELDS[3], nfl)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("combo", "combo", null, false, null),
                ResponseField.forInt("ncaaf", "ncaaf", null, false, null),
                ResponseField.forInt("nfl", "nfl", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Cbs2 {
                return Cbs2(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readInt(RESPONSE_FIELDS[1])!!,
                    reader.readInt(RESPONSE_FIELDS[2])!!,
                    reader.readInt(RESPONSE_FIELDS[3])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Cbs2> {
                return ResponseFieldMapper.invoke { reader -> Cbs2.invoke(reader) }
            }
        }
    }

    /**
     * Each of the three union interfaces is implemented by exactly one fragment class in this file
     * and only requires a marshaller.
     */
    interface MaxGamesToPickFromMaxGamesToPickFromUnion {
        fun marshaller(): ResponseFieldMarshaller
    }

    interface MaxGamesToPickFromMaxGamesToPickFromUnion1 {
        fun marshaller(): ResponseFieldMarshaller
    }

    interface MaxGamesToPickFromMaxGamesToPickFromUnion2 {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Implemented by both pool fragments, AsFootballPickemManagerPool and AsFootballSurvivorPool,
     * so either one can be marshalled through this shared type.
     */
    interface CommonPoolCommonPool {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Constants shared by every instance and returned by name, operationId and queryDocument.
     */
    companion object {
        /**
         * Fixed identifier string returned by operationId(). It does not depend on poolId.
         */
        const val OPERATION_ID: String =
            "851b620502ed6d46fc4d069ccf3f10c9ec1ca2413ca0c86c94a791056018d7d8"

        /**
         * In this raw string, ${'$'} is how a literal $ is written, so ${'$'}poolId becomes
         * $poolId in the sent text. QueryDocumentMinifier collapses the whitespace once, when the
         * companion is initialised. season is selected twice in commonPool, and the two selections
         * merge into Season2.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """query PickemPoolUserSettingsQuery(${'$'}poolId: ID!) {
  commonPool(id: ${'$'}poolId) {
    __typename
    url
    name
    season {
      __typename
      maxGamesToPickFrom {
        __typename
        ... on MaxGamesToPickFromOPMPickem {
          custom {
            __typename
            combo
            ncaaf
            nfl
          }
          cbs {
            __typename
            combo
            ncaaf
            nfl
          }
        }
      }
    }
    ... on FootballPickemManagerPool {
      inviteUrl
      usesMagicLink
      poolSettings {
        __typename
        gamesPerPeriod
      }
    }
    ... on FootballSurvivorPool {
      inviteUrl
      usesMagicLink
    }
    season {
      __typename
      year
    }
  }
  memberByPool(poolId: ${'$'}poolId) {
    __typename
    id
    isManager
  }
}"""
        )

        /**
         * Anonymous OperationName whose name() matches the operation name declared at the start of
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "PickemPoolUserSettingsQuery"
        }
    }
}

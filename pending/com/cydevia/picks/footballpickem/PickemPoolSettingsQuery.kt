package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PickemPoolSettingsQuery(val poolId: String) : com.apollographql.apollo.api.Query<PickemPoolSettingsQuery.Data, PickemPoolSettingsQuery.Data, com.apollographql.apollo.api.Operation.Variables> {
    /**
     * Lets each concrete commonPool variant write itself back through a ResponseFieldMarshaller.
     */
    interface CommonPoolCommonPool {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Kept out of the serialized form of the data class. Both valueMap and marshaller read poolId
     * from the enclosing query, so the variables always match it.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          // The key must match the $poolId variable declared in QUERY_DOCUMENT, which both
          // commonPool and memberByPool use.
          this["poolId"] = this@PickemPoolSettingsQuery.poolId
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
          writer.writeString("poolId", this@PickemPoolSettingsQuery.poolId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type here, so the data passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
      Data(it)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so that parsing goes through the BufferedSource overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The defaults send the full query document and turn off automatic persisted queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

/**
 * __typename defaults to the fragment's type name, so callers that build the object by hand need
 * not supply it.
 */
data class AsFootballPickemManagerPool(
        val __typename: String = "FootballPickemManagerPool",
        /**
         * The name of the pool
         */
        val name: String,
        val season: Season,
        val password: String?,
        val usesMagicLink: Boolean,
        /**
         * The text of the pool's constitution, if one is set
         */
        val constitution: String?,
        val poolSettings: PoolSettings,
        val managersForPool: List<ManagersForPool>
    ) : CommonPoolCommonPool {
        // Writes the fields in RESPONSE_FIELDS order. Nullable password and constitution are
        // passed through as null.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
              writer.writeString(RESPONSE_FIELDS[0], __typename)
              writer.writeString(RESPONSE_FIELDS[1], name)
              writer.writeObject(RESPONSE_FIELDS[2], season.marshaller())
              writer.writeString(RESPONSE_FIELDS[3], password)
              writer.writeBoolean(RESPONSE_FIELDS[4], usesMagicLink)
              writer.writeString(RESPONSE_FIELDS[5], constitution)
              writer.writeObject(RESPONSE_FIELDS[6], poolSettings.marshaller())
              // The null check on the list is defensive. managersForPool itself is non-nullable.
              writer.writeList(RESPONSE_FIELDS[7], managersForPool) { value, listItemWriter ->
                value?.forEach { item ->
                  listItemWriter.writeObject(item.marshaller())
                }
              }
            }

        companion object {
            /**
             * Index order here is the contract for both the marshaller and invoke below, so
             * reordering or inserting an entry shifts every RESPONSE_FIELDS[n] lookup. The fourth
             * argument marks nullability, and only password and constitution are nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forObject("season", "season", null, false, null), ResponseField.forString("password", "password", null, true, null), ResponseField.forBoolean("usesMagicLink", "usesMagicLink", null, false, null), ResponseField.forString("constitution", "constitution", null, true, null), ResponseField.forObject("poolSettings", "poolSettings", null, false, null), ResponseField.forList("managersForPool", "managersForPool", null, false, null))

            operator fun invoke(reader: ResponseReader): AsFootballPickemManagerPool {
                // Every non-nullable field is read with !!, so a response missing one fails with a
                // NullPointerException here rather than yielding a half-built pool.
                val `$__typename` = reader.readString(RESPONSE_FIELDS[0])!!
                val name = reader.readString(RESPONSE_FIELDS[1])!!
                val season = reader.readObject<Season>(RESPONSE_FIELDS[2]) { reader ->
                  Season(reader)
                }!!
                // password and constitution are left nullable to match their RESPONSE_FIELDS
                // entries.
                val password = reader.readString(RESPONSE_FIELDS[3])
                val usesMagicLink = reader.readBoolean(RESPONSE_FIELDS[4])!!
                val constitution = reader.readString(RESPONSE_FIELDS[5])
                val poolSettings = reader.readObject<PoolSettings>(RESPONSE_FIELDS[6]) { reader ->
                  PoolSettings(reader)
                }!!
                // Both the list and each element are force-unwrapped, so a null list or a null
                // manager entry throws instead of producing a partial list. An empty list is kept
                // as empty.
                val managersForPool = reader.readList<ManagersForPool>(RESPONSE_FIELDS[7]) { reader ->
                  reader.readObject<ManagersForPool> { reader ->
                    ManagersForPool(reader)
                  }!!
                }!!.map { item -> item!! }
                // Argument order must follow the constructor's parameter order, since the values
                // are passed by position.
                return AsFootballPickemManagerPool(`$__typename`,name,season,password,usesMagicLink,constitution,poolSettings,managersForPool)
              }

            /**
             * Adapts invoke to the ResponseFieldMapper interface for callers that need a mapper
             * object.
             */
            fun Mapper(): ResponseFieldMapper<AsFootballPickemManagerPool> = ResponseFieldMapper.invoke { reader ->
                invoke(reader)
            }
        }
    }

companion object {
        /**
         * operationId() returns this value, so it must stay in step with QUERY_DOCUMENT.
         */
        const val OPERATION_ID: String =
            "bd401ded5e8fea182995742de184b12f99eccc831f6503c7c2dc88f71f053d42"

        /**
         * trimMargin strips everything up to each leading "|" before minifying. ${'$'} emits a
         * literal dollar sign, because a bare $poolId would be read as a Kotlin string template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query PickemPoolSettingsQuery(${'$'}poolId: ID!) {
        |  commonPool(id: ${'$'}poolId) {
        |    __typename
        |    name
        |    season {
        |      __typename
        |      maxGamesToPickFrom {
        |        __typename
        |        ... on MaxGamesToPickFromOPMPickem {
        |          custom {
        |            __typename
        |            combo
        |            ncaaf
        |            nfl
        |          }
        |          cbs {
        |            __typename
        |            combo
        |            ncaaf
        |            nfl
        |          }
        |        }
        |      }
        |    }
        |    ... on FootballPickemManagerPool {
        |      password
        |      usesMagicLink
        |      constitution
        |      poolSettings {
        |        __typename
        |        sportTypes
        |        periodLength
        |        spreadType
        |        includeMessageBoard
        |        picksDeadlineType
        |        maxEntriesPerUser
        |        gamesPerPeriod
        |        showPickPercentages
        |        numPicksPerPeriodCount
        |        missedPeriods
        |        enableAutoPilot
        |        playoffs {
        |          __typename
        |          sportTypesToInclude
        |          includePlayoffs
        |        }
        |        tiebreaker {
        |          __typename
        |          totalScore
        |        }
        |        pickemFinances: finances {
        |          __typename
        |          fees {
        |            __typename
        |            entryFee
        |            frequency
        |          }
        |          managerPlaysForFree
        |          payout {
        |            __typename
        |            season {
        |              __typename
        |              distributionUnit
        |              prizes
        |              usesSeasonPayout
        |            }
        |            weekly {
        |              __typename
        |              distributionUnit
        |              includeNFLPostseason
        |              prizes
        |              usesWeeklyPayout
        |            }
        |          }
        |          trackWinnings
        |        }
        |        weights {
        |          __typename
        |          weightingOption
        |        }
        |      }
        |      managersForPool {
        |        __typename
        |        name
        |      }
        |    }
        |    ... on FootballSurvivorPool {
        |      password
        |      usesMagicLink
        |      constitution
        |      poolSettings {
        |        __typename
        |        sportTypes
        |        periodLength
        |        spreadType
        |        includeMessageBoard
        |        picksDeadlineType
        |        maxEntriesPerUser
        |        gamesPerPeriod
        |        showPickPercentages
        |        numByeWeeks
        |        restartPoolIfWinner
        |        continuePlayingIfAllAliveLose
        |        countTiesAsWins
        |        numPicksByPeriod
        |        numMulligans
        |        enableAutoPilot
        |        survivorFinances: finances {
        |          __typename
        |          fees {
        |            __typename
        |            entryFee
        |            frequency
        |          }
        |          managerPlaysForFree
        |        }
        |      }
        |      managersForPool {
        |        __typename
        |        name
        |      }
        |    }
        |  }
        |  memberByPool(poolId: ${'$'}poolId) {
        |    __typename
        |    id
        |    isManager
        |  }
        |}
        """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
          override fun name(): String = "PickemPoolSettingsQuery"
        }
      }
}

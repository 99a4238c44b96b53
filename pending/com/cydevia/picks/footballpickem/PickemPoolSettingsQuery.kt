/*
 * Defines a GraphQL query that, for one pool id, fetches the pool's name, its season limits on
 * games to pick from, its type-specific settings and managers, and a member record for the same
 * pool, then turns the JSON reply into Kotlin objects. The query class supplies the document text,
 * variables, operation id and name, and sends parsing through SimpleOperationResponseParser, which
 * hands a ResponseReader to Data's companion invoke. Each model's companion invoke reads its
 * fields in RESPONSE_FIELDS order and calls the next model's invoke for nested objects, so the
 * tree is built top-down from Data. Each model's marshaller walks the same descriptors to write
 * the object back out. The query text, each descriptor array and each constructor must stay in
 * step field by field.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo2.api.Operation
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
import com.apollographql.apollo2.api.Query
import com.cydevia.picks.type.FinancesFeesFrequencyOPMEnumType
import com.cydevia.picks.type.FinancesFeesFrequencySurvivorEnumType
import com.cydevia.picks.type.CustomType
import com.cydevia.picks.type.FinancesTrackWinningsOPMEnumType
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.MissedPeriodsOPMEnumType
import com.cydevia.picks.type.PeriodLengthEnumType
import com.cydevia.picks.type.PicksDeadlineEnumType
import com.cydevia.picks.type.SpreadEnumType
import com.cydevia.picks.type.FinancesPayoutDistributionUnitEnumType
import com.cydevia.picks.type.WeightingOptionOPMEnumType

/**
 * Query for the settings of one pool, keyed by poolId. Because poolId is the only constructor
 * property, the generated equals, hashCode and copy of this data class depend on poolId alone, so
 * two instances built with the same id compare equal. The type arguments use Data for both the raw
 * and the wrapped result, which is why wrapData below can return its input as it is.
 */
data class PickemPoolSettingsQuery(val poolId: String) : com.apollographql.apollo2.api.Query<PickemPoolSettingsQuery.Data, PickemPoolSettingsQuery.Data, com.apollographql.apollo2.api.Operation.Variables> {
    /**
     * Common contract for the pool fragment models: each can hand back a ResponseFieldMarshaller
     * that writes its fields. AsFootballPickemManagerPool implements it, which lets code treat
     * that fragment through this interface.
     */
    interface CommonPoolCommonPool {
        fun marshaller(): ResponseFieldMarshaller
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on every call holding the single key "poolId". For a query built with
        // poolId "p1" the result is {"poolId" to "p1"}. The key must match the $poolId name
        // declared in QUERY_DOCUMENT, since both field arguments in Data refer to that variable
        // name.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          this["poolId"] = this@PickemPoolSettingsQuery.poolId
        }

        // Writes the same single variable for the request body. It goes out through writeString
        // because the document declares $poolId as ID!, and that non-null ID is passed here in its
        // string form.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
          writer.writeString("poolId", this@PickemPoolSettingsQuery.poolId)
        }
    }

    /**
     * Returns the fixed OPERATION_ID constant; OperationRequestBodyComposer reads it through this
     * method when it builds a request body.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the minified document held in the companion, so the text is built once and shared by
     * every instance.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Identity mapping: the raw and wrapped data types are both Data, so there is nothing to
     * convert and a null input stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Hands out the one variables object held by this instance instead of building a new one per
     * call.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Returns the shared OPERATION_NAME object, whose name() is the plain query name.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Entry point for response mapping: the parser gives this mapper a reader positioned at the
     * root data object, and Data's companion invoke builds the whole tree from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
      Data(it)
    }

    /**
     * Main parse path that every other overload reaches. The response is read from the stream by
     * SimpleOperationResponseParser using this query's field mapper and the given scalar adapters,
     * which decide how custom scalars such as the ID and JSON fields become Kotlin values. Read
     * failures surface as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so they can be read as a BufferedSource, then
     * delegates to the stream overload with the same adapters.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Convenience overload for callers without custom adapters: it fills in
     * ScalarTypeAdapters.DEFAULT and delegates to the stream overload.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Same as the stream form with DEFAULT adapters; goes ByteString to Buffer to the main parser
     * in two hops.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Builds the request body with automatic persisted queries turned off and the full query
     * document included, using the caller's scalar adapters to encode variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same flags as the overload above (no automatic persisting, document included) but with
     * ScalarTypeAdapters.DEFAULT, so only the built-in scalar encodings are available for the
     * variables.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller pick both flags; the two shorter overloads are fixed cases of this one with
     * false and true. Passing withQueryDocument as false leaves the document text out of the body,
     * so the server must then identify the query by operation id alone.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

/**
 * Fields that exist only when the pool's concrete type is FootballPickemManagerPool. It repeats
 * the common name and season and adds password, magic-link flag, constitution, the full settings
 * object and the list of managers. Only password and constitution may be null; everything else is
 * required by the reader below.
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
        // Writes the fields back in the same order and with the same descriptors as
        // RESPONSE_FIELDS, so index N here must name the same field as index N in the reader.
        // Nested objects are written by passing each child's own marshaller.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
              writer.writeString(RESPONSE_FIELDS[0], __typename)
              writer.writeString(RESPONSE_FIELDS[1], name)
              writer.writeObject(RESPONSE_FIELDS[2], season.marshaller())
              writer.writeString(RESPONSE_FIELDS[3], password)
              writer.writeBoolean(RESPONSE_FIELDS[4], usesMagicLink)
              writer.writeString(RESPONSE_FIELDS[5], constitution)
              writer.writeObject(RESPONSE_FIELDS[6], poolSettings.marshaller())
              // Each manager entry is written as an object through its own marshaller, in list
              // order; an empty list produces an empty array.
              writer.writeList(RESPONSE_FIELDS[7], managersForPool) { value, listItemWriter ->
                value?.forEach { item ->
                  listItemWriter.writeObject(item.marshaller())
                }
              }
            }

        companion object {
            /**
             * Field descriptors shared by the reader and the marshaller, indexed 0 to 7. Only
             * password (index 3) and constitution (index 5) are marked optional, matching the only
             * two nullable properties. Reordering this array without updating both methods would
             * read or write the wrong fields.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forObject("season", "season", null, false, null), ResponseField.forString("password", "password", null, true, null), ResponseField.forBoolean("usesMagicLink", "usesMagicLink", null, false, null), ResponseField.forString("constitution", "constitution", null, true, null), ResponseField.forObject("poolSettings", "poolSettings", null, false, null), ResponseField.forList("managersForPool", "managersForPool", null, false, null))

            /**
             * Builds the fragment from a reader positioned on the pool object. Reads happen in
             * descriptor order, and every required field is asserted with !!, so a missing
             * required value throws a NullPointerException instead of returning a partial object.
             */
            operator fun invoke(reader: ResponseReader): AsFootballPickemManagerPool {
                // The backquoted name holds the type name read from the response, which can differ
                // from the constructor's default value; it is passed positionally as the first
                // argument below.
                val `$__typename` = reader.readString(RESPONSE_FIELDS[0])!!
                val name = reader.readString(RESPONSE_FIELDS[1])!!
                // The nested season object is built by Season's companion invoke with a reader
                // scoped to that object; a null season fails the !! check.
                val season = reader.readObject<Season>(RESPONSE_FIELDS[2]) { reader ->
                  Season(reader)
                }!!
                // Optional fields are read without !!, so an absent or null password stays null;
                // constitution below follows the same rule.
                val password = reader.readString(RESPONSE_FIELDS[3])
                val usesMagicLink = reader.readBoolean(RESPONSE_FIELDS[4])!!
                val constitution = reader.readString(RESPONSE_FIELDS[5])
                val poolSettings = reader.readObject<PoolSettings>(RESPONSE_FIELDS[6]) { reader ->
                  PoolSettings(reader)
                }!!
                // Reads the managers array item by item, building each entry through
                // ManagersForPool's invoke. Both the list and every item must be present; the
                // final map with !! turns the nullable item type into a non-null List, and a null
                // item throws there.
                val managersForPool = reader.readList<ManagersForPool>(RESPONSE_FIELDS[7]) { reader ->
                  reader.readObject<ManagersForPool> { reader ->
                    ManagersForPool(reader)
                  }!!
                }!!.map { item -> item!! }
                // Arguments are positional and must follow the constructor order exactly,
                // beginning with the type name read above.
                return AsFootballPickemManagerPool(`$__typename`,name,season,password,usesMagicLink,constitution,poolSettings,managersForPool)
              }

            /**
             * Wraps invoke as a ResponseFieldMapper for APIs that take a mapper object rather than
             * a function.
             */
            fun Mapper(): ResponseFieldMapper<AsFootballPickemManagerPool> = ResponseFieldMapper.invoke { reader ->
                invoke(reader)
            }
        }
    }

/**
 * Shared constants for the query: its id, its minified document and its name, created once when
 * the companion is first loaded.
 */
companion object {
        /**
         * Fixed identifier returned by operationId(); it is passed to the request composer
         * alongside or instead of the document text and is used as it is.
         */
        const val OPERATION_ID: String =
            "bd401ded5e8fea182995742de184b12f99eccc831f6503c7c2dc88f71f053d42"

        @JvmField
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

        @JvmField
        val OPERATION_NAME: OperationName = object : OperationName {
          override fun name(): String = "PickemPoolSettingsQuery"
        }

        /**
         * Accessor that returns the same shared document string as the field, for callers that
         * expect a getter method.
         */
        fun getQUERY_DOCUMENT(): String {
          return QUERY_DOCUMENT
        }


        /**
         * Accessor that returns the same shared OPERATION_NAME instance as the field.
         */
        fun getOPERATION_NAME(): OperationName {
          return OPERATION_NAME
        }
    
}

  /**
   * The possible types for the union member
   */
  public interface MaxGamesToPickFromMaxGamesToPickFromUnion1 {
    /**
     * Lets AsMaxGamesToPickFromOPMPickem1 be handled through a common type when written back out.
     */
    public fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Numbered variant of the MaxGamesToPickFromOPMPickem fragment, read by MaxGamesToPickFrom1 and
   * holding Custom1 and Cbs1. The numbered copies of each model share a shape but are separate
   * types, so values from one chain cannot be passed where another chain's type is expected.
   */
  public data class AsMaxGamesToPickFromOPMPickem1(
    public val __typename: String = "MaxGamesToPickFromOPMPickem",
    public val custom: Custom1,
    public val cbs: Cbs1,
  ) : MaxGamesToPickFromMaxGamesToPickFromUnion1 {
    public override fun marshaller(): ResponseFieldMarshaller {
      // Writes the type name and then both nested objects through their own marshallers, using the
      // same indices as the reader.
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@AsMaxGamesToPickFromOPMPickem1.__typename)
        writer.writeObject(RESPONSE_FIELDS[1], this@AsMaxGamesToPickFromOPMPickem1.custom.marshaller())
        writer.writeObject(RESPONSE_FIELDS[2], this@AsMaxGamesToPickFromOPMPickem1.cbs.marshaller())
      }
    }

    public companion object {
      /**
       * Three required descriptors: type name, custom and cbs, in that order. None is optional, so
       * the reader asserts all three.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename", 
          fieldName = "__typename", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "custom", 
          fieldName = "custom", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "cbs", 
          fieldName = "cbs", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
      )

      /**
       * Inside reader.run the receiver is the reader, so this.readString and this.readObject act
       * on it. Both nested objects must be present; a null custom or cbs throws at the !! check.
       */
      public operator fun invoke(reader: ResponseReader): AsMaxGamesToPickFromOPMPickem1 = reader.run {
        AsMaxGamesToPickFromOPMPickem1(
          __typename = this.readString(RESPONSE_FIELDS[0])!!,
          custom = this.readObject<Custom1>(RESPONSE_FIELDS[1]) { reader ->
            Custom1(reader)
          }!!,
          cbs = this.readObject<Cbs1>(RESPONSE_FIELDS[2]) { reader ->
            Cbs1(reader)
          }!!
        )
      }

      /**
       * Mapper form of the invoke above; it calls the companion invoke through the class name.
       */
      public fun Mapper(): ResponseFieldMapper<AsMaxGamesToPickFromOPMPickem1> =
          ResponseFieldMapper.invoke { reader ->
        AsMaxGamesToPickFromOPMPickem1(reader)
      }
    }
  }

  /**
   * The possible types for the union member
   */
  public interface MaxGamesToPickFromMaxGamesToPickFromUnion2 {
    /**
     * Common type for AsMaxGamesToPickFromOPMPickem2 when it is written back out.
     */
    public fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Second numbered variant of the same fragment, read by MaxGamesToPickFrom2 and holding Custom2
   * and Cbs2, which puts it on the chain that starts at Season3 and CommonPool.
   */
  public data class AsMaxGamesToPickFromOPMPickem2(
    public val __typename: String = "MaxGamesToPickFromOPMPickem",
    public val custom: Custom2,
    public val cbs: Cbs2,
  ) : MaxGamesToPickFromMaxGamesToPickFromUnion2 {
    public override fun marshaller(): ResponseFieldMarshaller {
      // Writes type name, custom and cbs in descriptor order, delegating each nested object to its
      // own marshaller.
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@AsMaxGamesToPickFromOPMPickem2.__typename)
        writer.writeObject(RESPONSE_FIELDS[1], this@AsMaxGamesToPickFromOPMPickem2.custom.marshaller())
        writer.writeObject(RESPONSE_FIELDS[2], this@AsMaxGamesToPickFromOPMPickem2.cbs.marshaller())
      }
    }

    public companion object {
      /**
       * Same three required descriptors as the first variant, in the same order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename", 
          fieldName = "__typename", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "custom", 
          fieldName = "custom", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "cbs", 
          fieldName = "cbs", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
      )

      /**
       * Reads the type name and both nested objects, asserting each; building Custom2 and Cbs2
       * keeps this variant's types separate from the first chain.
       */
      public operator fun invoke(reader: ResponseReader): AsMaxGamesToPickFromOPMPickem2 = reader.run {
        AsMaxGamesToPickFromOPMPickem2(
          __typename = this.readString(RESPONSE_FIELDS[0])!!,
          custom = this.readObject<Custom2>(RESPONSE_FIELDS[1]) { reader ->
            Custom2(reader)
          }!!,
          cbs = this.readObject<Cbs2>(RESPONSE_FIELDS[2]) { reader ->
            Cbs2(reader)
          }!!
        )
      }

      /**
       * Mapper wrapper around the companion invoke.
       */
      public fun Mapper(): ResponseFieldMapper<AsMaxGamesToPickFromOPMPickem2> =
          ResponseFieldMapper.invoke { reader ->
        AsMaxGamesToPickFromOPMPickem2(reader)
      }
    }
  }

  /**
   * Unnumbered cbs block: a type name plus three required Int counts named combo, ncaaf and nfl.
   */
  public data class Cbs(
    public val __typename: String = "MaxGamesToPickFromOPMPickemCBS",
    public val combo: Int,
    public val ncaaf: Int,
    public val nfl: Int,
  ) {
    /**
     * Writes the type name and the three Int fields in descriptor order; since the properties are
     * non-null Int, no null is ever written here.
     */
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Cbs.__typename)
        writer.writeInt(RESPONSE_FIELDS[1], this@Cbs.combo)
        writer.writeInt(RESPONSE_FIELDS[2], this@Cbs.ncaaf)
        writer.writeInt(RESPONSE_FIELDS[3], this@Cbs.nfl)
      }
    }

    public companion object {
      /**
       * Four required descriptors, indexed 0 to 3, shared by the reader and the marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename", 
          fieldName = "__typename", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
        ResponseField.forInt(
          responseName = "combo", 
          fieldName = "combo", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
        ResponseField.forInt(
          responseName = "ncaaf", 
          fieldName = "ncaaf", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
        ResponseField.forInt(
          responseName = "nfl", 
          fieldName = "nfl", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
      )

      /**
       * Reads the four fields in order and asserts each; a missing count throws rather than
       * defaulting to zero.
       */
      public operator fun invoke(reader: ResponseReader): Cbs = reader.run {
        Cbs(
          __typename = this.readString(RESPONSE_FIELDS[0])!!,
          combo = this.readInt(RESPONSE_FIELDS[1])!!,
          ncaaf = this.readInt(RESPONSE_FIELDS[2])!!,
          nfl = this.readInt(RESPONSE_FIELDS[3])!!
        )
      }

      /**
       * Mapper wrapper that calls the companion invoke through the class name.
       */
      public fun Mapper(): ResponseFieldMapper<Cbs> = ResponseFieldMapper.invoke { reader ->
        Cbs(reader)
      }
    }
  }

  /**
   * cbs block for the first numbered chain, used by AsMaxGamesToPickFromOPMPickem1; same shape as
   * Cbs.
   */
  data class Cbs1(
    val __typename: String = "MaxGamesToPickFromOPMPickemCBS",
    val combo: Int,
    val ncaaf: Int,
    val nfl: Int
  ) {
    /**
     * Uses the SAM-constructor form of ResponseFieldMarshaller; the writes follow descriptor order
     * 0 to 3.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], combo)
      writer.writeInt(RESPONSE_FIELDS[2], ncaaf)
      writer.writeInt(RESPONSE_FIELDS[3], nfl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("combo", "combo", null, false, null),
        ResponseField.forInt("ncaaf", "ncaaf", null, false, null),
        ResponseField.forInt("nfl", "nfl", null, false, null)
      )

      /**
       * Reads the type name and three counts with !!, then passes them positionally in constructor
       * order.
       */
      operator fun invoke(reader: ResponseReader): Cbs1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val combo = reader.readInt(RESPONSE_FIELDS[1])!!
        val ncaaf = reader.readInt(RESPONSE_FIELDS[2])!!
        val nfl = reader.readInt(RESPONSE_FIELDS[3])!!
        return Cbs1(__typename, combo, ncaaf, nfl)
      }

      /**
       * Mapper built from a lambda that calls the companion invoke through Cbs1(it).
       */
      fun Mapper(): ResponseFieldMapper<Cbs1> = ResponseFieldMapper { Cbs1(it) }
    }
  }

  /**
   * cbs block for the second numbered chain, used by AsMaxGamesToPickFromOPMPickem2.
   */
  data class Cbs2(
    val __typename: String = "MaxGamesToPickFromOPMPickemCBS",
    val combo: Int,
    val ncaaf: Int,
    val nfl: Int
  ) {
    /**
     * Writes type name and the three counts in descriptor order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], combo)
      writer.writeInt(RESPONSE_FIELDS[2], ncaaf)
      writer.writeInt(RESPONSE_FIELDS[3], nfl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("combo", "combo", null, false, null),
        ResponseField.forInt("ncaaf", "ncaaf", null, false, null),
        ResponseField.forInt("nfl", "nfl", null, false, null)
      )

      /**
       * Reads four required fields in order; positional construction means reordering the
       * constructor would silently swap the three Int values.
       */
      operator fun invoke(reader: ResponseReader): Cbs2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val combo = reader.readInt(RESPONSE_FIELDS[1])!!
        val ncaaf = reader.readInt(RESPONSE_FIELDS[2])!!
        val nfl = reader.readInt(RESPONSE_FIELDS[3])!!
        return Cbs2(__typename, combo, ncaaf, nfl)
      }

      /**
       * Mapper wrapper around the companion invoke.
       */
      fun Mapper(): ResponseFieldMapper<Cbs2> = ResponseFieldMapper { Cbs2(it) }
    }
  }

  /**
   * Top-level pool result. It always has a type name, name and season, and at most the fragment
   * whose type condition matches the pool's concrete type. Season3 links it to the second numbered
   * max-games chain.
   */
  data class CommonPool(
    val __typename: String = "CommonPool",
    val name: String,
    val season: Season3,
    val asFootballPickemManagerPool: AsFootballPickemManagerPool?,
    val asFootballSurvivorPool: AsFootballSurvivorPool?
  ) {
    /**
     * writeFragment merges a fragment's fields into this same object rather than nesting them
     * under a key; the safe calls pass null when a fragment was not read.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeObject(RESPONSE_FIELDS[2], season.marshaller())
      writer.writeFragment(asFootballPickemManagerPool?.marshaller())
      writer.writeFragment(asFootballSurvivorPool?.marshaller())
    }

    companion object {
      // The two fragment fields are only filled when the pool has the matching concrete type.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forObject("season", "season", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("FootballPickemManagerPool")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("FootballSurvivorPool"))))
      )

      /**
       * Reads the common fields first, then tries each fragment. The fragment reads take no !!, so
       * a null fragment is a normal outcome rather than an error.
       */
      operator fun invoke(reader: ResponseReader): CommonPool {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val name = reader.readString(RESPONSE_FIELDS[1])!!
        val season = reader.readObject<Season3>(RESPONSE_FIELDS[2]) { reader ->
          Season3(reader)
        }!!
        val asFootballPickemManagerPool =
            reader.readFragment<AsFootballPickemManagerPool>(RESPONSE_FIELDS[3]) { reader ->
          AsFootballPickemManagerPool(reader)
        }
        val asFootballSurvivorPool =
            reader.readFragment<AsFootballSurvivorPool>(RESPONSE_FIELDS[4]) { reader ->
          AsFootballSurvivorPool(reader)
        }
        return CommonPool(__typename, name, season, asFootballPickemManagerPool, asFootballSurvivorPool)
      }

      /**
       * Mapper wrapper that calls the companion invoke through CommonPool(it).
       */
      fun Mapper(): ResponseFieldMapper<CommonPool> = ResponseFieldMapper { CommonPool(it) }
    }
  }

    /**
     * Unnumbered custom block, with the same three Int counts as the cbs block but its own default
     * type name.
     */
    data class Custom(
        val __typename: String = "MaxGamesToPickFromOPMPickemCustom",
        val combo: Int,
        val ncaaf: Int,
        val nfl: Int
    ) {

        /**
         * Writes the type name and the three counts in descriptor order.
         */
        fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeInt(RESPONSE_FIELDS[1], combo)
                    writer.writeInt(RESPONSE_FIELDS[2], ncaaf)
                    writer.writeInt(RESPONSE_FIELDS[3], nfl)
                }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forInt("combo", "combo", null, false, null),
                    ResponseField.forInt("ncaaf", "ncaaf", null, false, null),
                    ResponseField.forInt("nfl", "nfl", null, false, null)
                    )

            /**
             * Reads each field into a local first, then passes them by name, so the reading order
             * can change without affecting which constructor parameter receives which value.
             */
            operator fun invoke(reader: ResponseReader): Custom =
                    reader.run {
                        val __typename = readString(RESPONSE_FIELDS[0])!!

                        val combo = readInt(RESPONSE_FIELDS[1])!!

                        val ncaaf = readInt(RESPONSE_FIELDS[2])!!

                        val nfl = readInt(RESPONSE_FIELDS[3])!!

                        Custom(
                                __typename = __typename,
                                combo = combo,
                                ncaaf = ncaaf,
                                nfl = nfl
                        )
                    }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Custom> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * custom block for the first numbered chain, built by AsMaxGamesToPickFromOPMPickem1.
     */
    data class Custom1(
        val __typename: String = "MaxGamesToPickFromOPMPickemCustom",
        val combo: Int,
        val ncaaf: Int,
        val nfl: Int
    ) {

        /**
         * Writes the type name and three counts in descriptor order.
         */
        fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeInt(RESPONSE_FIELDS[1], combo)
                    writer.writeInt(RESPONSE_FIELDS[2], ncaaf)
                    writer.writeInt(RESPONSE_FIELDS[3], nfl)
                }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forInt("combo", "combo", null, false, null),
                    ResponseField.forInt("ncaaf", "ncaaf", null, false, null),
                    ResponseField.forInt("nfl", "nfl", null, false, null)
                    )

            /**
             * Reads four required fields and passes them by name; any missing count throws at the
             * !!.
             */
            operator fun invoke(reader: ResponseReader): Custom1 =
                    reader.run {
                        val __typename = readString(RESPONSE_FIELDS[0])!!

                        val combo = readInt(RESPONSE_FIELDS[1])!!

                        val ncaaf = readInt(RESPONSE_FIELDS[2])!!

                        val nfl = readInt(RESPONSE_FIELDS[3])!!

                        Custom1(
                                __typename = __typename,
                                combo = combo,
                                ncaaf = ncaaf,
                                nfl = nfl
                        )
                    }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Custom1> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * custom block for the second numbered chain, built by AsMaxGamesToPickFromOPMPickem2.
     */
    data class Custom2(
        val __typename: String = "MaxGamesToPickFromOPMPickemCustom",
        val combo: Int,
        val ncaaf: Int,
        val nfl: Int
    ) {

        /**
         * Writes the type name and three counts in descriptor order.
         */
        fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeInt(RESPONSE_FIELDS[1], combo)
                    writer.writeInt(RESPONSE_FIELDS[2], ncaaf)
                    writer.writeInt(RESPONSE_FIELDS[3], nfl)
                }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forInt("combo", "combo", null, false, null),
                    ResponseField.forInt("ncaaf", "ncaaf", null, false, null),
                    ResponseField.forInt("nfl", "nfl", null, false, null)
                    )

            /**
             * Same read sequence as the other custom blocks, producing the Custom2 type.
             */
            operator fun invoke(reader: ResponseReader): Custom2 =
                    reader.run {
                        val __typename = readString(RESPONSE_FIELDS[0])!!

                        val combo = readInt(RESPONSE_FIELDS[1])!!

                        val ncaaf = readInt(RESPONSE_FIELDS[2])!!

                        val nfl = readInt(RESPONSE_FIELDS[3])!!

                        Custom2(
                                __typename = __typename,
                                combo = combo,
                                ncaaf = ncaaf,
                                nfl = nfl
                        )
                    }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Custom2> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Root of the parsed response. commonPool is required and asserted; memberByPool may be null,
     * and that case is kept rather than treated as an error.
     */
    data class Data(
        /**
         * Get a pool given the PoolId
         */
        val commonPool: CommonPool,
        /**
         * Retrieve a pool member by PoolId
         */
        val memberByPool: MemberByPool?
    ) : Operation.Data {
        /**
         * Writes both root fields, delegating to each child's marshaller; a null member is passed
         * as null.
         */
        override fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeObject(RESPONSE_FIELDS[0], commonPool.marshaller())
                    writer.writeObject(RESPONSE_FIELDS[1], memberByPool?.marshaller())
                }

        companion object {
            /**
             * Both root fields carry arguments that point to the poolId variable, using the
             * kind/variableName map form, so the value comes from the query's variables at run
             * time rather than being fixed here. The second descriptor is marked optional,
             * matching the nullable member.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("commonPool", "commonPool", mapOf<String, Any>(
                    "id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "poolId"
                            )
                            ), false, null),
                    ResponseField.forObject("memberByPool", "memberByPool", mapOf<String, Any>(
                    "poolId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "poolId"
                            )
                            ), true, null)
                    )

            /**
             * Builds the whole result tree: CommonPool's invoke reads the pool and everything
             * below it, then MemberByPool's invoke reads the member if one is present.
             */
            operator fun invoke(reader: ResponseReader): Data =
                    reader.run {
                        val commonPool = readObject<CommonPool>(RESPONSE_FIELDS[0]) { reader ->
                            CommonPool(reader)
                        }!!

                        // No !! here, so an absent or null member produces a Data whose
                        // memberByPool is null.
                        val memberByPool = readObject<MemberByPool>(RESPONSE_FIELDS[1]) { reader ->
                            MemberByPool(reader)
                        }

                        Data(
                                commonPool = commonPool,
                                memberByPool = memberByPool
                        )
                    }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

  /**
   * Entry-fee settings for the pick'em form of finances: a required Double fee and a frequency
   * enum.
   */
  data class Fees(
          val __typename: String = "FinancesFeesOPM",
          val entryFee: Double,
          val frequency: FinancesFeesFrequencyOPMEnumType) {

    /**
     * The enum is written as its rawValue string, the same form the reader converts back with
     * safeValueOf.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], entryFee)
      writer.writeString(RESPONSE_FIELDS[2], frequency.rawValue)
    }

    companion object {
      /**
       * Descriptors for type name, fee and frequency; the frequency is declared as an enum field
       * but is read and written as a string.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forDouble("entryFee", "entryFee", null, false, null),
      ResponseField.forEnum("frequency", "frequency", null, false, null)
      )

      /**
       * Reads the fee as a Double and converts the frequency string through
       * FinancesFeesFrequencyOPMEnumType.safeValueOf; a null string fails the !! before
       * conversion.
       */
      operator fun invoke(reader: ResponseReader): Fees = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val entryFee = readDouble(RESPONSE_FIELDS[1])!!
        val frequency = reader.readString(RESPONSE_FIELDS[2])!!.let { FinancesFeesFrequencyOPMEnumType.safeValueOf(it) }
        Fees(
                __typename = __typename,
                entryFee = entryFee,
                frequency = frequency
        )
      }

      fun Mapper(): ResponseFieldMapper<Fees> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Entry-fee settings for the survivor form, with the same shape as Fees but the survivor
   * frequency enum.
   */
  data class Fees1(
          val __typename: String = "FinancesFeesSurvivor",
          val entryFee: Double,
          val frequency: FinancesFeesFrequencySurvivorEnumType) {

    /**
     * Writes the type name, fee and raw enum string in descriptor order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], entryFee)
      writer.writeString(RESPONSE_FIELDS[2], frequency.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forDouble("entryFee", "entryFee", null, false, null),
      ResponseField.forEnum("frequency", "frequency", null, false, null)
      )

      /**
       * Same read sequence as Fees, converting the frequency with the survivor enum's safeValueOf.
       */
      operator fun invoke(reader: ResponseReader): Fees1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val entryFee = readDouble(RESPONSE_FIELDS[1])!!
        val frequency = reader.readString(RESPONSE_FIELDS[2])!!.let { FinancesFeesFrequencySurvivorEnumType.safeValueOf(it) }
        Fees1(
                __typename = __typename,
                entryFee = entryFee,
                frequency = frequency
        )
      }

      fun Mapper(): ResponseFieldMapper<Fees1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * One manager entry of a pool: a type name and a required display name.
   */
  data class ManagersForPool(
          val __typename: String = "Member",
          val name: String) {

    /**
     * Writes the type name and name in descriptor order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("name", "name", null, false, null)
      )

      /**
       * Reads both required strings; a missing name throws at the !!.
       */
      operator fun invoke(reader: ResponseReader): ManagersForPool = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        ManagersForPool(
                __typename = __typename,
                name = name
                )
      }

      fun Mapper(): ResponseFieldMapper<ManagersForPool> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Second copy of the manager entry type; it has the same fields as ManagersForPool and is read
   * the same way.
   */
  data class ManagersForPool1(
          val __typename: String = "Member",
          val name: String) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("name", "name", null, false, null)
      )

      /**
       * Reads the type name and name, both required.
       */
      operator fun invoke(reader: ResponseReader): ManagersForPool1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        ManagersForPool1(
                __typename = __typename,
                name = name
                )
      }

      fun Mapper(): ResponseFieldMapper<ManagersForPool1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wrapper for the max-games union on the unnumbered chain. It always holds the type name and
   * holds the fragment only when the union member matches its type condition.
   */
  data class MaxGamesToPickFrom(
    val __typename: String = "MaxGamesToPickFromUnion",
    val asMaxGamesToPickFromOPMPickem: AsMaxGamesToPickFromOPMPickem?
  ) {
    /**
     * The fragment's fields are merged into this object; the safe call passes null when no
     * fragment was read.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asMaxGamesToPickFromOPMPickem?.marshaller())
    }

    companion object {
      /**
       * The second descriptor is a fragment guard on __typename, not a real response key; the
       * reader uses its type condition to decide whether to build the fragment.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MaxGamesToPickFromOPMPickem"))))
      )

      operator fun invoke(reader: ResponseReader): MaxGamesToPickFrom {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val asMaxGamesToPickFromOPMPickem = reader.readFragment<AsMaxGamesToPickFromOPMPickem>(RESPONSE_FIELDS[1]) { reader ->
          AsMaxGamesToPickFromOPMPickem.invoke(reader)
                }
        return MaxGamesToPickFrom(__typename, asMaxGamesToPickFromOPMPickem)
      }

      fun Mapper(): ResponseFieldMapper<MaxGamesToPickFrom> = ResponseFieldMapper { invoke(it) }
    }
  }

  interface MaxGamesToPickFromMaxGamesToPickFromUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class MaxGamesToPickFrom1(
    val __typename: String = "MaxGamesToPickFromUnion",
    val asMaxGamesToPickFromOPMPickem1: AsMaxGamesToPickFromOPMPickem1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asMaxGamesToPickFromOPMPickem1?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MaxGamesToPickFromOPMPickem"))))
      )

      /**
       * Reads the type name, then the fragment for the first numbered chain; the fragment result
       * is allowed to be null.
       */
      operator fun invoke(reader: ResponseReader): MaxGamesToPickFrom1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val asMaxGamesToPickFromOPMPickem1 = reader.readFragment<AsMaxGamesToPickFromOPMPickem1>(RESPONSE_FIELDS[1]) { reader ->
          AsMaxGamesToPickFromOPMPickem1.invoke(reader)
                }
        return MaxGamesToPickFrom1(__typename, asMaxGamesToPickFromOPMPickem1)
      }

      fun Mapper(): ResponseFieldMapper<MaxGamesToPickFrom1> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class MaxGamesToPickFrom2(
    val __typename: String = "MaxGamesToPickFromUnion",
    val asMaxGamesToPickFromOPMPickem2: AsMaxGamesToPickFromOPMPickem2?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asMaxGamesToPickFromOPMPickem2?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MaxGamesToPickFromOPMPickem"))))
      )

      /**
       * Same as the other union wrappers, but builds the fragment type of the second numbered
       * chain.
       */
      operator fun invoke(reader: ResponseReader): MaxGamesToPickFrom2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val asMaxGamesToPickFromOPMPickem2 = reader.readFragment<AsMaxGamesToPickFromOPMPickem2>(RESPONSE_FIELDS[1]) { reader ->
          AsMaxGamesToPickFromOPMPickem2.invoke(reader)
                }
        return MaxGamesToPickFrom2(__typename, asMaxGamesToPickFromOPMPickem2)
      }

      fun Mapper(): ResponseFieldMapper<MaxGamesToPickFrom2> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Member record for the pool: a type name, an id of the custom ID scalar, and a manager flag.
   */
  data class MemberByPool(
    val __typename: String = "Member",
    val id: String,
    val isManager: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MemberByPool.__typename)
            // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField while
            // writeCustom wants the CustomTypeField that forCustomType produced at index 1.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@MemberByPool.id)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@MemberByPool.isManager)
          }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), 
          ResponseField.forBoolean("isManager", "isManager", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): MemberByPool {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The id goes through the custom-scalar path, so the configured ScalarTypeAdapters decide
        // how it becomes a String; it is required and asserted.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val isManager = reader.readBoolean(RESPONSE_FIELDS[2])!!
        return MemberByPool(__typename, id, isManager)
      }

      fun Mapper(): ResponseFieldMapper<MemberByPool> {
        return ResponseFieldMapper { reader ->
              invoke(reader)
            }
      }
    }
  }

  /**
   * Payout settings for the pick'em finances, holding required season and weekly payout objects.
   */
  data class Payout(
    val __typename: String = "FinancesPayoutOPM",
    val season: Season1,
    val weekly: Weekly
  ) {
    /**
     * Writes the type name and both payout objects through their own marshallers.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Payout.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@Payout.season.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], this@Payout.weekly.marshaller())
          }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forObject("season", "season", null, false, null), 
          ResponseField.forObject("weekly", "weekly", null, false, null)
        )

      /**
       * This invoke is not marked operator, so it cannot be called as Payout(reader); callers such
       * as PickemFinances use Payout.invoke(reader) instead. Both nested objects are required.
       */
      fun invoke(reader: ResponseReader): Payout {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val season = reader.readObject<Season1>(RESPONSE_FIELDS[1]) { reader ->
              Season1.invoke(reader)
            }!!
        val weekly = reader.readObject<Weekly>(RESPONSE_FIELDS[2]) { reader ->
              Weekly.invoke(reader)
            }!!
        return Payout(__typename, season, weekly)
      }

      fun Mapper(): ResponseFieldMapper<Payout> {
        return ResponseFieldMapper { reader ->
              invoke(reader)
            }
      }
    }
  }

  /**
   * Finances for the pick'em form: fees, the manager-plays-free flag, payout settings and a
   * winnings-tracking enum.
   */
  data class PickemFinances(
    val __typename: String = "FinancesSettingsOPM",
    val fees: Fees,
    val managerPlaysForFree: Boolean,
    val payout: Payout,
    val trackWinnings: FinancesTrackWinningsOPMEnumType
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PickemFinances.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@PickemFinances.fees.marshaller())
            writer.writeBoolean(RESPONSE_FIELDS[2], this@PickemFinances.managerPlaysForFree)
            writer.writeObject(RESPONSE_FIELDS[3], this@PickemFinances.payout.marshaller())
            // The tracking enum is written as its raw string, the inverse of the safeValueOf read
            // below.
            writer.writeString(RESPONSE_FIELDS[4], this@PickemFinances.trackWinnings.rawValue)
          }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forObject("fees", "fees", null, false, null), 
          ResponseField.forBoolean("managerPlaysForFree", "managerPlaysForFree", null, false, null), 
          ResponseField.forObject("payout", "payout", null, false, null), 
          ResponseField.forEnum("trackWinnings", "trackWinnings", null, false, null)
        )

      /**
       * Reads in descriptor order; nested fees and payout are built through their explicit invoke
       * calls, and every field is required.
       */
      operator fun invoke(reader: ResponseReader): PickemFinances {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fees = reader.readObject<Fees>(RESPONSE_FIELDS[1]) { reader ->
              Fees.invoke(reader)
            }!!
        val managerPlaysForFree = reader.readBoolean(RESPONSE_FIELDS[2])!!
        val payout = reader.readObject<Payout>(RESPONSE_FIELDS[3]) { reader ->
              Payout.invoke(reader)
            }!!
        val trackWinnings = FinancesTrackWinningsOPMEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[4])!!)
        return PickemFinances(__typename, fees, managerPlaysForFree, payout, trackWinnings)
      }

      fun Mapper(): ResponseFieldMapper<PickemFinances> {
        return ResponseFieldMapper { reader ->
              invoke(reader)
            }
      }
    }
  }

  /**
   * Playoff settings: the sport types to include and whether playoffs count.
   */
  public data class Playoffs(
    public val __typename: String = "PlayoffsSettingsOPM",
    public val sportTypesToInclude: List<GameSportTypeEnumType>,
    public val includePlayoffs: Boolean,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each enum entry is written as its rawValue, keeping list order; an empty list writes an
      // empty array.
      writer.writeList(RESPONSE_FIELDS[1], sportTypesToInclude) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeString(item.rawValue) }
      }
      writer.writeBoolean(RESPONSE_FIELDS[2], includePlayoffs)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("sportTypesToInclude", "sportTypesToInclude", null, false, null),
        ResponseField.forBoolean("includePlayoffs", "includePlayoffs", null, false, null)
      )

      /**
       * Reads the sport-type list item by item, converting each raw string through safeValueOf.
       * The list and every item must be present; a two-item list of raw strings comes back as two
       * enum values in the same order.
       */
      public operator fun invoke(reader: ResponseReader): Playoffs = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val sportTypesToInclude = readList(RESPONSE_FIELDS[1]) { reader ->
          GameSportTypeEnumType.safeValueOf(reader.readString()!!)
        }!!.map { it!! }
        val includePlayoffs = readBoolean(RESPONSE_FIELDS[2])!!
        Playoffs(
          __typename = __typename,
          sportTypesToInclude = sportTypesToInclude,
          includePlayoffs = includePlayoffs
        )
      }

      public fun Mapper(): ResponseFieldMapper<Playoffs> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Settings for the pick'em form of a pool. includeMessageBoard and numPicksPerPeriodCount are
   * the only nullable fields; all others are required, and nested objects carry playoffs,
   * tiebreaker, finances and weights.
   */
  public data class PoolSettings(
    public val __typename: String = "PoolSettingsOPM",
    public val sportTypes: List<GameSportTypeEnumType>,
    public val periodLength: PeriodLengthEnumType,
    public val spreadType: SpreadEnumType,
    public val includeMessageBoard: Boolean?,
    public val picksDeadlineType: PicksDeadlineEnumType,
    public val maxEntriesPerUser: Int,
    public val gamesPerPeriod: GamesPerPeriodEnumType,
    public val showPickPercentages: Boolean,
    public val numPicksPerPeriodCount: Int?,
    public val missedPeriods: MissedPeriodsOPMEnumType,
    public val enableAutoPilot: Boolean,
    public val playoffs: Playoffs,
    public val tiebreaker: Tiebreaker,
    public val pickemFinances: PickemFinances,
    public val weights: Weights,
  ) {
    /**
     * Writes all sixteen fields with indices 0 to 15 that must match RESPONSE_FIELDS; enums go out
     * as raw strings and nullable values are passed as they are.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], sportTypes) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeString(item.rawValue) }
      }
      writer.writeString(RESPONSE_FIELDS[2], periodLength.rawValue)
      writer.writeString(RESPONSE_FIELDS[3], spreadType.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[4], includeMessageBoard)
      writer.writeString(RESPONSE_FIELDS[5], picksDeadlineType.rawValue)
      writer.writeInt(RESPONSE_FIELDS[6], maxEntriesPerUser)
      writer.writeString(RESPONSE_FIELDS[7], gamesPerPeriod.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[8], showPickPercentages)
      writer.writeInt(RESPONSE_FIELDS[9], numPicksPerPeriodCount)
      writer.writeString(RESPONSE_FIELDS[10], missedPeriods.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[11], enableAutoPilot)
      writer.writeObject(RESPONSE_FIELDS[12], playoffs.marshaller())
      writer.writeObject(RESPONSE_FIELDS[13], tiebreaker.marshaller())
      writer.writeObject(RESPONSE_FIELDS[14], pickemFinances.marshaller())
      writer.writeObject(RESPONSE_FIELDS[15], weights.marshaller())
    }

    public companion object {
      /**
       * Index 14 pairs the response name pickemFinances with the field name finances, matching the
       * alias in QUERY_DOCUMENT; the response is keyed by the alias, so changing either side alone
       * breaks the read. Indices 4 and 9 are the two optional fields.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("sportTypes", "sportTypes", null, false, null),
        ResponseField.forEnum("periodLength", "periodLength", null, false, null),
        ResponseField.forEnum("spreadType", "spreadType", null, false, null),
        ResponseField.forBoolean("includeMessageBoard", "includeMessageBoard", null, true, null),
        ResponseField.forEnum("picksDeadlineType", "picksDeadlineType", null, false, null),
        ResponseField.forInt("maxEntriesPerUser", "maxEntriesPerUser", null, false, null),
        ResponseField.forEnum("gamesPerPeriod", "gamesPerPeriod", null, false, null),
        ResponseField.forBoolean("showPickPercentages", "showPickPercentages", null, false, null),
        ResponseField.forInt("numPicksPerPeriodCount", "numPicksPerPeriodCount", null, true, null),
        ResponseField.forEnum("missedPeriods", "missedPeriods", null, false, null),
        ResponseField.forBoolean("enableAutoPilot", "enableAutoPilot", null, false, null),
        ResponseField.forObject("playoffs", "playoffs", null, false, null),
        ResponseField.forObject("tiebreaker", "tiebreaker", null, false, null),
        ResponseField.forObject("pickemFinances", "finances", null, false, null),
        ResponseField.forObject("weights", "weights", null, false, null)
      )

      /**
       * Reads fields in index order. Both `readX` and `reader.readX` refer to the same reader
       * inside run. Enum fields are read as strings and converted with each enum's safeValueOf;
       * the two optional fields skip !!, so an absent message-board flag or pick count stays null.
       */
      public operator fun invoke(reader: ResponseReader): PoolSettings = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val sportTypes = readList(RESPONSE_FIELDS[1]) { reader ->
          GameSportTypeEnumType.safeValueOf(reader.readString()!!)
        }!!.map { it!! }
        val periodLength = reader.readString(RESPONSE_FIELDS[2])!!.let {
          PeriodLengthEnumType.safeValueOf(it)
        }
        val spreadType = reader.readString(RESPONSE_FIELDS[3])!!.let {
          SpreadEnumType.safeValueOf(it)
        }
        // No !! here: a missing flag gives null, which the nullable property accepts.
        val includeMessageBoard = readBoolean(RESPONSE_FIELDS[4])
        val picksDeadlineType = reader.readString(RESPONSE_FIELDS[5])!!.let {
          PicksDeadlineEnumType.safeValueOf(it)
        }
        val maxEntriesPerUser = readInt(RESPONSE_FIELDS[6])!!
        val gamesPerPeriod = reader.readString(RESPONSE_FIELDS[7])!!.let {
          GamesPerPeriodEnumType.safeValueOf(it)
        }
        val showPickPercentages = readBoolean(RESPONSE_FIELDS[8])!!
        // Optional count: a missing value stays null rather than becoming zero.
        val numPicksPerPeriodCount = readInt(RESPONSE_FIELDS[9])
        val missedPeriods = reader.readString(RESPONSE_FIELDS[10])!!.let {
          MissedPeriodsOPMEnumType.safeValueOf(it)
        }
        val enableAutoPilot = readBoolean(RESPONSE_FIELDS[11])!!
        val playoffs = readObject<Playoffs>(RESPONSE_FIELDS[12]) { reader ->
          Playoffs(reader)
        }!!
        val tiebreaker = readObject<Tiebreaker>(RESPONSE_FIELDS[13]) { reader ->
          Tiebreaker(reader)
        }!!
        val pickemFinances = readObject<PickemFinances>(RESPONSE_FIELDS[14]) { reader ->
          PickemFinances(reader)
        }!!
        val weights = readObject<Weights>(RESPONSE_FIELDS[15]) { reader ->
          Weights(reader)
        }!!
        PoolSettings(
          __typename = __typename,
          sportTypes = sportTypes,
          periodLength = periodLength,
          spreadType = spreadType,
          includeMessageBoard = includeMessageBoard,
          picksDeadlineType = picksDeadlineType,
          maxEntriesPerUser = maxEntriesPerUser,
          gamesPerPeriod = gamesPerPeriod,
          showPickPercentages = showPickPercentages,
          numPicksPerPeriodCount = numPicksPerPeriodCount,
          missedPeriods = missedPeriods,
          enableAutoPilot = enableAutoPilot,
          playoffs = playoffs,
          tiebreaker = tiebreaker,
          pickemFinances = pickemFinances,
          weights = weights
        )
      }
    }
  }

  // Pool settings in their survivor form; "finances" is read under the alias survivorFinances.
  public class PoolSettings1(
    public val __typename: String = "PoolSettingsSurvivor",
    public val sportTypes: List<GameSportTypeEnumType>,
    public val periodLength: PeriodLengthEnumType,
    public val spreadType: SpreadEnumType,
    public val includeMessageBoard: Boolean?,
    public val picksDeadlineType: PicksDeadlineEnumType,
    public val maxEntriesPerUser: Int,
    public val gamesPerPeriod: GamesPerPeriodEnumType,
    public val showPickPercentages: Boolean,
    public val numByeWeeks: Int,
    public val restartPoolIfWinner: Boolean,
    public val continuePlayingIfAllAliveLose: Boolean,
    public val countTiesAsWins: Boolean,
    public val numPicksByPeriod: Any?,
    public val numMulligans: Int,
    public val enableAutoPilot: Boolean,
    public val survivorFinances: SurvivorFinances
  ) {
    /**
     * Writes seventeen fields in descriptor order; the JSON-typed pick count is written through
     * writeCustom, so the registered adapter decides how the Any? value is encoded.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PoolSettings1.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@PoolSettings1.sportTypes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value.rawValue)
        }
      }
      writer.writeString(RESPONSE_FIELDS[2], this@PoolSettings1.periodLength.rawValue)
      writer.writeString(RESPONSE_FIELDS[3], this@PoolSettings1.spreadType.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[4], this@PoolSettings1.includeMessageBoard)
      writer.writeString(RESPONSE_FIELDS[5], this@PoolSettings1.picksDeadlineType.rawValue)
      writer.writeInt(RESPONSE_FIELDS[6], this@PoolSettings1.maxEntriesPerUser)
      writer.writeString(RESPONSE_FIELDS[7], this@PoolSettings1.gamesPerPeriod.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[8], this@PoolSettings1.showPickPercentages)
      writer.writeInt(RESPONSE_FIELDS[9], this@PoolSettings1.numByeWeeks)
      writer.writeBoolean(RESPONSE_FIELDS[10], this@PoolSettings1.restartPoolIfWinner)
      writer.writeBoolean(RESPONSE_FIELDS[11], this@PoolSettings1.continuePlayingIfAllAliveLose)
      writer.writeBoolean(RESPONSE_FIELDS[12], this@PoolSettings1.countTiesAsWins)
      // The cast matches the CustomTypeField that forCustomType created at index 13; the value is
      // passed as is, including null, since the descriptor is optional.
      writer.writeCustom(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField, this@PoolSettings1.numPicksByPeriod)
      writer.writeInt(RESPONSE_FIELDS[14], this@PoolSettings1.numMulligans)
      writer.writeBoolean(RESPONSE_FIELDS[15], this@PoolSettings1.enableAutoPilot)
      writer.writeObject(RESPONSE_FIELDS[16], this@PoolSettings1.survivorFinances.marshaller())
    }

    public companion object {
      /**
       * Index 13 is an optional custom JSON scalar and index 16 maps the alias survivorFinances to
       * the field finances, matching the survivor inline fragment in QUERY_DOCUMENT.
       * includeMessageBoard is the only other optional field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("sportTypes", "sportTypes", null, false, null),
          ResponseField.forEnum("periodLength", "periodLength", null, false, null),
          ResponseField.forEnum("spreadType", "spreadType", null, false, null),
          ResponseField.forBoolean("includeMessageBoard", "includeMessageBoard", null, true, null),
          ResponseField.forEnum("picksDeadlineType", "picksDeadlineType", null, false, null),
          ResponseField.forInt("maxEntriesPerUser", "maxEntriesPerUser", null, false, null),
          ResponseField.forEnum("gamesPerPeriod", "gamesPerPeriod", null, false, null),
          ResponseField.forBoolean("showPickPercentages", "showPickPercentages", null, false, null),
          ResponseField.forInt("numByeWeeks", "numByeWeeks", null, false, null),
          ResponseField.forBoolean("restartPoolIfWinner", "restartPoolIfWinner", null, false, null),
          ResponseField.forBoolean("continuePlayingIfAllAliveLose", "continuePlayingIfAllAliveLose", null, false,
              null),
          ResponseField.forBoolean("countTiesAsWins", "countTiesAsWins", null, false, null),
          ResponseField.forCustomType("numPicksByPeriod", "numPicksByPeriod", null, true, CustomType.JSON, null),
          ResponseField.forInt("numMulligans", "numMulligans", null, false, null),
          ResponseField.forBoolean("enableAutoPilot", "enableAutoPilot", null, false, null),
          ResponseField.forObject("survivorFinances", "finances", null, false, null)
          )
    }
  }

    /**
     * Season wrapper for the unnumbered chain: a type name plus an optional max-games union.
     */
    data class Season(
        val __typename: String = "Season",
        val maxGamesToPickFrom: MaxGamesToPickFrom?
    ) {
        /**
         * The nested union is written through its own marshaller; when it is null, null is passed
         * instead.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], maxGamesToPickFrom?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("maxGamesToPickFrom", "maxGamesToPickFrom", null, true, null)
            )
            /**
             * The union object is optional, so no !! is applied and an absent value stays null.
             */
            operator fun invoke(reader: ResponseReader): Season {
                return Season(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    maxGamesToPickFrom =  reader.readObject<MaxGamesToPickFrom>(RESPONSE_FIELDS[1]) { reader ->
                        MaxGamesToPickFrom.invoke(
                            reader
                        )
                    }
                )
            }

            /**
             * Mapper written as an explicit anonymous object that delegates to the companion
             * invoke.
             */
            fun Mapper(): ResponseFieldMapper<Season> {
                return object : ResponseFieldMapper<Season> {
                    override fun map(reader: ResponseReader): Season {
                        return Season.invoke(reader)
                    }
                }
            }
        }
    }

    /**
     * Season-long payout settings: a distribution-unit enum, a list of prize amounts and a flag
     * for whether this payout is used.
     */
    data class Season1(
        val __typename: String = "FinancesPayoutSeasonOPM",
        val distributionUnit: FinancesPayoutDistributionUnitEnumType,
        val prizes: List<Double?>,
        val usesSeasonPayout: Boolean
    ) {
        /**
         * Prizes are written in order with writeDouble; list entries may be null and are passed
         * through.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], distributionUnit.rawValue)
                writer.writeList(RESPONSE_FIELDS[2], prizes) { value, listItemWriter ->
                    value?.forEach { listItem ->
                        listItemWriter.writeDouble(listItem)
                    }
                }
                writer.writeBoolean(RESPONSE_FIELDS[3], usesSeasonPayout)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("distributionUnit", "distributionUnit", null, false, null),
                ResponseField.forList("prizes", "prizes", null, false, null),
                ResponseField.forBoolean("usesSeasonPayout", "usesSeasonPayout", null, false, null)
            )
            /**
             * The list itself must be present, but items are read as nullable Doubles, so [100.0,
             * null, 50.0] keeps the null in its position. The enum is converted from its raw
             * string with safeValueOf.
             */
            operator fun invoke(reader: ResponseReader): Season1 {
                return Season1(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    distributionUnit = reader.readString(RESPONSE_FIELDS[1])!!.let {
                        FinancesPayoutDistributionUnitEnumType.safeValueOf(
                            it
                        )
                    },
                    prizes =  reader.readList<Double>(RESPONSE_FIELDS[2]) { listItemReader ->
                        listItemReader.readDouble()
                    }!!,
                    usesSeasonPayout =  reader.readBoolean(RESPONSE_FIELDS[3])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Season1> {
                return object : ResponseFieldMapper<Season1> {
                    override fun map(reader: ResponseReader): Season1 {
                        return Season1.invoke(
                            reader
                        )
                    }
                }
            }
        }
    }

    /**
     * Season wrapper for the first numbered chain, pointing at MaxGamesToPickFrom1.
     */
    data class Season2(
        val __typename: String = "Season",
        val maxGamesToPickFrom: MaxGamesToPickFrom1?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], maxGamesToPickFrom?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("maxGamesToPickFrom", "maxGamesToPickFrom", null, true, null)
            )
            /**
             * Reads the type name and the optional union; an absent union stays null.
             */
            operator fun invoke(reader: ResponseReader): Season2 {
                return Season2(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    maxGamesToPickFrom =  reader.readObject<MaxGamesToPickFrom1>(RESPONSE_FIELDS[1]) { reader ->
                        MaxGamesToPickFrom1.invoke(
                            reader
                        )
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Season2> {
                return object : ResponseFieldMapper<Season2> {
                    override fun map(reader: ResponseReader): Season2 {
                        return Season2.invoke(
                            reader
                        )
                    }
                }
            }
        }
    }

    /**
     * Season wrapper for the second numbered chain; CommonPool reads its season through this type.
     */
    data class Season3(
        val __typename: String = "Season",
        val maxGamesToPickFrom: MaxGamesToPickFrom2?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], maxGamesToPickFrom?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("maxGamesToPickFrom", "maxGamesToPickFrom", null, true, null)
            )
            /**
             * Reads the type name and the optional MaxGamesToPickFrom2 union, leaving null when
             * absent.
             */
            operator fun invoke(reader: ResponseReader): Season3 {
                return Season3(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    maxGamesToPickFrom =  reader.readObject<MaxGamesToPickFrom2>(RESPONSE_FIELDS[1]) { reader ->
                        MaxGamesToPickFrom2.invoke(
                            reader
                        )
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Season3> {
                return object : ResponseFieldMapper<Season3> {
                    override fun map(reader: ResponseReader): Season3 {
                        return Season3.invoke(
                            reader
                        )
                    }
                }
            }
        }
    }

  /**
   * Finances for the survivor form: survivor fees and the manager-plays-free flag, with no payout
   * or tracking fields.
   */
  data class SurvivorFinances(
    val __typename: String = "FinancesSettingsSurvivor",
    val fees: Fees1,
    val managerPlaysForFree: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SurvivorFinances.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@SurvivorFinances.fees.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[2], this@SurvivorFinances.managerPlaysForFree)
    }

    companion object {
      /**
       * RESPONSE_FIELDS is declared after this function, which is fine because the companion's
       * properties are set when the companion loads, before invoke can run. Arguments are
       * positional in constructor order, and each is asserted with !!.
       */
      operator fun invoke(reader: ResponseReader): SurvivorFinances =
          SurvivorFinances(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<Fees1>(RESPONSE_FIELDS[1]) { reader ->
          Fees1.invoke(reader)
        }!!,
        reader.readBoolean(RESPONSE_FIELDS[2])!!
      )

      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("fees", "fees", null, false, null),
        ResponseField.forBoolean("managerPlaysForFree", "managerPlaysForFree", null, false, null)
      )

      /**
       * Mapper wrapper around the explicit invoke call.
       */
      fun Mapper(): ResponseFieldMapper<SurvivorFinances> = ResponseFieldMapper { reader ->
        SurvivorFinances.invoke(reader)
      }
    }
  }

  /**
   * Tiebreaker settings: a type name and a required totalScore flag.
   */
  data class Tiebreaker(
    val __typename: String = "TiebreakerSettingsOPM",
    val totalScore: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Tiebreaker.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@Tiebreaker.totalScore)
    }

    companion object {
      /**
       * Positional construction from two required reads; the descriptor array below is initialised
       * with the companion, before this can run.
       */
      operator fun invoke(reader: ResponseReader): Tiebreaker = Tiebreaker(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readBoolean(RESPONSE_FIELDS[1])!!
      )

      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("totalScore", "totalScore", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Tiebreaker> = ResponseFieldMapper { reader ->
        Tiebreaker.invoke(reader)
      }
    }
  }

  /**
   * Weekly payout settings: distribution unit, a flag for including the NFL postseason, prize
   * amounts and a flag for whether weekly payout is used.
   */
  data class Weekly(
    val __typename: String = "FinancesPayoutWeeklyOPM",
    val distributionUnit: FinancesPayoutDistributionUnitEnumType,
    val includeNFLPostseason: Boolean,
    val prizes: List<Double?>,
    val usesWeeklyPayout: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Weekly.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Weekly.distributionUnit.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[2], this@Weekly.includeNFLPostseason)
      // Prizes are written in list order, nullable entries included.
      writer.writeList(RESPONSE_FIELDS[3], this@Weekly.prizes) { value, listItemWriter ->
        value?.forEach { prize ->
          listItemWriter.writeDouble(prize)
        }
      }
      writer.writeBoolean(RESPONSE_FIELDS[4], this@Weekly.usesWeeklyPayout)
    }

    companion object {
      /**
       * Arguments are positional, and two of them are Booleans, so reordering the constructor
       * parameters would swap includeNFLPostseason and usesWeeklyPayout without any compile error.
       * The prize list must exist, but its items may be null.
       */
      operator fun invoke(reader: ResponseReader): Weekly = Weekly(
        reader.readString(RESPONSE_FIELDS[0])!!,
        FinancesPayoutDistributionUnitEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
        reader.readBoolean(RESPONSE_FIELDS[2])!!,
        reader.readList<Double>(RESPONSE_FIELDS[3]) { reader ->
          reader.readDouble()
        }!!,
        reader.readBoolean(RESPONSE_FIELDS[4])!!
      )

      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("distributionUnit", "distributionUnit", null, false, null),
        ResponseField.forBoolean("includeNFLPostseason", "includeNFLPostseason", null, false, null),
        ResponseField.forList("prizes", "prizes", null, false, null),
        ResponseField.forBoolean("usesWeeklyPayout", "usesWeeklyPayout", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Weekly> = ResponseFieldMapper { reader ->
        Weekly.invoke(reader)
      }
    }
  }

  /**
   * Weighting settings, holding one required enum.
   */
  data class Weights(
    val __typename: String = "PoolSettingsWeightsOPM",
    val weightingOption: WeightingOptionOPMEnumType
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Weights.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Weights.weightingOption.rawValue)
    }

    companion object {
      /**
       * Reads the type name and converts the weighting option's raw string with safeValueOf; both
       * reads are asserted.
       */
      operator fun invoke(reader: ResponseReader): Weights = Weights(
        reader.readString(RESPONSE_FIELDS[0])!!,
        WeightingOptionOPMEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
      )

      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("weightingOption", "weightingOption", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Weights> = ResponseFieldMapper { reader ->
        Weights.invoke(reader)
      }
    }
  }
}

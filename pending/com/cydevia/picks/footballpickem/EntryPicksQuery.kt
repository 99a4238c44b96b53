/*
 * Defines a GraphQL query that fetches one entry, its pool and the pool member returned by
 * memberByPool, builds the request body for it, and maps the JSON reply into nested immutable
 * Kotlin models. The five constructor arguments become request variables along two parallel paths,
 * a value map and an input marshaller, and both leave out optional inputs that were never set. A
 * reply travels from parse into SimpleOperationResponseParser, then through responseFieldMapper
 * into Data, CommonEntry and Pool, and on down to the leaf models. Each nested model reads its
 * fields by index from its own RESPONSE_FIELDS array, and its marshaller writes the same fields
 * back using the same indices. The pool arrives as one of two variants, held in two nullable
 * fragment properties, and the survivor variant has its own parallel model classes whose names end
 * in 1.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Input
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.cydevia.picks.type.CustomType
import com.cydevia.picks.type.EntryEntryPicksInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonPickingInfo
import com.cydevia.picks.fragment.CommonPoolPeriod
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.fragment.CommonPoolPeriodLabels
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.SpreadEnumType
import com.cydevia.picks.type.WeightingOptionOPMEnumType

/**
 * Holds the two required IDs, the flag that gates poolPeriods and two optional period inputs. An
 * Input left at Input.absent() is not sent at all, while Input.fromNullable(null) counts as
 * defined and sends an explicit null. Only constructor parameters take part in the generated
 * equals, hashCode and copy, so two queries built with the same five arguments compare equal
 * whatever their variables field holds.
 */
data class EntryPicksQuery(
    val commonEntryId: String,
    val poolId: String,
    val requestAvailablePoolPeriods: Boolean,
    val poolPeriodId: Input<String> = Input.absent(),
    val poolPeriodInput: Input<EntryEntryPicksInput> = Input.absent()
) : Query<EntryPicksQuery.Data, EntryPicksQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Optional inputs are only sent when they were explicitly set.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // The three required variables are put in unconditionally, so the map always has at least
      // three keys; the two optional ones can raise that to at most five.
      this["commonEntryId"] = this@EntryPicksQuery.commonEntryId
      this["poolId"] = this@EntryPicksQuery.poolId
      this["requestAvailablePoolPeriods"] = this@EntryPicksQuery.requestAvailablePoolPeriods
      // With poolPeriodId = Input.fromNullable("p7") the map gains the key poolPeriodId with value
      // "p7". With Input.absent() the key is missing entirely, which is different from a key that
      // maps to null.
      if (this@EntryPicksQuery.poolPeriodId.defined) {
        this["poolPeriodId"] = this@EntryPicksQuery.poolPeriodId.value
      }
      if (this@EntryPicksQuery.poolPeriodInput.defined) {
        this["poolPeriodInput"] = this@EntryPicksQuery.poolPeriodInput.value
      }
    }

    // The request body serializes the variables through the file-level function at the bottom
    // rather than through valueMap. The two must therefore list the same keys under the same
    // defined checks, and a change to one needs the same change in the other.
    override fun marshaller(): InputFieldMarshaller =
        variablesInputFieldMarshaller(this@EntryPicksQuery)
  }

  /**
   * Returns the fixed hash held in the companion, which the body composer receives along with the
   * query text.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the minified text that was computed once when the companion was initialized; it is not
   * minified again on each call.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Exposes the name EntryPicks, which matches the operation name declared at the start of
   * QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Builds the request body with the given scalar adapters. It always embeds the full query
   * document and never requests automatic persisted queries; the composer reads the variables
   * through this operation.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same as the overload above but uses ScalarTypeAdapters.DEFAULT, so custom scalars such as the
   * ID variables are encoded only by the default adapters.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload that lets a caller turn persisted queries on or leave out the document text;
   * the other two fix these to false and true.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * No conversion takes place, because both type parameters are Data, so the value is returned as
   * given, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * All four parse overloads end here. SimpleOperationResponseParser reads the JSON from the
   * source and builds Data through responseFieldMapper, returning it inside a Response.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh okio Buffer so they can be read as a BufferedSource; the ByteString
   * itself is left unchanged.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Convenience overloads that use the default adapters; each one delegates to the two-argument
   * form that takes the same kind of input.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Returns the same Variables instance on every call, the one created when this query was
   * constructed.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Entry point for the response parser. It receives a reader for the root object, and Data reads
   * commonEntry and memberByPool from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
      reader ->
    Data(reader)
  }

  /**
   * Common supertype of the two pool variants, so that either one can be written back through
   * marshaller(). Pool keeps the variants in two separate nullable properties rather than in a
   * single property of this type.
   */
  interface PoolCommonPool {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Model of the pool when its runtime type is FootballPickemManagerPool. It is read from the same
   * JSON object as Pool, which is why id, name and url appear again here. poolPeriods is null when
   * requestAvailablePoolPeriods was false; entryTiebreakerQuestions and currentPoolPeriod are
   * nullable, and every other field is required.
   */
  data class AsFootballPickemManagerPool(
    val __typename: String,
    val id: String,
    val name: String,
    val url: String,
    val hasStarted: Boolean,
    val hasEnded: Boolean,
    val areGamesAvailable: Boolean,
    val canSelectCustomGames: Boolean,
    val inviteUrl: String,
    val entryTiebreakerQuestions: List<EntryTiebreakerQuestion>?,
    val poolSettings: PoolSettings,
    val poolPeriods: List<PoolPeriod>?,
    val currentPoolPeriod: CurrentPoolPeriod?,
    val isUsingSpread: Boolean,
    val season: Season
  ) : PoolCommonPool {
    /**
     * Writes each property against the descriptor at the matching index of RESPONSE_FIELDS, from 0
     * to 14. The id goes through writeCustom with the ID custom type so that the scalar adapters
     * encode it.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], url)
      writer.writeBoolean(RESPONSE_FIELDS[4], hasStarted)
      writer.writeBoolean(RESPONSE_FIELDS[5], hasEnded)
      writer.writeBoolean(RESPONSE_FIELDS[6], areGamesAvailable)
      writer.writeBoolean(RESPONSE_FIELDS[7], canSelectCustomGames)
      writer.writeString(RESPONSE_FIELDS[8], inviteUrl)
      // A null list is passed through as null and the lambda writes no items; otherwise each
      // question's own marshaller writes one object per element, in list order.
      writer.writeList(RESPONSE_FIELDS[9], entryTiebreakerQuestions) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      // poolSettings and season are non-null properties, so their marshallers are always called.
      // For currentPoolPeriod below, the safe call passes a null marshaller when the pool has no
      // current period.
      writer.writeObject(RESPONSE_FIELDS[10], poolSettings.marshaller())
      writer.writeList(RESPONSE_FIELDS[11], poolPeriods) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[12], currentPoolPeriod?.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[13], isUsingSpread)
      writer.writeObject(RESPONSE_FIELDS[14], season.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("url", "url", null, false, null),
          ResponseField.forBoolean("hasStarted", "hasStarted", null, false, null),
          ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null),
          ResponseField.forBoolean("areGamesAvailable", "areGamesAvailable", null, false, null),
          ResponseField.forBoolean("canSelectCustomGames", "canSelectCustomGames", null, false, null),
          ResponseField.forString("inviteUrl", "inviteUrl", null, false, null),
          ResponseField.forList("entryTiebreakerQuestions", "entryTiebreakerQuestions", null, true, null),
          ResponseField.forObject("poolSettings", "poolSettings", null, false, null),
          ResponseField.forList("poolPeriods", "poolPeriods", null, true, listOf(
              ResponseField.Condition.booleanCondition("requestAvailablePoolPeriods", false))),
          ResponseField.forObject("currentPoolPeriod", "currentPoolPeriod", null, true, null),
          ResponseField.forBoolean("isUsingSpread", "isUsingSpread", null, false, null),
          ResponseField.forObject("season", "season", null, false, null)
      )

      /**
       * Builds the model field by field from the reader. Each !! makes a missing required field
       * throw NullPointerException instead of producing a partial object. For the two lists, a
       * null list stays null, but a null element inside a present list makes map { it!! } throw.
       */
      operator fun invoke(reader: ResponseReader): AsFootballPickemManagerPool =
          AsFootballPickemManagerPool(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
              name = reader.readString(RESPONSE_FIELDS[2])!!,
              url = reader.readString(RESPONSE_FIELDS[3])!!,
              hasStarted = reader.readBoolean(RESPONSE_FIELDS[4])!!,
              hasEnded = reader.readBoolean(RESPONSE_FIELDS[5])!!,
              areGamesAvailable = reader.readBoolean(RESPONSE_FIELDS[6])!!,
              canSelectCustomGames = reader.readBoolean(RESPONSE_FIELDS[7])!!,
              inviteUrl = reader.readString(RESPONSE_FIELDS[8])!!,
              entryTiebreakerQuestions = reader.readList<EntryTiebreakerQuestion>(RESPONSE_FIELDS[9]) { reader ->
            reader.readObject<EntryTiebreakerQuestion> { reader ->
              EntryTiebreakerQuestion(reader)
            }
          }?.map { it!! },
              poolSettings = reader.readObject<PoolSettings>(RESPONSE_FIELDS[10]) { reader ->
            PoolSettings(reader)
          }!!,
              poolPeriods = reader.readList<PoolPeriod>(RESPONSE_FIELDS[11]) { reader ->
            reader.readObject<PoolPeriod> { reader ->
              PoolPeriod(reader)
            }
          }?.map { it!! },
              currentPoolPeriod = reader.readObject<CurrentPoolPeriod>(RESPONSE_FIELDS[12]) { reader ->
            CurrentPoolPeriod(reader)
          },
              isUsingSpread = reader.readBoolean(RESPONSE_FIELDS[13])!!,
              season = reader.readObject<Season>(RESPONSE_FIELDS[14]) { reader ->
            Season(reader)
          }!!
          )

      /**
       * Wraps invoke in a ResponseFieldMapper for callers that need the mapper interface rather
       * than a direct call to invoke.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsFootballPickemManagerPool> = ResponseFieldMapper { reader ->
        AsFootballPickemManagerPool(reader)
      }
    }
  }

  /**
   * Per-operation constants shared by every EntryPicksQuery instance; QUERY_DOCUMENT is computed
   * once, when the companion is first accessed.
   */
  companion object {
    /**
     * Identifier returned by operationId(). It is a literal constant and is not derived from
     * QUERY_DOCUMENT, so editing the document text leaves it unchanged.
     */
    const val OPERATION_ID: String =
        "4063d6c14bf2e16c459bf7799a17636ff926a32b988897400ead31bdf24adfa5"

    /**
     * The full operation text plus every fragment it spreads, minified once when the companion is
     * initialized. The field selections here and the RESPONSE_FIELDS arrays of the nested models
     * describe the same shape. A field added here without a matching descriptor and property is
     * fetched but never read into the models. $requestAvailablePoolPeriods gates both poolPeriods
     * selections, and $poolPeriodInput and $poolPeriodId feed entryPicks, entryTiebreakersAnswers
     * and defaultAvailableWeights inside the commonPickingInfo fragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query EntryPicks(\$commonEntryId: ID!, \$poolId: ID!, \$requestAvailablePoolPeriods: Boolean!, \$poolPeriodId: ID, \$poolPeriodInput: EntryEntryPicksInput) {\n" + "  commonEntry(id: \$commonEntryId) {\n" + "    __typename\n" + "    ...commonPickingInfo\n" + "    name\n" + "    pool {\n" + "      __typename\n" + "      id\n" + "      name\n" + "      url\n" + "      ... on FootballPickemManagerPool {\n" + "        id\n" + "        hasStarted\n" + "        hasEnded\n" + "        areGamesAvailable\n" + "        canSelectCustomGames\n" + "        inviteUrl\n" + "        entryTiebreakerQuestions {\n" + "          __typename\n" + "          id\n" + "        }\n" + "        poolSettings {\n" + "          __typename\n" + "          gamesPerPeriod\n" + "          showPickPercentages\n" + "          spreadType\n" + "          sportTypes\n" + "          numPicksPerPeriodCount\n" + "          tiebreaker {\n" + "            __typename\n" + "            totalScore\n" + "          }\n" + "          weights {\n" + "            __typename\n" + "            weightingOption\n" + "          }\n" + "        }\n" + "        poolPeriods @include(if: \$requestAvailablePoolPeriods) {\n" + "          __typename\n" + "          ...commonPoolPeriodLabels\n" + "        }\n" + "        currentPoolPeriod {\n" + "          __typename\n" + "          ...commonPoolPeriod\n" + "        }\n" + "        isUsingSpread\n" + "        season {\n" + "          __typename\n" + "          year\n" + "          id\n" + "        }\n" + "      }\n" + "      ... on FootballSurvivorPool {\n" + "        id\n" + "        hasStarted\n" + "        hasEnded\n" + "        areGamesAvailable\n" + "        inviteUrl\n" + "        poolPeriods @include(if: \$requestAvailablePoolPeriods) {\n" + "          __typename\n" + "          ...commonPoolPeriodLabels\n" + "        }\n" + "        currentPoolPeriod {\n" + "          __typename\n" + "          ...commonPoolPeriod\n" + "        }\n" + "        isUsingSpread\n" + "        poolSettings {\n" + "          __typename\n" + "          gamesPerPeriod\n" + "          sportTypes\n" + "          showPickPercentages\n" + "          spreadType\n" + "          gamesPerPeriod\n" + "          countTiesAsWins\n" + "        }\n" + "        season {\n" + "          __typename\n" + "          year\n" + "          id\n" + "        }\n" + "      }\n" + "    }\n" + "    id\n" + "  }\n" + "  memberByPool(poolId: \$poolId) {\n" + "    __typename\n" + "    id\n" + "    isManager\n" + "  }\n" + "}\n" + "fragment commonPickingInfo on CommonEntry {\n" + "  __typename\n" + "  ... on FootballSurvivorEntry {\n" + "    pickStatus\n" + "    survivorEntryStatus\n" + "    alreadyPickedTeams {\n" + "      __typename\n" + "      poolPeriodId\n" + "      cbsTeamId\n" + "    }\n" + "    eliminatedInPoolPeriod {\n" + "      __typename\n" + "      id\n" + "      order\n" + "      description\n" + "    }\n" + "    entryPicks(input: \$poolPeriodInput) {\n" + "      __typename\n" + "      ...commonPick\n" + "    }\n" + "  }\n" + "  ... on FootballPickemEntry {\n" + "    pickStatus\n" + "    entryPicks(input: \$poolPeriodInput) {\n" + "      __typename\n" + "      ...commonPick\n" + "    }\n" + "    entryTiebreakersAnswers(input: {poolPeriodId: \$poolPeriodId}) {\n" + "      __typename\n" + "      id\n" + "      poolPeriodId\n" + "      tiebreakerQuestionId\n" + "      value\n" + "    }\n" + "    defaultAvailableWeights(poolPeriodId: \$poolPeriodId)\n" + "  }\n" + "}\n" + "fragment commonPick on EntryPick {\n" + "  __typename\n" + "  id\n" + "  itemId\n" + "  slotId\n" + "  cbsItemId\n" + "  cbsSlotId\n" + "  weight\n" + "}\n" + "fragment commonPoolPeriodLabels on PoolPeriod {\n" + "  __typename\n" + "  id\n" + "  description\n" + "}\n" + "fragment commonPoolPeriod on PoolPeriod {\n" + "  __typename\n" + "  id\n" + "  order\n" + "  poolEvents {\n" + "    __typename\n" + "    ...commonPoolEvent\n" + "  }\n" + "}\n" + "fragment commonPoolEvent on PoolEvent {\n" + "  __typename\n" + "  id\n" + "  awayTeam {\n" + "    __typename\n" + "    id\n" + "    cbsTeamId\n" + "    imageUrl\n" + "    nickName\n" + "    shortName\n" + "    mediumName\n" + "    location\n" + "    ties\n" + "    wins\n" + "    losses\n" + "    colorPrimaryHex\n" + "    abbrev\n" + "  }\n" + "  homeTeam {\n" + "    __typename\n" + "    id\n" + "    cbsTeamId\n" + "    imageUrl\n" + "    nickName\n" + "    shortName\n" + "    mediumName\n" + "    location\n" + "    ties\n" + "    wins\n" + "    losses\n" + "    colorPrimaryHex\n" + "    abbrev\n" + "  }\n" + "  extra {\n" + "    __typename\n" + "    awayTeamRank\n" + "    homeTeamRank\n" + "    homeTeamPickemPercentOwned\n" + "    awayTeamPickemPercentOwned\n" + "  }\n" + "  awayTeamId\n" + "  startsAt\n" + "  tvNetworks {\n" + "    __typename\n" + "    callLetters\n" + "    countryName\n" + "    typeName\n" + "  }\n" + "  awayTeamScore\n" + "  gamePeriod\n" + "  markedFinalAt\n" + "  homeTeamScore\n" + "  homeTeamSpread(input: {poolId: \$poolId})\n" + "  timeRemaining\n" + "  homeTeamId\n" + "  gameStatus\n" + "  cbsEventId\n" + "  sportType\n" + "  isLocked\n" + "  tiebreakerOrder\n" + "}")

    /**
     * Anonymous OperationName whose name matches the operation declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "EntryPicks"
    }
  }

    /**
     * Model of the pool when its runtime type is FootballSurvivorPool. It has no
     * canSelectCustomGames or tiebreaker questions and uses its own PoolPeriod1,
     * CurrentPoolPeriod1, PoolSettings1 and Season1 types. The __typename default applies only
     * when the model is built by hand; invoke always passes the value read from the response.
     */
    data class AsFootballSurvivorPool(
            val __typename: String = "FootballSurvivorPool",
            val id: String,
            val name: String,
            val url: String,
            val hasStarted: Boolean,
            val hasEnded: Boolean,
            val areGamesAvailable: Boolean,
            val inviteUrl: String,
            val poolPeriods: List<PoolPeriod1>?,
            val currentPoolPeriod: CurrentPoolPeriod1?,
            val isUsingSpread: Boolean,
            val poolSettings: PoolSettings1,
            val season: Season1
    ) : PoolCommonPool {
        /**
         * Writes the properties in the survivor field order, in which isUsingSpread comes before
         * poolSettings. The indices here must stay aligned with this class's own RESPONSE_FIELDS,
         * not the pickem one.
         */
        override fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.writeString(RESPONSE_FIELDS[2], name)
                    writer.writeString(RESPONSE_FIELDS[3], url)
                    writer.writeBoolean(RESPONSE_FIELDS[4], hasStarted)
                    writer.writeBoolean(RESPONSE_FIELDS[5], hasEnded)
                    writer.writeBoolean(RESPONSE_FIELDS[6], areGamesAvailable)
                    writer.writeString(RESPONSE_FIELDS[7], inviteUrl)
                    // When the include condition skips the field, poolPeriods is null and no
                    // elements are written; otherwise each PoolPeriod1 is written as an object of
                    // its own.
                    writer.writeList(RESPONSE_FIELDS[8], poolPeriods) { value, listItemWriter ->
                        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                    }
                    writer.writeObject(RESPONSE_FIELDS[9], currentPoolPeriod?.marshaller())
                    writer.writeBoolean(RESPONSE_FIELDS[10], isUsingSpread)
                    writer.writeObject(RESPONSE_FIELDS[11], poolSettings.marshaller())
                    writer.writeObject(RESPONSE_FIELDS[12], season.marshaller())
                }

        companion object {
            /**
             * Thirteen survivor descriptors, ordered as in the FootballSurvivorPool branch of the
             * query, which puts poolSettings at index 11 and season at 12.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forString("url", "url", null, false, null),
                    ResponseField.forBoolean("hasStarted", "hasStarted", null, false, null),
                    ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null),
                    ResponseField.forBoolean("areGamesAvailable", "areGamesAvailable", null, false, null),
                    ResponseField.forString("inviteUrl", "inviteUrl", null, false, null),
                    // poolPeriods is only fetched when requestAvailablePoolPeriods is set
                    ResponseField.forList("poolPeriods", "poolPeriods", null, true, listOf(
                            ResponseField.Condition.booleanCondition("requestAvailablePoolPeriods", false))),
                    ResponseField.forObject("currentPoolPeriod", "currentPoolPeriod", null, true, null),
                    ResponseField.forBoolean("isUsingSpread", "isUsingSpread", null, false, null),
                    ResponseField.forObject("poolSettings", "poolSettings", null, false, null),
                    ResponseField.forObject("season", "season", null, false, null)
            )

            /**
             * Reads the fields into locals in descriptor order and then passes them positionally.
             * The argument order in the constructor call below must therefore track the
             * constructor's parameter order; swapping two fields of the same type would compile
             * without error.
             */
            operator fun invoke(reader: ResponseReader): AsFootballSurvivorPool {

                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val name = reader.readString(RESPONSE_FIELDS[2])!!
                val url = reader.readString(RESPONSE_FIELDS[3])!!
                val hasStarted = reader.readBoolean(RESPONSE_FIELDS[4])!!
                val hasEnded = reader.readBoolean(RESPONSE_FIELDS[5])!!
                val areGamesAvailable = reader.readBoolean(RESPONSE_FIELDS[6])!!
                val inviteUrl = reader.readString(RESPONSE_FIELDS[7])!!
                // Each list item is read as an object through PoolPeriod1. A skipped field yields
                // null, while a null element inside a present list throws at it!!.
                val poolPeriods = reader.readList<PoolPeriod1>(RESPONSE_FIELDS[8]) { listItemReader ->
                    listItemReader.readObject<PoolPeriod1> { reader ->
                        PoolPeriod1.invoke(reader)
                    }
                }?.map { it!! }
                val currentPoolPeriod = reader.readObject<CurrentPoolPeriod1>(RESPONSE_FIELDS[9]) { reader ->
                    CurrentPoolPeriod1.invoke(reader)
                }
                val isUsingSpread = reader.readBoolean(RESPONSE_FIELDS[10])!!
                val poolSettings = reader.readObject<PoolSettings1>(RESPONSE_FIELDS[11]) { reader ->
                    PoolSettings1.invoke(reader)
                }!!
                // season is required, so a null object throws at !!; the same holds for
                // poolSettings above, while currentPoolPeriod is allowed to stay null.
                val season = reader.readObject<Season1>(RESPONSE_FIELDS[12]) { reader ->
                    Season1.invoke(reader)
                }!!
                return AsFootballSurvivorPool(
                        __typename,
                        id,
                        name,
                        url,
                        hasStarted,
                        hasEnded,
                        areGamesAvailable,
                        inviteUrl,
                        poolPeriods,
                        currentPoolPeriod,
                        isUsingSpread,
                        poolSettings,
                        season)
            }

            /**
             * Mapper form of invoke, for places that need a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<AsFootballSurvivorPool> =
                    ResponseFieldMapper.invoke { invoke(it) }
        }
    }

  /**
   * The entry selected by $commonEntryId, together with its pool and the commonPickingInfo
   * fragment. The fragment's fields come from the entry's own JSON object, so they are kept in
   * Fragments rather than in a nested object.
   */
  data class CommonEntry(
    val __typename: String = "CommonEntry",
    val name: String,
    val pool: Pool,
    val id: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, name, the pool as a nested object, and the id. The fragment then writes
     * its fields into this same writer, so they end up at the same level as the entry's own
     * fields.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], name)
        writer.writeObject(RESPONSE_FIELDS[2], pool.marshaller())
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, id)
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Holds the commonPickingInfo fragment, read from the entry's own object. In the query text
     * that fragment selects different fields for FootballSurvivorEntry and FootballPickemEntry.
     */
    data class Fragments(
      val commonPickingInfo: CommonPickingInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(commonPickingInfo.marshaller())
        }
      }

      companion  object {
        /**
         * A single fragment descriptor with no conditions, so the fragment is read for every
         * entry, whatever its __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Called with the entry's own reader rather than a nested one. The fragment is required,
         * so a null result throws at !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            commonPickingInfo = reader.readFragment<CommonPickingInfo>(RESPONSE_FIELDS[0]) { fragmentReader ->
              CommonPickingInfo(fragmentReader)
            }!!
          )
        }

        fun Mapper():
            ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader -> Fragments(responseReader) }
        }

      }
    }

    companion  object {
      /**
       * Indices 0 to 3 tie the entry's properties to their descriptors, and both invoke and
       * marshaller use those same indices.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forObject("pool", "pool", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads the scalars and the pool object, then builds Fragments from the same reader so that
       * the fragment's fields come from the entry's JSON object. name, pool and id are required
       * and throw at !! when null.
       */
      operator fun invoke(reader: ResponseReader): CommonEntry {
        return CommonEntry(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          name = reader.readString(RESPONSE_FIELDS[1])!!,
          pool = reader.readObject<Pool>(RESPONSE_FIELDS[2]) { poolReader ->
            Pool(poolReader)
          }!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<CommonEntry> {
        return ResponseFieldMapper { responseReader -> CommonEntry(responseReader) }
      }

    }
  }

  /**
   * Current period of a pickem pool, reduced to its __typename and the commonPoolPeriod fragment,
   * which is read from the same object.
   */
  data class CurrentPoolPeriod(
    val __typename: String = "PoolPeriod",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment writes its fields straight into this writer after __typename, keeping them
        // at the same level they had in the response.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val commonPoolPeriod: CommonPoolPeriod
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(commonPoolPeriod.marshaller())
        }
      }

      companion  object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads commonPoolPeriod from the period's own object with no type condition; a null
         * fragment throws at !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            commonPoolPeriod = reader.readFragment<CommonPoolPeriod>(RESPONSE_FIELDS[0]) { fragmentReader ->
              CommonPoolPeriod(fragmentReader)
            }!!
          )
        }

        fun Mapper():
            ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader -> Fragments(responseReader) }
        }

      }
    }

    companion  object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and then the fragment from the same reader. The pool's currentPoolPeriod
       * field is nullable, and the pool's readObject call reaches this method only through its
       * block.
       */
      operator fun invoke(reader: ResponseReader): CurrentPoolPeriod {
        return CurrentPoolPeriod(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<CurrentPoolPeriod> {
        return ResponseFieldMapper { responseReader -> CurrentPoolPeriod(responseReader) }
      }

    }
  }

    /**
     * Root of the response. commonEntry is required and memberByPool is nullable, matching the
     * false and true nullability flags of their descriptors.
     */
    data class Data(val commonEntry: CommonEntry, val memberByPool: MemberByPool?) : Operation.Data {
        companion object  {
            /**
             * The argument maps mark each field argument as a reference to an operation variable:
             * commonEntry's id comes from commonEntryId, and memberByPool's poolId comes from
             * poolId. With commonEntryId = "e1", the field stands for commonEntry(id: "e1").
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.Companion.forObject("commonEntry", "commonEntry", mapOf<String, Any>(
                            "id" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "commonEntryId")), false, null)
                , ResponseField.Companion.forObject("memberByPool", "memberByPool", mapOf<String, Any>(
                            "poolId" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "poolId")), true, null)
            )
            /**
             * Called by responseFieldMapper with the root reader. A missing commonEntry throws at
             * !!, while a null memberByPool is kept as null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    commonEntry = reader.readObject(RESPONSE_FIELDS[0], { CommonEntry(it) })!!,
                    memberByPool = reader.readObject(RESPONSE_FIELDS[1], { MemberByPool(it) })
                )
            }
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke { Data(it) }
            }
        }

        /**
         * Writes both root fields as objects; when memberByPool is null, the safe call passes a
         * null marshaller for that field.
         */
        override fun marshaller(): ResponseFieldMarshaller  {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter)  {
                    writer.writeObject(RESPONSE_FIELDS[0], commonEntry.marshaller())
                    writer.writeObject(RESPONSE_FIELDS[1], memberByPool?.marshaller())
                }

            }
        }

    }

    /**
     * Current period of a survivor pool. It has the same shape as CurrentPoolPeriod but is a
     * separate type, so each pool variant keeps its own classes.
     */
    data class CurrentPoolPeriod1(val __typename: String = "PoolPeriod", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller  {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter)  {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }

            }
        }

        /**
         * Holds the commonPoolPeriod fragment for the survivor current period; its companion and
         * marshaller follow the same steps as CurrentPoolPeriod.Fragments.
         */
        data class Fragments(val commonPoolPeriod: CommonPoolPeriod) {
            companion object  {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.Companion.forFragment("__typename", "__typename", null))
            operator fun invoke(reader: ResponseReader): Fragments {

                // Reads one fragment descriptor with no conditions from the period's object; a
                // null result throws at !!.
                val commonPoolPeriod = reader.readFragment(RESPONSE_FIELDS[0], { CommonPoolPeriod(it) })!!
                return Fragments(commonPoolPeriod)
            }
            fun Mapper(): ResponseFieldMapper<Fragments> {
                return ResponseFieldMapper.invoke { Fragments(it) }
            }
            }

            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(commonPoolPeriod.marshaller())
                    }

                }
            }


        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forString("__typename", "__typename", null, false, null))
            /**
             * Arguments are positional: first the __typename read from index 0, then the fragment
             * read from the same reader.
             */
            operator fun invoke(reader: ResponseReader): CurrentPoolPeriod1  {
                return CurrentPoolPeriod1(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.invoke(reader)
                )
            }
            fun Mapper(): ResponseFieldMapper<CurrentPoolPeriod1> {
                return ResponseFieldMapper.invoke { CurrentPoolPeriod1(it) }
            }
        }
    }

    /**
     * One tiebreaker question of a pickem pool. It carries only its id, which is written and read
     * as the ID custom type.
     */
    data class EntryTiebreakerQuestion(val __typename: String = "EntryTiebreakerQuestion", val id: String) {
        fun marshaller(): ResponseFieldMarshaller  {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter)  {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // The cast is needed because the array is typed as plain ResponseField. It
                    // succeeds only while index 1 remains a forCustomType descriptor; any other
                    // descriptor there makes it throw ClassCastException.
                    writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, id)
                }

            }
        }

        companion object  {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forCustomType("id", "id", null, false, CustomType.ID, null))

            /**
             * Both fields are required, so a missing __typename or id throws at !!.
             */
            operator fun invoke(reader: ResponseReader): EntryTiebreakerQuestion  {
                return EntryTiebreakerQuestion(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!
                )
            }

        fun Mapper(): ResponseFieldMapper<EntryTiebreakerQuestion> {
            return ResponseFieldMapper.invoke { EntryTiebreakerQuestion(it) }
        }
        }
    }

    /**
     * The member returned by memberByPool for $poolId, with its id and isManager flag.
     */
    data class MemberByPool(val __typename: String = "Member", val id: String, val isManager: Boolean) {
        fun marshaller(): ResponseFieldMarshaller  {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter)  {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, id)
                    writer.writeBoolean(RESPONSE_FIELDS[2], isManager)
                }

            }
        }

        companion object  {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.Companion.forBoolean("isManager", "isManager", null, false, null))

            /**
             * Once the member object exists, all three of its fields are required and throw at !!
             * when null. Data's readObject call reaches this method only through its block, for
             * the nullable memberByPool field.
             */
            operator fun invoke(reader: ResponseReader): MemberByPool  {
                return MemberByPool(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!,
                    isManager = reader.readBoolean(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<MemberByPool> {
                return ResponseFieldMapper.invoke { MemberByPool(it) }
            }
        }

    }

  /**
   * The entry's pool, with the fields shared by every pool type plus the two variant properties.
   * asFootballPickemManagerPool is filled when __typename is FootballPickemManagerPool,
   * asFootballSurvivorPool when it is FootballSurvivorPool, and both stay null for any other type.
   */
  data class Pool(
    val __typename: String = "CommonPool",
    val id: String,
    val name: String,
    val url: String,
    val asFootballPickemManagerPool: AsFootballPickemManagerPool?,
    val asFootballSurvivorPool: AsFootballSurvivorPool?
  ) {
    /**
     * Writes the shared fields first and then each variant as a fragment into the same writer; the
     * variant that is null contributes a null marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Pool.__typename)
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Pool.id)
          writer.writeString(RESPONSE_FIELDS[2], this@Pool.name)
          writer.writeString(RESPONSE_FIELDS[3], this@Pool.url)
          // The variant fragments write into this object rather than into a nested one, so their
          // repeated __typename, id, name and url fields share keys with the ones written above.
          writer.writeFragment(this@Pool.asFootballPickemManagerPool?.marshaller())
          writer.writeFragment(this@Pool.asFootballSurvivorPool?.marshaller())
        }
      }
    }

    companion object {
      // The two fragment fields are read only when the pool's runtime type matches.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("url", "url", null, false, null),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("FootballPickemManagerPool"))
            )),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("FootballSurvivorPool"))
            ))
          )

      /**
       * Reads the shared fields first, then tries both type-conditioned fragments against the same
       * object. For a response whose __typename is FootballSurvivorPool, the first readFragment
       * yields null and the second builds AsFootballSurvivorPool from those same fields.
       */
      operator fun invoke(reader: ResponseReader): Pool = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = readString(RESPONSE_FIELDS[2])!!
        val url = readString(RESPONSE_FIELDS[3])!!
        val asFootballPickemManagerPool = readFragment<AsFootballPickemManagerPool>(RESPONSE_FIELDS[4]) { reader ->
          AsFootballPickemManagerPool(reader)
        }
        val asFootballSurvivorPool = readFragment<AsFootballSurvivorPool>(RESPONSE_FIELDS[5]) { reader ->
          AsFootballSurvivorPool(reader)
        }
        // Combines the results; a missing required shared field has already thrown at its !!
        // above, so a Pool is only built once all of them are present.
        Pool(
          __typename = __typename,
          id = id,
          name = name,
          url = url,
          asFootballPickemManagerPool = asFootballPickemManagerPool,
          asFootballSurvivorPool = asFootballSurvivorPool
        )
      }

      fun Mapper(): ResponseFieldMapper<Pool> {
        return ResponseFieldMapper.invoke { Pool(it) }
      }
    }
  }

  /**
   * One item of the pickem pool's poolPeriods list, holding only its __typename and the
   * commonPoolPeriodLabels fragment.
   */
  data class PoolPeriod(
    val __typename: String = "PoolPeriod",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@PoolPeriod.__typename)
          // After __typename, the fragment's fields are written at the same level, which mirrors
          // how they were read.
          this@PoolPeriod.fragments.marshaller().marshal(writer)
        }
      }
    }

    data class Fragments(
      val commonPoolPeriodLabels: CommonPoolPeriodLabels
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.commonPoolPeriodLabels.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * Reads commonPoolPeriodLabels from the period's own object; a null fragment throws at !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
              commonPoolPeriodLabels = reader.readFragment<CommonPoolPeriodLabels>(RESPONSE_FIELDS[0]) { reader ->
                CommonPoolPeriodLabels(reader)
              }!!
            )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { Fragments(it) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads __typename from index 0, then the fragment from the same reader; the qualified name
       * PoolPeriod.Fragments refers to this class's own nested type.
       */
      operator fun invoke(reader: ResponseReader): PoolPeriod = PoolPeriod(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = PoolPeriod.Fragments(reader)
          )

      fun Mapper(): ResponseFieldMapper<PoolPeriod> {
        return ResponseFieldMapper.invoke { PoolPeriod(it) }
      }
    }
  }

  /**
   * Survivor counterpart of PoolPeriod with the same fields and fragment, kept as a separate type
   * so the survivor pool has classes of its own.
   */
  data class PoolPeriod1(
    val __typename: String = "PoolPeriod",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val commonPoolPeriodLabels: CommonPoolPeriodLabels
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(commonPoolPeriodLabels.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the labels fragment with no type condition; a null result throws at !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val commonPoolPeriodLabels = reader.readFragment<CommonPoolPeriodLabels>(RESPONSE_FIELDS[0]) { reader ->
            CommonPoolPeriodLabels.invoke(reader)
          }!!
          return Fragments(commonPoolPeriodLabels = commonPoolPeriodLabels)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader ->
            Fragments.invoke(reader)
          }
        }

      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first and then the fragment, using the same reader for both.
       */
      operator fun invoke(reader: ResponseReader): PoolPeriod1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val fragments = Fragments.invoke(reader)
        return PoolPeriod1(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PoolPeriod1> {
        return ResponseFieldMapper { reader ->
          PoolPeriod1.invoke(reader)
        }
      }

    }
  }

  /**
   * Settings of a pickem pool. The enum fields hold typed values, numPicksPerPeriodCount is the
   * only nullable field, and tiebreaker and weights are required nested objects.
   */
  data class PoolSettings(
    val __typename: String = "PoolSettingsOPM",
    val gamesPerPeriod: GamesPerPeriodEnumType,
    val showPickPercentages: Boolean,
    val spreadType: SpreadEnumType,
    val sportTypes: List<GameSportTypeEnumType>,
    val numPicksPerPeriodCount: Int?,
    val tiebreaker: Tiebreaker,
    val weights: Weights
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Enums are written as their rawValue strings, the same form that invoke reads back
        // through safeValueOf.
        writer.writeString(RESPONSE_FIELDS[1], gamesPerPeriod.rawValue)
        writer.writeBoolean(RESPONSE_FIELDS[2], showPickPercentages)
        writer.writeString(RESPONSE_FIELDS[3], spreadType.rawValue)
        writer.writeList(RESPONSE_FIELDS[4], sportTypes) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeString(it.rawValue) }
        }
        // numPicksPerPeriodCount may be null and is passed to writeInt unchanged.
        writer.writeInt(RESPONSE_FIELDS[5], numPicksPerPeriodCount)
        writer.writeObject(RESPONSE_FIELDS[6], tiebreaker.marshaller())
        writer.writeObject(RESPONSE_FIELDS[7], weights.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("gamesPerPeriod", "gamesPerPeriod", null, false, null),
        ResponseField.forBoolean("showPickPercentages", "showPickPercentages", null, false, null),
        ResponseField.forEnum("spreadType", "spreadType", null, false, null),
        ResponseField.forList("sportTypes", "sportTypes", null, false, null),
        ResponseField.forInt("numPicksPerPeriodCount", "numPicksPerPeriodCount", null, true, null),
        ResponseField.forObject("tiebreaker", "tiebreaker", null, false, null),
        ResponseField.forObject("weights", "weights", null, false, null)
      )

      /**
       * Reads each descriptor in index order and builds the settings. Every field except
       * numPicksPerPeriodCount is required and throws at !! when null.
       */
      operator fun invoke(reader: ResponseReader): PoolSettings {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        // The enum string is converted by the enum's safeValueOf, and the string itself must not
        // be null.
        val gamesPerPeriod = GamesPerPeriodEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)

        val showPickPercentages = reader.readBoolean(RESPONSE_FIELDS[2])!!

        val spreadType = SpreadEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[3])!!)

        // The list is required, so a null list throws at the first !!, and a null item throws at
        // it!!. An empty array gives an empty sportTypes, and a two-item array gives two enums in
        // the same order.
        val sportTypes = reader.readList<GameSportTypeEnumType>(RESPONSE_FIELDS[4]) { reader ->
          GameSportTypeEnumType.safeValueOf(reader.readString()!!)
        }!!.map { it!! }

        // There is no !! here, so a null count stays null, matching the descriptor's nullable
        // flag.
        val numPicksPerPeriodCount = reader.readInt(RESPONSE_FIELDS[5])

        val tiebreaker = reader.readObject<Tiebreaker>(RESPONSE_FIELDS[6]) { reader ->
          Tiebreaker.invoke(reader)
        }!!

        val weights = reader.readObject<Weights>(RESPONSE_FIELDS[7]) { reader ->
          Weights.invoke(reader)
        }!!
        return PoolSettings(
            __typename = __typename,
            gamesPerPeriod = gamesPerPeriod,
            showPickPercentages = showPickPercentages,
            spreadType = spreadType,
            sportTypes = sportTypes,
            numPicksPerPeriodCount = numPicksPerPeriodCount,
            tiebreaker = tiebreaker,
            weights = weights
        )
      }

      fun Mapper(): ResponseFieldMapper<PoolSettings> {
        return ResponseFieldMapper { reader ->
          PoolSettings.invoke(reader)
        }
      }

    }
  }

    /**
     * Settings of a survivor pool. Unlike PoolSettings it has countTiesAsWins but no tiebreaker,
     * weights or pick count, and all of its fields are required.
     */
    data class PoolSettings1(
      val __typename: String = "PoolSettingsSurvivor",
      val gamesPerPeriod: GamesPerPeriodEnumType,
      val sportTypes: List<GameSportTypeEnumType>,
      val showPickPercentages: Boolean,
      val spreadType: SpreadEnumType,
      val countTiesAsWins: Boolean
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], gamesPerPeriod.rawValue)
          // Each sport type is written as its rawValue string, one list item per element, in list
          // order.
          writer.writeList(RESPONSE_FIELDS[2], sportTypes) { values, listItemWriter -> values?.forEach { listItemWriter.writeString(it.rawValue) } }
          writer.writeBoolean(RESPONSE_FIELDS[3], showPickPercentages)
          writer.writeString(RESPONSE_FIELDS[4], spreadType.rawValue)
          writer.writeBoolean(RESPONSE_FIELDS[5], countTiesAsWins)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forEnum("gamesPerPeriod", "gamesPerPeriod", null, false, null),
                    ResponseField.forList("sportTypes", "sportTypes", null, false, null),
                    ResponseField.forBoolean("showPickPercentages", "showPickPercentages", null, false, null),
                    ResponseField.forEnum("spreadType", "spreadType", null, false, null),
                    ResponseField.forBoolean("countTiesAsWins", "countTiesAsWins", null, false, null)
            )
            /**
             * Reads inside reader.run, so readString, readList and readBoolean are called on the
             * reader. Enum strings become enums through safeValueOf, and any null required value
             * throws at !!.
             */
            operator fun invoke(reader: ResponseReader): PoolSettings1 = reader.run {
                PoolSettings1(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    gamesPerPeriod = readString(RESPONSE_FIELDS[1])!!.let { GamesPerPeriodEnumType.safeValueOf(it) },
                    sportTypes = readList<GameSportTypeEnumType>(RESPONSE_FIELDS[2]) { it.readString()!!.let{ GameSportTypeEnumType.safeValueOf(it) } }!!.map { it!! },
                    showPickPercentages = readBoolean(RESPONSE_FIELDS[3])!!,
                    spreadType = readString(RESPONSE_FIELDS[4])!!.let { SpreadEnumType.safeValueOf(it) },
                    countTiesAsWins = readBoolean(RESPONSE_FIELDS[5])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<PoolSettings1> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Season of a pickem pool, with a required Int year and an id read as the ID custom type.
     */
    data class Season(
      val __typename: String = "Season",
      val year: Int,
      val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeInt(RESPONSE_FIELDS[1], year)
          writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forInt("year", "year", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
            )
            /**
             * year and id are both required, so a null year throws at !! rather than defaulting to
             * zero.
             */
            operator fun invoke(reader: ResponseReader): Season = reader.run {
                Season(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    year = readInt(RESPONSE_FIELDS[1])!!,
                    id = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Season> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Survivor counterpart of Season, with the same fields, descriptors and reading rules.
     */
    data class Season1(
      val __typename: String = "Season",
      val year: Int,
      val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeInt(RESPONSE_FIELDS[1], year)
          writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forInt("year", "year", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
            )
            operator fun invoke(reader: ResponseReader): Season1 = reader.run {
                Season1(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    year = readInt(RESPONSE_FIELDS[1])!!,
                    id = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Season1> = ResponseFieldMapper { invoke(it) }
        }
    }

  /**
   * Tiebreaker settings of a pickem pool, carrying only the required totalScore flag.
   */
  data class Tiebreaker(
    val __typename: String = "TiebreakerSettingsOPM",
    val totalScore: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      val companion = ResponseFieldMarshaller.Companion
      return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            // The anonymous object reaches Tiebreaker.RESPONSE_FIELDS because private members of a
            // companion object are visible throughout the enclosing class.
            writer.writeString(Tiebreaker.RESPONSE_FIELDS[0], this@Tiebreaker.__typename)
            writer.writeBoolean(Tiebreaker.RESPONSE_FIELDS[1], this@Tiebreaker.totalScore)
          }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("totalScore", "totalScore", null, false, null))

      /**
       * Arguments are positional, __typename first and then totalScore, matching the constructor's
       * parameter order; both throw at !! when null.
       */
      operator fun invoke(reader: ResponseReader): Tiebreaker {
        return Tiebreaker(
        reader.readString(Tiebreaker.RESPONSE_FIELDS[0])!!,
        reader.readBoolean(Tiebreaker.RESPONSE_FIELDS[1])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Tiebreaker> {
        val companion = ResponseFieldMapper.Companion
        return companion.invoke { reader -> Tiebreaker(reader) }
      }
    }
  }

  /**
   * Weighting settings of a pickem pool, holding one required enum.
   */
  data class Weights(
    val __typename: String = "PoolSettingsWeightsOPM",
    val weightingOption: WeightingOptionOPMEnumType
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      val companion = ResponseFieldMarshaller.Companion
      return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeString(Weights.RESPONSE_FIELDS[0], this@Weights.__typename)
            // The enum is written as its rawValue, the string form that invoke turns back into the
            // enum.
            writer.writeString(Weights.RESPONSE_FIELDS[1], this@Weights.weightingOption.rawValue)
          }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forEnum("weightingOption", "weightingOption", null, false, null))

      operator fun invoke(reader: ResponseReader): Weights {
        // Reads __typename and then the weighting option string, which safeValueOf converts; a
        // null value for either throws at !!.
        return Weights(
        reader.readString(Weights.RESPONSE_FIELDS[0])!!,
        WeightingOptionOPMEnumType.Companion.safeValueOf(reader.readString(Weights.RESPONSE_FIELDS[1])!!)
        )
      }

      fun Mapper(): ResponseFieldMapper<Weights> {
        val companion = ResponseFieldMapper.Companion
        return companion.invoke { reader -> Weights(reader) }
      }
    }
  }
}

/**
 * Writes the query's variables into the request. The three required ones are written every time,
 * the two ID values go through the ID custom type so the scalar adapters encode them, and the
 * optional ones are written only when defined.
 */
private fun variablesInputFieldMarshaller(query: EntryPicksQuery): InputFieldMarshaller =
    InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("commonEntryId", CustomType.ID, query.commonEntryId)
      writer.writeCustom("poolId", CustomType.ID, query.poolId)
      writer.writeBoolean("requestAvailablePoolPeriods", query.requestAvailablePoolPeriods)
      // A defined Input whose value is null still writes the key, passing a null value to the
      // writer, whereas Input.absent() writes nothing. For poolPeriodId =
      // Input.fromNullable(null), the writer receives poolPeriodId with a null value.
      if (query.poolPeriodId.defined) {
        writer.writeCustom("poolPeriodId", CustomType.ID, query.poolPeriodId.value)
      }
      if (query.poolPeriodInput.defined) {
        // The input object is serialized by its own marshaller; when the defined value is null,
        // the safe call passes a null marshaller instead.
        writer.writeObject("poolPeriodInput", query.poolPeriodInput.value?.marshaller())
      }
    }

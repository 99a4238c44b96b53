package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
      this["commonEntryId"] = this@EntryPicksQuery.commonEntryId
      this["poolId"] = this@EntryPicksQuery.poolId
      this["requestAvailablePoolPeriods"] = this@EntryPicksQuery.requestAvailablePoolPeriods
      // A value set explicitly to null is still defined, so the key is sent with a null value.
      // Input.absent() leaves the key out entirely.
      if (this@EntryPicksQuery.poolPeriodId.defined) {
        this["poolPeriodId"] = this@EntryPicksQuery.poolPeriodId.value
      }
      if (this@EntryPicksQuery.poolPeriodInput.defined) {
        this["poolPeriodInput"] = this@EntryPicksQuery.poolPeriodInput.value
      }
    }

    override fun marshaller(): InputFieldMarshaller =
        variablesInputFieldMarshaller(this@EntryPicksQuery)
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This overload and the one without arguments always send the full document and never use
   * automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Only this overload lets the caller send the hash without the document text.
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
   * The query's data type and its wrapped result type are the same Data class, so no conversion
   * happens here.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * The parser reads from a stream, so the bytes are first copied into an okio Buffer.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun variables(): Operation.Variables = variables

  /**
   * The whole response tree is built from the root Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
      reader ->
    Data(reader)
  }

  /**
   * This is the common type for the concrete pool variants selected by inline fragments on
   * __typename.
   */
  interface PoolCommonPool {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * The default __typename matches the type condition in the document, so instances built in code
   * marshal the same way as parsed ones.
   */
  data class AsFootballPickemManagerPool(
    val __typename: String = "FootballPickemManagerPool",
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
    companion object {
      /**
       * The names, nullability and order here mirror the FootballPickemManagerPool selection in
       * QUERY_DOCUMENT. Adding a field on one side only makes reading and writing disagree.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("url", "url", null, false, null),
          ResponseField.forBoolean("hasStarted", "hasStarted", null, false, null),
          ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null),
          ResponseField.forBoolean("areGamesAvailable", "areGamesAvailable", null, false, null),
          ResponseField.forBoolean("canSelectCustomGames", "canSelectCustomGames", null,
          false, null), 
          ResponseField.forString("inviteUrl", "inviteUrl", null, false, null), 
          ResponseField.forList("entryTiebreakerQuestions", "entryTiebreakerQuestions", null,
          true, null), 
          ResponseField.forObject("poolSettings", "poolSettings", null, false, null), 
          ResponseField.forList("poolPeriods", "poolPeriods", null, true,
          listOf(ResponseField.Condition.booleanCondition("requestAvailablePoolPeriods", inverted = false))), 
          ResponseField.forObject("currentPoolPeriod", "currentPoolPeriod", null, true, null), 
          ResponseField.forBoolean("isUsingSpread", "isUsingSpread", null, false, null), 
          ResponseField.forObject("season", "season", null, false, null)
          )
    }
  }

  companion object {
    /**
     * This value is tied to QUERY_DOCUMENT and has to be regenerated whenever the document text
     * changes.
     */
    const val OPERATION_ID: String =
        "4063d6c14bf2e16c459bf7799a17636ff926a32b988897400ead31bdf24adfa5"

    /**
     * The minified document is what composeRequestBody sends. $poolPeriodId and $poolPeriodInput
     * are declared nullable, matching the Input parameters.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query EntryPicks(\$commonEntryId: ID!, \$poolId: ID!, \$requestAvailablePoolPeriods: Boolean!, \$poolPeriodId: ID, \$poolPeriodInput: EntryEntryPicksInput) {\n" + "  commonEntry(id: \$commonEntryId) {\n" + "    __typename\n" + "    ...commonPickingInfo\n" + "    name\n" + "    pool {\n" + "      __typename\n" + "      id\n" + "      name\n" + "      url\n" + "      ... on FootballPickemManagerPool {\n" + "        id\n" + "        hasStarted\n" + "        hasEnded\n" + "        areGamesAvailable\n" + "        canSelectCustomGames\n" + "        inviteUrl\n" + "        entryTiebreakerQuestions {\n" + "          __typename\n" + "          id\n" + "        }\n" + "        poolSettings {\n" + "          __typename\n" + "          gamesPerPeriod\n" + "          showPickPercentages\n" + "          spreadType\n" + "          sportTypes\n" + "          numPicksPerPeriodCount\n" + "          tiebreaker {\n" + "            __typename\n" + "            totalScore\n" + "          }\n" + "          weights {\n" + "            __typename\n" + "            weightingOption\n" + "          }\n" + "        }\n" + "        poolPeriods @include(if: \$requestAvailablePoolPeriods) {\n" + "          __typename\n" + "          ...commonPoolPeriodLabels\n" + "        }\n" + "        currentPoolPeriod {\n" + "          __typename\n" + "          ...commonPoolPeriod\n" + "        }\n" + "        isUsingSpread\n" + "        season {\n" + "          __typename\n" + "          year\n" + "          id\n" + "        }\n" + "      }\n" + "      ... on FootballSurvivorPool {\n" + "        id\n" + "        hasStarted\n" + "        hasEnded\n" + "        areGamesAvailable\n" + "        inviteUrl\n" + "        poolPeriods @include(if: \$requestAvailablePoolPeriods) {\n" + "          __typename\n" + "          ...commonPoolPeriodLabels\n" + "        }\n" + "        currentPoolPeriod {\n" + "          __typename\n" + "          ...commonPoolPeriod\n" + "        }\n" + "        isUsingSpread\n" + "        poolSettings {\n" + "          __typename\n" + "          gamesPerPeriod\n" + "          sportTypes\n" + "          showPickPercentages\n" + "          spreadType\n" + "          gamesPerPeriod\n" + "          countTiesAsWins\n" + "        }\n" + "        season {\n" + "          __typename\n" + "          year\n" + "          id\n" + "        }\n" + "      }\n" + "    }\n" + "    id\n" + "  }\n" + "  memberByPool(poolId: \$poolId) {\n" + "    __typename\n" + "    id\n" + "    isManager\n" + "  }\n" + "}\n" + "fragment commonPickingInfo on CommonEntry {\n" + "  __typename\n" + "  ... on FootballSurvivorEntry {\n" + "    pickStatus\n" + "    survivorEntryStatus\n" + "    alreadyPickedTeams {\n" + "      __typename\n" + "      poolPeriodId\n" + "      cbsTeamId\n" + "    }\n" + "    eliminatedInPoolPeriod {\n" + "      __typename\n" + "      id\n" + "      order\n" + "      description\n" + "    }\n" + "    entryPicks(input: \$poolPeriodInput) {\n" + "      __typename\n" + "      ...commonPick\n" + "    }\n" + "  }\n" + "  ... on FootballPickemEntry {\n" + "    pickStatus\n" + "    entryPicks(input: \$poolPeriodInput) {\n" + "      __typename\n" + "      ...commonPick\n" + "    }\n" + "    entryTiebreakersAnswers(input: {poolPeriodId: \$poolPeriodId}) {\n" + "      __typename\n" + "      id\n" + "      poolPeriodId\n" + "      tiebreakerQuestionId\n" + "      value\n" + "    }\n" + "    defaultAvailableWeights(poolPeriodId: \$poolPeriodId)\n" + "  }\n" + "}\n" + "fragment commonPick on EntryPick {\n" + "  __typename\n" + "  id\n" + "  itemId\n" + "  slotId\n" + "  cbsItemId\n" + "  cbsSlotId\n" + "  weight\n" + "}\n" + "fragment commonPoolPeriodLabels on PoolPeriod {\n" + "  __typename\n" + "  id\n" + "  description\n" + "}\n" + "fragment commonPoolPeriod on PoolPeriod {\n" + "  __typename\n" + "  id\n" + "  order\n" + "  poolEvents {\n" + "    __typename\n" + "    ...commonPoolEvent\n" + "  }\n" + "}\n" + "fragment commonPoolEvent on PoolEvent {\n" + "  __typename\n" + "  id\n" + "  awayTeam {\n" + "    __typename\n" + "    id\n" + "    cbsTeamId\n" + "    imageUrl\n" + "    nickName\n" + "    shortName\n" + "    mediumName\n" + "    location\n" + "    ties\n" + "    wins\n" + "    losses\n" + "    colorPrimaryHex\n" + "    abbrev\n" + "  }\n" + "  homeTeam {\n" + "    __typename\n" + "    id\n" + "    cbsTeamId\n" + "    imageUrl\n" + "    nickName\n" + "    shortName\n" + "    mediumName\n" + "    location\n" + "    ties\n" + "    wins\n" + "    losses\n" + "    colorPrimaryHex\n" + "    abbrev\n" + "  }\n" + "  extra {\n" + "    __typename\n" + "    awayTeamRank\n" + "    homeTeamRank\n" + "    homeTeamPickemPercentOwned\n" + "    awayTeamPickemPercentOwned\n" + "  }\n" + "  awayTeamId\n" + "  startsAt\n" + "  tvNetworks {\n" + "    __typename\n" + "    callLetters\n" + "    countryName\n" + "    typeName\n" + "  }\n" + "  awayTeamScore\n" + "  gamePeriod\n" + "  markedFinalAt\n" + "  homeTeamScore\n" + "  homeTeamSpread(input: {poolId: \$poolId})\n" + "  timeRemaining\n" + "  homeTeamId\n" + "  gameStatus\n" + "  cbsEventId\n" + "  sportType\n" + "  isLocked\n" + "  tiebreakerOrder\n" + "}")

    /**
     * This must equal the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "EntryPicks"
    }
  }
}

/**
 * ID variables go through CustomType.ID, so a registered scalar adapter decides their wire form.
 * The booleans are written directly.
 */
private fun variablesInputFieldMarshaller(query: EntryPicksQuery): InputFieldMarshaller =
    InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("commonEntryId", CustomType.ID, query.commonEntryId)
      // $poolId is read twice by the document, by memberByPool and by homeTeamSpread, so this one
      // value feeds both.
      writer.writeCustom("poolId", CustomType.ID, query.poolId)
      // This flag drives the @include on poolPeriods in both pool branches. When it is false,
      // poolPeriods comes back absent and reads as null.
      writer.writeBoolean("requestAvailablePoolPeriods", query.requestAvailablePoolPeriods)
      // The keys and conditions here must match valueMap() and the variable names declared in
      // QUERY_DOCUMENT. A defined null poolPeriodInput reaches writeObject with a null marshaller.
      if (query.poolPeriodId.defined) {
        writer.writeCustom("poolPeriodId", CustomType.ID, query.poolPeriodId.value)
      }
      if (query.poolPeriodInput.defined) {
        writer.writeObject("poolPeriodInput", query.poolPeriodInput.value?.marshaller())
      }
    }

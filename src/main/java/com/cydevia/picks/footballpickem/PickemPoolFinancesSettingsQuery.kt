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
import com.cydevia.picks.type.FinancesFeesFrequencyOPMEnumType
import com.cydevia.picks.type.FinancesFeesFrequencySurvivorEnumType
import com.cydevia.picks.type.FinancesPayoutDistributionUnitEnumType
import com.cydevia.picks.type.FinancesTrackWinningsOPMEnumType
import com.cydevia.picks.type.GameSportTypeEnumType

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PickemPoolFinancesSettingsQuery(val commonPoolId: String) : Query<PickemPoolFinancesSettingsQuery.Data, PickemPoolFinancesSettingsQuery.Data, Operation.Variables> {
  /**
   * This field is left out of Java serialization. Data-class equals, hashCode and copy use only
   * commonPoolId, so two queries for the same pool compare equal.
   */
  @Transient
  private val variables : Operation.Variables = object : Operation.Variables() {
    // The key must match the $commonPoolId variable name in QUERY_DOCUMENT, or the server sees the
    // variable as unset.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>("commonPoolId" to commonPoolId)

    // The variable is declared ID! in the document but written as a string. A null is impossible
    // here because commonPoolId is non-null.
    override fun marshaller() = InputFieldMarshaller.invoke { writer ->
      writer.writeString("commonPoolId", this@PickemPoolFinancesSettingsQuery.commonPoolId)
    }
  }

  /**
   * This id is sent with the request when persisted queries are on. Keep it in step with
   * QUERY_DOCUMENT, so that a changed document is never sent under an old id.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Data is the same type as the parsed result, so no wrapping is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Every parse entry point ends up here. The whole response tree is built from Data.invoke
   * downward.
   */
  override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<PickemPoolFinancesSettingsQuery.Data> =
      ResponseFieldMapper.invoke {
        Data.invoke(it)
      }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<PickemPoolFinancesSettingsQuery.Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are written into a fresh Buffer so the ByteString path can reuse the BufferedSource
   * parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<PickemPoolFinancesSettingsQuery.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<PickemPoolFinancesSettingsQuery.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<PickemPoolFinancesSettingsQuery.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * By default the full document is sent and persisted queries are off, so the server never has to
   * know OPERATION_ID beforehand.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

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

  override fun name(): OperationName = OPERATION_NAME

  companion object {
    const val OPERATION_ID: String =
        "ac8a2c7f64880a27fcb10cbd51c4396f4a5cc9c1e97357fa1a9795e011cf65fe"

    /**
     * The document is minified once, when the companion initialises. ${'$'} puts a literal dollar
     * sign into the raw string, where a bare $ would start a Kotlin template. The two fragments
     * select poolSettings with different sub-selections. The aliases pickemPoolSettings and
     * survivorPoolSettings keep those selections apart, because in GraphQL two same-named fields
     * with different shapes in one selection cannot be merged. The Kotlin field names below match
     * these aliases.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query PickemPoolFinancesSettingsQuery(${'$'}commonPoolId: ID!) {
          |  commonPool(id: ${'$'}commonPoolId) {
          |    __typename
          |    ... on FootballPickemManagerPool {
          |      pickemPoolSettings: poolSettings {
          |        __typename
          |        playoffs {
          |          __typename
          |          includePlayoffs
          |          sportTypesToInclude
          |        }
          |        finances {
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
          |      }
          |    }
          |    ... on FootballSurvivorPool {
          |      survivorPoolSettings: poolSettings {
          |        __typename
          |        finances {
          |          __typename
          |          fees {
          |            __typename
          |            entryFee
          |            frequency
          |          }
          |          managerPlaysForFree
          |        }
          |      }
          |    }
          |  }
          |}
          """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PickemPoolFinancesSettingsQuery"
    }
  }

  /**
   * This is the shared type of the per-type fragment models under commonPool, so either one can be
   * marshalled without knowing which it is.
   */
  interface CommonPoolCommonPool {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * The default __typename only applies when an instance is built by hand. Parsing always passes
   * the value the server sent.
   */
  data class Playoffs(
    val __typename: String = "PlayoffsSettingsOPM",
    val includePlayoffs: Boolean,
    val sportTypesToInclude: List<GameSportTypeEnumType>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Playoffs.RESPONSE_FIELDS[0],
          __typename)
      writer.writeBoolean(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Playoffs.RESPONSE_FIELDS[1],
          includePlayoffs)
      // Enum items go back out as their raw string, which is the form readList expects when this
      // is read again.
      writer.writeList(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Playoffs.RESPONSE_FIELDS[2],
          sportTypesToInclude) { value, listItemWriter -> value?.forEach { item ->
          listItemWriter.writeString(item.rawValue) } }
    }

    companion object {
      /**
       * Fields are looked up by index in both marshaller and invoke. Reordering or inserting
       * entries shifts every index below. The false argument marks each field as non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("includePlayoffs", "includePlayoffs", null, false, null),
        ResponseField.forList("sportTypesToInclude", "sportTypesToInclude", null, false, null)
      )

      operator fun invoke(reader: ResponseReader):
          PickemPoolFinancesSettingsQuery.Playoffs =
          reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val includePlayoffs = readBoolean(RESPONSE_FIELDS[1])!!
        // Both the list and each item are forced non-null. A null list or a null entry throws
        // while parsing instead of producing a partial Playoffs.
        val sportTypesToInclude = readList<GameSportTypeEnumType>(RESPONSE_FIELDS[2]) { reader ->
          GameSportTypeEnumType.safeValueOf(reader.readString())
        }!!.map { it!! }
        PickemPoolFinancesSettingsQuery.Playoffs(__typename = __typename,
            includePlayoffs = includePlayoffs, sportTypesToInclude = sportTypesToInclude)
      }

      fun Mapper(): ResponseFieldMapper<Playoffs> = ResponseFieldMapper.invoke {
        Playoffs.invoke(it)
      }
    }
  }

  data class Fees(
    val __typename: String = "FinancesFeesOPM",
    val entryFee: Int,
    val frequency: FinancesFeesFrequencyOPMEnumType
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Fees.RESPONSE_FIELDS[0],
          __typename)
      writer.writeInt(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Fees.RESPONSE_FIELDS[1],
          entryFee)
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Fees.RESPONSE_FIELDS[2],
          frequency.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("entryFee", "entryFee", null, false, null),
        ResponseField.forEnum("frequency", "frequency", null, false, null)
      )

      operator fun invoke(reader: ResponseReader):
          PickemPoolFinancesSettingsQuery.Fees = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val entryFee = readInt(RESPONSE_FIELDS[1])!!
        // A missing frequency throws here. Any string that is present is handed to safeValueOf.
        val frequency = FinancesFeesFrequencyOPMEnumType.safeValueOf(readString(RESPONSE_FIELDS[2])!!)
        PickemPoolFinancesSettingsQuery.Fees(__typename = __typename,
            entryFee = entryFee, frequency = frequency)
      }

      fun Mapper(): ResponseFieldMapper<Fees> = ResponseFieldMapper.invoke {
        Fees.invoke(it)
      }
    }
  }

  data class Season(
    val __typename: String = "FinancesPayoutSeasonOPM",
    val distributionUnit: FinancesPayoutDistributionUnitEnumType,
    val prizes: List<Double?>,
    val usesSeasonPayout: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Season.RESPONSE_FIELDS[0],
          __typename)
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Season.RESPONSE_FIELDS[1],
          distributionUnit.rawValue)
      // Unlike sportTypesToInclude, prizes keeps nulls. A null entry is written back as a null
      // list item.
      writer.writeList(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Season.RESPONSE_FIELDS[2],
          prizes) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeDouble(item) } }
      writer.writeBoolean(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Season.RESPONSE_FIELDS[3],
          usesSeasonPayout)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("distributionUnit", "distributionUnit", null, false, null),
        ResponseField.forList("prizes", "prizes", null, false, null),
        ResponseField.forBoolean("usesSeasonPayout", "usesSeasonPayout", null, false, null)
      )

      operator fun invoke(reader: ResponseReader):
          PickemPoolFinancesSettingsQuery.Season = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val distributionUnit = FinancesPayoutDistributionUnitEnumType.safeValueOf(readString(RESPONSE_FIELDS[1])!!)
        // Only the list itself must be present. Entries stay nullable, so [100.0, null, 25.0]
        // parses to three elements with a null in the middle.
        val prizes = readList<Double>(RESPONSE_FIELDS[2]) { reader ->
          reader.readDouble()
        }!!
        val usesSeasonPayout = readBoolean(RESPONSE_FIELDS[3])!!
        PickemPoolFinancesSettingsQuery.Season(__typename
            = __typename, distributionUnit = distributionUnit, prizes = prizes,
            usesSeasonPayout = usesSeasonPayout)
      }

      fun Mapper(): ResponseFieldMapper<Season> = ResponseFieldMapper.invoke {
        Season.invoke(it)
      }
    }
  }

  data class Weekly(
    val __typename: String = "FinancesPayoutWeeklyOPM",
    val distributionUnit: FinancesPayoutDistributionUnitEnumType,
    val includeNFLPostseason: Boolean,
    val prizes: List<Double?>,
    val usesWeeklyPayout: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Weekly.RESPONSE_FIELDS[0],
          __typename)
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Weekly.RESPONSE_FIELDS[1],
          distributionUnit.rawValue)
      writer.writeBoolean(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Weekly.RESPONSE_FIELDS[2],
          includeNFLPostseason)
      writer.writeList(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Weekly.RESPONSE_FIELDS[3],
          prizes) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeDouble(item) } }
      writer.writeBoolean(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Weekly.RESPONSE_FIELDS[4],
          usesWeeklyPayout)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("distributionUnit", "distributionUnit", null, false, null),
        ResponseField.forBoolean("includeNFLPostseason", "includeNFLPostseason", null, false, null),
        ResponseField.forList("prizes", "prizes", null, false, null),
        ResponseField.forBoolean("usesWeeklyPayout", "usesWeeklyPayout", null, false, null)
      )

      operator fun invoke(reader: ResponseReader):
          PickemPoolFinancesSettingsQuery.Weekly = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val distributionUnit = FinancesPayoutDistributionUnitEnumType.safeValueOf(readString(RESPONSE_FIELDS[1])!!)
        val includeNFLPostseason = readBoolean(RESPONSE_FIELDS[2])!!
        // This follows the same rule as Season.prizes: a missing list throws, and null entries are
        // kept.
        val prizes = readList<Double>(RESPONSE_FIELDS[3]) { reader ->
          reader.readDouble()
        }!!
        val usesWeeklyPayout = readBoolean(RESPONSE_FIELDS[4])!!
        PickemPoolFinancesSettingsQuery.Weekly(__typename
            = __typename, distributionUnit = distributionUnit, includeNFLPostseason =
            includeNFLPostseason, prizes = prizes, usesWeeklyPayout = usesWeeklyPayout)
      }

      fun Mapper(): ResponseFieldMapper<Weekly> = ResponseFieldMapper.invoke {
        Weekly.invoke(it)
      }
    }
  }

  /**
   * season and weekly are both required. If either object is missing, the whole Payout fails to
   * parse.
   */
  data class Payout(
    val __typename: String = "FinancesPayoutOPM",
    val season: Season,
    val weekly: Weekly
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Payout.RESPONSE_FIELDS[0],
          __typename)
      writer.writeObject(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Payout.RESPONSE_FIELDS[1],
          season.marshaller())
      writer.writeObject(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Payout.RESPONSE_FIELDS[2],
          weekly.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("season", "season", null, false, null),
        ResponseField.forObject("weekly", "weekly", null, false, null)
      )

      operator fun invoke(reader: ResponseReader):
          PickemPoolFinancesSettingsQuery.Payout = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The nested reader sees only the season object's fields. Its failures surface as a
        // failure of the Payout parse.
        val season = readObject<Season>(RESPONSE_FIELDS[1]) { reader ->
          Season.invoke(reader)
        }!!
        val weekly = readObject<Weekly>(RESPONSE_FIELDS[2]) { reader ->
          Weekly.invoke(reader)
        }!!
        PickemPoolFinancesSettingsQuery.Payout(__typename = __typename,
            season = season, weekly = weekly)
      }

      fun Mapper(): ResponseFieldMapper<Payout> = ResponseFieldMapper.invoke {
        Payout.invoke(it)
      }
    }
  }

  /**
   * This holds the manager-pool finances. Fees1 and Finances1 are the survivor-pool shapes, which
   * share field names but carry different __typename and frequency enum types.
   */
  data class Finances(
    val __typename: String = "FinancesSettingsOPM",
    val fees: Fees,
    val managerPlaysForFree: Boolean,
    val payout: Payout,
    val trackWinnings: FinancesTrackWinningsOPMEnumType
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Finances.RESPONSE_FIELDS[0],
          __typename)
      writer.writeObject(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Finances.RESPONSE_FIELDS[1],
          fees.marshaller())
      writer.writeBoolean(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Finances.RESPONSE_FIELDS[2],
          managerPlaysForFree)
      writer.writeObject(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Finances.RESPONSE_FIELDS[3],
          payout.marshaller())
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Finances.RESPONSE_FIELDS[4],
          trackWinnings.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("fees", "fees", null, false, null),
        ResponseField.forBoolean("managerPlaysForFree", "managerPlaysForFree", null, false, null),
        ResponseField.forObject("payout", "payout", null, false, null),
        ResponseField.forEnum("trackWinnings", "trackWinnings", null, false, null)
      )

      operator fun invoke(reader: ResponseReader):
          PickemPoolFinancesSettingsQuery.Finances = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fees = readObject<Fees>(RESPONSE_FIELDS[1]) { reader ->
          Fees.invoke(reader)
        }!!
        val managerPlaysForFree = readBoolean(RESPONSE_FIELDS[2])!!
        val payout = readObject<Payout>(RESPONSE_FIELDS[3]) { reader ->
          Payout.invoke(reader)
        }!!
        // The enum is read as a string and mapped with safeValueOf. A missing value throws.
        val trackWinnings = FinancesTrackWinningsOPMEnumType.safeValueOf(readString(RESPONSE_FIELDS[4])!!)
        PickemPoolFinancesSettingsQuery.Finances(__typename
            = __typename, fees = fees, managerPlaysForFree = managerPlaysForFree, payout =
            payout, trackWinnings = trackWinnings)
      }

      fun Mapper(): ResponseFieldMapper<Finances> = ResponseFieldMapper.invoke {
        Finances.invoke(it)
      }
    }
  }

  data class PickemPoolSettings(
    val __typename: String = "PoolSettingsOPM",
    val playoffs: Playoffs,
    val finances: Finances
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.PickemPoolSettings.RESPONSE_FIELDS[0],
          __typename)
      writer.writeObject(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.PickemPoolSettings.RESPONSE_FIELDS[1],
          playoffs.marshaller())
      writer.writeObject(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.PickemPoolSettings.RESPONSE_FIELDS[2],
          finances.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("playoffs", "playoffs", null, false, null),
        ResponseField.forObject("finances", "finances", null, false, null)
      )

      operator fun invoke(reader: ResponseReader):
          PickemPoolFinancesSettingsQuery.PickemPoolSettings = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val playoffs = readObject<Playoffs>(RESPONSE_FIELDS[1]) { reader ->
          Playoffs.invoke(reader)
        }!!
        val finances = readObject<Finances>(RESPONSE_FIELDS[2]) { reader ->
          Finances.invoke(reader)
        }!!
        PickemPoolFinancesSettingsQuery.PickemPoolSettings(__typename
            = __typename, playoffs = playoffs, finances = finances)
      }

      fun Mapper(): ResponseFieldMapper<PickemPoolSettings> = ResponseFieldMapper.invoke {
        PickemPoolSettings.invoke(it)
      }
    }
  }

  data class AsFootballPickemManagerPool(
    val __typename: String = "FootballPickemManagerPool",
    val pickemPoolSettings: PickemPoolSettings
  ) : CommonPoolCommonPool {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.AsFootballPickemManagerPool.RESPONSE_FIELDS[0],
          __typename)
      writer.writeObject(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.AsFootballPickemManagerPool.RESPONSE_FIELDS[1],
          pickemPoolSettings.marshaller())
    }

    companion object {
      /**
       * The response name is the alias pickemPoolSettings, while the schema field is poolSettings.
       * The reader looks up the alias in the JSON, so renaming one without the other breaks
       * parsing.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("pickemPoolSettings", "poolSettings", null, false, null)
      )

      operator fun invoke(reader: ResponseReader):
          PickemPoolFinancesSettingsQuery.AsFootballPickemManagerPool = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val pickemPoolSettings = readObject<PickemPoolSettings>(RESPONSE_FIELDS[1]) { reader ->
          PickemPoolSettings.invoke(reader)
        }!!
        PickemPoolFinancesSettingsQuery.AsFootballPickemManagerPool(__typename =
            __typename, pickemPoolSettings = pickemPoolSettings)
      }

      fun Mapper(): ResponseFieldMapper<AsFootballPickemManagerPool> = ResponseFieldMapper.invoke {
        AsFootballPickemManagerPool.invoke(it)
      }
    }
  }

  /**
   * This is the survivor-pool counterpart of Fees. The separate class keeps
   * FinancesFeesFrequencySurvivorEnumType apart from the manager-pool frequency enum.
   */
  data class Fees1(
    val __typename: String = "FinancesFeesSurvivor",
    val entryFee: Int,
    val frequency: FinancesFeesFrequencySurvivorEnumType
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Fees1.RESPONSE_FIELDS[0],
          __typename)
      writer.writeInt(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Fees1.RESPONSE_FIELDS[1],
          entryFee)
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Fees1.RESPONSE_FIELDS[2],
          frequency.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("entryFee", "entryFee", null, false, null),
        ResponseField.forEnum("frequency", "frequency", null, false, null)
      )

      operator fun invoke(reader: ResponseReader):
          PickemPoolFinancesSettingsQuery.Fees1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val entryFee = readInt(RESPONSE_FIELDS[1])!!
        val frequency = FinancesFeesFrequencySurvivorEnumType.safeValueOf(readString(RESPONSE_FIELDS[2])!!)
        PickemPoolFinancesSettingsQuery.Fees1(__typename
            = __typename, entryFee = entryFee, frequency = frequency)
      }

      fun Mapper(): ResponseFieldMapper<Fees1> = ResponseFieldMapper.invoke {
        Fees1.invoke(it)
      }
    }
  }

  /**
   * There is no payout or trackWinnings here, because the survivor fragment selects only fees and
   * managerPlaysForFree.
   */
  data class Finances1(
    val __typename: String = "FinancesSettingsSurvivor",
    val fees: Fees1,
    val managerPlaysForFree: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Finances1.RESPONSE_FIELDS[0],
          __typename)
      writer.writeObject(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Finances1.RESPONSE_FIELDS[1],
          fees.marshaller())
      writer.writeBoolean(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Finances1.RESPONSE_FIELDS[2],
          managerPlaysForFree)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("fees", "fees", null, false, null),
        ResponseField.forBoolean("managerPlaysForFree", "managerPlaysForFree", null, false, null)
      )

      operator fun invoke(reader: ResponseReader):
          PickemPoolFinancesSettingsQuery.Finances1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fees = readObject<Fees1>(RESPONSE_FIELDS[1]) { reader ->
          Fees1.invoke(reader)
        }!!
        val managerPlaysForFree = readBoolean(RESPONSE_FIELDS[2])!!
        PickemPoolFinancesSettingsQuery.Finances1(__typename
            = __typename, fees = fees, managerPlaysForFree = managerPlaysForFree)
      }

      fun Mapper(): ResponseFieldMapper<Finances1> = ResponseFieldMapper.invoke {
        Finances1.invoke(it)
      }
    }
  }

  data class SurvivorPoolSettings(
    val __typename: String = "PoolSettingsSurvivor",
    val finances: Finances1
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.SurvivorPoolSettings.RESPONSE_FIELDS[0],
          __typename)
      writer.writeObject(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.SurvivorPoolSettings.RESPONSE_FIELDS[1],
          finances.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("finances", "finances", null, false, null)
      )

      operator fun invoke(reader: ResponseReader):
          PickemPoolFinancesSettingsQuery.SurvivorPoolSettings = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val finances = readObject<Finances1>(RESPONSE_FIELDS[1]) { reader ->
          Finances1.invoke(reader)
        }!!
        PickemPoolFinancesSettingsQuery.SurvivorPoolSettings(__typename
            = __typename, finances = finances)
      }

      fun Mapper(): ResponseFieldMapper<SurvivorPoolSettings> = ResponseFieldMapper.invoke {
        SurvivorPoolSettings.invoke(it)
      }
    }
  }

  data class AsFootballSurvivorPool(
    val __typename: String = "FootballSurvivorPool",
    val survivorPoolSettings: SurvivorPoolSettings
  ) : CommonPoolCommonPool {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.AsFootballSurvivorPool.RESPONSE_FIELDS[0],
          __typename)
      writer.writeObject(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.AsFootballSurvivorPool.RESPONSE_FIELDS[1],
          survivorPoolSettings.marshaller())
    }

    companion object {
      /**
       * As in AsFootballPickemManagerPool, the alias survivorPoolSettings is read from the JSON
       * and poolSettings is the schema field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("survivorPoolSettings", "poolSettings", null, false, null)
      )

      operator fun invoke(reader: ResponseReader):
          PickemPoolFinancesSettingsQuery.AsFootballSurvivorPool = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val survivorPoolSettings = readObject<SurvivorPoolSettings>(RESPONSE_FIELDS[1]) { reader
            ->
          SurvivorPoolSettings.invoke(reader)
        }!!
        PickemPoolFinancesSettingsQuery.AsFootballSurvivorPool(__typename =
            __typename, survivorPoolSettings = survivorPoolSettings)
      }

      fun Mapper(): ResponseFieldMapper<AsFootballSurvivorPool> = ResponseFieldMapper.invoke {
        AsFootballSurvivorPool.invoke(it)
      }
    }
  }

  /**
   * At most one of the two fragment fields is set, since a single __typename can satisfy only one
   * type condition. Both are null when the pool is of any other type. The common __typename is
   * always present.
   */
  data class CommonPool(
    val __typename: String = "CommonPool",
    val asFootballPickemManagerPool: AsFootballPickemManagerPool?,
    val asFootballSurvivorPool: AsFootballSurvivorPool?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.CommonPool.RESPONSE_FIELDS[0],
          __typename)
      // A null fragment marshaller adds nothing, so only the matching variant's fields are written
      // beside __typename.
      writer.writeFragment(asFootballPickemManagerPool?.marshaller())
      writer.writeFragment(asFootballSurvivorPool?.marshaller())
    }

    companion object {
      /**
       * Each fragment entry is keyed on __typename with a type condition. readFragment builds the
       * fragment only when the response's __typename is in that condition's list.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("FootballPickemManagerPool")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("FootballSurvivorPool"))))
      )

      /**
       * __typename is read first and forced non-null. The fragment checks below depend on it.
       */
      operator fun invoke(reader: ResponseReader):
          PickemPoolFinancesSettingsQuery.CommonPool = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The result is null rather than an error when the pool is not a
        // FootballPickemManagerPool.
        val asFootballPickemManagerPool =
            readFragment<AsFootballPickemManagerPool>(RESPONSE_FIELDS[1]) { reader ->
          AsFootballPickemManagerPool.invoke(reader)
        }
        // The result is null unless __typename is FootballSurvivorPool.
        val asFootballSurvivorPool = readFragment<AsFootballSurvivorPool>(RESPONSE_FIELDS[2]) {
            reader ->
          AsFootballSurvivorPool.invoke(reader)
        }
        PickemPoolFinancesSettingsQuery.CommonPool(__typename = __typename,
            asFootballPickemManagerPool = asFootballPickemManagerPool, asFootballSurvivorPool =
            asFootballSurvivorPool)
      }

      fun Mapper(): ResponseFieldMapper<CommonPool> = ResponseFieldMapper.invoke {
        CommonPool.invoke(it)
      }
    }
  }

  data class Data(val commonPool: CommonPool) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery.Data.RESPONSE_FIELDS[0],
          commonPool.marshaller())
    }

    override fun toString(): String = "Data(commonPool=$commonPool)"

    companion object {
      /**
       * The argument map ties the commonPool field's id argument to the commonPoolId variable. The
       * value is filled from variables() at request and cache time, not fixed here.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("commonPool", "commonPool", mapOf("id" to mapOf("kind" to "Variable",
            "variableName" to "commonPoolId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): PickemPoolFinancesSettingsQuery.Data =
          reader.run {
        // A null commonPool, for example when no pool matches the id, throws during parsing
        // instead of yielding Data with an empty pool.
        val commonPool = readObject<CommonPool>(RESPONSE_FIELDS[0]) { reader ->
          CommonPool.invoke(reader)
        }!!
        PickemPoolFinancesSettingsQuery.Data(commonPool = commonPool)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data.invoke(it)
      }
    }
  }
}

/*
 * Defines a GraphQL query that takes one pool id and fetches that pool's settings, its periods and
 * its overall ranked standings, and it builds the request body for it and parses the JSON reply.
 * Parsing runs from parse through SimpleOperationResponseParser into Data.Mapper. From there each
 * nested class's invoke reads its own RESPONSE_FIELDS and hands child objects to the child's
 * Mapper, down to Entry, PeriodScore1 and Rank. Each nested class also has a marshaller that
 * writes the same fields back in the same shape. Fields that are not nullable are forced with !!,
 * so a missing or null value throws while parsing instead of yielding a partial result.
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
import com.cydevia.picks.fragment.CommonStandingsPoolPeriod
import com.cydevia.picks.type.CustomType
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.MissedPeriodsOPMEnumType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The query instance is immutable, and poolId is its only input. Because it is a data class, two
 * queries built with the same pool id are equal, and the variables object below is built from that
 * same id.
 */
data class FootballPickemOverallStandingsQuery(
	val poolId: String
) : Query<FootballPickemOverallStandingsQuery.Data, FootballPickemOverallStandingsQuery.Data, Operation.Variables> {
	/**
	 * Holds the single operation variable. It is an anonymous object that captures poolId, so it
	 * always reflects the id this query was built with. It is marked transient, so Java
	 * serialization of the query skips it.
	 */
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// Builds a fresh map holding one key each call; a poolId of "abc" gives {"poolId": "abc"}.
		// The key must match the $poolId variable declared in QUERY_DOCUMENT.
		override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also {
			it["poolId"] = poolId
		}

		// Writes the same single variable into the request's variables object as a string. This is
		// the path used when the body is composed, while valueMap serves code that reads variables
		// by name.
		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
			writer.writeString("poolId", this@FootballPickemOverallStandingsQuery.poolId)
		}
	}

	/**
	 * Composes the JSON body with the full query text included and automatic persisted queries
	 * turned off. The server therefore receives the document itself rather than relying on
	 * OPERATION_ID alone.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
			OperationRequestBodyComposer.compose(
					operation = this,
					autoPersistQueries = false,
					withQueryDocument = true,
					scalarTypeAdapters = scalarTypeAdapters
			)

	/**
	 * Convenience overload that uses the default scalar adapters. With those adapters, ID custom
	 * scalars such as RankedEntry.id are handled through the default adapter set rather than any
	 * registered in the client.
	 */
	override fun composeRequestBody(): ByteString {
		return composeRequestBody(ScalarTypeAdapters.DEFAULT)
	}

	/**
	 * Lets the caller choose whether to send the query text and whether to add the persisted-query
	 * extension; the flags are passed through unchanged.
	 */
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
			scalarTypeAdapters: ScalarTypeAdapters): ByteString =
			OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * The shared parser reads the response envelope and maps the data object through
	 * responseFieldMapper. It then passes the result through wrapData and collects any errors into
	 * the returned Response.
	 */
	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<FootballPickemOverallStandingsQuery.Data> =
			SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	/**
	 * Every other parse overload funnels into the BufferedSource version with explicit adapters,
	 * so a change there covers them all.
	 */
	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response<FootballPickemOverallStandingsQuery.Data>
			= parse(source, ScalarTypeAdapters.DEFAULT)

	/**
	 * Copies the bytes into a new okio Buffer so they can be read as a BufferedSource.
	 */
	@Throws(IOException::class)
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<FootballPickemOverallStandingsQuery.Data> =
			parse(Buffer().write(byteString), scalarTypeAdapters)

	@Throws(IOException::class)
	override fun parse(byteString: ByteString): Response<FootballPickemOverallStandingsQuery.Data> =
			parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * Root of the mapping chain; each call returns a new mapper, and no state is kept between
	 * parses.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<FootballPickemOverallStandingsQuery.Data> = Data.Mapper()

	/**
	 * Returns the data unchanged, because the query's data type and its wrapped type are both
	 * Data.
	 */
	override fun wrapData(data: Data?): FootballPickemOverallStandingsQuery.Data? = data

	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun name(): OperationName = OPERATION_NAME

	override fun variables(): Operation.Variables = variables

	/**
	 * Top of the response tree; commonPool is required, so a reply with a null commonPool fails in
	 * invoke.
	 */
	data class Data(
		val commonPool: CommonPool
	) : Operation.Data {
		/**
		 * Writes commonPool under the same response field used for reading, so the marshalled
		 * output mirrors the server reply.
		 */
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeObject(RESPONSE_FIELDS[0], commonPool.marshaller())
		}

		companion object {
			/**
			 * The argument map marks id as a variable reference to poolId rather than a literal.
			 * Apollo resolves it against this operation's variables when the field's arguments are
			 * needed, such as when building cache keys.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject("commonPool", "commonPool", mapOf<String, Any?>("id" to mapOf<String, Any?>("kind" to "Variable",
						"variableName" to "poolId")), false, null)
			)

			/**
			 * The !! turns a null or absent commonPool into a NullPointerException, which aborts
			 * the whole parse.
			 */
			operator fun invoke(reader: ResponseReader): Data = reader.let {
				Data(
					commonPool = it.readObject<CommonPool>(RESPONSE_FIELDS[0]) { reader ->
						CommonPool.Mapper().map(reader)
					}!!
				)
			}

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * Wraps the pool as returned under its runtime __typename. The typed view is filled only when
	 * the server reports a FootballPickemManagerPool; for any other pool type it stays null.
	 */
	data class CommonPool(
		val __typename: String = "CommonPool",
		val asFootballPickemManagerPool: AsFootballPickemManagerPool?
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// When the pool is not the typed variant, a null marshaller is handed to
			// writeFragment, and only __typename is written by this class.
			writer.writeFragment(asFootballPickemManagerPool?.marshaller())
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FootballPickemManagerPool"))))
			)

			operator fun invoke(reader: ResponseReader): CommonPool = reader.let {
				CommonPool(
					__typename = it.readString(RESPONSE_FIELDS[0])!!,
					asFootballPickemManagerPool = it.readFragment<AsFootballPickemManagerPool>(RESPONSE_FIELDS[1]) { reader ->
						AsFootballPickemManagerPool.Mapper().map(reader)
					}
				)
			}

			fun Mapper(): ResponseFieldMapper<CommonPool> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * Common marshalling contract for the type-conditioned views of commonPool;
	 * AsFootballPickemManagerPool implements it.
	 */
	interface CommonPoolCommonPool {
		fun marshaller(): ResponseFieldMarshaller
	}

	/**
	 * The FootballPickemManagerPool view of the pool. Every field here is required, so one missing
	 * branch (settings, periods or standings) fails the whole parse.
	 */
	data class AsFootballPickemManagerPool(
		val __typename: String = "FootballPickemManagerPool",
		val poolSettings: PoolSettings,
		val allPoolPeriods: List<AllPoolPeriod>,
		val standings: Standings
	) : CommonPoolCommonPool {
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeObject(RESPONSE_FIELDS[1], poolSettings.marshaller())
			// Each period is written as its own object, and the list keeps the order in which it
			// was received.
			writer.writeList(RESPONSE_FIELDS[2], allPoolPeriods) { value, listItemWriter ->
				value?.forEach { value ->
					listItemWriter.writeObject(value.marshaller())
				}
			}
			writer.writeObject(RESPONSE_FIELDS[3], standings.marshaller())
		}

		companion object {
			/**
			 * The period list uses response key allPoolPeriods with field name poolPeriods,
			 * mirroring the alias in the document. Reading goes by the response key, so the JSON
			 * must carry "allPoolPeriods".
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forObject("poolSettings", "poolSettings", null, false, null),
				ResponseField.forList("allPoolPeriods", "poolPeriods", null, false, null),
				ResponseField.forObject("standings", "standings", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): AsFootballPickemManagerPool = reader.let {
				AsFootballPickemManagerPool(
					__typename = it.readString(RESPONSE_FIELDS[0])!!,
					poolSettings = it.readObject<PoolSettings>(RESPONSE_FIELDS[1]) { reader ->
						PoolSettings.Mapper().map(reader)
					}!!,
					allPoolPeriods = it.readList<AllPoolPeriod>(RESPONSE_FIELDS[2]) { reader ->
						reader.readObject<AllPoolPeriod> { reader ->
							AllPoolPeriod.Mapper().map(reader)
						}!!
					}!!.map { it!! },
					standings = it.readObject<Standings>(RESPONSE_FIELDS[3]) { reader ->
						Standings.Mapper().map(reader)
					}!!
				)
			}

			fun Mapper(): ResponseFieldMapper<AsFootballPickemManagerPool> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * One pool period. Its detail fields live in the shared CommonStandingsPoolPeriod fragment,
	 * reached through fragments, and not as properties of this class.
	 */
	data class AllPoolPeriod(
		val __typename: String = "PoolPeriod",
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// The fragment marshaller writes into the same writer and does not open a nested
			// object, because spread fragment fields sit at the same JSON level as __typename.
			fragments.marshaller().marshal(writer)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): AllPoolPeriod = reader.let {
				AllPoolPeriod(
					__typename = it.readString(RESPONSE_FIELDS[0])!!,
					fragments = Fragments.Mapper().map(it)
				)
			}

			fun Mapper(): ResponseFieldMapper<AllPoolPeriod> = ResponseFieldMapper { invoke(it) }
		}

		/**
		 * Groups the named fragments spread on a pool period; commonStandingsPoolPeriod is
		 * required for every period.
		 */
		data class Fragments(
			val commonStandingsPoolPeriod: CommonStandingsPoolPeriod
		) {
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.writeFragment(commonStandingsPoolPeriod.marshaller())
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				/**
				 * The !! means a period whose fragment fields cannot be read fails the entire
				 * response.
				 */
				operator fun invoke(reader: ResponseReader): Fragments = reader.let {
					Fragments(
						commonStandingsPoolPeriod = it.readFragment<CommonStandingsPoolPeriod>(RESPONSE_FIELDS[0]) { reader ->
							CommonStandingsPoolPeriod.Mapper().map(reader)
						}!!
					)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
			}
		}
	}

	/**
	 * The pool's configuration as needed by the standings view: the sports it covers and its
	 * missed-periods rule, both as enum types.
	 */
	data class PoolSettings(
		val __typename: String = "PoolSettingsOPM",
		val sportTypes: List<GameSportTypeEnumType>,
		val missedPeriods: MissedPeriodsOPMEnumType
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// Enums are sent back as their rawValue strings, the same form in which safeValueOf
			// receives them when reading.
			writer.writeList(RESPONSE_FIELDS[1], sportTypes) { value, listItemWriter ->
				value?.forEach { value ->
					listItemWriter.writeString(value.rawValue)
				}
			}
			writer.writeString(RESPONSE_FIELDS[2], missedPeriods.rawValue)
		}

		companion object {
			/**
			 * missedPeriods is declared as an enum field but is read as a string and converted in
			 * invoke, as are sportTypes.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forList("sportTypes", "sportTypes", null, false, null),
				ResponseField.forEnum("missedPeriods", "missedPeriods", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): PoolSettings = reader.let {
				PoolSettings(
					__typename = it.readString(RESPONSE_FIELDS[0])!!,
					sportTypes = it.readList<GameSportTypeEnumType>(RESPONSE_FIELDS[1]) { reader ->
						GameSportTypeEnumType.safeValueOf(reader.readString()!!)
					}!!.map { it!! },
					missedPeriods = MissedPeriodsOPMEnumType.safeValueOf(it.readString(RESPONSE_FIELDS[2])!!)
				)
			}

			fun Mapper(): ResponseFieldMapper<PoolSettings> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * Holder for the standings object; overall is required.
	 */
	data class Standings(
		val __typename: String = "FootballPickemManagerPoolStandings",
		val overall: Overall
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeObject(RESPONSE_FIELDS[1], overall.marshaller())
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forObject("overall", "overall", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): Standings = reader.let {
				Standings(
					__typename = it.readString(RESPONSE_FIELDS[0])!!,
					overall = it.readObject<Overall>(RESPONSE_FIELDS[1]) { reader ->
						Overall.Mapper().map(reader)
					}!!
				)
			}

			fun Mapper(): ResponseFieldMapper<Standings> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * Overall standings for the pool; rankedEntries keeps the order the server sends, and this
	 * code does no sorting.
	 */
	data class Overall(
		val __typename: String = "FootballPickemManagerOverallStandings",
		val rankedEntries: List<RankedEntry>
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// Each entry is written as a nested object through RankedEntry's marshaller, in list
			// order.
			writer.writeList(RESPONSE_FIELDS[1], rankedEntries) { value, listItemWriter ->
				value?.forEach { value ->
					listItemWriter.writeObject(value.marshaller())
				}
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forList("rankedEntries", "rankedEntries", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): Overall = reader.let {
				Overall(
					__typename = it.readString(RESPONSE_FIELDS[0])!!,
					rankedEntries = it.readList<RankedEntry>(RESPONSE_FIELDS[1]) { reader ->
						reader.readObject<RankedEntry> { reader ->
							RankedEntry.Mapper().map(reader)
						}!!
					}!!.map { it!! }
				)
			}

			fun Mapper(): ResponseFieldMapper<Overall> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * One row of the overall table. rank is the one nullable field in this class, so an entry may
	 * come back with no rank while still having a score.
	 */
	data class RankedEntry(
		val __typename: String = "FootballPickemOverallStandingsEntry",
		val id: String,
		val score: Double,
		val entry: Entry,
		val periodScores: List<PeriodScore>,
		val rank: Rank?
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// The cast matches the forCustomType declaration below; writeCustom writes the ID
			// through the scalar adapters instead of as a plain string.
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
			writer.writeDouble(RESPONSE_FIELDS[2], score)
			writer.writeObject(RESPONSE_FIELDS[3], entry.marshaller())
			writer.writeList(RESPONSE_FIELDS[4], periodScores) { value, listItemWriter ->
				value?.forEach { value ->
					listItemWriter.writeObject(value.marshaller())
				}
			}
			// rank may be null, in which case a null marshaller is passed on for the rank field.
			writer.writeObject(RESPONSE_FIELDS[5], rank?.marshaller())
		}

		companion object {
			/**
			 * The order here sets the indexes used by both invoke and marshaller; reordering
			 * entries without updating both would read or write the wrong field.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
				ResponseField.forDouble("score", "score", null, false, null),
				ResponseField.forObject("entry", "entry", null, false, null),
				ResponseField.forList("periodScores", "periodScores", null, false, null),
				ResponseField.forObject("rank", "rank", null, true, null)
			)

			operator fun invoke(reader: ResponseReader): RankedEntry = reader.let {
				RankedEntry(
					__typename = it.readString(RESPONSE_FIELDS[0])!!,
					id = it.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
					score = it.readDouble(RESPONSE_FIELDS[2])!!,
					entry = it.readObject<Entry>(RESPONSE_FIELDS[3]) { reader ->
						Entry.Mapper().map(reader)
					}!!,
					periodScores = it.readList<PeriodScore>(RESPONSE_FIELDS[4]) { reader ->
						reader.readObject<PeriodScore> { reader ->
							PeriodScore.Mapper().map(reader)
						}!!
					}!!.map { it!! },
					rank = it.readObject<Rank>(RESPONSE_FIELDS[5]) { reader ->
						Rank.Mapper().map(reader)
					}
				)
			}

			fun Mapper(): ResponseFieldMapper<RankedEntry> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * A rank as display text; formattedValue is kept exactly as the server formats it, and no
	 * numeric rank is derived here.
	 */
	data class Rank(
		val __typename: String = "FootballPickemStandingsRank",
		val formattedValue: String
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeString(RESPONSE_FIELDS[1], formattedValue)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("formattedValue", "formattedValue", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): Rank = reader.let {
				Rank(
					__typename = it.readString(RESPONSE_FIELDS[0])!!,
					formattedValue = it.readString(RESPONSE_FIELDS[1])!!
				)
			}

			fun Mapper(): ResponseFieldMapper<Rank> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * The pool entry behind a ranked row. isMine is a required Boolean, so a null value in the
	 * reply throws.
	 */
	data class Entry(
		val __typename: String = "FootballPickemEntry",
		val id: String,
		val name: String,
		val isMine: Boolean
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// The entry id goes through the same ID custom-scalar path as RankedEntry.id.
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
			writer.writeString(RESPONSE_FIELDS[2], name)
			writer.writeBoolean(RESPONSE_FIELDS[3], isMine)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
				ResponseField.forString("name", "name", null, false, null),
				ResponseField.forBoolean("isMine", "isMine", null, false, null)
			)

			/**
			 * Fields are read in the same index order as RESPONSE_FIELDS; each is required.
			 */
			operator fun invoke(reader: ResponseReader): Entry = reader.let {
				Entry(
					__typename = it.readString(RESPONSE_FIELDS[0])!!,
					id = it.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
					name = it.readString(RESPONSE_FIELDS[2])!!,
					isMine = it.readBoolean(RESPONSE_FIELDS[3])!!
				)
			}

			fun Mapper(): ResponseFieldMapper<Entry> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * A per-period score line for one ranked entry. poolPeriodId is an ID read the same way as id,
	 * and the numeric score sits in the nested periodScore object.
	 */
	data class PeriodScore(
		val __typename: String = "FootballPickemOverallStandingsScore",
		val id: String,
		val weeklyLeader: Boolean,
		val poolPeriodId: String,
		val periodScore: PeriodScore1
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
			writer.writeBoolean(RESPONSE_FIELDS[2], weeklyLeader)
			// poolPeriodId is written as a custom ID scalar, not as a plain string.
			writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, poolPeriodId)
			writer.writeObject(RESPONSE_FIELDS[4], periodScore.marshaller())
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
				ResponseField.forBoolean("weeklyLeader", "weeklyLeader", null, false, null),
				ResponseField.forCustomType("poolPeriodId", "poolPeriodId", null, false, CustomType.ID, null),
				ResponseField.forObject("periodScore", "periodScore", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): PeriodScore = reader.let {
				PeriodScore(
					__typename = it.readString(RESPONSE_FIELDS[0])!!,
					id = it.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
					weeklyLeader = it.readBoolean(RESPONSE_FIELDS[2])!!,
					poolPeriodId = it.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
					periodScore = it.readObject<PeriodScore1>(RESPONSE_FIELDS[4]) { reader ->
						PeriodScore1.Mapper().map(reader)
					}!!
				)
			}

			fun Mapper(): ResponseFieldMapper<PeriodScore> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * The object under PeriodScore's periodScore field. It carries the score as a Double and
	 * isAdjusted, both required.
	 */
	data class PeriodScore1(
		val __typename: String = "FootballPickemPeriodScore",
		val periodScore: Double,
		val isAdjusted: Boolean
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeDouble(RESPONSE_FIELDS[1], periodScore)
			writer.writeBoolean(RESPONSE_FIELDS[2], isAdjusted)
		}

		companion object {
			/**
			 * The JSON key periodScore appears at two levels: on PeriodScore, where it is an
			 * object, and here, where it is a number. Each class reads its own level.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forDouble("periodScore", "periodScore", null, false, null),
				ResponseField.forBoolean("isAdjusted", "isAdjusted", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): PeriodScore1 = reader.let {
				PeriodScore1(
					__typename = it.readString(RESPONSE_FIELDS[0])!!,
					periodScore = it.readDouble(RESPONSE_FIELDS[1])!!,
					isAdjusted = it.readBoolean(RESPONSE_FIELDS[2])!!
				)
			}

			fun Mapper(): ResponseFieldMapper<PeriodScore1> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * Constants shared by every instance of the query.
	 */
	companion object {
		/**
		 * Returned by operationId(); it is used as-is and never computed here.
		 */
		const val OPERATION_ID: String =
				"f6ec3710be81a90a7ee560d255c8a451ea80043e8f6c15885b6c47ac2c567ab2"

		/**
		 * ${'$'} produces a literal dollar sign, which Kotlin would otherwise treat as the start
		 * of a template. trimMargin strips each line's prefix up to "|", and the text is then
		 * minified once when the companion is initialized. The fragment definition must stay in
		 * the document because the query spreads it. Each field name here must match the
		 * RESPONSE_FIELDS entries used for parsing.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
				"""
    |query FootballPickemOverallStandings(${'$'}poolId: ID!) {
    |  commonPool(id: ${'$'}poolId) {
    |    __typename
    |    ... on FootballPickemManagerPool {
    |      poolSettings {
    |        __typename
    |        sportTypes
    |        missedPeriods
    |      }
    |      allPoolPeriods: poolPeriods {
    |        __typename
    |        ...commonStandingsPoolPeriod
    |      }
    |      standings {
    |        __typename
    |        overall {
    |          __typename
    |          rankedEntries {
    |            __typename
    |            id
    |            score
    |            entry {
    |              __typename
    |              id
    |              name
    |              isMine
    |            }
    |            periodScores {
    |              __typename
    |              id
    |              weeklyLeader
    |              poolPeriodId
    |              periodScore {
    |                __typename
    |                periodScore
    |                isAdjusted
    |              }
    |            }
    |            rank {
    |              __typename
    |              formattedValue
    |            }
    |          }
    |        }
    |      }
    |    }
    |  }
    |}
    |fragment commonStandingsPoolPeriod on PoolPeriod {
    |  __typename
    |  id
    |  description
    |  isCurrent
    |  order
    |  isPlayOff
    |  playoffWeekNumber
    |}
  """.trimMargin()
		)

		/**
		 * Returned by name(); its string must match the operation name declared in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "FootballPickemOverallStandings"
		}
	}
}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType

class PicksLobbyQuery() : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {
	/**
	 * Same shape as AsFootballSurvivorPool1; the two differ only in their season and membership
	 * types and the interface they implement.
	 */
	data class AsFootballSurvivorPool(
		val __typename: String = "FootballSurvivorPool",
		val id: String,
		val season: Season2,
		val name: String,
		val url: String,
		val hasEnded: Boolean,
		/**
		 * Returns the remaining players left in this pool
		 */
		val remainingPlayers: Int,
		/**
		 * Contains my membership info
		 */
		val myMembership: MyMembership1?
	) : PoolCommonPool {
		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], this.__typename)
				// id is declared as CustomType.ID but held as a String. The cast is needed because
				// writeCustom only accepts a CustomTypeField.
				writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
				writer.writeObject(RESPONSE_FIELDS[2], this.season.marshaller())
				writer.writeString(RESPONSE_FIELDS[3], this.name)
				writer.writeString(RESPONSE_FIELDS[4], this.url)
				writer.writeBoolean(RESPONSE_FIELDS[5], this.hasEnded)
				writer.writeInt(RESPONSE_FIELDS[6], this.remainingPlayers)
				// A null membership is written as a null object, not skipped, which keeps the
				// field present in the output.
				writer.writeObject(RESPONSE_FIELDS[7], this.myMembership?.marshaller())
			}
		}
		companion object {
			/**
			 * Array order is the contract. The marshaller and invoke both address fields by index
			 * 0 to 7, so reordering or inserting an entry shifts every read and write. Only
			 * myMembership, at index 7, is declared nullable.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forObject("season", "season", null, false, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forString("url", "url", null, false, null), ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null), ResponseField.forInt("remainingPlayers", "remainingPlayers", null, false, null), ResponseField.forObject("myMembership", "myMembership", null, true, null))
			operator fun invoke(reader: ResponseReader): PicksLobbyQuery.AsFootballSurvivorPool {
				// Every field except myMembership is forced with !!, so a response lacking any of
				// them throws NullPointerException rather than yielding a partial object.
				return AsFootballSurvivorPool(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					id = reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
					season = reader.readObject<PicksLobbyQuery.Season2>(RESPONSE_FIELDS[2]) { reader ->
						Season2(reader)
					}!!,
					name = reader.readString(RESPONSE_FIELDS[3])!!,
					url = reader.readString(RESPONSE_FIELDS[4])!!,
					hasEnded = reader.readBoolean(RESPONSE_FIELDS[5])!!,
					remainingPlayers = reader.readInt(RESPONSE_FIELDS[6])!!,
					myMembership = reader.readObject<PicksLobbyQuery.MyMembership1>(RESPONSE_FIELDS[7]) { reader ->
						MyMembership1(reader)
					}
				)
			}
			/**
			 * Wraps invoke so this type can be handed to Apollo as a ResponseFieldMapper.
			 */
			fun Mapper(): ResponseFieldMapper<PicksLobbyQuery.AsFootballSurvivorPool> {
				return ResponseFieldMapper {
					AsFootballSurvivorPool(it)
				}
			}
		}
	}
	data class AsFootballSurvivorPool1(
		val __typename: String = "FootballSurvivorPool",
		val id: String,
		val season: Season6,
		val name: String,
		val url: String,
		val hasEnded: Boolean,
		/**
		 * Returns the remaining players left in this pool
		 */
		val remainingPlayers: Int,
		/**
		 * Contains my membership info
		 */
		val myMembership: MyMembership3?
	) : PoolCommonPool1 {
		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], this.__typename)
				writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
				writer.writeObject(RESPONSE_FIELDS[2], this.season.marshaller())
				writer.writeString(RESPONSE_FIELDS[3], this.name)
				writer.writeString(RESPONSE_FIELDS[4], this.url)
				writer.writeBoolean(RESPONSE_FIELDS[5], this.hasEnded)
				writer.writeInt(RESPONSE_FIELDS[6], this.remainingPlayers)
				writer.writeObject(RESPONSE_FIELDS[7], this.myMembership?.marshaller())
			}
		}
		companion object {
			/**
			 * Keep in step with the marshaller and invoke indexes below, as in
			 * AsFootballSurvivorPool.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forObject("season", "season", null, false, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forString("url", "url", null, false, null), ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null), ResponseField.forInt("remainingPlayers", "remainingPlayers", null, false, null), ResponseField.forObject("myMembership", "myMembership", null, true, null))
			/**
			 * Same reading rules as AsFootballSurvivorPool: missing non-null fields throw, and an
			 * absent membership stays null.
			 */
			operator fun invoke(reader: ResponseReader): PicksLobbyQuery.AsFootballSurvivorPool1 {
				return AsFootballSurvivorPool1(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					id = reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
					season = reader.readObject<PicksLobbyQuery.Season6>(RESPONSE_FIELDS[2]) { reader ->
						Season6(reader)
					}!!,
					name = reader.readString(RESPONSE_FIELDS[3])!!,
					url = reader.readString(RESPONSE_FIELDS[4])!!,
					hasEnded = reader.readBoolean(RESPONSE_FIELDS[5])!!,
					remainingPlayers = reader.readInt(RESPONSE_FIELDS[6])!!,
					myMembership = reader.readObject<PicksLobbyQuery.MyMembership3>(RESPONSE_FIELDS[7]) { reader ->
						MyMembership3(reader)
					}
				)
			}
			fun Mapper(): ResponseFieldMapper<PicksLobbyQuery.AsFootballSurvivorPool1> {
				return ResponseFieldMapper {
					AsFootballSurvivorPool1(it)
				}
			}
		}
	}
	/**
	 * Marshalling is the only behaviour the pool variants are required to share.
	 */
	interface PoolCommonPool {
		fun marshaller(): ResponseFieldMarshaller
	}
	interface PoolCommonPool1 {
		fun marshaller(): ResponseFieldMarshaller
	}
	companion object {
		fun getQUERY_DOCUMENT(): String = QUERY_DOCUMENT
		fun getOPERATION_NAME(): OperationName = OPERATION_NAME
	}
}

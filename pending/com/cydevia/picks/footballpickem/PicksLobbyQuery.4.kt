package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType

class PicksLobbyQuery : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {
  /**
   * Common type for the pool's concrete variants so callers can marshal one without knowing which
   * it is.
   */
  interface PoolCommonPool {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class AsFootballPickemManagerPool(
    val __typename: String = "FootballPickemManagerPool",
    val id: String,
    val season: Season,
    val name: String,
    val url: String,
    val hasEnded: Boolean,
    val currentPoolPeriod: CurrentPoolPeriod?,
    val myMembership: MyMembership?
  ) : PoolCommonPool {
    /**
     * Writes fields in the same order and indices as invoke reads them.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id uses the ID custom type, which must be written through the custom-type path with a cast
      // to CustomTypeField.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeObject(RESPONSE_FIELDS[2], season.marshaller())
      writer.writeString(RESPONSE_FIELDS[3], name)
      writer.writeString(RESPONSE_FIELDS[4], url)
      writer.writeBoolean(RESPONSE_FIELDS[5], hasEnded)
      writer.writeObject(RESPONSE_FIELDS[6], currentPoolPeriod?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[7], myMembership?.marshaller())
    }

    companion object {
      /**
       * Index order is a contract, because the marshaller and invoke both address fields by
       * position. Inserting or reordering an entry must shift every index in both places.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("season", "season", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("url", "url", null, false, null),
        ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null),
        ResponseField.forObject("currentPoolPeriod", "currentPoolPeriod", null, true, null),
        ResponseField.forObject("myMembership", "myMembership", null, true, null)
        )

      operator fun invoke(reader: ResponseReader): AsFootballPickemManagerPool {
        // Fields 0 to 5 are declared non-null, so !! throws if the response omits one rather than
        // building a partial pool.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val season = reader.readObject<Season>(RESPONSE_FIELDS[2]) {
          Season.invoke(it)
        }!!
        val name = reader.readString(RESPONSE_FIELDS[3])!!
        val url = reader.readString(RESPONSE_FIELDS[4])!!
        val hasEnded = reader.readBoolean(RESPONSE_FIELDS[5])!!
        // currentPoolPeriod and myMembership are declared nullable, so absence yields null and the
        // nested reader is skipped.
        val currentPoolPeriod = reader.readObject<CurrentPoolPeriod>(RESPONSE_FIELDS[6]) {
          CurrentPoolPeriod.invoke(it)
        }
        val myMembership = reader.readObject<MyMembership>(RESPONSE_FIELDS[7]) {
          MyMembership.invoke(it)
        }
        return AsFootballPickemManagerPool(__typename, id, season, name, url, hasEnded,
            currentPoolPeriod, myMembership)
      }

      fun Mapper(): ResponseFieldMapper<AsFootballPickemManagerPool> = ResponseFieldMapper {
          AsFootballPickemManagerPool.invoke(it) }
    }
  }

  companion object {
    fun getQUERY_DOCUMENT(): String = QUERY_DOCUMENT

    fun getOPERATION_NAME(): OperationName = OPERATION_NAME
  }
}

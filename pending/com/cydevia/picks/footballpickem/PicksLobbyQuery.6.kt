package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType

class PicksLobbyQuery : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {
  interface PoolCommonPool2 {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class AsFootballPickemManagerPool2(
    val __typename: String = "FootballPickemManagerPool",
    val id: String,
    val season: Season8,
    val name: String,
    val url: String,
    val hasEnded: Boolean,
    val currentPoolPeriod: CurrentPoolPeriod2?,
    val myMembership: MyMembership4?,
  ) : PoolCommonPool2 {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Index 1 is built with forCustomType, so this cast holds. The ID scalar is carried as a
      // String.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeObject(RESPONSE_FIELDS[2], season.marshaller())
      it.writeString(RESPONSE_FIELDS[3], name)
      it.writeString(RESPONSE_FIELDS[4], url)
      it.writeBoolean(RESPONSE_FIELDS[5], hasEnded)
      // A missing optional object is written as null rather than skipped.
      it.writeObject(RESPONSE_FIELDS[6], currentPoolPeriod?.marshaller())
      it.writeObject(RESPONSE_FIELDS[7], myMembership?.marshaller())
    }

    companion object {
      /**
       * marshaller() and invoke() both read fields from this array by index. If you reorder the
       * entries, update both, or values get written and read under the wrong field names.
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

      operator fun invoke(reader: ResponseReader): AsFootballPickemManagerPool2 {
        // Fields not marked optional are forced with !!. A null for any of them in the response
        // throws instead of building a partial object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val season = reader.readObject<Season8>(RESPONSE_FIELDS[2]) {
          Season8.invoke(it)
        }!!
        val name = reader.readString(RESPONSE_FIELDS[3])!!
        val url = reader.readString(RESPONSE_FIELDS[4])!!
        val hasEnded = reader.readBoolean(RESPONSE_FIELDS[5])!!
        // currentPoolPeriod and myMembership are optional, so a null here is kept as null.
        val currentPoolPeriod = reader.readObject<CurrentPoolPeriod2>(RESPONSE_FIELDS[6]) {
          CurrentPoolPeriod2.invoke(it)
        }
        val myMembership = reader.readObject<MyMembership4>(RESPONSE_FIELDS[7]) {
          MyMembership4.invoke(it)
        }
        return AsFootballPickemManagerPool2(
          __typename = __typename,
          id = id,
          season = season,
          name = name,
          url = url,
          hasEnded = hasEnded,
          currentPoolPeriod = currentPoolPeriod,
          myMembership = myMembership
        )
      }

      fun Mapper(): ResponseFieldMapper<AsFootballPickemManagerPool2> = ResponseFieldMapper.invoke {
        AsFootballPickemManagerPool2(it)
      }
    }
  }
}

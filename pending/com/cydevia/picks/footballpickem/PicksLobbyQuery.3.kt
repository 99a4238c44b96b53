package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType
import com.cydevia.picks.type.EntryPickStatus

class PicksLobbyQuery : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {
  
  companion object {
    val QUERY_DOCUMENT: String
    
    val OPERATION_NAME: OperationName
  }

  interface EntryCommonEntry {
    fun marshaller(): ResponseFieldMarshaller
  }
  
  data class AsFootballPickemEntry(
    val __typename: String = "FootballPickemEntry",
    val id: String,
    val name: String,
    val avatarUrl: String,
    val pool: Pool,
    val pickStatus: EntryPickStatus?,
    val hasMadeAPick: Boolean,
    val entryScore: EntryScore?,
    val poolRankFormatted: String
  ) : EntryCommonEntry {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // This cast holds only because index 1 was built with forCustomType.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeString(RESPONSE_FIELDS[3], avatarUrl)
        writer.writeObject(RESPONSE_FIELDS[4], pool.marshaller())
        writer.writeString(RESPONSE_FIELDS[5], pickStatus?.rawValue)
        writer.writeBoolean(RESPONSE_FIELDS[6], hasMadeAPick)
        // A null entryScore passes a null marshaller, matching the optional flag at index 7.
        writer.writeObject(RESPONSE_FIELDS[7], entryScore?.marshaller())
        writer.writeString(RESPONSE_FIELDS[8], poolRankFormatted)
      }
    }
    
    companion object {
      /**
       * Index order here is the contract for both marshaller and invoke. Inserting or reordering a
       * field means shifting every RESPONSE_FIELDS[n] in both. Only pickStatus and entryScore are
       * declared optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType,
          null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("avatarUrl", "avatarUrl", null, false, null),
          ResponseField.forObject("pool", "pool", null, false, null),
          ResponseField.forEnum("pickStatus", "pickStatus", null, true, null),
          ResponseField.forBoolean("hasMadeAPick", "hasMadeAPick", null, false, null),
          ResponseField.forObject("entryScore", "entryScore", null, true, null),
          ResponseField.forString("poolRankFormatted", "poolRankFormatted", null, false, null)
        )
      
      operator fun invoke(reader: ResponseReader): AsFootballPickemEntry {
        // Each !! turns a missing value for a non-optional field into a NullPointerException
        // instead of a partly filled entry.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
            ResponseField.CustomTypeField)!!
        val name = reader.readString(RESPONSE_FIELDS[2])!!
        val avatarUrl = reader.readString(RESPONSE_FIELDS[3])!!
        val pool = reader.readObject<Pool>(RESPONSE_FIELDS[4]) { reader ->
          Pool(reader)
        }!!
        // The enum is read as its raw string and only becomes EntryPickStatus in the constructor
        // call below. The marshaller writes rawValue back, so both directions use the string form.
        val pickStatus = reader.readString(RESPONSE_FIELDS[5])
        val hasMadeAPick = reader.readBoolean(RESPONSE_FIELDS[6])!!
        val entryScore = reader.readObject<EntryScore>(RESPONSE_FIELDS[7]) { reader ->
          EntryScore(reader)
        }
        val poolRankFormatted = reader.readString(RESPONSE_FIELDS[8])!!
        return AsFootballPickemEntry(
          __typename = __typename,
          id = id,
          name = name,
          avatarUrl = avatarUrl,
          pool = pool,
          pickStatus = pickStatus?.let{ value -> EntryPickStatus.safeValueOf(value) },
          hasMadeAPick = hasMadeAPick,
          entryScore = entryScore,
          poolRankFormatted = poolRankFormatted
        )
      }
      
      /**
       * Adapts invoke to the mapper interface, so every read follows the same field order.
       */
      fun Mapper(): ResponseFieldMapper<AsFootballPickemEntry> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }
}

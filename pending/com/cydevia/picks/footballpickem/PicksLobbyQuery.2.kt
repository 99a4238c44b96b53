package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType

/**
 * The suppressions allow names like __typename and Mapper() that break Kotlin naming conventions.
 */
@Suppress("NAME_SHADOWING", "LocalVariableName", "PropertyName", "FunctionName", "RemoveExplicitTypeArguments")
class PicksLobbyQuery : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {

  /**
   * Implementers supply a marshaller() that writes their fields in the same order their reader
   * consumes them.
   */
  interface PoolCommonPool1 {
    fun marshaller(): ResponseFieldMarshaller
  }

  interface PoolCommonPool2 {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * The __typename default only applies when built by hand. invoke() always passes the value read
   * from the response.
   */
  data class AsFootballPickemChallengePool1(
    val __typename: String = "FootballPickemChallengePool",
    val id: String,
    val season: Season5,
    val name: String,
    val url: String,
    val hasEnded: Boolean
  ) : PoolCommonPool1 {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The array is typed as plain ResponseField, so the id entry must be cast back to
      // CustomTypeField. The cast holds only while index 1 is built with forCustomType.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeObject(RESPONSE_FIELDS[2], season.marshaller())
      writer.writeString(RESPONSE_FIELDS[3], name)
      writer.writeString(RESPONSE_FIELDS[4], url)
      writer.writeBoolean(RESPONSE_FIELDS[5], hasEnded)
    }

    companion object {
      // Indexed by position in marshaller() and invoke()
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forObject("season", "season", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("url", "url", null, false, null),
          ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFootballPickemChallengePool1 {
        // Every field is declared non-optional (the false argument), so a null from the reader
        // throws NullPointerException here instead of yielding a partial object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // The lambda gets a reader scoped to the nested season object. Season5 parses its own
        // fields from it.
        val season = reader.readObject<Season5>(RESPONSE_FIELDS[2]) { reader ->
          Season5(reader)
        }!!
        val name = reader.readString(RESPONSE_FIELDS[3])!!
        val url = reader.readString(RESPONSE_FIELDS[4])!!
        val hasEnded = reader.readBoolean(RESPONSE_FIELDS[5])!!
        return AsFootballPickemChallengePool1(
            __typename = __typename,
            id = id,
            season = season,
            name = name,
            url = url,
            hasEnded = hasEnded
        )
      }

      /**
       * This wraps invoke() so the parser can be passed wherever a ResponseFieldMapper is
       * expected.
       */
      fun Mapper(): ResponseFieldMapper<AsFootballPickemChallengePool1> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  /**
   * This mirrors AsFootballPickemChallengePool1 field for field, but holds Season9 and implements
   * PoolCommonPool2, so the two types are not interchangeable.
   */
  data class AsFootballPickemChallengePool2(
    val __typename: String = "FootballPickemChallengePool",
    val id: String,
    val season: Season9,
    val name: String,
    val url: String,
    val hasEnded: Boolean
  ) : PoolCommonPool2 {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeObject(RESPONSE_FIELDS[2], season.marshaller())
      writer.writeString(RESPONSE_FIELDS[3], name)
      writer.writeString(RESPONSE_FIELDS[4], url)
      writer.writeBoolean(RESPONSE_FIELDS[5], hasEnded)
    }

    companion object {
      // Indexed by position in marshaller() and invoke()
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forObject("season", "season", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("url", "url", null, false, null),
          ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFootballPickemChallengePool2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val season = reader.readObject<Season9>(RESPONSE_FIELDS[2]) { reader ->
          Season9(reader)
        }!!
        val name = reader.readString(RESPONSE_FIELDS[3])!!
        val url = reader.readString(RESPONSE_FIELDS[4])!!
        val hasEnded = reader.readBoolean(RESPONSE_FIELDS[5])!!
        return AsFootballPickemChallengePool2(
            __typename = __typename,
            id = id,
            season = season,
            name = name,
            url = url,
            hasEnded = hasEnded
        )
      }

      fun Mapper(): ResponseFieldMapper<AsFootballPickemChallengePool2> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }
}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType

class PicksLobbyQuery : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {
  companion object {
  }

  /**
   * Membership as read from the response. Every field is marked non-null, so a missing value fails
   * the read instead of giving a default.
   */
  data class MyMembership5(
    val __typename: String = "Member",
    val isManager: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isManager)
    }

    companion object {
      /**
       * The marshaller and the reader address these entries by index. Reordering the array without
       * updating both silently pairs values with the wrong field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isManager", "isManager", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): MyMembership5 = reader.run {
        // Throws NullPointerException if the response omits the field, which matches the non-null
        // declaration above.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isManager = readBoolean(RESPONSE_FIELDS[1])!!
        MyMembership5(__typename, isManager)
      }

      fun Mapper(): ResponseFieldMapper<MyMembership5> {
        return ResponseFieldMapper.invoke { reader ->
          MyMembership5(reader)
        }
      }
    }
  }

  data class Pool(
    val __typename: String = "CommonPool",
    val id: String,
    val season: Season3,
    val name: String,
    val url: String,
    val asFootballPickemManagerPool: AsFootballPickemManagerPool?,
    val asFootballPickemChallengePool: AsFootballPickemChallengePool?,
    val asFootballSurvivorPool: AsFootballSurvivorPool?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast holds only because index 1 was built with forCustomType. Moving another field
      // into that slot makes this a ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeObject(RESPONSE_FIELDS[2], season.marshaller())
      writer.writeString(RESPONSE_FIELDS[3], name)
      writer.writeString(RESPONSE_FIELDS[4], url)
      writer.writeFragment(asFootballPickemManagerPool?.marshaller())
      writer.writeFragment(asFootballPickemChallengePool?.marshaller())
      writer.writeFragment(asFootballSurvivorPool?.marshaller())
    }

    companion object {
      /**
       * Indices 5 to 7 carry no data of their own. Each is a type condition on __typename that
       * selects one concrete pool subtype.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("season", "season", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("url", "url", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FootballPickemManagerPool")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FootballPickemChallengePool")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FootballSurvivorPool"))))
      )

      operator fun invoke(reader: ResponseReader): Pool = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The ID custom type is read as a String, so the adapter registered for CustomType.ID must
        // produce one.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val season = readObject<Season3>(RESPONSE_FIELDS[2]) { reader ->
          Season3(reader)
        }!!
        val name = readString(RESPONSE_FIELDS[3])!!
        val url = readString(RESPONSE_FIELDS[4])!!
        // Each fragment is non-null only when __typename matches its condition. Because the three
        // conditions name different types, a given pool fills at most one of them.
        val asFootballPickemManagerPool = readFragment<AsFootballPickemManagerPool>(RESPONSE_FIELDS[5]) { reader ->
          AsFootballPickemManagerPool(reader)
        }
        val asFootballPickemChallengePool = readFragment<AsFootballPickemChallengePool>(RESPONSE_FIELDS[6]) { reader ->
          AsFootballPickemChallengePool(reader)
        }
        val asFootballSurvivorPool = readFragment<AsFootballSurvivorPool>(RESPONSE_FIELDS[7]) { reader ->
          AsFootballSurvivorPool(reader)
        }
        Pool(__typename, id, season, name, url, asFootballPickemManagerPool,
            asFootballPickemChallengePool, asFootballSurvivorPool)
      }

      fun Mapper(): ResponseFieldMapper<Pool> {
        return ResponseFieldMapper.invoke { reader ->
          Pool(reader)
        }
      }
    }
  }

  /**
   * Same shape as MyMembership5 but a distinct type, so values of one cannot be passed where the
   * other is expected.
   */
  data class MyMembership4(
    val __typename: String = "Member",
    val isManager: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isManager)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isManager", "isManager", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): MyMembership4 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isManager = readBoolean(RESPONSE_FIELDS[1])!!
        MyMembership4(__typename, isManager)
      }

      fun Mapper(): ResponseFieldMapper<MyMembership4> {
        return ResponseFieldMapper.invoke { reader ->
          MyMembership4(reader)
        }
      }
    }
  }
}

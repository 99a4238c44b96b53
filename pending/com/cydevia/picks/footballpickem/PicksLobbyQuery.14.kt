package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType

class PicksLobbyQuery : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {

  /**
   * Parsed pool result. When built directly, __typename defaults to "CommonPool"; parsing always
   * takes it from the response.
   */
  data class Pool1(
      val __typename: String = "CommonPool",
      val id: String,
      val season: Season7,
      val name: String,
      val url: String,
      val asFootballPickemManagerPool1: AsFootballPickemManagerPool1?,
      val asFootballPickemChallengePool1: AsFootballPickemChallengePool1?,
      val asFootballSurvivorPool1: AsFootballSurvivorPool1?
    ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer : com.apollographql.apollo.api.internal.ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this@Pool1.__typename)
        // The cast recovers the CustomTypeField built by forCustomType, since the array is typed
        // as plain ResponseField.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Pool1.id)
        writer.writeObject(RESPONSE_FIELDS[2], this@Pool1.season.marshaller())
        writer.writeString(RESPONSE_FIELDS[3], this@Pool1.name)
        writer.writeString(RESPONSE_FIELDS[4], this@Pool1.url)
        writer.writeFragment(this@Pool1.asFootballPickemManagerPool1?.marshaller())
        writer.writeFragment(this@Pool1.asFootballPickemChallengePool1?.marshaller())
        writer.writeFragment(this@Pool1.asFootballSurvivorPool1?.marshaller())
      }
    }

    companion object {
      /**
       * The marshaller and invoke address these entries by index, so reordering or inserting one
       * breaks both. The last three share the "__typename" key and differ only in their type
       * condition.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null),
        ResponseField.forObject("season", "season", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("url", "url", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FootballPickemManagerPool")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FootballPickemChallengePool")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FootballSurvivorPool"))))
      )

      operator fun invoke(reader: ResponseReader): Pool1 = reader.run {
        // Fields declared non-optional above are forced with !!, so a response missing any of them
        // throws instead of yielding a partial Pool1.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val season = readObject<Season7>(RESPONSE_FIELDS[2]) { reader -> Season7(reader) }!!
        val name = readString(RESPONSE_FIELDS[3])!!
        val url = readString(RESPONSE_FIELDS[4])!!
        // Each fragment is filled only when __typename matches its type condition, so these stay
        // null for other pool types.
        val asFootballPickemManagerPool1 = readFragment<AsFootballPickemManagerPool1>(RESPONSE_FIELDS[5]) { reader -> AsFootballPickemManagerPool1(reader) }
        val asFootballPickemChallengePool1 = readFragment<AsFootballPickemChallengePool1>(RESPONSE_FIELDS[6]) { reader -> AsFootballPickemChallengePool1(reader) }
        val asFootballSurvivorPool1 = readFragment<AsFootballSurvivorPool1>(RESPONSE_FIELDS[7]) { reader -> AsFootballSurvivorPool1(reader) }
        Pool1(__typename, id, season, name, url, asFootballPickemManagerPool1, asFootballPickemChallengePool1, asFootballSurvivorPool1)
      }

      fun Mapper(): ResponseFieldMapper<Pool1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }
}

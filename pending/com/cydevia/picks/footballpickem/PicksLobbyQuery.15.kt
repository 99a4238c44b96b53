package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType

/**
 * This query takes no variables, and Data is both the parsed response and the result type.
 */
class PicksLobbyQuery : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {
  data class Pool2(
    val __typename: String = "CommonPool",
    val id: String,
    val season: Season11,
    val name: String,
    val url: String,
    val asFootballPickemManagerPool2: AsFootballPickemManagerPool2?,
    val asFootballPickemChallengePool2: AsFootballPickemChallengePool2?,
    val asFootballSurvivorPool2: AsFootballSurvivorPool2?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeObject(RESPONSE_FIELDS[2], season.marshaller())
      writer.writeString(RESPONSE_FIELDS[3], name)
      writer.writeString(RESPONSE_FIELDS[4], url)
      val asFootballPickemManagerPool2 = asFootballPickemManagerPool2
      // A null here means the pool is not of that type, and no fragment fields are written for it.
      writer.writeFragment(asFootballPickemManagerPool2?.marshaller())
      val asFootballPickemChallengePool2 = asFootballPickemChallengePool2
      writer.writeFragment(asFootballPickemChallengePool2?.marshaller())
      val asFootballSurvivorPool2 = asFootballSurvivorPool2
      writer.writeFragment(asFootballSurvivorPool2?.marshaller())
    }

    companion object {
      /**
       * Order matters: marshaller and invoke address entries by index, so inserting or reordering
       * a field shifts every later index. Entries 5 to 7 are fragments keyed on __typename, each
       * with one type condition.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("season", "season", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("url", "url", null, false, null),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("FootballPickemManagerPool")))),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("FootballPickemChallengePool")))),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("FootballSurvivorPool"))))
      )

      operator fun invoke(reader: ResponseReader): Pool2 = Pool2(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          season = reader.readObject<Season11>(RESPONSE_FIELDS[2]) {
            Season11(reader = it)
          }!!,
          name = reader.readString(RESPONSE_FIELDS[3])!!,
          url = reader.readString(RESPONSE_FIELDS[4])!!,
          asFootballPickemManagerPool2 = reader.readFragment<AsFootballPickemManagerPool2>(RESPONSE_FIELDS[5]) {
            AsFootballPickemManagerPool2(reader = it)
          },
          asFootballPickemChallengePool2 = reader.readFragment<AsFootballPickemChallengePool2>(RESPONSE_FIELDS[6]) {
            AsFootballPickemChallengePool2(reader = it)
          },
          asFootballSurvivorPool2 = reader.readFragment<AsFootballSurvivorPool2>(RESPONSE_FIELDS[7]) {
            AsFootballSurvivorPool2(reader = it)
          }
      )

      fun Mapper(): ResponseFieldMapper<Pool2> = ResponseFieldMapper { invoke(it) }
    }
  }

  interface PoolCommonPool {
    fun marshaller(): ResponseFieldMarshaller
  }

  interface PoolCommonPool1 {
    fun marshaller(): ResponseFieldMarshaller
  }

  interface PoolCommonPool2 {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class Season(
    val __typename: String = "Season",
    val isCurrent: Boolean,
    val masterProductId: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isCurrent)
      writer.writeInt(RESPONSE_FIELDS[2], masterProductId)
    }

    companion object {
      /**
       * Same index contract as Pool2: positions 0 to 2 must match marshaller and invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null),
        ResponseField.forInt("masterProductId", "masterProductId", null, false, null)
      )

      /**
       * A missing isCurrent or masterProductId throws on !!, since both are declared non-null.
       */
      operator fun invoke(reader: ResponseReader): Season = Season(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          isCurrent = reader.readBoolean(RESPONSE_FIELDS[1])!!,
          masterProductId = reader.readInt(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<Season> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Season1(
    val __typename: String = "Season",
    val isCurrent: Boolean,
    val masterProductId: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isCurrent)
      writer.writeInt(RESPONSE_FIELDS[2], masterProductId)
    }

    companion object {
      /**
       * Season1 has the same fields as Season, so keep both RESPONSE_FIELDS arrays in the same
       * order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null),
        ResponseField.forInt("masterProductId", "masterProductId", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Season1 = Season1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          isCurrent = reader.readBoolean(RESPONSE_FIELDS[1])!!,
          masterProductId = reader.readInt(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<Season1> = ResponseFieldMapper { invoke(it) }
    }
  }

}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Operation.Variables means this query takes no arguments. Data is used as both the raw and the
 * wrapped result type, so no conversion step is applied.
 */
class PickemPoolSettingsQuery :
    Query<PickemPoolSettingsQuery.Data, PickemPoolSettingsQuery.Data, Operation.Variables> {

  data class Cbs1(
    val __typename: String = "MaxGamesToPickFromOPMPickemCBS",
    val combo: Int,
    val ncaaf: Int,
    val nfl: Int
  ) {
    /**
     * Writes the fields in the same order and with the same entries of RESPONSE_FIELDS as invoke
     * reads them, so the object round-trips through the same field table.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], combo)
      writer.writeInt(RESPONSE_FIELDS[2], ncaaf)
      writer.writeInt(RESPONSE_FIELDS[3], nfl)
    }

    companion object {
      /**
       * The indices 0 to 3 used in invoke and marshaller point into this array, so reordering or
       * inserting entries changes which value each index reads or writes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("combo", "combo", null, false, null),
        ResponseField.forInt("ncaaf", "ncaaf", null, false, null),
        ResponseField.forInt("nfl", "nfl", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Cbs1 {
        // Every field is declared non-optional, so a null from the reader is treated as a broken
        // response, and each !! throws NullPointerException rather than building a partial object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val combo = reader.readInt(RESPONSE_FIELDS[1])!!
        val ncaaf = reader.readInt(RESPONSE_FIELDS[2])!!
        val nfl = reader.readInt(RESPONSE_FIELDS[3])!!
        return Cbs1(__typename, combo, ncaaf, nfl)
      }

      fun Mapper(): ResponseFieldMapper<Cbs1> = ResponseFieldMapper { Cbs1(it) }
    }
  }

  data class Cbs2(
    val __typename: String = "MaxGamesToPickFromOPMPickemCBS",
    val combo: Int,
    val ncaaf: Int,
    val nfl: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], combo)
      writer.writeInt(RESPONSE_FIELDS[2], ncaaf)
      writer.writeInt(RESPONSE_FIELDS[3], nfl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("combo", "combo", null, false, null),
        ResponseField.forInt("ncaaf", "ncaaf", null, false, null),
        ResponseField.forInt("nfl", "nfl", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Cbs2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val combo = reader.readInt(RESPONSE_FIELDS[1])!!
        val ncaaf = reader.readInt(RESPONSE_FIELDS[2])!!
        val nfl = reader.readInt(RESPONSE_FIELDS[3])!!
        return Cbs2(__typename, combo, ncaaf, nfl)
      }

      fun Mapper(): ResponseFieldMapper<Cbs2> = ResponseFieldMapper { Cbs2(it) }
    }
  }

  data class CommonPool(
    val __typename: String = "CommonPool",
    val name: String,
    val season: Season3,
    val asFootballPickemManagerPool: AsFootballPickemManagerPool?,
    val asFootballSurvivorPool: AsFootballSurvivorPool?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeObject(RESPONSE_FIELDS[2], season.marshaller())
      writer.writeFragment(asFootballPickemManagerPool?.marshaller())
      writer.writeFragment(asFootballSurvivorPool?.marshaller())
    }

    companion object {
      // The two fragment fields are only filled when the pool has the matching concrete type.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forObject("season", "season", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("FootballPickemManagerPool")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("FootballSurvivorPool"))))
      )

      operator fun invoke(reader: ResponseReader): CommonPool {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val name = reader.readString(RESPONSE_FIELDS[1])!!
        // The season field is declared non-optional, so a missing season throws here instead of
        // yielding a null field.
        val season = reader.readObject<Season3>(RESPONSE_FIELDS[2]) { reader ->
          Season3(reader)
        }!!
        val asFootballPickemManagerPool =
            reader.readFragment<AsFootballPickemManagerPool>(RESPONSE_FIELDS[3]) { reader ->
          AsFootballPickemManagerPool(reader)
        }
        // The two type conditions name different types and a pool has only one __typename, so at
        // most one of these two fragments is non-null.
        val asFootballSurvivorPool =
            reader.readFragment<AsFootballSurvivorPool>(RESPONSE_FIELDS[4]) { reader ->
          AsFootballSurvivorPool(reader)
        }
        return CommonPool(__typename, name, season, asFootballPickemManagerPool, asFootballSurvivorPool)
      }

      fun Mapper(): ResponseFieldMapper<CommonPool> = ResponseFieldMapper { CommonPool(it) }
    }
  }

  interface CommonPoolCommonPool {
    fun marshaller(): ResponseFieldMarshaller
  }

  companion object {
    /**
     * This fixed name identifies the operation and is the same for every instance.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PickemPoolSettingsQuery"
    }
  }
}

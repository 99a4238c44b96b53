package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType

/**
 * Data serves as both the raw and the wrapped result type.
 */
class PicksLobbyQuery : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {
  /**
   * Represents a CommonEntry.
   */
  data class Entry(
    val __typename: String = "CommonEntry",
    /**
     * the unique id for this entry
     */
    val id: String,
    /**
     * name of the entry
     */
    val name: String,
    /**
     * the avatar url for this entry
     */
    val avatarUrl: String,
    /**
     * Represents a pool.
     */
    val pool: Pool2,
    val asFootballPickemEntry: AsFootballPickemEntry?,
    val asFootballSurvivorEntry: AsFootballSurvivorEntry?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // The cast holds because index 1 was built with forCustomType.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeString(RESPONSE_FIELDS[3], avatarUrl)
        writer.writeObject(RESPONSE_FIELDS[4], pool.marshaller())
        // A fragment is non-null only when __typename matched its type condition. The two
        // conditions differ, so at most one of these writes carries data.
        writer.writeFragment(asFootballPickemEntry?.marshaller())
        writer.writeFragment(asFootballSurvivorEntry?.marshaller())
      }
    }

    companion object {
      /**
       * marshaller() and invoke() both index into this array, so entries must keep this order.
       * Inserting a field shifts every index after it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("avatarUrl", "avatarUrl", null, false, null),
        ResponseField.forObject("pool", "pool", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FootballPickemEntry")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FootballSurvivorEntry"))))
      )

      /**
       * Fields are read in RESPONSE_FIELDS order. Each !! throws if the response omits that
       * non-null field. The id cast requires the CustomType.ID adapter to yield a String.
       */
      operator fun invoke(reader: ResponseReader): Entry = Entry(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String,
        reader.readString(RESPONSE_FIELDS[2])!!,
        reader.readString(RESPONSE_FIELDS[3])!!,
        reader.readObject<Pool2>(RESPONSE_FIELDS[4]) { poolReader -> Pool2(poolReader) }!!,
        reader.readFragment<AsFootballPickemEntry>(RESPONSE_FIELDS[5]) { fragmentReader -> AsFootballPickemEntry(fragmentReader) },
        reader.readFragment<AsFootballSurvivorEntry>(RESPONSE_FIELDS[6]) { fragmentReader -> AsFootballSurvivorEntry(fragmentReader) }
      )

      /**
       * The capitalized name reads like a constructor, so the naming warning is suppressed.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Entry> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  interface EntryCommonEntry {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * represents the entry pick
   */
  data class EntryPick(
    val __typename: String = "EntryPick",
    /**
     * the id of the item
     */
    val cbsItemId: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // A null cbsItemId is written as-is, since the field allows null.
        writer.writeInt(RESPONSE_FIELDS[1], cbsItemId)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("cbsItemId", "cbsItemId", null, true, null)
      )

      /**
       * cbsItemId is declared nullable in RESPONSE_FIELDS and read without !!, so a missing item
       * id stays null.
       */
      operator fun invoke(reader: ResponseReader): EntryPick = EntryPick(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readInt(RESPONSE_FIELDS[1])
      )

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<EntryPick> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * represents the entry score
   */
  data class EntryScore(
    val __typename: String = "EntryScore",
    /**
     * the entry period rank formatted
     */
    val periodRankFormatted: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        writer.writeString(RESPONSE_FIELDS[1], periodRankFormatted)
      }
    }

    companion object {
      /**
       * Both fields are non-null, and their order must match the indices used by marshaller() and
       * invoke().
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("periodRankFormatted", "periodRankFormatted", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): EntryScore = EntryScore(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])!!
      )

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<EntryScore> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }
}

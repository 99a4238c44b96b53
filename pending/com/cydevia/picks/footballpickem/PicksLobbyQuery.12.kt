package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType

class PicksLobbyQuery : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {

  public data class Membership(
    public val __typename: String = "Member",
    public val id: String,
    public val isVisible: Boolean,
    public val entries: List<Entry>
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeBoolean(RESPONSE_FIELDS[2], isVisible)
      // The callback's value is nullable, hence ?.; entries itself is never null here.
      writer.writeList(RESPONSE_FIELDS[3], entries) { value, listItemWriter ->
        value?.forEach { entry -> listItemWriter.writeObject(entry.marshaller()) }
      }
    }

    public companion object {
      /**
       * Order matters: marshaller and invoke reach these by index, and index 1 must stay the
       * forCustomType entry that both casts expect, or the cast throws ClassCastException.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forBoolean("isVisible", "isVisible", null, false, null),
          ResponseField.forList("entries", "entries", null, false, null)
      )

      /**
       * __typename comes from the response, so the "Member" default only applies when a caller
       * builds the object directly.
       */
      public operator fun invoke(reader: ResponseReader): Membership = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The id comes back as a String through the CustomType.ID mapping; it is declared
        // non-optional, so a null or missing id throws NullPointerException.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val isVisible = readBoolean(RESPONSE_FIELDS[2])!!
        // Both the list and every element must be non-null: one null entry fails the whole read,
        // while an empty list gives empty entries.
        val entries = readList<Entry>(RESPONSE_FIELDS[3]) { listItemReader ->
          listItemReader.readObject<Entry> { entryReader ->
            Entry(entryReader)
          }
        }!!.map { it!! }
        Membership(__typename, id, isVisible, entries)
      }

      /**
       * Each call returns a new mapper that delegates to invoke.
       */
      public fun Mapper(): ResponseFieldMapper<Membership> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Same shape as MyMembership1, MyMembership2 and MyMembership3 but a separate type, each with
   * its own field table, so a change to one does not carry over to the others.
   */
  public data class MyMembership(
    public val __typename: String = "Member",
    public val isManager: Boolean
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isManager)
    }

    public companion object {
      /**
       * The writer and the reader both use these indices, so keep this order in step with them.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("isManager", "isManager", null, false, null)
      )

      /**
       * Both fields are non-optional; a null value from the reader throws instead of producing a
       * MyMembership.
       */
      public operator fun invoke(reader: ResponseReader): MyMembership = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isManager = readBoolean(RESPONSE_FIELDS[1])!!
        MyMembership(__typename, isManager)
      }

      public fun Mapper(): ResponseFieldMapper<MyMembership> = ResponseFieldMapper { invoke(it) }
    }
  }

  public data class MyMembership1(
    public val __typename: String = "Member",
    public val isManager: Boolean
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isManager)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("isManager", "isManager", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): MyMembership1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isManager = readBoolean(RESPONSE_FIELDS[1])!!
        MyMembership1(__typename, isManager)
      }

      public fun Mapper(): ResponseFieldMapper<MyMembership1> = ResponseFieldMapper { invoke(it) }
    }
  }

  public data class MyMembership2(
    public val __typename: String = "Member",
    public val isManager: Boolean
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isManager)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("isManager", "isManager", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): MyMembership2 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isManager = readBoolean(RESPONSE_FIELDS[1])!!
        MyMembership2(__typename, isManager)
      }

      public fun Mapper(): ResponseFieldMapper<MyMembership2> = ResponseFieldMapper { invoke(it) }
    }
  }

  public data class MyMembership3(
    public val __typename: String = "Member",
    public val isManager: Boolean
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isManager)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("isManager", "isManager", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): MyMembership3 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isManager = readBoolean(RESPONSE_FIELDS[1])!!
        MyMembership3(__typename, isManager)
      }

      public fun Mapper(): ResponseFieldMapper<MyMembership3> = ResponseFieldMapper { invoke(it) }
    }
  }
}

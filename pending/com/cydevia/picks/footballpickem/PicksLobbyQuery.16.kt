package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class PicksLobbyQuery : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {

  /**
   * Season10, Season11, Season2, Season3 and Season4 have one shape but separate field tables. A
   * change to one must be repeated in the others to keep them alike.
   */
  data class Season10(
    val __typename: String = "Season",
    val isCurrent: Boolean,
    val masterProductId: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      // Writes fields in the same order that invoke() reads them, so writing a Season10 and
      // reading it back gives an equal object.
      val dataMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], this.isCurrent)
        writer.writeInt(RESPONSE_FIELDS[2], this.masterProductId)
      }
      return dataMarshaller
    }

    companion object {
      /**
       * Each entry's index is shared by marshaller() and invoke(), so reordering this array
       * without updating both swaps which value is written or read for a field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null),
        ResponseField.forInt("masterProductId", "masterProductId", null, false, null)
      )

      // All three fields are required; a missing value fails the read.
      fun invoke(reader: ResponseReader): Season10 {
        // The "Season" default is not used on this path. The typename found in the response is
        // stored as it is.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val isCurrent = reader.readBoolean(RESPONSE_FIELDS[1])!!
        val masterProductId = reader.readInt(RESPONSE_FIELDS[2])!!
        return Season10(
          __typename = __typename,
          isCurrent = isCurrent,
          masterProductId = masterProductId
        )
      }

      /**
       * Each call builds a new mapper that only delegates to invoke().
       */
      fun Mapper(): ResponseFieldMapper<Season10> {
        val mapper = ResponseFieldMapper.invoke { reader ->
          PicksLobbyQuery.Season10.invoke(reader)
        }
        return mapper
      }
    }
  }

  data class Season11(
    val __typename: String = "Season",
    val isCurrent: Boolean,
    val masterProductId: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      val dataMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], this.isCurrent)
        writer.writeInt(RESPONSE_FIELDS[2], this.masterProductId)
      }
      return dataMarshaller
    }

    companion object {
      /**
       * The false argument marks each field as non-nullable, which matches the !! reads in
       * invoke().
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null),
        ResponseField.forInt("masterProductId", "masterProductId", null, false, null)
      )

      /**
       * A null from the reader for any of the three fields throws NullPointerException at its !!,
       * so no partly filled Season11 is built.
       */
      fun invoke(reader: ResponseReader): Season11 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val isCurrent = reader.readBoolean(RESPONSE_FIELDS[1])!!
        val masterProductId = reader.readInt(RESPONSE_FIELDS[2])!!
        return Season11(
          __typename = __typename,
          isCurrent = isCurrent,
          masterProductId = masterProductId
        )
      }

      fun Mapper(): ResponseFieldMapper<Season11> {
        val mapper = ResponseFieldMapper.invoke { reader ->
          PicksLobbyQuery.Season11.invoke(reader)
        }
        return mapper
      }
    }
  }

  data class Season2(
    val __typename: String = "Season",
    val isCurrent: Boolean,
    val masterProductId: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      val dataMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], this.isCurrent)
        writer.writeInt(RESPONSE_FIELDS[2], this.masterProductId)
      }
      return dataMarshaller
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null),
        ResponseField.forInt("masterProductId", "masterProductId", null, false, null)
      )

      /**
       * If the response holds a typename other than "Season", it is kept as read and not checked
       * against the default.
       */
      fun invoke(reader: ResponseReader): Season2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val isCurrent = reader.readBoolean(RESPONSE_FIELDS[1])!!
        val masterProductId = reader.readInt(RESPONSE_FIELDS[2])!!
        return Season2(
          __typename = __typename,
          isCurrent = isCurrent,
          masterProductId = masterProductId
        )
      }

      fun Mapper(): ResponseFieldMapper<Season2> {
        val mapper = ResponseFieldMapper.invoke { reader ->
          PicksLobbyQuery.Season2.invoke(reader)
        }
        return mapper
      }
    }
  }

  data class Season3(
    val __typename: String = "Season",
    val isCurrent: Boolean,
    val masterProductId: Int
  ) {
    /**
     * Writes the stored __typename, not the default, so a read-then-write keeps what the response
     * carried.
     */
    fun marshaller(): ResponseFieldMarshaller {
      val dataMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], this.isCurrent)
        writer.writeInt(RESPONSE_FIELDS[2], this.masterProductId)
      }
      return dataMarshaller
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null),
        ResponseField.forInt("masterProductId", "masterProductId", null, false, null)
      )

      fun invoke(reader: ResponseReader): Season3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val isCurrent = reader.readBoolean(RESPONSE_FIELDS[1])!!
        val masterProductId = reader.readInt(RESPONSE_FIELDS[2])!!
        return Season3(
          __typename = __typename,
          isCurrent = isCurrent,
          masterProductId = masterProductId
        )
      }

      fun Mapper(): ResponseFieldMapper<Season3> {
        val mapper = ResponseFieldMapper.invoke { reader ->
          PicksLobbyQuery.Season3.invoke(reader)
        }
        return mapper
      }
    }
  }

  data class Season4(
    val __typename: String = "Season",
    val isCurrent: Boolean,
    val masterProductId: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      val dataMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], this.isCurrent)
        writer.writeInt(RESPONSE_FIELDS[2], this.masterProductId)
      }
      return dataMarshaller
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null),
        ResponseField.forInt("masterProductId", "masterProductId", null, false, null)
      )

      /**
       * Reads in field-table order: typename first, then isCurrent, then masterProductId. The
       * first null stops the read with an exception.
       */
      fun invoke(reader: ResponseReader): Season4 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val isCurrent = reader.readBoolean(RESPONSE_FIELDS[1])!!
        val masterProductId = reader.readInt(RESPONSE_FIELDS[2])!!
        return Season4(
          __typename = __typename,
          isCurrent = isCurrent,
          masterProductId = masterProductId
        )
      }

      fun Mapper(): ResponseFieldMapper<Season4> {
        val mapper = ResponseFieldMapper.invoke { reader ->
          PicksLobbyQuery.Season4.invoke(reader)
        }
        return mapper
      }
    }
  }
}

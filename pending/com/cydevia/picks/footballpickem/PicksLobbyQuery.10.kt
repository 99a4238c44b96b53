package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType

data class PicksLobbyQuery(
  val productAbbrev: String,
  val includeRelatedSeasons: Boolean
) : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {

  data class CurrentPoolPeriod2(
    val __typename: String = "PoolPeriod",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast holds only because index 1 is built with forCustomType; changing that entry's
      // factory makes this throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      /**
       * Index order here must match the indices used in marshaller and invoke below.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): CurrentPoolPeriod2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        // id and __typename are declared non-null, so a null from the reader throws
        // NullPointerException here.
        return CurrentPoolPeriod2(
          __typename = __typename!!,
          id = id!!
        )
      }

      fun Mapper(): ResponseFieldMapper<CurrentPoolPeriod2> =
          ResponseFieldMapper.invoke { reader -> CurrentPoolPeriod2(reader) }
    }
  }

  data class CurrentUser(
    val __typename: String = "User",
    val id: String,
    val picksDbId: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val memberships: List<Membership>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, picksDbId)
      writer.writeString(RESPONSE_FIELDS[3], firstName)
      writer.writeString(RESPONSE_FIELDS[4], lastName)
      writer.writeString(RESPONSE_FIELDS[5], email)
      writer.writeList(RESPONSE_FIELDS[6], memberships) { value, listItemWriter -> value?.forEach {
          listItemWriter.writeObject(it.marshaller()) } }
    }

    companion object {
      /**
       * Each entry's position is the index the marshaller and invoke use, so inserting or
       * reordering an entry shifts every later read and write; memberships must stay last at index
       * 6.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forCustomType("picksDbId", "picksDbId", null, true, CustomType.ID, null),
        ResponseField.forString("firstName", "firstName", null, true, null),
        ResponseField.forString("lastName", "lastName", null, true, null),
        ResponseField.forString("email", "email", null, true, null),
        ResponseField.forList("memberships", "memberships", mapOf<String, Any>("input" to
            mapOf<String, Any>("productAbbrev" to mapOf<String, Any>("kind" to "Variable",
            "variableName" to "productAbbrev"), "includeRelatedSeasons" to
            mapOf<String, Any>("kind" to "Variable", "variableName" to "includeRelatedSeasons"))),
            false, null)
      )

      operator fun invoke(reader: ResponseReader): CurrentUser {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        // picksDbId is declared nullable in its field, so it is passed through without !!; a
        // missing value stays null.
        val picksDbId = reader.readCustomType<String?>(RESPONSE_FIELDS[2] as
            ResponseField.CustomTypeField)
        val firstName = reader.readString(RESPONSE_FIELDS[3])
        val lastName = reader.readString(RESPONSE_FIELDS[4])
        val email = reader.readString(RESPONSE_FIELDS[5])
        // The memberships field sends the productAbbrev and includeRelatedSeasons operation
        // variables by name, so those names must match the query's variable names.
        val memberships = reader.readList(RESPONSE_FIELDS[6]) { it.readObject<Membership> { objectReader ->
            Membership(objectReader) } }
        // Any null in the memberships list, or a null list, throws NullPointerException from !!
        // rather than being dropped, so a single null item fails the whole user.
        return CurrentUser(
          __typename = __typename!!,
          id = id!!,
          picksDbId = picksDbId,
          firstName = firstName,
          lastName = lastName,
          email = email,
          memberships = memberships!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<CurrentUser> =
          ResponseFieldMapper.invoke { reader -> CurrentUser(reader) }
    }
  }

  data class Data(
    val currentUser: CurrentUser
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], currentUser.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("currentUser", "currentUser", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        val currentUser = reader.readObject<CurrentUser>(RESPONSE_FIELDS[0]) {
          CurrentUser(it)
        }
        // A null currentUser fails parsing here instead of yielding a Data with no user.
        return Data(
          currentUser = currentUser!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader)
          }
    }
  }
}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.cydevia.picks.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

/**
 * Query for the picks lobby: the signed-in user, that user's memberships filtered by the two
 * constructor values, and each membership's entries. Data is both the raw and the wrapped result,
 * so wrapData passes its argument through unchanged.
 */
@Suppress("unused")
data class PicksLobbyQuery(
        val productAbbrev: String,
        val includeRelatedSeasons: Boolean
) : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {
    /**
     * The anonymous Variables object reads both constructor properties through
     * this@PicksLobbyQuery, so it always reports this instance's values. It is transient, so
     * serialization keeps only the two constructor values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables {
        // These keys must match the variableName entries in the memberships arguments and the $
        // names in QUERY_DOCUMENT. A renamed key leaves that variable unbound.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also {
            it["productAbbrev"] = productAbbrev
            it["includeRelatedSeasons"] = includeRelatedSeasons
        }
        // Writes the same two values as valueMap into the request body. Both are declared non-null
        // in the document, and neither Kotlin type allows null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeString("productAbbrev", this@PicksLobbyQuery.productAbbrev)
            writer.writeBoolean("includeRelatedSeasons", this@PicksLobbyQuery.includeRelatedSeasons)
        }
    }

  /**
   * Used as the operation identifier when a request is composed with persisted queries.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Builds a fresh Data from each reader; parsing starts at the root currentUser field.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data>  = ResponseFieldMapper.invoke { Data(it) }

  override fun wrapData(data: Data?): Data? = data

  /**
   * The other parse overloads end here. ByteString input is wrapped in a Buffer, and the overloads
   * without adapters use ScalarTypeAdapters.DEFAULT for the ID custom type.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>  = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>  = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data>  = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data>  = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both shorter overloads compose with auto-persisting off and the document included, so the full
   * query text is always sent.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString  = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString  = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString  = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Root of the response. currentUser is nullable, so a response without a user still parses into
   * a Data.
   */
  data class Data(
    val currentUser: CurrentUser?
  ) : Operation.Data {
    // Writes to the same field it was read from, so marshalling and then reading back gives an
    // equal Data.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      val field = RESPONSE_FIELDS[0]
      writer.writeObject(field, currentUser?.marshaller())
    }

    companion object {
      /**
       * Every RESPONSE_FIELDS array is indexed by position in its marshaller and invoke. Inserting
       * or reordering an entry shifts every index after it.
       */
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forObject("currentUser", "currentUser", null, true,
            null)
      )

      @JvmStatic
      operator fun invoke(reader: ResponseReader): Data {
        return reader.run {
          val currentUser = readObject<CurrentUser>(RESPONSE_FIELDS[0]) { reader ->
            CurrentUser.invoke(reader)
          }

          Data(
            currentUser = currentUser
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
    }
  }

  /**
   * Only __typename is required here. The memberships list and each of its items may be null.
   */
  data class CurrentUser(
    val __typename: String,
    val id: String?,
    val picksDbId: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val memberships: List<Membership?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], picksDbId)
      writer.writeString(RESPONSE_FIELDS[3], firstName)
      writer.writeString(RESPONSE_FIELDS[4], lastName)
      writer.writeString(RESPONSE_FIELDS[5], email)
      // A null list is written as null, and null items are written as null objects, so list
      // positions are kept.
      writer.writeList(RESPONSE_FIELDS[6], memberships) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
              }
        }

    companion object {
      /**
       * The memberships field carries its input arguments as variable references, resolved by name
       * from this query's variables.
       */
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
        ResponseField.forString("picksDbId", "picksDbId", null, true, null),
        ResponseField.forString("firstName", "firstName", null, true, null),
        ResponseField.forString("lastName", "lastName", null, true, null),
        ResponseField.forString("email", "email", null, true, null),
        ResponseField.forList("memberships", "memberships", mapOf<String, Any>(
          "input" to mapOf<String, Any>(
            "productAbbrev" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "productAbbrev"),
            "includeRelatedSeasons" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "includeRelatedSeasons"))), true, null)
      )

      @JvmStatic
      operator fun invoke(reader: ResponseReader): CurrentUser {
        return reader.run {
          // A missing __typename throws here and fails the whole parse.
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
          val picksDbId = readString(RESPONSE_FIELDS[2])
          val firstName = readString(RESPONSE_FIELDS[3])
          val lastName = readString(RESPONSE_FIELDS[4])
          val email = readString(RESPONSE_FIELDS[5])
          // The inner readObject can return null per item, hence List<Membership?>.
          val memberships = readList<Membership>(RESPONSE_FIELDS[6]) { reader ->
            reader.readObject<Membership> { reader ->
              Membership.invoke(
                      reader
              )
            }
          }

          CurrentUser(
            __typename = __typename,
            id = id,
            picksDbId = picksDbId,
            firstName = firstName,
            lastName = lastName,
            email = email,
            memberships = memberships
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<CurrentUser> = ResponseFieldMapper.invoke { CurrentUser(it) }
    }
  }

  /**
   * Every field is required. A missing id, isVisible or entries fails the parse rather than
   * yielding a partial Membership.
   */
  data class Membership(
    val __typename: String,
    val id: String,
    val isVisible: Boolean,
    val entries: List<Entry?>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeBoolean(RESPONSE_FIELDS[2], isVisible)
      writer.writeList(RESPONSE_FIELDS[3], entries) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
              }
        }

    companion object {
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forBoolean("isVisible", "isVisible", null, false, null),
        ResponseField.forList("entries", "entries", null, false, null)
      )

      @JvmStatic
      operator fun invoke(reader: ResponseReader): Membership {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
          val isVisible = readBoolean(RESPONSE_FIELDS[2])!!
          // The list itself is required, but its items may be null.
          val entries = readList<Entry>(RESPONSE_FIELDS[3]) {
            reader -> reader.readObject<Entry> { reader -> Entry.invoke(reader) }
          }!!

          Membership(
            __typename = __typename,
            id = id,
            isVisible = isVisible,
            entries = entries
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<Membership> = ResponseFieldMapper.invoke { Membership(it) }
    }
  }

  /**
   * Entry-kind data comes from type-conditioned fragments read off the entry object itself.
   * addEntry holds whichever fragment was found.
   */
  data class Entry(
    val __typename: String,
    val addEntry: AddEntry?,
    val pickemEntry: AsFootballPickemEntry?,
    val survivorEntry: AsFootballSurvivorEntry?
  ) {
    /**
     * Each non-null fragment is written onto the same object as __typename, mirroring how it was
     * read.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      val fragment = addEntry?.marshaller()
      if (fragment != null) {
        writer.writeFragment(fragment)
      }
      val fragment1 = pickemEntry?.marshaller()
      if (fragment1 != null) {
        writer.writeFragment(fragment1)
      }
      val fragment2 = survivorEntry?.marshaller()
      if (fragment2 != null) {
        writer.writeFragment(fragment2)
      }
    }

    /**
     * Common type for both entry kinds, so callers can hold either one through addEntry.
     */
    interface AddEntry {

        fun marshaller(): ResponseFieldMarshaller
    }

    companion object {
      /**
       * Indexes 1 and 2 are fragment fields keyed on __typename. Each is read only when __typename
       * matches its type condition.
       */
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FootballPickemEntry"))
        )
        ),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FootballSurvivorEntry"))
        )
        )
      )

      @JvmStatic
      operator fun invoke(reader: ResponseReader): Entry {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // Null unless __typename is FootballPickemEntry.
          val pickemEntry = readFragment<AsFootballPickemEntry>(RESPONSE_FIELDS[1]) { reader ->
              AsFootballPickemEntry.invoke(reader)
          }
          // Null unless __typename is FootballSurvivorEntry.
          val survivorEntry = readFragment<AsFootballSurvivorEntry>(RESPONSE_FIELDS[2]) { reader ->
              AsFootballSurvivorEntry.invoke(reader)
          }
          // addEntry prefers the pickem fragment when both are present. For example, with
          // __typename "FootballSurvivorEntry", pickemEntry is null and addEntry is survivorEntry.
          // When neither type matches, all three are null.
          Entry(
                  __typename = __typename,
                  addEntry = pickemEntry ?: survivorEntry,
                  pickemEntry = pickemEntry,
                  survivorEntry = survivorEntry
          )
        }
      }

      /**
       * Both functions build a new mapper on every call.
       */
      fun Mapper(): ResponseFieldMapper<Entry> = entryMapper()

        fun entryMapper() = ResponseFieldMapper { reader ->
          Entry.invoke(reader)
        }
    }
  }

    /**
     * Shared by the pool variants, so either one can be marshalled without knowing its concrete
     * type.
     */
    interface PoolCommonPool {
      fun marshaller(): ResponseFieldMarshaller
    }


  /**
   * All three fields are required. A missing one fails the parse.
   */
  data class Season(
    val __typename: String,
    val isCurrent: Boolean,
    val masterProductId: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isCurrent)
      writer.writeString(RESPONSE_FIELDS[2], masterProductId)
    }

    companion object {
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null),
        ResponseField.forString("masterProductId", "masterProductId", null, false, null)
      )

      @JvmStatic
      operator fun invoke(reader: ResponseReader): Season {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val isCurrent = readBoolean(RESPONSE_FIELDS[1])!!
          val masterProductId = readString(RESPONSE_FIELDS[2])!!

            Season(
            __typename = __typename,
            isCurrent = isCurrent,
            masterProductId = masterProductId
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<Season> = ResponseFieldMapper.invoke { Season(it) }
    }
  }

  /**
   * Both fields are required. The id is read through the ID custom-type adapter.
   */
  data class CurrentPoolPeriod(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      @JvmStatic
      operator fun invoke(reader: ResponseReader): CurrentPoolPeriod {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!

            CurrentPoolPeriod(
            __typename = __typename,
            id = id
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<CurrentPoolPeriod> = ResponseFieldMapper.invoke { CurrentPoolPeriod(it) }
    }
  }

  /**
   * Both fields are required. A missing isManager fails the parse.
   */
  data class MyMembership(
    val __typename: String,
    val isManager: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isManager)
    }

    companion object {
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isManager", "isManager", null, false, null)
      )

      @JvmStatic
      operator fun invoke(reader: ResponseReader): MyMembership {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val isManager = readBoolean(RESPONSE_FIELDS[1])!!

            MyMembership(
            __typename = __typename,
            isManager = isManager
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<MyMembership> = ResponseFieldMapper.invoke { MyMembership(it) }
    }
  }

  /**
   * periodRankFormatted is kept as the server's preformatted text and may be null.
   */
  data class EntryScore(
    val __typename: String,
    val periodRankFormatted: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], periodRankFormatted)
    }

    companion object {
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("periodRankFormatted", "periodRankFormatted", null, true, null)
      )

      @JvmStatic
      operator fun invoke(reader: ResponseReader): EntryScore {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val periodRankFormatted = readString(RESPONSE_FIELDS[1])

            EntryScore(
            __typename = __typename,
            periodRankFormatted = periodRankFormatted
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<EntryScore> = ResponseFieldMapper.invoke { EntryScore(it) }
    }
  }

  /**
   * cbsItemId may be null. Only __typename is required.
   */
  data class EntryPick(
    val __typename: String,
    val cbsItemId: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], cbsItemId)
    }

    companion object {
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("cbsItemId", "cbsItemId", null, true, null)
      )

      @JvmStatic
      operator fun invoke(reader: ResponseReader): EntryPick {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val cbsItemId = readString(RESPONSE_FIELDS[1])

            EntryPick(
            __typename = __typename,
            cbsItemId = cbsItemId
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<EntryPick> = ResponseFieldMapper.invoke { EntryPick(it) }
    }
  }

    /**
     * Marker with no members, implemented by both entry fragment classes.
     */
    interface EntryMarshaller
    /**
     * Wraps the pickem fields. Those fields are read from the entry object itself, not from a
     * nested object.
     */
    data class AsFootballPickemEntry(
            val __typename: String,
            val footballPickemEntry: FootballPickemEntryFIelds
    ) : Entry.AddEntry, EntryMarshaller {
        /**
         * Writes __typename, then the fields as a fragment onto the same object.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            val fragment = footballPickemEntry.marshaller()
            writer.writeFragment(fragment)
          }

        /**
         * url is non-null in this class although its response field is nullable. The reader maps a
         * missing url to an empty string.
         */
        data class FootballPickemEntryFIelds(
          val entryScore: EntryScore?,
          val id: String,
          val pickStatus: String?,
          val hasMadeAPick: Boolean?,
          val poolRankFormatted: String?,
          val url: String

        ) {
          /**
           * Write order follows RESPONSE_FIELDS indexes 0 to 5.
           */
          fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { it ->
               val resField = RESPONSE_FIELDS[0]
               it.writeObject(resField, entryScore?.marshaller())
               val resFIeld2 = RESPONSE_FIELDS[1] as ResponseField.CustomTypeField
               it.writeCustom(resFIeld2, id)
               val resFIeld3 = RESPONSE_FIELDS[2]
               it.writeString(resFIeld3, pickStatus)
               val resFIeld4 = RESPONSE_FIELDS[3]
               it.writeBoolean(resFIeld4, hasMadeAPick)
               val resFIeld5 = RESPONSE_FIELDS[4]
               it.writeString(resFIeld5, poolRankFormatted)
            val resFIeld6 = RESPONSE_FIELDS[5]
            it.writeString(resFIeld6, url)
          }

          companion object {
            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
              ResponseField.forObject("entryScore", "entryScore", null, true, null),
              ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
              ResponseField.forString("pickStatus", "pickStatus", null, true, null),
              ResponseField.forBoolean("hasMadeAPick", "hasMadeAPick", null, true, null),
              ResponseField.forString("poolRankFormatted", "poolRankFormatted", null, true, null),
              ResponseField.forString("url", "url", null, true, null)
            )

            @JvmStatic
            operator fun invoke(reader: ResponseReader): FootballPickemEntryFIelds {
              return reader.run {

                // entryScore is optional and stays null when absent.
                val entryScore = readObject<EntryScore>(RESPONSE_FIELDS[0]) { reader ->
                  EntryScore.invoke(
                    reader
                  )
                }
                // The entry id is required. Null fails the parse.
                val entryId = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val pickStatus = readString(RESPONSE_FIELDS[2])
                val hasMadeAPick = readBoolean(RESPONSE_FIELDS[3])
                val poolRankFormatted = readString(RESPONSE_FIELDS[4])
                // A null url becomes "", so callers test for empty rather than null.
                val url = readString(RESPONSE_FIELDS[5]) ?: ""
                FootballPickemEntryFIelds( entryScore = entryScore, id = entryId, pickStatus = pickStatus, hasMadeAPick = hasMadeAPick, poolRankFormatted = poolRankFormatted, url = url)
              }
            }
          }
        }

        companion object {
          private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

          @JvmStatic
          operator fun invoke(reader: ResponseReader): AsFootballPickemEntry {
            return reader.run {
              val   typename = readString(RESPONSE_FIELDS[0])!!
              // the entry fields live on the same object as __typename
              val   entryFields = FootballPickemEntryFIelds.invoke(reader)
              AsFootballPickemEntry( __typename = typename, footballPickemEntry = entryFields )

            }
          }
        }
      }

    /**
     * Wraps the survivor fields, which are read from the entry object itself.
     */
    data class AsFootballSurvivorEntry(
            val __typename: String,
            val footballSurvivorEntry: FootballSurvivorEntryFields
    ) : Entry.AddEntry, EntryMarshaller {

        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { it ->
                it.writeString(RESPONSE_FIELDS[0], __typename)
                val fragment = footballSurvivorEntry.marshaller()
                it.writeFragment(fragment)

            }

        /**
         * id, survivorEntryStatus and entryPicks are required. Items in entryPicks may be null.
         */
        data class FootballSurvivorEntryFields(
          val id: String,
          val survivorEntryStatus: String,
          val pickStatus: String?,
          val hasMadeAPick: Boolean?,
          val entryPicks: List<EntryPick?>,
          val url: String
        ) {
          fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { it ->
                it.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, id)
                it.writeString(RESPONSE_FIELDS[1], survivorEntryStatus)
                it.writeString(RESPONSE_FIELDS[2], pickStatus)
                it.writeBoolean(RESPONSE_FIELDS[3], hasMadeAPick)
               it.writeList(RESPONSE_FIELDS[4], entryPicks) { value, listItemWriter ->
                 value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
              it.writeString(RESPONSE_FIELDS[5], url)

          }
          companion object {
                private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
                  ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                  ResponseField.forString("survivorEntryStatus", "survivorEntryStatus", null, false, null),
                  ResponseField.forString("pickStatus", "pickStatus", null, true, null),
                  ResponseField.forBoolean("hasMadeAPick", "hasMadeAPick", null, true, null),
                  ResponseField.forList("entryPicks", "entryPicks", null, false, null),
                  ResponseField.forString("url", "url", null, true, null)
                )

                @JvmStatic
                operator fun invoke(reader: ResponseReader): FootballSurvivorEntryFields {
                  return reader.run {
                    // The cast rejects a null id just as !! does in the other readers, failing the
                    // parse.
                    val entryId = readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField) as String
                    val survivorEntryStatus = readString(RESPONSE_FIELDS[1])!!
                    val pickStatus = readString(RESPONSE_FIELDS[2])
                    val hasMadeAPick = readBoolean(RESPONSE_FIELDS[3])
                    // A null entryPicks list fails the parse. Null items inside it are kept.
                    val entryPicks = readList<EntryPick>( RESPONSE_FIELDS[4]
                    ) { reader ->
                        reader.readObject<EntryPick> { reader ->
                          EntryPick.invoke(
                            reader)
                        }
                      }!!
                    // A null url becomes "", as in the pickem fields.
                    val url = readString(RESPONSE_FIELDS[5]) ?: ""

                    FootballSurvivorEntryFields(id = entryId, survivorEntryStatus = survivorEntryStatus, pickStatus = pickStatus, hasMadeAPick = hasMadeAPick
                      , entryPicks = entryPicks, url = url
                    )
                  }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null)
            )

            @JvmStatic
            operator fun invoke(reader: ResponseReader): AsFootballSurvivorEntry {
              return reader.run {
                val   typename = readString(RESPONSE_FIELDS[0])!!
                // the entry fields live on the same object as __typename
                val   entryFields = FootballSurvivorEntryFields.invoke(reader)
                AsFootballSurvivorEntry( __typename = typename, footballSurvivorEntry = entryFields)

              }


            }
        }
  }
      /**
       * Every field is required when read. The __typename default is replaced by the value read
       * from the response.
       */
      data class AsFootballPickemChallengePool(
      val __typename: String = "FootballPickemChallengePool",
      val id: String,
      val season: Season1,
      val name: String,
      val url: String,
      val hasEnded: Boolean
    ) : PoolCommonPool {
      override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
          writer.writeObject(RESPONSE_FIELDS[2], season.marshaller())
          writer.writeString(RESPONSE_FIELDS[3], name)
          writer.writeString(RESPONSE_FIELDS[4], url)
          writer.writeBoolean(RESPONSE_FIELDS[5], hasEnded)
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                        ResponseField.forObject("season", "season", null, false, null),
                        ResponseField.forString("name", "name", null, false, null),
                        ResponseField.forString("url", "url", null, false, null),
                        ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null)
                )

        @JvmStatic
        operator fun invoke(reader: ResponseReader): AsFootballPickemChallengePool {
          return reader.run {
            val __typename = readString(RESPONSE_FIELDS[0])!!
            val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val season = readObject<Season1>(RESPONSE_FIELDS[2]) { reader -> Season1.invoke(reader) }!!
            val name = readString(RESPONSE_FIELDS[3])!!
            val url = readString(RESPONSE_FIELDS[4])!!
            val hasEnded = readBoolean(RESPONSE_FIELDS[5])!!

            AsFootballPickemChallengePool(
                    __typename = __typename,
                    id = id,
                    season = season,
                    name = name,
                    url = url,
                    hasEnded = hasEnded
            )
          }
        }

        fun Mapper(): ResponseFieldMapper<AsFootballPickemChallengePool> =
                ResponseFieldMapper.invoke { AsFootballPickemChallengePool(it) }
      }
    }

    /**
     * hasEnded may be null here. season, name, url and myMembership are required.
     */
    data class AsFootballSurvivorPool(
      val __typename: String = "FootballSurvivorPool",
      val id: String,
      val season: Season1,
      val name: String,
      val url: String,
      val hasEnded: Boolean?,
      val remainingPlayers: String?,
      val myMembership: MyMembership1
    ) : PoolCommonPool {
      override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeObject(RESPONSE_FIELDS[2], season.marshaller())
        writer.writeString(RESPONSE_FIELDS[3], name)
        writer.writeString(RESPONSE_FIELDS[4], url)
        writer.writeBoolean(RESPONSE_FIELDS[5], hasEnded)
        writer.writeString(RESPONSE_FIELDS[6], remainingPlayers)
        writer.writeObject(RESPONSE_FIELDS[7], myMembership.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forObject("season", "season", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("url", "url", null, false, null),
          ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null),
          ResponseField.forString("remainingPlayers", "remainingPlayers", null, false, null),
          ResponseField.forObject("myMembership", "myMembership", null, false, null)
        )

        @JvmStatic
        operator fun invoke(reader: ResponseReader): AsFootballSurvivorPool {
          return reader.run {
            val __typename = readString(RESPONSE_FIELDS[0])!!
            val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val season = readObject<Season1>(RESPONSE_FIELDS[2]) { reader -> Season1.invoke(reader)
            }!!
            val name = readString(RESPONSE_FIELDS[3])!!
            val url = readString(RESPONSE_FIELDS[4])!!
            // Unlike the challenge pool, a missing hasEnded is kept as null.
            val hasEnded = readBoolean(RESPONSE_FIELDS[5])
            // A missing remainingPlayers becomes "", so after parsing the property is never null.
            val remainingPlayers = readString(RESPONSE_FIELDS[6]) ?: ""
            val myMembership = readObject<MyMembership1>(RESPONSE_FIELDS[7]) { reader ->
              MyMembership1.invoke(reader)
            }!!

            AsFootballSurvivorPool(
              __typename = __typename,
              id = id,
              season = season,
              name = name,
              url = url,
              hasEnded = hasEnded,
              remainingPlayers = remainingPlayers,
              myMembership = myMembership
            )
          }
        }

        fun Mapper(): ResponseFieldMapper<AsFootballSurvivorPool> = ResponseFieldMapper.invoke { AsFootballSurvivorPool(it) }
      }
    }

  /**
   * Same fields and rules as Season. The pool variants hold this type.
   */
  data class Season1(
    val __typename: String,
    val isCurrent: Boolean,
    val masterProductId: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isCurrent)
      writer.writeString(RESPONSE_FIELDS[2], masterProductId)
    }

    companion object {
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null),
        ResponseField.forString("masterProductId", "masterProductId", null, false, null)
      )

      @JvmStatic
      operator fun invoke(reader: ResponseReader): Season1 {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val isCurrent = readBoolean(RESPONSE_FIELDS[1])!!
          val masterProductId = readString(RESPONSE_FIELDS[2])!!

          Season1(
            __typename = __typename,
            isCurrent = isCurrent,
            masterProductId = masterProductId
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<Season1> = ResponseFieldMapper.invoke { Season1(it) }
    }
  }

  /**
   * Same fields and rules as MyMembership. AsFootballSurvivorPool holds this type.
   */
  data class MyMembership1(
    val __typename: String,
    val isManager: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isManager)
    }

    companion object {
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isManager", "isManager", null, false, null)
      )

      @JvmStatic
      operator fun invoke(reader: ResponseReader): MyMembership1 {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val isManager = readBoolean(RESPONSE_FIELDS[1])!!

          MyMembership1(
            __typename = __typename,
            isManager = isManager
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<MyMembership1> = ResponseFieldMapper.invoke { MyMembership1(it) }
    }
  }
  companion object {
    const val OPERATION_ID: String =
        "b409f4ed019d56f8a2a8e801d1cfe9d4887ecfbcccd9119793fb3d5686e6a363"

    /**
     * Minified once when the companion is initialised. Each $ is written as ${'$'} so Kotlin does
     * not treat the GraphQL variable names as string templates.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query PicksLobbyQuery(${'$'}productAbbrev: String!, ${'$'}includeRelatedSeasons: Boolean!) {
      |  currentUser {
      |    __typename
      |    id
      |    picksDbId
      |    firstName
      |    lastName
      |    email
      |    memberships(input: {productAbbrev: ${'$'}productAbbrev, includeRelatedSeasons: ${'$'}includeRelatedSeasons}) {
      |      __typename
      |      id
      |      isVisible
      |      entries {
      |        __typename
      |        id
      |        name
      |        avatarUrl
      |        pool {
      |          __typename
      |          id
      |          season {
      |            __typename
      |            isCurrent
      |            masterProductId
      |          }
      |          name
      |          url
      |          ... on FootballPickemManagerPool {
      |            id
      |            hasEnded
      |            currentPoolPeriod {
      |              __typename
      |              id
      |            }
      |            myMembership {
      |              __typename
      |              isManager
      |            }
      |          }
      |          ... on FootballPickemChallengePool {
      |            id
      |            hasEnded
      |          }
      |          ... on FootballSurvivorPool {
      |            id
      |            hasEnded
      |            remainingPlayers
      |            myMembership {
      |              __typename
      |              isManager
      |            }
      |          }
      |        }
      |        ... on FootballPickemEntry {
      |          id
      |          pickStatus
      |          hasMadeAPick
      |          entryScore {
      |            __typename
      |            periodRankFormatted
      |          }
      |          poolRankFormatted
      |        }
      |        ... on FootballSurvivorEntry {
      |          id
      |          survivorEntryStatus
      |          hasMadeAPick
      |          pickStatus
      |          entryPicks {
      |            __typename
      |            cbsItemId
      |          }
      |        }
      |      }
      |    }
      |  }
      |}
      """.trimMargin()
    )

    /**
     * Must equal the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PicksLobbyQuery"
    }
  }

}

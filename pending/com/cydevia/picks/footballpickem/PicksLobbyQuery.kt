/*
 * Defines one GraphQL query for the current user's memberships, entries and pools as an Apollo
 * operation, and converts its JSON response into nested Kotlin data classes and back. The query
 * object holds two variables and takes the minified document, id and name from its companion.
 * Parsing goes to SimpleOperationResponseParser, which starts at Data's reader entry point and
 * works down through CurrentUser, Membership, Entry, the pool variants and the Season classes.
 * Every data class pairs a private RESPONSE_FIELDS array with a companion invoke that reads by
 * index and a marshaller that writes by the same index. Fragment-backed variants are filled only
 * when the response __typename matches their type condition.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo2.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo2.api.Query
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
import com.cydevia.picks.type.EntryPickStatus
import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.type.SurvivorEntryStatus

/**
 * The operation object the Apollo client executes. Both result type parameters are Data because
 * wrapData returns its argument unchanged. Only productAbbrev and includeRelatedSeasons take part
 * in data-class equality, because variables is declared in the body and not in the constructor.
 * Two queries built with equal values are therefore equal and have equal hash codes.
 */
@Suppress("unused")
data class PicksLobbyQuery(
        val productAbbrev: String,
        val includeRelatedSeasons: Boolean
) : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on every call, so a caller that changes the returned map affects
        // neither later calls nor the marshalled request. Both entries are always present, because
        // neither constructor value can be null.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also {
            it["productAbbrev"] = productAbbrev
            it["includeRelatedSeasons"] = includeRelatedSeasons
        }
        // Writes the variables into the request body. productAbbrev is non-null by its Kotlin
        // type, which matches the String! declaration in the document, and includeRelatedSeasons
        // matches Boolean!.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeString("productAbbrev", this@PicksLobbyQuery.productAbbrev)
            writer.writeBoolean("includeRelatedSeasons", this@PicksLobbyQuery.includeRelatedSeasons)
        }
    }

  /**
   * Returns the fixed id stored in the companion. Nothing in the code derives it from
   * QUERY_DOCUMENT, so editing the document leaves this value unchanged.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the minified document, which the companion builds once, not the indented multi-line
   * source text.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Entry point for response parsing. The mapper builds Data from the root reader, and Data then
   * reads currentUser and every nested object below it. Data(it) resolves to the companion invoke,
   * not the constructor, because the argument is a ResponseReader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data>  = ResponseFieldMapper.invoke { Data(it) }

  /**
   * An identity function: the query's Data is already the result type that callers receive, so no
   * wrapping is applied.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The other parse overloads all end here. This overload hands the source, this operation and the
   * adapters to SimpleOperationResponseParser, and that parser calls responseFieldMapper to build
   * Data. It may throw IOException while reading the source.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>  = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the ByteString into a new okio Buffer so it can be read as a BufferedSource, then
   * passes it to the overload above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>  = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT. The CustomType.ID values read below are therefore converted
   * only by the default adapters. Pass explicit adapters through the two-argument form when the
   * client registers its own.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data>  = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Combines the two conversions: the ByteString is buffered, and the default scalar adapters are
   * used.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data>  = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Composes a request body with autoPersistQueries false and withQueryDocument true. The body
   * therefore always carries the full document text, and the result equals the three-argument form
   * called with those flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString  = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Same as the single-argument form, but with ScalarTypeAdapters.DEFAULT, so variables with
   * custom scalars are written with the default adapters.
   */
  override fun composeRequestBody(): ByteString  = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * General form. Both flags and the adapters pass straight to OperationRequestBodyComposer
   * together with this operation, which supplies the id, document and variables.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString  = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Root of the response. currentUser is null whenever the server returns null for it, because its
   * field is marked nullable. All other data hangs below this single property.
   */
  data class Data(
    val currentUser: CurrentUser?
  ) : Operation.Data {
    // Writes the single root field. When currentUser is null, writeObject receives null in place
    // of a nested marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      val field = RESPONSE_FIELDS[0]
      writer.writeObject(field, currentUser?.marshaller())
    }

    companion object {
      /**
       * Index 0 is the only field. The fourth argument, true, marks it nullable, and the null
       * argument map means the field takes no arguments.
       */
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forObject("currentUser", "currentUser", null, true,
            null)
      )

      @JvmStatic
      operator fun invoke(reader: ResponseReader): Data {
        return reader.run {
          // readObject returns null for a null object without running the block, so
          // CurrentUser.invoke only ever sees a present user object.
          val currentUser = readObject<CurrentUser>(RESPONSE_FIELDS[0]) { reader ->
            CurrentUser.invoke(reader)
          }

          Data(
            currentUser = currentUser
          )
        }
      }

      /**
       * Returns a mapper equivalent to responseFieldMapper(). Both build Data through this
       * companion's invoke.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
    }
  }

  /**
   * The user node. id and the memberships list are required, while picksDbId, the names and email
   * may be null. __typename defaults to User only for values built by hand, because invoke always
   * passes the value read from the response.
   */
  data class CurrentUser(
    val __typename: String = "User",
    val id: String,
    val picksDbId: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val memberships: List<Membership>
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order. id and picksDbId go through writeCustom because
     * they are CustomType.ID scalars, and each Membership writes its own subtree through its
     * marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, picksDbId)
      writer.writeString(RESPONSE_FIELDS[3], firstName)
      writer.writeString(RESPONSE_FIELDS[4], lastName)
      writer.writeString(RESPONSE_FIELDS[5], email)
      // The value?. guard exists because the list-writer lambda receives a nullable list, even
      // though memberships itself is never null here.
      writer.writeList(RESPONSE_FIELDS[6], memberships) { value, listItemWriter -> value?.forEach {
          listItemWriter.writeObject(it.marshaller()) } }
    }

    companion object {
      /**
       * Indices 1 and 2 are ID scalars; only id is required. The memberships argument map copies
       * the input object from QUERY_DOCUMENT, and each kind Variable entry names the query
       * variable whose value fills that argument. Both the names and the nesting must stay in step
       * with the document and with variables.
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

      /**
       * Reads every field first and checks for nulls only when building the result. A missing id
       * or __typename therefore throws NullPointerException after all seven fields, including the
       * memberships list, have been read.
       */
      operator fun invoke(reader: ResponseReader): CurrentUser {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val picksDbId = reader.readCustomType<String?>(RESPONSE_FIELDS[2] as
            ResponseField.CustomTypeField)
        val firstName = reader.readString(RESPONSE_FIELDS[3])
        val lastName = reader.readString(RESPONSE_FIELDS[4])
        val email = reader.readString(RESPONSE_FIELDS[5])
        // Reads each list item as an object through Membership's invoke. The reader may still
        // return a null list, or null elements inside it.
        val memberships = reader.readList(RESPONSE_FIELDS[6]) { it.readObject<Membership> { objectReader ->
            Membership(objectReader) } }
        // The !! checks enforce the non-null properties: a null __typename, id or memberships
        // list, or any null membership element, throws. For example, a memberships value of [m1,
        // null] fails in map { it!! } instead of producing a one-item list. An empty list is kept
        // as empty.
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

      /**
       * Wraps the same companion invoke for callers that need a ResponseFieldMapper.
       * CurrentUser(reader) resolves to invoke because its argument is a ResponseReader.
       */
      fun Mapper(): ResponseFieldMapper<CurrentUser> =
          ResponseFieldMapper.invoke { reader -> CurrentUser(reader) }
    }
  }

  /**
   * One membership of the current user. It has a required id, a required visibility flag and a
   * required list of entries, and its __typename defaults to Member only when built by hand.
   */
  public data class Membership(
    public val __typename: String = "Member",
    public val id: String,
    public val isVisible: Boolean,
    public val entries: List<Entry>
  ) {
    /**
     * Each entry writes itself through Entry.marshaller, which also writes whichever type-specific
     * fragment that entry holds.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeBoolean(RESPONSE_FIELDS[2], isVisible)
      writer.writeList(RESPONSE_FIELDS[3], entries) { value, listItemWriter ->
        value?.forEach { entry -> listItemWriter.writeObject(entry.marshaller()) }
      }
    }

    public companion object {
      /**
       * Unlike CurrentUser's memberships, the entries field takes no arguments, so its argument
       * map is null. All four fields are marked required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forBoolean("isVisible", "isVisible", null, false, null),
          ResponseField.forList("entries", "entries", null, false, null)
      )

      /**
       * Runs the reads with the reader as the receiver. Each required field is checked with !! as
       * soon as it is read, so the first missing field in RESPONSE_FIELDS order throws and the
       * later fields are never read.
       */
      public operator fun invoke(reader: ResponseReader): Membership = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val isVisible = readBoolean(RESPONSE_FIELDS[2])!!
        // A null entries list, or any null entry, throws here. An empty list passes through as an
        // empty list.
        val entries = readList<Entry>(RESPONSE_FIELDS[3]) { listItemReader ->
          listItemReader.readObject<Entry> { entryReader ->
            Entry(entryReader)
          }
        }!!.map { it!! }
        // The arguments are positional and follow the constructor order __typename, id, isVisible,
        // entries. The constructor call is the last expression, so reader.run returns it.
        Membership(__typename, id, isVisible, entries)
      }

      /**
       * Mapper forwards to the same invoke. Inside the companion, invoke(it) refers to this
       * companion's reader function.
       */
      public fun Mapper(): ResponseFieldMapper<Membership> = ResponseFieldMapper { invoke(it) }
    }
  }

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
    /**
     * Writes the common entry fields, then each type-specific fragment. When an entry was built by
     * invoke, at most one fragment is non-null, because the two type conditions name different
     * types. The other fragment passes null to writeFragment.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeString(RESPONSE_FIELDS[3], avatarUrl)
        writer.writeObject(RESPONSE_FIELDS[4], pool.marshaller())
        writer.writeFragment(asFootballPickemEntry?.marshaller())
        writer.writeFragment(asFootballSurvivorEntry?.marshaller())
      }
    }

    companion object {
      /**
       * Indices 5 and 6 are fragment fields keyed on __typename, and each has one type condition.
       * The reader fills a fragment only when the response's __typename is one of the listed
       * names. FootballPickemEntry and FootballSurvivorEntry therefore select different variants
       * of the same entry object.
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
       * Kotlin evaluates constructor arguments from left to right, so the fields are read in
       * RESPONSE_FIELDS order. For example, an entry whose __typename is FootballSurvivorEntry
       * gets a null asFootballPickemEntry and a filled asFootballSurvivorEntry. A typename not
       * listed leaves both fragments null. A null id fails the as String cast.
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
       * Wraps the companion invoke in a mapper. The Suppress annotation silences the naming
       * warning for a function name that starts with a capital letter.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Entry> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

    /**
     * Shared contract for the pool variants that Pool holds: each variant supplies a marshaller
     * for its own fields. In this file it is implemented by AsFootballPickemManagerPool,
     * AsFootballPickemChallengePool and AsFootballSurvivorPool.
     */
    interface PoolCommonPool {
      fun marshaller(): ResponseFieldMarshaller
    }


  /**
   * Season shape nested in AsFootballPickemManagerPool. Like Season1, it stores masterProductId as
   * a String and gives __typename no default. Season2 through Season11 store an Int and default
   * the typename to Season.
   */
  data class Season(
    val __typename: String,
    val isCurrent: Boolean,
    val masterProductId: String
  ) {
    /**
     * Writes all three required fields in RESPONSE_FIELDS order. masterProductId is written as a
     * string, matching forString at index 2.
     */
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

      /**
       * Season(it) resolves to the operator invoke in the companion, not the constructor, because
       * the argument is a ResponseReader.
       */
      fun Mapper(): ResponseFieldMapper<Season> = ResponseFieldMapper.invoke { Season(it) }
    }
  }

    /**
     * Current period of a manager pool, identified only by its ID scalar. __typename defaults to
     * PoolPeriod only for values built by hand.
     */
    data class CurrentPoolPeriod(
        val __typename: String = "PoolPeriod",
        val id: String
    ) {
        /**
         * Writes __typename as a string, then the id through writeCustom, because the id is a
         * CustomType.ID scalar.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null))

            /**
             * Both fields are required. The typename is checked before the id is read, so a
             * missing typename throws first.
             */
            operator fun invoke(reader: ResponseReader): CurrentPoolPeriod {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                return CurrentPoolPeriod(
                        __typename = __typename,
                        id = id
                )
            }

            /**
             * Returns a mapper that calls the companion invoke by its qualified name.
             */
            fun Mapper(): ResponseFieldMapper<CurrentPoolPeriod> {
                return ResponseFieldMapper { PicksLobbyQuery.CurrentPoolPeriod.invoke(it) }
            }
        }
    }

  /**
   * The user's membership in a manager pool. isManager is required once the object is present, but
   * AsFootballPickemManagerPool marks the whole object as optional.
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

      /**
       * MyMembership(it) resolves to the companion invoke because its argument is a
       * ResponseReader.
       */
      fun Mapper(): ResponseFieldMapper<MyMembership> = ResponseFieldMapper.invoke { MyMembership(it) }
    }
  }

  /**
   * Score summary for a pick'em entry. It holds only a formatted period rank, which may be null.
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

      /**
       * Only __typename is enforced. periodRankFormatted is read without a check, so a null rank
       * becomes a null property.
       */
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
   * One pick of a survivor entry. It carries one nullable item identifier string beside its
   * typename.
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

      /**
       * Only __typename is enforced. The item identifier may be null and passes through unchanged.
       */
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

    interface EntryMarshaller
  /**
   * FootballPickemEntry variant of an entry, filled from the fragment slot in Entry. It repeats
   * the common entry fields and adds an optional pick status, a required hasMadeAPick flag, an
   * optional score and a required formatted pool rank. Its pool is typed Pool, whose own season is
   * Season3.
   */
  data class AsFootballPickemEntry(
    val __typename: String = "FootballPickemEntry",
    val id: String,
    val name: String,
    val avatarUrl: String,
    val pool: Pool,
    val pickStatus: EntryPickStatus?,
    val hasMadeAPick: Boolean,
    val entryScore: EntryScore?,
    val poolRankFormatted: String
  ) : EntryCommonEntry {
    /**
     * Writes pickStatus as its rawValue string, which matches how invoke reads it back through
     * safeValueOf. A null status is written as null. The nested pool and the optional score use
     * their own marshallers.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeString(RESPONSE_FIELDS[3], avatarUrl)
        writer.writeObject(RESPONSE_FIELDS[4], pool.marshaller())
        writer.writeString(RESPONSE_FIELDS[5], pickStatus?.rawValue)
        writer.writeBoolean(RESPONSE_FIELDS[6], hasMadeAPick)
        writer.writeObject(RESPONSE_FIELDS[7], entryScore?.marshaller())
        writer.writeString(RESPONSE_FIELDS[8], poolRankFormatted)
      }
    }
    
    companion object {
      /**
       * pickStatus and entryScore are the only nullable fields here. pickStatus is declared as an
       * enum field but is read and written as a plain string.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType,
          null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("avatarUrl", "avatarUrl", null, false, null),
          ResponseField.forObject("pool", "pool", null, false, null),
          ResponseField.forEnum("pickStatus", "pickStatus", null, true, null),
          ResponseField.forBoolean("hasMadeAPick", "hasMadeAPick", null, false, null),
          ResponseField.forObject("entryScore", "entryScore", null, true, null),
          ResponseField.forString("poolRankFormatted", "poolRankFormatted", null, false, null)
        )
      
      /**
       * Each required field throws on null as soon as it is read. The order of the reads therefore
       * decides which missing field is reported first.
       */
      operator fun invoke(reader: ResponseReader): AsFootballPickemEntry {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
            ResponseField.CustomTypeField)!!
        val name = reader.readString(RESPONSE_FIELDS[2])!!
        val avatarUrl = reader.readString(RESPONSE_FIELDS[3])!!
        // The nested Pool is read through Pool's invoke, which also resolves the three pool
        // fragment slots. The lambda parameter shadows the outer reader and refers to the nested
        // pool object.
        val pool = reader.readObject<Pool>(RESPONSE_FIELDS[4]) { reader ->
          Pool(reader)
        }!!
        // Kept as the raw string until the constructor call. A null status stays null there, and
        // safeValueOf is never called for it.
        val pickStatus = reader.readString(RESPONSE_FIELDS[5])
        val hasMadeAPick = reader.readBoolean(RESPONSE_FIELDS[6])!!
        val entryScore = reader.readObject<EntryScore>(RESPONSE_FIELDS[7]) { reader ->
          EntryScore(reader)
        }
        val poolRankFormatted = reader.readString(RESPONSE_FIELDS[8])!!
        return AsFootballPickemEntry(
          __typename = __typename,
          id = id,
          name = name,
          avatarUrl = avatarUrl,
          pool = pool,
          pickStatus = pickStatus?.let{ value -> EntryPickStatus.safeValueOf(value) },
          hasMadeAPick = hasMadeAPick,
          entryScore = entryScore,
          poolRankFormatted = poolRankFormatted
        )
      }
      
      /**
       * Wraps the companion invoke for callers that need a mapper.
       */
      fun Mapper(): ResponseFieldMapper<AsFootballPickemEntry> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

    /**
     * FootballSurvivorEntry variant of an entry. Survivor status and pick status are optional
     * enums, hasMadeAPick is required, and entryPicks is a required list. Its pool is typed Pool1,
     * whose own season is Season7.
     */
    data class AsFootballSurvivorEntry(
        val __typename: String = "FootballSurvivorEntry",
        val id: String,
        val name: String,
        val avatarUrl: String,
        val pool: Pool1,
        val survivorEntryStatus: SurvivorEntryStatus?,
        val hasMadeAPick: Boolean,
        val pickStatus: EntryPickStatus?,
        val entryPicks: List<EntryPick>
    ) : EntryCommonEntry {
        /**
         * Uses this@AsFootballSurvivorEntry labels to reach the entry's properties from inside the
         * marshaller lambda. Both enums are written as their rawValue strings, or as null.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@AsFootballSurvivorEntry.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsFootballSurvivorEntry.id)
                writer.writeString(RESPONSE_FIELDS[2], this@AsFootballSurvivorEntry.name)
                writer.writeString(RESPONSE_FIELDS[3], this@AsFootballSurvivorEntry.avatarUrl)
                writer.writeObject(RESPONSE_FIELDS[4], this@AsFootballSurvivorEntry.pool.marshaller())
                writer.writeString(RESPONSE_FIELDS[5], this@AsFootballSurvivorEntry.survivorEntryStatus?.rawValue)
                writer.writeBoolean(RESPONSE_FIELDS[6], this@AsFootballSurvivorEntry.hasMadeAPick)
                writer.writeString(RESPONSE_FIELDS[7], this@AsFootballSurvivorEntry.pickStatus?.rawValue)
                writer.writeList(RESPONSE_FIELDS[8], this@AsFootballSurvivorEntry.entryPicks) { value, listItemWriter ->
                    value?.forEach { pick -> listItemWriter.writeObject(pick.marshaller()) }
                }
            }
        }

        companion object {
            /**
             * Indices 5 and 7 are the nullable enum fields, and index 8 is the required list of
             * EntryPick objects.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("avatarUrl", "avatarUrl", null, false, null),
                ResponseField.forObject("pool", "pool", null, false, null),
                ResponseField.forEnum("survivorEntryStatus", "survivorEntryStatus", null, true, null),
                ResponseField.forBoolean("hasMadeAPick", "hasMadeAPick", null, false, null),
                ResponseField.forEnum("pickStatus", "pickStatus", null, true, null),
                ResponseField.forList("entryPicks", "entryPicks", null, false, null)
            )

            /**
             * Returns a mapper that calls the companion invoke by its qualified name.
             */
            fun Mapper(): ResponseFieldMapper<AsFootballSurvivorEntry> {
                return ResponseFieldMapper { reader ->
                    AsFootballSurvivorEntry.invoke(reader)
                }
            }

            /**
             * Fields are read in RESPONSE_FIELDS order and passed positionally in constructor
             * order.
             */
            operator fun invoke(reader: ResponseReader): AsFootballSurvivorEntry {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The id is read as Any and then cast. A null id throws at !!, and a non-null
                // value that is not a String throws ClassCastException.
                val id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String
                val name = reader.readString(RESPONSE_FIELDS[2])!!
                val avatarUrl = reader.readString(RESPONSE_FIELDS[3])!!
                val pool = reader.readObject<Pool1>(RESPONSE_FIELDS[4]) { poolReader -> Pool1(poolReader) }!!
                // A present status string is converted with safeValueOf, and an absent one stays
                // null. pickStatus below follows the same rule.
                val survivorEntryStatus = reader.readString(RESPONSE_FIELDS[5])?.let { SurvivorEntryStatus.safeValueOf(it) }
                val hasMadeAPick = reader.readBoolean(RESPONSE_FIELDS[6])!!
                val pickStatus = reader.readString(RESPONSE_FIELDS[7])?.let { EntryPickStatus.safeValueOf(it) }
                // A null list or a null pick throws. An empty list of picks is accepted as an
                // empty list.
                val entryPicks = reader.readList<EntryPick>(RESPONSE_FIELDS[8]) { listItemReader ->
                    listItemReader.readObject<EntryPick> { pickReader -> EntryPick(pickReader) }
                }!!.map { it!! }

                return AsFootballSurvivorEntry(
                    __typename, id, name, avatarUrl, pool,
                    survivorEntryStatus, hasMadeAPick, pickStatus, entryPicks
                )
            }
        }
    }

      /**
       * FootballPickemChallengePool variant held by Pool. Beyond the shared pool fields it adds
       * only a required hasEnded flag, and its season uses Season1.
       */
      data class AsFootballPickemChallengePool(
      val __typename: String = "FootballPickemChallengePool",
      val id: String,
      val season: Season1,
      val name: String,
      val url: String,
      val hasEnded: Boolean
    ) : PoolCommonPool {
      /**
       * Writes the season through Season1's marshaller as a nested object, and the id through
       * writeCustom.
       */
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
        /**
         * All six fields are marked required, and every read in invoke is followed by !!.
         */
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
            // The lambda parameter shadows the outer reader: it is the nested reader for the
            // season object, not the pool's reader.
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
     * FootballSurvivorPool variant held by Pool. hasEnded is nullable and stored as read.
     * remainingPlayers is a String here, whereas the Pool1 and Pool2 survivor variants use an Int.
     * myMembership is required and typed MyMembership1.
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
      /**
       * Writes the nullable hasEnded and remainingPlayers as they are held. myMembership is always
       * present, so it is written without a safe call.
       */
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
        /**
         * remainingPlayers is declared with forString here. The Int-typed variants read the same
         * response name with forInt.
         */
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
            // Read without !!, so a null hasEnded is kept as null.
            val hasEnded = readBoolean(RESPONSE_FIELDS[5])
            // A null remainingPlayers becomes an empty string. This property is therefore never
            // null when built by invoke, even though its type allows null.
            val remainingPlayers = readString(RESPONSE_FIELDS[6]) ?: ""
            // myMembership is required here and a null object throws. In the manager pool the same
            // object is optional.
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
   * Season shape nested in the challenge and survivor variants of Pool. It has the same fields as
   * Season, with a String masterProductId and no default typename.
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
   * Membership flag object for AsFootballSurvivorPool. It has the same shape as MyMembership but
   * is a separate data class, so an instance never equals a MyMembership even when the field
   * values match.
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
  /**
   * Holds the constants shared by every instance: the operation id, the minified document and the
   * operation name.
   */
  companion object {
    /**
     * A fixed opaque string returned by operationId(). Nothing here computes it from the document.
     */
    const val OPERATION_ID: String =
        "b409f4ed019d56f8a2a8e801d1cfe9d4887ecfbcccd9119793fb3d5686e6a363"

    /**
     * Built once when the companion is first used. trimMargin strips the leading pipe margins, and
     * the minifier then compacts the whitespace. Each ${'$'} template produces a literal dollar
     * sign for a GraphQL variable. The ... on X selections must stay in step with the
     * typeCondition names in the RESPONSE_FIELDS arrays, or the matching fragment slots stay null.
     */
    @JvmField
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

    @JvmField
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PicksLobbyQuery"
    }

    /**
     * Java-style getter that returns the same shared document as the field.
     */
    fun getQUERY_DOCUMENT(): String = QUERY_DOCUMENT


    /**
     * Java-style getter that returns the same shared name object as the field.
     */
    fun getOPERATION_NAME(): OperationName = OPERATION_NAME
  
}

  /**
   * Contract for the pool variants held by Pool1. AsFootballPickemManagerPool1,
   * AsFootballPickemChallengePool1 and AsFootballSurvivorPool1 each supply a marshaller.
   */
  public interface PoolCommonPool1 {
    public fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Contract for the pool variants held by Pool2. AsFootballPickemManagerPool2,
   * AsFootballPickemChallengePool2 and AsFootballSurvivorPool2 each supply a marshaller.
   */
  interface PoolCommonPool2 {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Challenge-pool fragment for Pool1. It has the same fields as AsFootballPickemChallengePool,
   * but its season is Season5, whose masterProductId is an Int.
   */
  data class AsFootballPickemChallengePool1(
    val __typename: String = "FootballPickemChallengePool",
    val id: String,
    val season: Season5,
    val name: String,
    val url: String,
    val hasEnded: Boolean
  ) : PoolCommonPool1 {
    /**
     * Writes the six fields in order. The nested season is written through Season5's anonymous
     * marshaller.
     */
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

      /**
       * All six fields are required and checked as they are read. The season lambda's reader is
       * the nested season reader and shadows the outer one.
       */
      operator fun invoke(reader: ResponseReader): AsFootballPickemChallengePool1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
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
       * Wraps the companion invoke in a mapper.
       */
      fun Mapper(): ResponseFieldMapper<AsFootballPickemChallengePool1> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  /**
   * Challenge-pool fragment for Pool2, which is reached through Entry's pool property. Its season
   * is Season9.
   */
  data class AsFootballPickemChallengePool2(
    val __typename: String = "FootballPickemChallengePool",
    val id: String,
    val season: Season9,
    val name: String,
    val url: String,
    val hasEnded: Boolean
  ) : PoolCommonPool2 {
    /**
     * Writes the six fields in RESPONSE_FIELDS order. The season is written through Season9's
     * marshaller.
     */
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

      /**
       * Every field is required. Season9(reader) resolves to Season9's operator invoke.
       */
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

  /**
   * Contract shared by the two entry variants, AsFootballPickemEntry and AsFootballSurvivorEntry.
   * Each provides the marshaller that Entry passes to writeFragment.
   */
  interface EntryCommonEntry {
    fun marshaller(): ResponseFieldMarshaller
  }
  

  /**
   * Manager-pool fragment for Pool, filled when the pool's __typename is
   * FootballPickemManagerPool. It adds a required hasEnded and the optional currentPoolPeriod and
   * myMembership objects, and its season uses Season.
   */
  data class AsFootballPickemManagerPool(
    val __typename: String = "FootballPickemManagerPool",
    val id: String,
    val season: Season,
    val name: String,
    val url: String,
    val hasEnded: Boolean,
    val currentPoolPeriod: CurrentPoolPeriod?,
    val myMembership: MyMembership?
  ) : PoolCommonPool {
    /**
     * The optional objects are written through safe calls, so an absent period or membership
     * passes null to writeObject.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeObject(RESPONSE_FIELDS[2], season.marshaller())
      writer.writeString(RESPONSE_FIELDS[3], name)
      writer.writeString(RESPONSE_FIELDS[4], url)
      writer.writeBoolean(RESPONSE_FIELDS[5], hasEnded)
      writer.writeObject(RESPONSE_FIELDS[6], currentPoolPeriod?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[7], myMembership?.marshaller())
    }

    companion object {
      /**
       * Indices 6 and 7 are the two optional objects, marked nullable by the fourth argument,
       * true.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("season", "season", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("url", "url", null, false, null),
        ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null),
        ResponseField.forObject("currentPoolPeriod", "currentPoolPeriod", null, true, null),
        ResponseField.forObject("myMembership", "myMembership", null, true, null)
        )

      /**
       * Required fields throw at !!. currentPoolPeriod and myMembership stay null when the
       * response holds null for them.
       */
      operator fun invoke(reader: ResponseReader): AsFootballPickemManagerPool {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val season = reader.readObject<Season>(RESPONSE_FIELDS[2]) {
          Season.invoke(it)
        }!!
        val name = reader.readString(RESPONSE_FIELDS[3])!!
        val url = reader.readString(RESPONSE_FIELDS[4])!!
        val hasEnded = reader.readBoolean(RESPONSE_FIELDS[5])!!
        val currentPoolPeriod = reader.readObject<CurrentPoolPeriod>(RESPONSE_FIELDS[6]) {
          CurrentPoolPeriod.invoke(it)
        }
        val myMembership = reader.readObject<MyMembership>(RESPONSE_FIELDS[7]) {
          MyMembership.invoke(it)
        }
        // The arguments are positional and must follow the constructor order. Swapping season and
        // name would not compile, but swapping name and url, both Strings, would silently exchange
        // their values.
        return AsFootballPickemManagerPool(__typename, id, season, name, url, hasEnded,
            currentPoolPeriod, myMembership)
      }

      /**
       * Returns a mapper that calls the companion invoke by its qualified name.
       */
      fun Mapper(): ResponseFieldMapper<AsFootballPickemManagerPool> = ResponseFieldMapper {
          AsFootballPickemManagerPool.invoke(it) }
    }
  }

  /**
   * Manager-pool fragment for Pool1. Its season is Season4, its optional period is
   * CurrentPoolPeriod1, and its optional membership is MyMembership2.
   */
  public data class AsFootballPickemManagerPool1(
    public val __typename: String = "FootballPickemManagerPool",
    public val id: String,
    public val season: Season4,
    public val name: String,
    public val url: String,
    public val hasEnded: Boolean,
    public val currentPoolPeriod: CurrentPoolPeriod1?,
    public val myMembership: MyMembership2?
  ) : PoolCommonPool1 {
    /**
     * Names the ResponseWriter type explicitly and uses this@ labels to reach the pool's own
     * properties from the lambda.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsFootballPickemManagerPool1.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsFootballPickemManagerPool1.id)
      writer.writeObject(RESPONSE_FIELDS[2], this@AsFootballPickemManagerPool1.season.marshaller())
      writer.writeString(RESPONSE_FIELDS[3], this@AsFootballPickemManagerPool1.name)
      writer.writeString(RESPONSE_FIELDS[4], this@AsFootballPickemManagerPool1.url)
      writer.writeBoolean(RESPONSE_FIELDS[5], this@AsFootballPickemManagerPool1.hasEnded)
      writer.writeObject(RESPONSE_FIELDS[6], this@AsFootballPickemManagerPool1.currentPoolPeriod?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[7], this@AsFootballPickemManagerPool1.myMembership?.marshaller())
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("season", "season", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("url", "url", null, false, null),
        ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null),
        ResponseField.forObject("currentPoolPeriod", "currentPoolPeriod", null, true, null),
        ResponseField.forObject("myMembership", "myMembership", null, true, null)
      )

      /**
       * The reads run with the reader as the receiver, and the constructed pool is the block's
       * last expression, so reader.run returns it. Season4.invoke is called by name because it is
       * not an operator.
       */
      public operator fun invoke(reader: ResponseReader): AsFootballPickemManagerPool1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val season = readObject<Season4>(RESPONSE_FIELDS[2]) { reader ->
          Season4.invoke(reader)
        }!!
        val name = readString(RESPONSE_FIELDS[3])!!
        val url = readString(RESPONSE_FIELDS[4])!!
        val hasEnded = readBoolean(RESPONSE_FIELDS[5])!!
        // Both nested objects are optional in the response.
        val currentPoolPeriod = readObject<CurrentPoolPeriod1>(RESPONSE_FIELDS[6]) { reader ->
          CurrentPoolPeriod1(reader)
        }
        val myMembership = readObject<MyMembership2>(RESPONSE_FIELDS[7]) { reader ->
          MyMembership2(reader)
        }
        AsFootballPickemManagerPool1(
          __typename = __typename,
          id = id,
          season = season,
          name = name,
          url = url,
          hasEnded = hasEnded,
          currentPoolPeriod = currentPoolPeriod,
          myMembership = myMembership
        )
      }

      /**
       * Wraps invoke in a mapper. The Suppress annotation silences the naming warning for the
       * capitalised name.
       */
      @Suppress("FunctionName")
      public fun Mapper(): ResponseFieldMapper<AsFootballPickemManagerPool1> = ResponseFieldMapper.invoke {
        invoke(it)
      }
    }
  }

  /**
   * Manager-pool fragment for Pool2, reached through Entry. Its season is Season8, with an
   * optional CurrentPoolPeriod2 and an optional MyMembership4.
   */
  data class AsFootballPickemManagerPool2(
    val __typename: String = "FootballPickemManagerPool",
    val id: String,
    val season: Season8,
    val name: String,
    val url: String,
    val hasEnded: Boolean,
    val currentPoolPeriod: CurrentPoolPeriod2?,
    val myMembership: MyMembership4?,
  ) : PoolCommonPool2 {
    /**
     * The writer is the implicit it parameter, and fields are written in RESPONSE_FIELDS order.
     * The optional objects pass null when absent.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeObject(RESPONSE_FIELDS[2], season.marshaller())
      it.writeString(RESPONSE_FIELDS[3], name)
      it.writeString(RESPONSE_FIELDS[4], url)
      it.writeBoolean(RESPONSE_FIELDS[5], hasEnded)
      it.writeObject(RESPONSE_FIELDS[6], currentPoolPeriod?.marshaller())
      it.writeObject(RESPONSE_FIELDS[7], myMembership?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("season", "season", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("url", "url", null, false, null),
        ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null),
        ResponseField.forObject("currentPoolPeriod", "currentPoolPeriod", null, true, null),
        ResponseField.forObject("myMembership", "myMembership", null, true, null)
      )

      /**
       * Required reads are checked at once. The nested season, period and membership readers each
       * go to their own companion invoke.
       */
      operator fun invoke(reader: ResponseReader): AsFootballPickemManagerPool2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val season = reader.readObject<Season8>(RESPONSE_FIELDS[2]) {
          Season8.invoke(it)
        }!!
        val name = reader.readString(RESPONSE_FIELDS[3])!!
        val url = reader.readString(RESPONSE_FIELDS[4])!!
        val hasEnded = reader.readBoolean(RESPONSE_FIELDS[5])!!
        val currentPoolPeriod = reader.readObject<CurrentPoolPeriod2>(RESPONSE_FIELDS[6]) {
          CurrentPoolPeriod2.invoke(it)
        }
        val myMembership = reader.readObject<MyMembership4>(RESPONSE_FIELDS[7]) {
          MyMembership4.invoke(it)
        }
        return AsFootballPickemManagerPool2(
          __typename = __typename,
          id = id,
          season = season,
          name = name,
          url = url,
          hasEnded = hasEnded,
          currentPoolPeriod = currentPoolPeriod,
          myMembership = myMembership
        )
      }

      /**
       * AsFootballPickemManagerPool2(it) resolves to the companion invoke because its argument is
       * a ResponseReader.
       */
      fun Mapper(): ResponseFieldMapper<AsFootballPickemManagerPool2> = ResponseFieldMapper.invoke {
        AsFootballPickemManagerPool2(it)
      }
    }
  }

	/**
	 * Survivor-pool fragment for Pool1. hasEnded and an Int remainingPlayers are required, and
	 * myMembership is optional. By contrast, AsFootballSurvivorPool stores remainingPlayers as a
	 * String and requires myMembership.
	 */
	data class AsFootballSurvivorPool1(
		val __typename: String = "FootballSurvivorPool",
		val id: String,
		val season: Season6,
		val name: String,
		val url: String,
		val hasEnded: Boolean,
		/**
		 * Returns the remaining players left in this pool
		 */
		val remainingPlayers: Int,
		/**
		 * Contains my membership info
		 */
		val myMembership: MyMembership3?
	) : PoolCommonPool1 {
		/**
		 * Writes remainingPlayers with writeInt because this variant stores it as an Int. A null
		 * myMembership passes null to writeObject.
		 */
		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], this.__typename)
				writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
				writer.writeObject(RESPONSE_FIELDS[2], this.season.marshaller())
				writer.writeString(RESPONSE_FIELDS[3], this.name)
				writer.writeString(RESPONSE_FIELDS[4], this.url)
				writer.writeBoolean(RESPONSE_FIELDS[5], this.hasEnded)
				writer.writeInt(RESPONSE_FIELDS[6], this.remainingPlayers)
				writer.writeObject(RESPONSE_FIELDS[7], this.myMembership?.marshaller())
			}
		}
		/**
		 * The companion pairs one field array with invoke and Mapper.
		 */
		companion object {
			/**
			 * Declares eight fields. remainingPlayers at index 6 uses forInt, and myMembership at
			 * index 7 is the only nullable one.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forObject("season", "season", null, false, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forString("url", "url", null, false, null), ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null), ResponseField.forInt("remainingPlayers", "remainingPlayers", null, false, null), ResponseField.forObject("myMembership", "myMembership", null, true, null))
			/**
			 * All reads happen inside the named constructor arguments, which Kotlin evaluates in
			 * the written order, matching RESPONSE_FIELDS. For example, a response with
			 * remainingPlayers 12 and a null myMembership gives remainingPlayers = 12 and
			 * myMembership = null. A null remainingPlayers throws.
			 */
			operator fun invoke(reader: ResponseReader): PicksLobbyQuery.AsFootballSurvivorPool1 {
				return AsFootballSurvivorPool1(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					id = reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
					season = reader.readObject<PicksLobbyQuery.Season6>(RESPONSE_FIELDS[2]) { reader ->
						Season6(reader)
					}!!,
					name = reader.readString(RESPONSE_FIELDS[3])!!,
					url = reader.readString(RESPONSE_FIELDS[4])!!,
					hasEnded = reader.readBoolean(RESPONSE_FIELDS[5])!!,
					remainingPlayers = reader.readInt(RESPONSE_FIELDS[6])!!,
					myMembership = reader.readObject<PicksLobbyQuery.MyMembership3>(RESPONSE_FIELDS[7]) { reader ->
						MyMembership3(reader)
					}
				)
			}
			/**
			 * Returns a mapper whose lambda resolves AsFootballSurvivorPool1(it) to the companion
			 * invoke.
			 */
			fun Mapper(): ResponseFieldMapper<PicksLobbyQuery.AsFootballSurvivorPool1> {
				return ResponseFieldMapper {
					AsFootballSurvivorPool1(it)
				}
			}
		}
	}

    /**
     * Survivor-pool fragment for Pool2, reached through Entry. It follows the same rules as
     * AsFootballSurvivorPool1, with Season10 and MyMembership5.
     */
    data class AsFootballSurvivorPool2(
        val __typename: String = "FootballSurvivorPool",
        val id: String,
        val season: Season10,
        val name: String,
        val url: String,
        val hasEnded: Boolean,
        val remainingPlayers: Int,
        val myMembership: MyMembership5?
    ) : PoolCommonPool2 {
        /**
         * Writes the eight fields in order, using writeInt for remainingPlayers and a safe call
         * for the optional membership.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeObject(RESPONSE_FIELDS[2], season.marshaller())
                writer.writeString(RESPONSE_FIELDS[3], name)
                writer.writeString(RESPONSE_FIELDS[4], url)
                writer.writeBoolean(RESPONSE_FIELDS[5], hasEnded)
                writer.writeInt(RESPONSE_FIELDS[6], remainingPlayers)
                writer.writeObject(RESPONSE_FIELDS[7], myMembership?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forObject("season", "season", null, false, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forString("url", "url", null, false, null),
                    ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null),
                    ResponseField.forInt("remainingPlayers", "remainingPlayers", null, false, null),
                    ResponseField.forObject("myMembership", "myMembership", null, true, null))

            /**
             * Reads and checks each required field in order. Only myMembership may come back null.
             */
            operator fun invoke(reader: ResponseReader): AsFootballSurvivorPool2 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                // Season10 has no operator invoke, so it is called by name. Season10(reader) would
                // resolve to the constructor and fail to compile.
                val season = reader.readObject<Season10>(RESPONSE_FIELDS[2]) {
                    reader ->
                    Season10.invoke(reader)
                }!!
                val name = reader.readString(RESPONSE_FIELDS[3])!!
                val url = reader.readString(RESPONSE_FIELDS[4])!!
                val hasEnded = reader.readBoolean(RESPONSE_FIELDS[5])!!
                // A null remainingPlayers throws here instead of falling back to a default.
                val remainingPlayers = reader.readInt(RESPONSE_FIELDS[6])!!
                val myMembership = reader.readObject<MyMembership5>(RESPONSE_FIELDS[7]) {
                    reader ->
                    MyMembership5.invoke(reader)
                }
                return AsFootballSurvivorPool2(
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

            /**
             * Returns a mapper that calls the companion invoke by its fully qualified name.
             */
            fun Mapper(): ResponseFieldMapper<AsFootballSurvivorPool2> {
                return ResponseFieldMapper { PicksLobbyQuery.AsFootballSurvivorPool2.invoke(it) }
            }
        }
    }

    /**
     * Current pool period for AsFootballPickemManagerPool1. Both fields are required.
     */
    data class CurrentPoolPeriod1(
        val __typename: String = "PoolPeriod",
        val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null))

            /**
             * Both reads throw on null, the typename first.
             */
            operator fun invoke(reader: ResponseReader): CurrentPoolPeriod1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                return CurrentPoolPeriod1(
                        __typename = __typename,
                        id = id
                )
            }

            fun Mapper(): ResponseFieldMapper<CurrentPoolPeriod1> {
                return ResponseFieldMapper { PicksLobbyQuery.CurrentPoolPeriod1.invoke(it) }
            }
        }
    }

  /**
   * Current pool period for AsFootballPickemManagerPool2. It has the same two required fields.
   */
  data class CurrentPoolPeriod2(
    val __typename: String = "PoolPeriod",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      /**
       * Reads both fields first and applies the !! checks in the constructor call. A null
       * __typename therefore throws only after the id has also been read.
       */
      operator fun invoke(reader: ResponseReader): CurrentPoolPeriod2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        return CurrentPoolPeriod2(
          __typename = __typename!!,
          id = id!!
        )
      }

      fun Mapper(): ResponseFieldMapper<CurrentPoolPeriod2> =
          ResponseFieldMapper.invoke { reader -> CurrentPoolPeriod2(reader) }
    }
  }

  /**
   * Membership flag for AsFootballPickemManagerPool1. __typename defaults to Member only for
   * values built by hand.
   */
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

      /**
       * Both fields must be present. The constructor call is the block's result.
       */
      public operator fun invoke(reader: ResponseReader): MyMembership2 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isManager = readBoolean(RESPONSE_FIELDS[1])!!
        MyMembership2(__typename, isManager)
      }

      public fun Mapper(): ResponseFieldMapper<MyMembership2> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Membership flag for AsFootballSurvivorPool1. It has the same two required fields as the other
   * membership classes.
   */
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

      /**
       * Both reads throw on null, and the positional arguments follow the constructor order.
       */
      public operator fun invoke(reader: ResponseReader): MyMembership3 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isManager = readBoolean(RESPONSE_FIELDS[1])!!
        MyMembership3(__typename, isManager)
      }

      public fun Mapper(): ResponseFieldMapper<MyMembership3> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Membership flag for AsFootballSurvivorPool2.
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
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isManager", "isManager", null, false, null)
      )

      /**
       * Both fields are required, and the constructor call is returned through reader.run.
       */
      operator fun invoke(reader: ResponseReader): MyMembership5 = reader.run {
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

  /**
   * Common pool shape used by AsFootballPickemEntry, with Season3 as its season. Besides the
   * shared fields it holds three fragment slots, one per pool type. When read from a response, at
   * most one slot is filled.
   */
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
    /**
     * Writes the shared fields and then each fragment. Absent fragments pass null to
     * writeFragment.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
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
       * Indices 5 to 7 are fragments keyed on __typename, each with one type condition. They line
       * up with the three readFragment calls in invoke.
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

      /**
       * For example, a pool with __typename FootballSurvivorPool fills asFootballSurvivorPool and
       * leaves the manager and challenge slots null. The shared id, name and url are read here and
       * again inside the fragment's own invoke.
       */
      operator fun invoke(reader: ResponseReader): Pool = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val season = readObject<Season3>(RESPONSE_FIELDS[2]) { reader ->
          Season3.invoke(reader)
        }!!
        val name = readString(RESPONSE_FIELDS[3])!!
        val url = readString(RESPONSE_FIELDS[4])!!
        val asFootballPickemManagerPool = readFragment<AsFootballPickemManagerPool>(RESPONSE_FIELDS[5]) { reader ->
          AsFootballPickemManagerPool(reader)
        }
        val asFootballPickemChallengePool = readFragment<AsFootballPickemChallengePool>(RESPONSE_FIELDS[6]) { reader ->
          AsFootballPickemChallengePool(reader)
        }
        val asFootballSurvivorPool = readFragment<AsFootballSurvivorPool>(RESPONSE_FIELDS[7]) { reader ->
          AsFootballSurvivorPool(reader)
        }
        // The positional arguments follow the constructor order. The three fragment slots come in
        // manager, challenge, survivor order.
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
   * Membership flag for AsFootballPickemManagerPool2.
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

      /**
       * Both fields are required, and the constructor call is the block's result.
       */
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

  /**
   * Common pool shape used by AsFootballSurvivorEntry, with Season7 and the fragment variants
   * whose names end in 1.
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
      // The lambda spells out the ResponseWriter type in full, and this@Pool1 labels reach the
      // pool's properties.
      return ResponseFieldMarshaller { writer : com.apollographql.apollo.api.internal.ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this@Pool1.__typename)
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

      /**
       * Required shared fields throw at !!. Each fragment slot stays null unless the __typename
       * matches its condition.
       */
      operator fun invoke(reader: ResponseReader): Pool1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val season = readObject<Season7>(RESPONSE_FIELDS[2]) { reader -> Season7(reader) }!!
        val name = readString(RESPONSE_FIELDS[3])!!
        val url = readString(RESPONSE_FIELDS[4])!!
        val asFootballPickemManagerPool1 = readFragment<AsFootballPickemManagerPool1>(RESPONSE_FIELDS[5]) { reader -> AsFootballPickemManagerPool1(reader) }
        val asFootballPickemChallengePool1 = readFragment<AsFootballPickemChallengePool1>(RESPONSE_FIELDS[6]) { reader -> AsFootballPickemChallengePool1(reader) }
        val asFootballSurvivorPool1 = readFragment<AsFootballSurvivorPool1>(RESPONSE_FIELDS[7]) { reader -> AsFootballSurvivorPool1(reader) }
        Pool1(__typename, id, season, name, url, asFootballPickemManagerPool1, asFootballPickemChallengePool1, asFootballSurvivorPool1)
      }

      fun Mapper(): ResponseFieldMapper<Pool1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Common pool shape used by Entry.pool, with Season11 and the fragment variants whose names end
   * in 2. For one response object, Entry holds a Pool2, while its pick'em and survivor fragments
   * hold a Pool and a Pool1.
   */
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
      // Local vals shadow the properties of the same name. Each value is read once and passed, or
      // null, to writeFragment.
      val asFootballPickemManagerPool2 = asFootballPickemManagerPool2
      writer.writeFragment(asFootballPickemManagerPool2?.marshaller())
      val asFootballPickemChallengePool2 = asFootballPickemChallengePool2
      writer.writeFragment(asFootballPickemChallengePool2?.marshaller())
      val asFootballSurvivorPool2 = asFootballSurvivorPool2
      writer.writeFragment(asFootballSurvivorPool2?.marshaller())
    }

    companion object {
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

      /**
       * The named arguments read the fields in the written order. Season11.invoke is called by
       * name because it is not an operator.
       */
      operator fun invoke(reader: ResponseReader): Pool2 = Pool2(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          season = reader.readObject<Season11>(RESPONSE_FIELDS[2]) {
            Season11.invoke(reader = it)
          }!!,
          name = reader.readString(RESPONSE_FIELDS[3])!!,
          url = reader.readString(RESPONSE_FIELDS[4])!!,
          asFootballPickemManagerPool2 = reader.readFragment<AsFootballPickemManagerPool2>(RESPONSE_FIELDS[5]) {
            // AsFootballPickemManagerPool2(reader = it) resolves to the companion invoke, whose
            // only parameter is named reader.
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

  /**
   * Season shape for AsFootballSurvivorPool2, with an Int masterProductId. __typename defaults to
   * Season only for values built by hand.
   */
  data class Season10(
    val __typename: String = "Season",
    val isCurrent: Boolean,
    val masterProductId: Int
  ) {
    /**
     * Builds the marshaller in a local and then returns it. The three writes follow
     * RESPONSE_FIELDS order, with writeInt for the product id.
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

      // All three fields are required; a missing value fails the read.
      fun invoke(reader: ResponseReader): Season10 {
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
       * Calls the companion invoke by its full name, because Season10(reader) would target the
       * constructor.
       */
      fun Mapper(): ResponseFieldMapper<Season10> {
        val mapper = ResponseFieldMapper.invoke { reader ->
          PicksLobbyQuery.Season10.invoke(reader)
        }
        return mapper
      }
    }
  }

  /**
   * Season shape for Pool2, with an Int masterProductId.
   */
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
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null),
        ResponseField.forInt("masterProductId", "masterProductId", null, false, null)
      )

      /**
       * Not an operator, so callers such as Pool2 call Season11.invoke explicitly. Each field
       * throws when missing.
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

      /**
       * Wraps the named invoke in a mapper.
       */
      fun Mapper(): ResponseFieldMapper<Season11> {
        val mapper = ResponseFieldMapper.invoke { reader ->
          PicksLobbyQuery.Season11.invoke(reader)
        }
        return mapper
      }
    }
  }

  /**
   * Three required fields with an Int masterProductId, the same shape as Season10 and Season11.
   */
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
       * A plain invoke, called as Season2.invoke(reader). A missing field throws.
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

  /**
   * Season shape for Pool, which AsFootballPickemEntry holds.
   */
  data class Season3(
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
       * Not an operator, which is why Pool calls Season3.invoke by name. A missing field throws.
       */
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

  /**
   * Season shape for AsFootballPickemManagerPool1.
   */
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
       * Called by name from AsFootballPickemManagerPool1. All three fields are required.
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

    /**
     * Season shape for AsFootballPickemChallengePool1. Unlike Season2, Season3, Season4, Season10
     * and Season11, its invoke is an operator, so Season5(reader) works.
     */
    data class Season5(
            val __typename: String = "Season",
            val isCurrent: Boolean,
            val masterProductId: Int
    ) {
        /**
         * Returns an anonymous ResponseFieldMarshaller whose marshal writes the three fields.
         * this@Season5 reaches the season's properties from inside the object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@Season5.__typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], this@Season5.isCurrent)
                writer.writeInt(RESPONSE_FIELDS[2], this@Season5.masterProductId)
            }
        }
    }

        companion object {
            /**
             * Uses fully qualified ResponseField factories. The string, boolean, int order matches
             * the reads in invoke.
             */
            private val RESPONSE_FIELDS = arrayOf( com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null), com.apollographql.apollo.api.ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null), com.apollographql.apollo.api.ResponseField.forInt("masterProductId", "masterProductId", null, false, null) )

            /**
             * The positional arguments map to __typename, isCurrent and masterProductId. An absent
             * value throws.
             */
            operator fun invoke(reader: ResponseReader): Season5 {
                return Season5(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readBoolean(RESPONSE_FIELDS[1])!!,
                        reader.readInt(RESPONSE_FIELDS[2])!!


                )
            }

            /**
             * An anonymous mapper whose map forwards to the operator invoke.
             */
            fun Mapper(): ResponseFieldMapper<Season5> {
                return object : ResponseFieldMapper<Season5> {
                    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Season5 {
                        return Season5.invoke(reader)
                    }
                }
            }
        }
    }

    /**
     * Season shape for AsFootballSurvivorPool1. Its operator invoke allows Season6(reader).
     */
    data class Season6(
            val __typename: String = "Season",
            val isCurrent: Boolean,
            val masterProductId: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], this@Season6.__typename)
                    writer.writeBoolean(RESPONSE_FIELDS[1], this@Season6.isCurrent)
                    writer.writeInt(RESPONSE_FIELDS[2], this@Season6.masterProductId)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf( com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null), com.apollographql.apollo.api.ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null), com.apollographql.apollo.api.ResponseField.forInt("masterProductId", "masterProductId", null, false, null) )

            /**
             * The three reads are checked in constructor order, and the first missing one throws.
             */
            operator fun invoke(reader: ResponseReader): Season6 {
                return Season6(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readBoolean(RESPONSE_FIELDS[1])!!,
                        reader.readInt(RESPONSE_FIELDS[2])!!


                )
            }

            fun Mapper(): ResponseFieldMapper<Season6> {
                return object : ResponseFieldMapper<Season6> {
                    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Season6 {
                        return Season6.invoke(reader)
                    }
                }
            }
        }
    }

    /**
     * Season shape for Pool1's own season.
     */
    data class Season7(
            val __typename: String = "Season",
            val isCurrent: Boolean,
            val masterProductId: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], this@Season7.__typename)
                    writer.writeBoolean(RESPONSE_FIELDS[1], this@Season7.isCurrent)
                    writer.writeInt(RESPONSE_FIELDS[2], this@Season7.masterProductId)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf( com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null), com.apollographql.apollo.api.ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null), com.apollographql.apollo.api.ResponseField.forInt("masterProductId", "masterProductId", null, false, null) )

            /**
             * The three required reads are passed positionally, and any null throws.
             */
            operator fun invoke(reader: ResponseReader): Season7 {
                return Season7(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readBoolean(RESPONSE_FIELDS[1])!!,
                        reader.readInt(RESPONSE_FIELDS[2])!!


                )
            }

            fun Mapper(): ResponseFieldMapper<Season7> {
                return object : ResponseFieldMapper<Season7> {
                    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Season7 {
                        return Season7.invoke(reader)
                    }
                }
            }
        }
    }

    /**
     * Season shape for AsFootballPickemManagerPool2. Its operator invoke also allows
     * Season8(reader).
     */
    data class Season8(
            val __typename: String = "Season",
            val isCurrent: Boolean,
            val masterProductId: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], this@Season8.__typename)
                    writer.writeBoolean(RESPONSE_FIELDS[1], this@Season8.isCurrent)
                    writer.writeInt(RESPONSE_FIELDS[2], this@Season8.masterProductId)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf( com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null), com.apollographql.apollo.api.ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null), com.apollographql.apollo.api.ResponseField.forInt("masterProductId", "masterProductId", null, false, null) )

            /**
             * The three required reads are passed positionally, and any null throws.
             */
            operator fun invoke(reader: ResponseReader): Season8 {
                return Season8(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readBoolean(RESPONSE_FIELDS[1])!!,
                        reader.readInt(RESPONSE_FIELDS[2])!!


                )
            }

            fun Mapper(): ResponseFieldMapper<Season8> {
                return object : ResponseFieldMapper<Season8> {
                    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Season8 {
                        return Season8.invoke(reader)
                    }
                }
            }
        }
    }

    /**
     * Season shape for AsFootballPickemChallengePool2.
     */
    data class Season9(
            val __typename: String = "Season",
            val isCurrent: Boolean,
            val masterProductId: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], this@Season9.__typename)
                    writer.writeBoolean(RESPONSE_FIELDS[1], this@Season9.isCurrent)
                    writer.writeInt(RESPONSE_FIELDS[2], this@Season9.masterProductId)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf( com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null), com.apollographql.apollo.api.ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null), com.apollographql.apollo.api.ResponseField.forInt("masterProductId", "masterProductId", null, false, null) )

            /**
             * Reads the typename, flag and integer id in that order. The first null throws
             * NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Season9 {
                return Season9(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readBoolean(RESPONSE_FIELDS[1])!!,
                        reader.readInt(RESPONSE_FIELDS[2])!!


                )
            }

            /**
             * An anonymous mapper whose map forwards to the operator invoke.
             */
            fun Mapper(): ResponseFieldMapper<Season9> {
                return object : ResponseFieldMapper<Season9> {
                    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Season9 {
                        return Season9.invoke(reader)
                    }
                }
            }
        }
    }
}

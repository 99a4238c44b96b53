package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.type.CustomType

/**
 * This file is an excerpt of the generated PicksLobbyQuery class. It holds the
 * football pick'em pool fragment: its fields, how it is written out, and how it
 * is read back from a response.
 *
 * Members used here but declared in other parts:
 *   companion object { val QUERY_DOCUMENT: String; val OPERATION_NAME: OperationName }
 *   class CurrentPoolPeriod1
 *   class MyMembership2
 *   class Season4
 */
public class PicksLobbyQuery : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {
  public interface PoolCommonPool1 {
    public fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * The __typename default lets callers build this type without naming it.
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
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsFootballPickemManagerPool1.__typename)
      // The cast holds only while index 1 is built by forCustomType; any other field type there
      // throws ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsFootballPickemManagerPool1.id)
      writer.writeObject(RESPONSE_FIELDS[2], this@AsFootballPickemManagerPool1.season.marshaller())
      writer.writeString(RESPONSE_FIELDS[3], this@AsFootballPickemManagerPool1.name)
      writer.writeString(RESPONSE_FIELDS[4], this@AsFootballPickemManagerPool1.url)
      writer.writeBoolean(RESPONSE_FIELDS[5], this@AsFootballPickemManagerPool1.hasEnded)
      // A null period or membership passes a null marshaller, which writes the field as null,
      // matching its nullable flag.
      writer.writeObject(RESPONSE_FIELDS[6], this@AsFootballPickemManagerPool1.currentPoolPeriod?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[7], this@AsFootballPickemManagerPool1.myMembership?.marshaller())
    }

    public companion object {
      /**
       * Every read and write below looks fields up by index here, so reordering this array breaks
       * the marshaller and the reader alike. Each false nullability flag must match a !! read.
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
       * Reads in the same index order that the marshaller writes, so a written pool reads back
       * equal.
       */
      public operator fun invoke(reader: ResponseReader): AsFootballPickemManagerPool1 = reader.run {
        // Fields declared non-null in RESPONSE_FIELDS are forced with !!, so a response lacking
        // one throws NullPointerException instead of building a partial pool.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val season = readObject<Season4>(RESPONSE_FIELDS[2]) { reader ->
          Season4(reader)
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
       * Wraps invoke so the reader can be passed where a ResponseFieldMapper is expected.
       */
      @Suppress("FunctionName")
      public fun Mapper(): ResponseFieldMapper<AsFootballPickemManagerPool1> = ResponseFieldMapper.invoke {
        invoke(it)
      }
    }
  }
}

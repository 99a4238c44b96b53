package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The constructor is empty and the variables type is plain Operation.Variables, so this query
 * takes no arguments.
 */
class PickemPoolSettingsQuery(
) : Query<PickemPoolSettingsQuery.Data, PickemPoolSettingsQuery.Data, Operation.Variables> {

  /**
   * The possible types for the union member
   */
  public interface MaxGamesToPickFromMaxGamesToPickFromUnion1 {
    public fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * The __typename default applies only when this is built in code; invoke always passes the value
   * read from the response.
   */
  public data class AsMaxGamesToPickFromOPMPickem1(
    public val __typename: String = "MaxGamesToPickFromOPMPickem",
    public val custom: Custom1,
    public val cbs: Cbs1,
  ) : MaxGamesToPickFromMaxGamesToPickFromUnion1 {
    public override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@AsMaxGamesToPickFromOPMPickem1.__typename)
        writer.writeObject(RESPONSE_FIELDS[1], this@AsMaxGamesToPickFromOPMPickem1.custom.marshaller())
        writer.writeObject(RESPONSE_FIELDS[2], this@AsMaxGamesToPickFromOPMPickem1.cbs.marshaller())
      }
    }

    public companion object {
      /**
       * Both marshaller and invoke look fields up by index here, so the order __typename, custom,
       * cbs must match them; reordering writes or reads a value under the wrong name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename", 
          fieldName = "__typename", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "custom", 
          fieldName = "custom", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "cbs", 
          fieldName = "cbs", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
      )

      /**
       * Every field is declared non-optional, so each !! turns a missing value into a
       * NullPointerException instead of a partly built object. Inside each readObject lambda,
       * reader is the nested object's reader and hides the outer parameter.
       */
      public operator fun invoke(reader: ResponseReader): AsMaxGamesToPickFromOPMPickem1 = reader.run {
        AsMaxGamesToPickFromOPMPickem1(
          __typename = this.readString(RESPONSE_FIELDS[0])!!,
          custom = this.readObject<Custom1>(RESPONSE_FIELDS[1]) { reader ->
            Custom1(reader)
          }!!,
          cbs = this.readObject<Cbs1>(RESPONSE_FIELDS[2]) { reader ->
            Cbs1(reader)
          }!!
        )
      }

      public fun Mapper(): ResponseFieldMapper<AsMaxGamesToPickFromOPMPickem1> =
          ResponseFieldMapper.invoke { reader ->
        AsMaxGamesToPickFromOPMPickem1(reader)
      }
    }
  }

  /**
   * The possible types for the union member
   */
  public interface MaxGamesToPickFromMaxGamesToPickFromUnion2 {
    public fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * This has the same fields as AsMaxGamesToPickFromOPMPickem1 but is a separate type, so a value
   * of one cannot stand in for the other.
   */
  public data class AsMaxGamesToPickFromOPMPickem2(
    public val __typename: String = "MaxGamesToPickFromOPMPickem",
    public val custom: Custom2,
    public val cbs: Cbs2,
  ) : MaxGamesToPickFromMaxGamesToPickFromUnion2 {
    public override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@AsMaxGamesToPickFromOPMPickem2.__typename)
        writer.writeObject(RESPONSE_FIELDS[1], this@AsMaxGamesToPickFromOPMPickem2.custom.marshaller())
        writer.writeObject(RESPONSE_FIELDS[2], this@AsMaxGamesToPickFromOPMPickem2.cbs.marshaller())
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename", 
          fieldName = "__typename", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "custom", 
          fieldName = "custom", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "cbs", 
          fieldName = "cbs", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
      )

      public operator fun invoke(reader: ResponseReader): AsMaxGamesToPickFromOPMPickem2 = reader.run {
        AsMaxGamesToPickFromOPMPickem2(
          __typename = this.readString(RESPONSE_FIELDS[0])!!,
          custom = this.readObject<Custom2>(RESPONSE_FIELDS[1]) { reader ->
            Custom2(reader)
          }!!,
          cbs = this.readObject<Cbs2>(RESPONSE_FIELDS[2]) { reader ->
            Cbs2(reader)
          }!!
        )
      }

      public fun Mapper(): ResponseFieldMapper<AsMaxGamesToPickFromOPMPickem2> =
          ResponseFieldMapper.invoke { reader ->
        AsMaxGamesToPickFromOPMPickem2(reader)
      }
    }
  }

  public data class Cbs(
    public val __typename: String = "MaxGamesToPickFromOPMPickemCBS",
    public val combo: Int,
    public val ncaaf: Int,
    public val nfl: Int,
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Cbs.__typename)
        writer.writeInt(RESPONSE_FIELDS[1], this@Cbs.combo)
        writer.writeInt(RESPONSE_FIELDS[2], this@Cbs.ncaaf)
        writer.writeInt(RESPONSE_FIELDS[3], this@Cbs.nfl)
      }
    }

    public companion object {
      /**
       * The same index rule holds here: positions 1 to 3 are combo, ncaaf and nfl in both
       * marshaller and invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename", 
          fieldName = "__typename", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
        ResponseField.forInt(
          responseName = "combo", 
          fieldName = "combo", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
        ResponseField.forInt(
          responseName = "ncaaf", 
          fieldName = "ncaaf", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
        ResponseField.forInt(
          responseName = "nfl", 
          fieldName = "nfl", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
      )

      /**
       * readInt returns Int?, and Cbs keeps each count as a non-null Int, so a null count fails
       * here instead of becoming zero.
       */
      public operator fun invoke(reader: ResponseReader): Cbs = reader.run {
        Cbs(
          __typename = this.readString(RESPONSE_FIELDS[0])!!,
          combo = this.readInt(RESPONSE_FIELDS[1])!!,
          ncaaf = this.readInt(RESPONSE_FIELDS[2])!!,
          nfl = this.readInt(RESPONSE_FIELDS[3])!!
        )
      }

      /**
       * This wraps invoke for callers that need a ResponseFieldMapper rather than a direct call.
       */
      public fun Mapper(): ResponseFieldMapper<Cbs> = ResponseFieldMapper.invoke { reader ->
        Cbs(reader)
      }
    }
  }
}

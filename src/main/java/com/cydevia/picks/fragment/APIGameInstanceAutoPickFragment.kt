/*
 * Models a GraphQL GameInstance fragment and converts it both ways: reading a response into a uid
 * plus a list of auto-pick options, and writing it back out. Reading starts at the companion
 * invoke(reader), usually reached through Mapper(). It reads fields by their position in
 * RESPONSE_FIELDS, and each list element is handed to the nested option's own invoke. marshaller()
 * writes the same fields through the same descriptors and positions. The nested option class
 * repeats this pattern one level down.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType

data class APIGameInstanceAutoPickFragment(
  val __typename: String = "GameInstance",
  val uid: String,
  val autoPickProgramaticOptions: List<AutoPickProgramaticOption>
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], uid)
      // When the list is null, no items are written. Each option is written as a nested object
      // through its own marshaller.
      writer.writeList(RESPONSE_FIELDS[2], autoPickProgramaticOptions) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }
  }

  data class AutoPickProgramaticOption(
    val __typename: String = "AutoPickOption",
    val id: String,
    val name: String,
    val description: String,
    val disabled: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // id is declared with CustomType.ID, so it goes through the CustomTypeField cast on both
        // write and read, not as a plain string.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeString(RESPONSE_FIELDS[3], description)
        writer.writeBoolean(RESPONSE_FIELDS[4], disabled)
      }
    }

    companion object {
      /**
       * Positions match the constructor parameters. Both invoke and marshaller index into this
       * array, so reordering it breaks both directions.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("description", "description", null, false, null),
          ResponseField.forBoolean("disabled", "disabled", null, false, null)
      )

      /**
       * Every field is declared non-nullable. Each !! throws a NullPointerException if the
       * response lacks that value.
       */
      operator fun invoke(reader: ResponseReader): AutoPickProgramaticOption {
        return AutoPickProgramaticOption(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            reader.readString(RESPONSE_FIELDS[2])!!,
            reader.readString(RESPONSE_FIELDS[3])!!,
            reader.readBoolean(RESPONSE_FIELDS[4])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<AutoPickProgramaticOption> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("uid", "uid", null, false, null),
        ResponseField.forList("autoPickProgramaticOptions", "autoPickProgramaticOptions", null, false, null)
    )

    /**
     * The selected fields at both levels must match the two RESPONSE_FIELDS arrays.
     */
    val FRAGMENT_DEFINITION: String = "fragment APIGameInstanceAutoPickFragment on GameInstance {\n" +
        "  __typename\n" +
        "  uid\n" +
        "  autoPickProgramaticOptions {\n" +
        "    __typename\n" +
        "    id\n" +
        "    name\n" +
        "    description\n" +
        "    disabled\n" +
        "  }\n" +
        "}"

    operator fun invoke(reader: ResponseReader): APIGameInstanceAutoPickFragment {
      return APIGameInstanceAutoPickFragment(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1])!!,
          reader.readList<AutoPickProgramaticOption>(RESPONSE_FIELDS[2]) { it.readObject<AutoPickProgramaticOption> {AutoPickProgramaticOption.invoke(it)} }!!.map { it!! }
      )
    }

    fun Mapper(): ResponseFieldMapper<APIGameInstanceAutoPickFragment> = ResponseFieldMapper { invoke(it) }
  }
}

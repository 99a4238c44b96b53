/*
 * Converts the ExpertPickNodeFragment response between JSON and Kotlin objects for Apollo. The
 * outer adapter reads __typename and a nested node object, and hands the node to the Node adapter
 * through a buffered object wrapper. Node reads its own __typename, rewinds the reader, and lets
 * four fragment adapters each parse the same object, then merges their results into one Node.
 * toJson writes the parts back in the same order.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ExpertPickNodeFragmentImpl_ResponseAdapter {

  object ExpertPickNodeFragment : Adapter<com.cydevia.helios.fragment.ExpertPickNodeFragment> {
    /**
     * The index in this list is what selectName returns, so 0 means __typename and 1 means node in
     * the when below.
     */
    val RESPONSE_NAMES = listOf<String>(
    "__typename",
    "node"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ExpertPickNodeFragment {
      var __typename: String? = null
      var node: com.cydevia.helios.fragment.ExpertPickNodeFragment.Node? = null
      // selectName skips names not in RESPONSE_NAMES and returns -1 once the object has no more
      // names, which ends the loop.
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) wraps Node so it reads a whole JSON object; the true flag buffers that
          // object, which the rewinds in Node.fromJson rely on.
          1 -> node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so a null never reaches the constructor; an absent field
      // fails instead of taking a default.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (node == null) {
        missingField(reader, "node")
      }
      return com.cydevia.helios.fragment.ExpertPickNodeFragment(
        __typename = __typename,
        node = node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.ExpertPickNodeFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<com.cydevia.helios.fragment.ExpertPickNodeFragment.Node> {
    /**
     * Only __typename is selected here; every other field is left to the fragment adapters.
     */
    val RESPONSE_NAMES = listOf<String>(
    "__typename"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.ExpertPickNodeFragment.Node {
      var __typename: String? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each fragment reads the same object again from the start
      reader.rewind()
      val expertPickBaseFragment = ExpertPickBaseFragmentImpl_ResponseAdapter.ExpertPickBaseFragment.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val picksExpertFragment = PicksExpertFragmentImpl_ResponseAdapter.PicksExpertFragment.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val expertStreaksFragment = ExpertStreaksFragmentImpl_ResponseAdapter.ExpertStreaksFragment.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val expertPickGameFragment = ExpertPickGameFragmentImpl_ResponseAdapter.ExpertPickGameFragment.fromJson(reader, customScalarAdapters)
      // The __typename check runs after the fragment reads, so if a fragment adapter also fails,
      // its error surfaces first.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.ExpertPickNodeFragment.Node(
        __typename = __typename,
        expertPickBaseFragment = expertPickBaseFragment,
        picksExpertFragment = picksExpertFragment,
        expertStreaksFragment = expertStreaksFragment,
        expertPickGameFragment = expertPickGameFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.ExpertPickNodeFragment.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapters write their fields straight into the current object with no name of
      // their own, which flattens the Node back into one JSON object.
      ExpertPickBaseFragmentImpl_ResponseAdapter.ExpertPickBaseFragment.toJson(writer, customScalarAdapters, value.expertPickBaseFragment)
      PicksExpertFragmentImpl_ResponseAdapter.PicksExpertFragment.toJson(writer, customScalarAdapters, value.picksExpertFragment)
      ExpertStreaksFragmentImpl_ResponseAdapter.ExpertStreaksFragment.toJson(writer, customScalarAdapters, value.expertStreaksFragment)
      ExpertPickGameFragmentImpl_ResponseAdapter.ExpertPickGameFragment.toJson(writer, customScalarAdapters, value.expertPickGameFragment)
    }
  }
}

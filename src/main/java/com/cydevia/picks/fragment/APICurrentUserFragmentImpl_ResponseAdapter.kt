/*
 * Converts the JSON for the current-user fragment into typed objects and back. The top adapter
 * reads two entry collections; each collection holds a list of edges, and each edge holds a node
 * carrying an id string. Each level hands the nested value to the adapter for the next level down.
 * Every fromJson gathers known fields into nullable locals and then demands that each one be
 * present, while every toJson writes the same fields in a fixed order. The men and women branches
 * use separate but identically shaped types: Edge and Node for one, Edge1 and Node1 for the other.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_EXPRESSION", "DEPRECATION", "USELESS_CAST", "ConstPropertyName")
/**
 * Holds one stateless adapter object per level of the fragment, so any of them can be reused for
 * any number of reads and writes.
 */
public object APICurrentUserFragmentImpl_ResponseAdapter {
  public object APICurrentUserFragment : Adapter<com.cydevia.picks.fragment.APICurrentUserFragment> {
    /**
     * Each index in this list is the branch number used in fromJson, so reordering the names
     * requires reordering the when branches to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf("bpcEntriesMen", "bpcEntriesWomen")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): com.cydevia.picks.fragment.APICurrentUserFragment {
      var bpcEntriesMen: com.cydevia.picks.fragment.APICurrentUserFragment.BpcEntriesMen? = null
      var bpcEntriesWomen: com.cydevia.picks.fragment.APICurrentUserFragment.BpcEntriesWomen? = null

      // selectName yields the index of a matched field name, and any other result ends the loop. A
      // key that appears twice keeps the value read last, because each later match overwrites the
      // local.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> bpcEntriesMen =
              APICurrentUserFragmentImpl_ResponseAdapter.BpcEntriesMen.obj().fromJson(reader, customScalarAdapters)
          1 -> bpcEntriesWomen =
              APICurrentUserFragmentImpl_ResponseAdapter.BpcEntriesWomen.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A field that never appeared is still null here, and missingField then throws instead of
      // building a partial object. So both collections are guaranteed non-null once parsing
      // succeeds.
      return com.cydevia.picks.fragment.APICurrentUserFragment(
        bpcEntriesMen ?: missingField(reader, "bpcEntriesMen"),
        bpcEntriesWomen ?: missingField(reader, "bpcEntriesWomen")
      )
    }

    /**
     * Writes only the field names and values. The enclosing begin and end of the object come from
     * the obj() wrapper used by whoever calls this adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APICurrentUserFragment,
    ) {
      writer.name("bpcEntriesMen")
      // obj() wraps the nested adapter so that reading or writing opens and closes the nested JSON
      // object around that adapter's own field loop.
      APICurrentUserFragmentImpl_ResponseAdapter.BpcEntriesMen.obj().toJson(writer, customScalarAdapters, value.bpcEntriesMen)
      writer.name("bpcEntriesWomen")
      APICurrentUserFragmentImpl_ResponseAdapter.BpcEntriesWomen.obj().toJson(writer, customScalarAdapters, value.bpcEntriesWomen)
    }
  }

  /**
   * Parses the men's collection, whose only field is a list of Edge values.
   */
  public object BpcEntriesMen : Adapter<com.cydevia.picks.fragment.APICurrentUserFragment.BpcEntriesMen> {
    public val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): com.cydevia.picks.fragment.APICurrentUserFragment.BpcEntriesMen {
      var edges: List<com.cydevia.picks.fragment.APICurrentUserFragment.Edge>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the Edge adapter to each element in order. An
          // empty array gives an empty list, not a missing field.
          0 -> edges =
              APICurrentUserFragmentImpl_ResponseAdapter.Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Parsing fails through missingField when the collection object has no edges key at all.
      return com.cydevia.picks.fragment.APICurrentUserFragment.BpcEntriesMen(
        edges ?: missingField(reader, "edges")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APICurrentUserFragment.BpcEntriesMen,
    ) {
      writer.name("edges")
      APICurrentUserFragmentImpl_ResponseAdapter.Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Mirrors BpcEntriesMen step for step but produces Edge1 elements, so a change to one branch
   * usually has to be repeated in the other.
   */
  public object BpcEntriesWomen : Adapter<com.cydevia.picks.fragment.APICurrentUserFragment.BpcEntriesWomen> {
    public val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): com.cydevia.picks.fragment.APICurrentUserFragment.BpcEntriesWomen {
      var edges: List<com.cydevia.picks.fragment.APICurrentUserFragment.Edge1>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> edges =
              APICurrentUserFragmentImpl_ResponseAdapter.Edge1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.APICurrentUserFragment.BpcEntriesWomen(
        edges ?: missingField(reader, "edges")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APICurrentUserFragment.BpcEntriesWomen,
    ) {
      writer.name("edges")
      // Each element of value.edges is written as its own object inside a JSON array, in list
      // order.
      APICurrentUserFragmentImpl_ResponseAdapter.Edge1.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Unwraps one list element of the men's collection into its single node.
   */
  public object Edge : Adapter<com.cydevia.picks.fragment.APICurrentUserFragment.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): com.cydevia.picks.fragment.APICurrentUserFragment.Edge {
      var node: com.cydevia.picks.fragment.APICurrentUserFragment.Node? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> node =
              APICurrentUserFragmentImpl_ResponseAdapter.Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An edge object without a node key makes parsing throw rather than return an edge with no
      // node.
      return com.cydevia.picks.fragment.APICurrentUserFragment.Edge(
        node ?: missingField(reader, "node")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APICurrentUserFragment.Edge,
    ) {
      writer.name("node")
      APICurrentUserFragmentImpl_ResponseAdapter.Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Same shape as Edge, but it builds Edge1 and delegates to Node1 for the women's collection.
   */
  public object Edge1 : Adapter<com.cydevia.picks.fragment.APICurrentUserFragment.Edge1> {
    public val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): com.cydevia.picks.fragment.APICurrentUserFragment.Edge1 {
      var node: com.cydevia.picks.fragment.APICurrentUserFragment.Node1? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> node =
              APICurrentUserFragmentImpl_ResponseAdapter.Node1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.APICurrentUserFragment.Edge1(
        node ?: missingField(reader, "node")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APICurrentUserFragment.Edge1,
    ) {
      writer.name("node")
      APICurrentUserFragmentImpl_ResponseAdapter.Node1.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * The innermost level: a node whose only field is its id, read as a plain string with no custom
   * scalar lookup.
   */
  public object Node : Adapter<com.cydevia.picks.fragment.APICurrentUserFragment.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): com.cydevia.picks.fragment.APICurrentUserFragment.Node {
      var id: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter reads the current value as a string, so the id must be a JSON string at
          // this position.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For a node object with no id key, parsing throws through missingField.
      return com.cydevia.picks.fragment.APICurrentUserFragment.Node(
        id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APICurrentUserFragment.Node,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Identical to Node except that it builds Node1 for the women's branch.
   */
  public object Node1 : Adapter<com.cydevia.picks.fragment.APICurrentUserFragment.Node1> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): com.cydevia.picks.fragment.APICurrentUserFragment.Node1 {
      var id: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.APICurrentUserFragment.Node1(
        id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APICurrentUserFragment.Node1,
    ) {
      writer.name("id")
      // Writes the id back as a string value, matching the way it was read.
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

/*
 * Maps the GraphQL scalars ID and JSON to the Kotlin classes Apollo uses for them.
 */
package com.cydevia.picks.type

import com.apollographql.apollo2.api.ScalarType

enum class CustomType : ScalarType {
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  },
  JSON {
    override fun typeName(): String = "JSON"

    override fun className(): String = "kotlin.Any"
  }
}

/*
 * Pairs an id with an association kind as a GraphQL input value.
 */
package com.cydevia.helios.type

data class XAssociationInput(
  val id: String,
  val type: XAssociationType,
)

/*
 * Pairs a SortOrder with an ExpertPickSortByField to sort expert picks.
 */
package com.cydevia.helios.type

data class ExpertPickSortByInput(
  val order: SortOrder,
  val field: ExpertPickSortByField,
)

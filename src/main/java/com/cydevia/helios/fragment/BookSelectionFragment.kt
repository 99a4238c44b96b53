package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

/**
 * The three on* fields are nullable, and which one is set depends on the kind of selection.
 * Callers must null-check each one, and any of them may be null.
 */
data class BookSelectionFragment(
  val __typename: String,
  /**
   * The CBS market id for the corresponding book.
   */
  val cbsMarketId: Int,
  val onStandardMoneylineOddsSelection: OnStandardMoneylineOddsSelection?,
  val onStandardSpreadOddsSelection: OnStandardSpreadOddsSelection?,
  val onStandardTotalOddsSelection: OnStandardTotalOddsSelection?
) : Fragment.Data {
  /**
   * Same fields as MoneylineTeam, but a distinct type, so the two cannot be used in place of each
   * other.
   */
  data class SpreadTeam(
    val __typename: String,
    val id: String
  )

  data class MoneylineTeam(
    val __typename: String,
    val id: String
  )

  /**
   * A standard spread selection
   */
  data class OnStandardSpreadOddsSelection(
    /**
     * The odds for a selection as a string
     */
    val odds: String,
    val line: String,
    /**
     * The team the spread selection is on
     */
    val spreadTeam: SpreadTeam
  )

  /**
   * Odds selection relating to the total (i.e. over/under)
   */
  data class OnStandardTotalOddsSelection(
    val odds: String,
    val selectionType: String,
    val line: String
  )

  /**
   * Odds selection relating to the moneyline
   */
  data class OnStandardMoneylineOddsSelection(
    /**
     * The odds for a selection as a string
     */
    val odds: String,
    /**
     * The team the moneyline selection is on, if any
     */
    val moneylineTeam: MoneylineTeam?
  )
}

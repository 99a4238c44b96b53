/*
 * Holds one totals row of finance figures as formatted dollar strings, for a list that diffs its
 * items through areItemsSame and areContentsSame. build passes each MemberFinancesData amount
 * through TeamFinancesData.buildDollarString. The diff methods then compare only these strings, so
 * two totals that format the same count as unchanged.
 */
package com.cydevia.pickem.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.finances.ui.adapter.IPoolFinancesItem
import com.cydevia.pickem.finances.viewmodel.MemberFinancesData

class TeamFinancesTotalData(
  val entryFee: String,
  val paid: String,
  val paidOut: String,
  val winnings: String,
  val adjustment: String,
  val balance: String
) : IPoolFinancesItem {
  override fun areItemsSame(other: IDiffCompare?): Boolean {
    // Any two TeamFinancesTotalData instances count as the same item whatever their values; only
    // areContentsSame tells them apart.
    return other is TeamFinancesTotalData
  }

  override fun areContentsSame(other: IDiffCompare?): Boolean {
    // This cast needs areItemsSame to have returned true first; a null or a different type throws
    // ClassCastException here.
    other as TeamFinancesTotalData
    return entryFee == other.entryFee
      && paid == other.paid
      && paidOut == other.paidOut
      && winnings == other.winnings
      && adjustment == other.adjustment
      && balance == other.balance
  }

  companion object {
    fun build(data: MemberFinancesData): TeamFinancesTotalData {
      return TeamFinancesTotalData(
        TeamFinancesData.buildDollarString(data.entryFee),
        TeamFinancesData.buildDollarString(data.paid),
        TeamFinancesData.buildDollarString(data.paidOut),
        TeamFinancesData.buildDollarString(data.winnings),
        TeamFinancesData.buildDollarString(data.adjustment),
        TeamFinancesData.buildDollarString(data.balance)
      )
    }
  }
}

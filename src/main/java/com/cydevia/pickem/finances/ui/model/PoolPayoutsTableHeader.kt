/*
 * Header row of one payouts table section, identified by its section title; the weekly entry fee
 * flag is its only diffed content.
 */
package com.cydevia.pickem.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.finances.ui.adapter.IPoolFinancesItem

class PoolPayoutsTableHeader(
    private val sectionTitle: Int,
    val usesWeeklyEntryFee: Boolean
) : IPoolFinancesItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PoolPayoutsTableHeader
                && sectionTitle == other.sectionTitle
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Assumes areItemsSame already matched a header; any other type throws here.
        other as PoolPayoutsTableHeader
        return usesWeeklyEntryFee == other.usesWeeklyEntryFee
    }
}

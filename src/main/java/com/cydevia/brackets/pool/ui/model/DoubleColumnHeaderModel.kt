/*
 * Defines a pre-tournament header row with two column labels; any two such headers count as the
 * same row, and a change to either label counts as changed content.
 */
package com.cydevia.brackets.pool.ui.model

import com.cydevia.brackets.pool.ui.adapter.PreTournamentAdapter
import com.cydevia.common.callbacks.IDiffCompare

class DoubleColumnHeaderModel(val column1Label: String, val column2Label: String) :
    PreTournamentAdapter.IPreTournamentItem {

    override fun areItemsSame(otherItem: IDiffCompare?): Boolean {
        return otherItem is DoubleColumnHeaderModel
    }

    /**
     * The cast throws for any other type, so this relies on areItemsSame having already matched
     * the class.
     */
    override fun areContentsSame(otherItem: IDiffCompare?): Boolean {
        val otherRow = otherItem as DoubleColumnHeaderModel
        return column1Label == otherRow.column1Label &&
                column2Label == otherRow.column2Label

    }
}

/*
 * Defines the member-list header row, which can appear in both the pre-tournament and the
 * tournament adapters. There is only one such header per list, so identity depends on the class
 * alone. A change to any of its label, count, manager, link, name, password, invite or user-name
 * fields makes the diff rebind it.
 */
package com.cydevia.brackets.pool.ui.model

import com.cydevia.brackets.pool.ui.adapter.PreTournamentAdapter
import com.cydevia.brackets.pool.ui.adapter.TournamentAdapter
import com.cydevia.common.callbacks.IDiffCompare

class MemberListHeaderModel(
        val label: String,
        val entries: String,
        val isUserPoolManager: Boolean,
        val poolUrl: String,
        val poolName: String,
        val poolPassword: String?,
        val areInvitesEnabled: Boolean,
        val currentUserFullName: String?
) : PreTournamentAdapter.IPreTournamentItem, TournamentAdapter.ITournamentItem {

    override fun areItemsSame(otherItem: IDiffCompare?): Boolean {
        return otherItem is MemberListHeaderModel
    }

    /**
     * The nullable fields compare with ==, so two null passwords or two null names count as equal.
     */
    override fun areContentsSame(otherItem: IDiffCompare?): Boolean {
        val otherRow = otherItem as MemberListHeaderModel

        return label == otherRow.label &&
                entries == otherRow.entries &&
                isUserPoolManager == otherRow.isUserPoolManager &&
                poolUrl == otherRow.poolUrl &&
                poolName == otherRow.poolName &&
                poolPassword == otherRow.poolPassword &&
                areInvitesEnabled == otherRow.areInvitesEnabled &&
                currentUserFullName == otherRow.currentUserFullName
    }
}

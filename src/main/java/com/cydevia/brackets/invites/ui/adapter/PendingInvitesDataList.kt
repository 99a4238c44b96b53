/*
 * Turns a pending-invite query result into the adapter's item list, keeping only invitations that
 * PendingInviteModel.build turns into a model; a null invitation list gives an empty list.
 */
package com.cydevia.brackets.invites.ui.adapter

import com.cydevia.brackets.invites.ui.model.PendingInviteModel
import com.cydevia.picks.PendingInviteQuery

class PendingInvitesDataList(val items: List<PendingInvitesRecyclerAdapter.IPendingInvitesItem>) {
    companion object {
        fun build(pendingInvitesPayload: PendingInviteQuery.Data): PendingInvitesDataList {
            val data = pendingInvitesPayload.pendingInvitations?.mapNotNull { PendingInviteModel.build(it) }
            return PendingInvitesDataList(data.orEmpty())
        }
    }
}

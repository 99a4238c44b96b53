/*
 * Join and decline callbacks receive the whole invite model; pool info receives only the
 * invitation id.
 */
package com.cydevia.brackets.invites.ui.model

interface OnPendingInviteClickedListener {
    fun onJoinClicked(pendingInviteModel: PendingInviteModel)
    fun onDeclineClicked(pendingInviteModel: PendingInviteModel)
    fun onPoolInfoClicked(invitationId: String)
}

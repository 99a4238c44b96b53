/*
 * Holds one pending invitation as a list row. The query's invitation is flattened into fields, and
 * a display message and a plural member label are built once from app resources at construction.
 * buildWithNewState copies an invite with a different button state. The IDiffCompare methods let
 * the adapter's diff match rows by invitationId and rebind a row when its shown text or button
 * state changes.
 */
package com.cydevia.brackets.invites.ui.model

import com.cydevia.brackets.invites.ui.adapter.PendingInvitesRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.picks.PendingInviteQuery
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

/**
 * Every field is a val, so a new button state means a new instance from buildWithNewState.
 */
class PendingInviteModel(
    val invitedBy: String,
    val memberCount: Int,
    val poolName: String,
    val poolId: String,
    val poolPassword: String,
    val invitationId: String,
    val buttonState: PendingInviteButtonState,
    /** The invited pool as the server sent it; pool info opens its settings from this. */
    val pool: PendingInviteQuery.Pool? = null
) : PendingInvitesRecyclerAdapter.IPendingInvitesItem {

    enum class PendingInviteButtonState {
        JOIN_PROGRESS, DECLINE_PROGRESS, DEFAULT
    }

    /**
     * Computed once, when the instance is created, from the app-wide SportCaster instance.
     */
    val invitedByMessage: String = SportCaster.getInstance().getString(R.string.pending_invite_item_title, invitedBy)

    /**
     * memberCount is both the plural selector and the format argument, so, for example, counts of
     * 1 and 5 can pick different plural forms of the same resource.
     */
    val memberLabel: String = SportCaster.getInstance().resources.getQuantityString(
        R.plurals.pending_invite_members_label,
        memberCount,
        memberCount
    )

    companion object {

        // The result can be null, which PendingInvitesDataList.build drops via mapNotNull. The
        // lambda receives invitedBy, pool and password as non-null values, and each new model
        // starts in DEFAULT.
        fun build(invitation: PendingInviteQuery.PendingInvitation) =
            SafeLet.safeLet(invitation.invitedBy, invitation.pool, invitation.poolPassword) { invitedBy, pool, password ->
                PendingInviteModel(
                    invitedBy = invitedBy,
                    memberCount = pool.membersCount,
                    poolName = pool.name,
                    poolId = pool.id,
                    poolPassword = password,
                    invitationId = invitation.pendingInvitationId,
                    buttonState = PendingInviteButtonState.DEFAULT,
                    pool = pool
                )
            }

        // Copies every field but buttonState. Because invitationId stays the same, the diff treats
        // the copy as the same row with changed contents, so a switch from DEFAULT to
        // JOIN_PROGRESS rebinds only that row.
        fun buildWithNewState(
            existingInvite: PendingInviteModel,
            buttonState: PendingInviteButtonState
        ) = PendingInviteModel(
            invitedBy = existingInvite.invitedBy,
            memberCount = existingInvite.memberCount,
            poolName = existingInvite.poolName,
            poolId = existingInvite.poolId,
            poolPassword = existingInvite.poolPassword,
            invitationId = existingInvite.invitationId,
            buttonState = buttonState,
            pool = existingInvite.pool
        )
    }


    /**
     * Row identity is invitationId alone, and an item of another type is never the same row.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return (other is PendingInviteModel) && (other.invitationId == this.invitationId)
    }

    /**
     * DiffUtil calls this only after areItemsTheSame is true, so other is a PendingInviteModel
     * here. It compares the derived texts instead of invitedBy and memberCount, and it leaves pool
     * out, so a change to pool alone does not rebind the row.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        with(other as PendingInviteModel) {
            return poolName == this@PendingInviteModel.poolName
                    && poolId == this@PendingInviteModel.poolId
                    && poolPassword == this@PendingInviteModel.poolPassword
                    && invitationId == this@PendingInviteModel.invitationId
                    && invitedByMessage == this@PendingInviteModel.invitedByMessage
                    && memberLabel == this@PendingInviteModel.memberLabel
                    && buttonState == this@PendingInviteModel.buttonState
        }
    }
}

/*
 * Shows one pending invite as a RecyclerView row and passes join, decline and card taps on to the
 * listener. The constructor inflates the row layout and wires the three click handlers once. bind
 * stores the current model, so each tap reports whichever invite was bound last, and taps before
 * any bind do nothing. bind also maps the model's button state onto the two buttons, swapping a
 * button's label for its progress indicator while that action runs.
 */
package com.cydevia.brackets.invites.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.invites.ui.model.OnPendingInviteClickedListener
import com.cydevia.brackets.invites.ui.model.PendingInviteModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PendingInviteItemBinding

class PendingInviteViewHolder(parent: ViewGroup, private val onPendingInviteClickedListener: OnPendingInviteClickedListener)
    : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(Companion.layout, parent, false)) {

    private val binding: PendingInviteItemBinding = PendingInviteItemBinding.bind(itemView)
    /**
     * Null until the first bind; the click handlers read it at tap time instead of capturing a
     * model, so a recycled holder reports its current invite.
     */
    private var pendingInvite : PendingInviteModel? = null

    init {
        binding.joinButton.setOnClickListener({
            pendingInvite?.let {
                onPendingInviteClickedListener.onJoinClicked(it)
            } })

        binding.declineButton.setOnClickListener({
            pendingInvite?.let {
                onPendingInviteClickedListener.onDeclineClicked(it)
            }
            })

        binding.pendingInviteCard.setOnClickListener({
            pendingInvite?.let {
                onPendingInviteClickedListener.onPoolInfoClicked(it.invitationId)
            }
        })
    }

    fun bind(model: PendingInviteModel) {
        pendingInvite = model

        binding.invitedByMessage.text = model.invitedByMessage
        binding.poolName.text = model.poolName
        binding.memberCount.text = model.memberLabel


        // Each progress branch resets the other button to its default, so a recycled holder never
        // keeps a stale spinner or blank label from an earlier model.
        when (model.buttonState) {
            PendingInviteModel.PendingInviteButtonState.DECLINE_PROGRESS -> {
                binding.declineButton.text = ""
                binding.declineProgress.visibility = View.VISIBLE
                showJoinButtonDefaultState()
            }
            PendingInviteModel.PendingInviteButtonState.JOIN_PROGRESS -> {
                binding.joinButton.text = ""
                binding.joinProgress.visibility = View.VISIBLE
                showDeclineButtonDefaultState()
            }
            PendingInviteModel.PendingInviteButtonState.DEFAULT -> {
                showJoinButtonDefaultState()
                showDeclineButtonDefaultState()
            }
        }
    }

    private fun showJoinButtonDefaultState() {
        binding.joinButton.text = itemView.context.getString(R.string.join_now)
        binding.joinProgress.visibility = View.GONE
    }

    private fun showDeclineButtonDefaultState() {
        binding.declineButton.text = itemView.context.getString(R.string.decline)
        binding.declineProgress.visibility = View.GONE
    }

    companion object {
        private val layout = R.layout.pending_invite_item
        /**
         * Used as the adapter view type; it is the same layout id the holder inflates.
         */
        val type = R.layout.pending_invite_item
    }
}

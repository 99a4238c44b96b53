/*
 * Shows a row with two included views, an add-bracket label and an invite label, each forwarding
 * taps to its own listener. The handlers are attached once at construction and read the model
 * stored by the latest bind, so a recycled row acts on its current item and a tap before any bind
 * does nothing.
 */
package com.cydevia.brackets.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.lobby.ui.model.AddBracketAndInvite
import com.cydevia.brackets.lobby.ui.model.OnAddBracketClickListener
import com.cydevia.brackets.lobby.ui.model.OnInviteClickedListener
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsAddBracketBinding
import com.cysario.sclib.databinding.BracketsInviteBinding

class AddBracketAndInviteViewHolder(
    parent: ViewGroup,
    private val onAddBracketClickListener: OnAddBracketClickListener,
    private val onInviteClickedListener: OnInviteClickedListener): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val addIncludeBinding = BracketsAddBracketBinding.bind(itemView.findViewById(R.id.add_bracket_label))
    private val inviteIncludeBinding = BracketsInviteBinding.bind(itemView.findViewById(R.id.invite_label))
    private var boundModel: AddBracketAndInvite? = null

    init {
        addIncludeBinding.addBracketLabel.setOnClickListener {
            boundModel?.let {
                // Passes false as the first argument, where AddBracketViewHolder forwards the
                // model's isBpc.
                onAddBracketClickListener.onAddBracketClicked(false, it.gameUid, it.poolId)
            }
        }

        inviteIncludeBinding.inviteLabel.setOnClickListener {
            // poolPassword and userFullName bypass SafeLet.safeLet and are read again from
            // boundModel, so they may reach the listener as null.
            SafeLet.safeLet(boundModel?.poolName, boundModel?.poolUrl, boundModel?.isManager) { poolName, poolUrl, isManager ->
                onInviteClickedListener.onInviteClicked(poolName, poolUrl, boundModel?.poolPassword, boundModel?.userFullName, isManager)
            }
        }
    }

    fun bind(model: AddBracketAndInvite) {
        boundModel = model
    }

    companion object {
        private val layout = R.layout.brackets_add_bracket_and_invite
        val type = layout
    }
}

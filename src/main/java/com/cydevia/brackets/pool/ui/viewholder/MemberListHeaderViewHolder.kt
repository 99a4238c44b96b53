/*
 * Inflates the member-list header row, shows its label and entries text, and shows or hides the
 * invite button for each model. The click listener is attached once at construction and reads
 * boundModel, which bind replaces, so a recycled holder reports the pool details of the model it
 * was last bound to. A click before any bind does nothing.
 */
package com.cydevia.brackets.pool.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.lobby.ui.model.OnInviteClickedListener
import com.cydevia.brackets.pool.ui.model.MemberListHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PoolHomeMemberListHeaderBinding

class MemberListHeaderViewHolder(
    parent: ViewGroup,
    private val onInviteClickedListener: OnInviteClickedListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding: PoolHomeMemberListHeaderBinding = PoolHomeMemberListHeaderBinding.bind(itemView)
    private var boundModel: MemberListHeaderModel? = null

    init {
        binding.memberListInvite.setOnClickListener {
            boundModel?.let { model ->
                onInviteClickedListener?.onInviteClicked(
                    model.poolName,
                    model.poolUrl,
                    model.poolPassword,
                    model.currentUserFullName,
                    model.isUserPoolManager
                )
            }
        }
    }

    fun bind(model: MemberListHeaderModel) {
        boundModel = model

        binding.memberListLabel.text = model.label
        binding.memberListEntries.text = model.entries

        if (model.areInvitesEnabled) {
            binding.memberListInvite.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the header
            // text does not shift when invites are disabled.
            binding.memberListInvite.visibility = View.INVISIBLE
        }
    }

    companion object {
        @get:LayoutRes
        val type = R.layout.pool_home_member_list_header
        @LayoutRes
        private val layout = R.layout.pool_home_member_list_header
    }
}

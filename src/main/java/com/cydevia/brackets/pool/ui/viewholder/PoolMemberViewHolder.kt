/*
 * Shows one pool member's name and colours the row background with a highlight colour for the
 * current user's own row or the normal row colour otherwise.
 */
package com.cydevia.brackets.pool.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.pool.ui.model.PoolMemberModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PoolHomeMemberBinding

/**
 * [PoolMemberModel]
 */
class PoolMemberViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: PoolHomeMemberBinding = PoolHomeMemberBinding.bind(itemView)

    fun bind(model: PoolMemberModel) {
        binding.memberName.text = model.userName

        // ContextCompat.getColor resolves the colour resource to a packed ARGB int for the item's
        // context, since setBackgroundColor takes a colour value, not a resource id. Both branches
        // set the colour, so a recycled row never keeps the previous member's highlight.
        if (model.isMine) {
            this.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    this.itemView.context,
                    R.color.bracket_row_highlight
                )
            )
        } else {
            this.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    this.itemView.context,
                    R.color.bracket_row_color
                )
            )
        }
    }

    companion object {
        @get:LayoutRes
        val type = R.layout.pool_home_member
        @LayoutRes
        private val layout = R.layout.pool_home_member
    }
}

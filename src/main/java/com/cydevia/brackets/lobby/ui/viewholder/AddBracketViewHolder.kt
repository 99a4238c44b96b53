/*
 * Shows a single add-bracket row whose label comes from the model, and forwards a tap anywhere on
 * the row to the listener with the model's isBpc flag, game uid and pool id.
 */
package com.cydevia.brackets.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.lobby.ui.model.AddBracket
import com.cydevia.brackets.lobby.ui.model.OnAddBracketClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsAddBracketBinding

class AddBracketViewHolder(
    parent: ViewGroup,
    private val onAddBracketClickListener: OnAddBracketClickListener): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = BracketsAddBracketBinding.bind(itemView)
    private var boundModel: AddBracket? = null

    init {
        // The listener is set once and reads boundModel at tap time, so a tap before the first
        // bind is ignored and a recycled row uses its latest model.
        itemView.setOnClickListener {
            boundModel?.let {
                onAddBracketClickListener.onAddBracketClicked(it.isBpc, it.gameUid, it.poolId)
            }
        }
    }

    fun bind(model: AddBracket) {
        boundModel = model
        binding.addBracketLabel.setText(model.label)
    }

    companion object {
        private val layout = R.layout.brackets_add_bracket
        val type = layout
    }
}

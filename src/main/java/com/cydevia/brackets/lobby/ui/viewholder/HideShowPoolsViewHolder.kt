/*
 * Shows a button row for hiding or showing pools. A press hands the list of ids bound from the
 * model to the listener, and bind sets no visible content.
 */
package com.cydevia.brackets.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.lobby.ui.model.HideShowPoolsModel
import com.cydevia.brackets.lobby.ui.model.OnHideShowPoolsClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsHideshowPoolsBinding

class HideShowPoolsViewHolder(
        parent: ViewGroup,
        private val onHideShowPoolsClickedListener: OnHideShowPoolsClickedListener): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = BracketsHideshowPoolsBinding.bind(itemView)
    private var mpids: List<Int>? = null

    init {
        binding.button.setOnClickListener {
            // A null mpids, including before any bind, drops the press. An empty list is still
            // passed on.
            mpids?.let {
                onHideShowPoolsClickedListener.onHideShowPoolsClicked(it)
            }
        }
    }

    fun bind(model: HideShowPoolsModel) {
        mpids = model.mpids
    }

    companion object {
        private val layout = R.layout.brackets_hideshow_pools
        val type = layout
    }
}

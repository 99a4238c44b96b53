/*
 * A RecyclerView row that shows a global message and, when the model carries an action, reports
 * that action to the listener when the container is tapped.
 */
package com.cydevia.pickem.common.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.common.ui.IPicksGlobalMessageClickListener
import com.cydevia.pickem.common.ui.model.PicksGlobalMessageModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemGlobalMessageItemBinding
import com.cysario.sclib.databinding.PicksGlobalMessageViewBinding

class PicksGlobalMessageViewHolder(parent: ViewGroup, val clickListener: IPicksGlobalMessageClickListener?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemGlobalMessageItemBinding.bind(itemView)
    private var globalMessageBinding: PicksGlobalMessageViewBinding? = null
    /**
     * The action from the latest bind; the click handler reads it at tap time, so a reused holder
     * reports the current item's action.
     */
    private var action: String? = null

    init {
        // A second binding over the same root view; the message and container views used below
        // come from it.
        globalMessageBinding = PicksGlobalMessageViewBinding.bind(binding.root)
        globalMessageBinding?.picksGlobalMessageContainer?.setOnClickListener {
            action?.let { clickListener?.onGlobalMessageClicked(it) }
        }
    }

    fun bind(model: PicksGlobalMessageModel) {
        action = model.action
        globalMessageBinding?.apply {
            picksGlobalMessage.text = model.message
            // A null action makes the container not clickable, and the click handler also skips
            // the listener.
            picksGlobalMessageContainer.isClickable = model.action != null
        }
    }

    companion object {
        private val layout = R.layout.pickem_global_message_item
        val type = layout
    }
}

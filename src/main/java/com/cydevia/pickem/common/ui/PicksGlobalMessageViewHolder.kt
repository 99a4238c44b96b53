/*
 * Renders a message row and reports its action when tapped. The click listener is installed once
 * in init and reads the mutable action field at tap time. As a result, each bind call changes what
 * a later tap reports without re-registering anything.
 */
package com.cydevia.pickem.common.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemGlobalMessageItemBinding
import com.cysario.sclib.databinding.PicksGlobalMessageViewBinding

class PicksGlobalMessageViewHolder(parent: ViewGroup, val clickListener: IPicksGlobalMessageClickListener?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        /**
         * The layout resource id also serves as the adapter view type for this row.
         */
        val type = R.layout.pickem_global_message_item
        private val layout = R.layout.pickem_global_message_item
    }

    private val binding: PickemGlobalMessageItemBinding = PickemGlobalMessageItemBinding.bind(itemView)
    /**
     * A second binding is attached to the same root view and supplies the message text view.
     */
    private var globalMessageBinding: PicksGlobalMessageViewBinding? = PicksGlobalMessageViewBinding.bind(binding.root)
    private var action: String? = null

    init {
        globalMessageBinding?.picksGlobalMessage?.setOnClickListener {
            // A null action means the tap is dropped and no callback fires.
            action?.let { clickListener?.onGlobalMessageClicked(it) }
        }
    }

    fun bind(model: PicksGlobalMessageModel) {
        action = model.action
        globalMessageBinding?.picksGlobalMessage?.text = model.message
        // Clickability is set on each bind so that a recycled view stops reacting once its new
        // model has no action.
        globalMessageBinding?.picksGlobalMessage?.isClickable = model.action != null

    }
}

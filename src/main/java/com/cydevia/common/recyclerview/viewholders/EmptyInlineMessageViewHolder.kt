/*
 * Shows an inline empty-state message in a RecyclerView row, made of an optional icon, a title, a
 * description and up to two text actions. The holder inflates its own layout into the parent
 * without attaching it and creates the binding once. Because rows are recycled, bind resets the
 * icon and both actions for every model, so no visibility or click handler from a previous model
 * carries over.
 */
package com.cydevia.common.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.recyclerview.models.EmptyInlineMessageModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.EmptyInlineMessageBinding

class EmptyInlineMessageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: EmptyInlineMessageBinding = EmptyInlineMessageBinding.bind(itemView)

    companion object {
        private val layout: Int = R.layout.empty_inline_message
        // The view type equals the layout resource id, so an adapter can match rows to this holder
        // by that id.
        @JvmStatic
        val type : Int = R.layout.empty_inline_message
    }

    fun bind(model: EmptyInlineMessageModel, primaryActionClickListener: View.OnClickListener? = null, secondaryActionClickListener: View.OnClickListener? = null) {
        if (model.drawableResId != null) {
            binding.emptyInlineMessageIcon.visibility = View.VISIBLE
            binding.emptyInlineMessageIcon.setImageResource(model.drawableResId)
        } else {
            // GONE rather than INVISIBLE, so a missing icon takes no space in the row.
            binding.emptyInlineMessageIcon.visibility = View.GONE
        }

        binding.emptyInlineMessageTitle.text = model.title
        binding.emptyInlineMessageDescription.text = model.description

        bindAction(binding.emptyInlineMessagePrimaryAction, model.primaryActionLabel, primaryActionClickListener)
        bindAction(binding.emptyInlineMessageSecondaryAction, model.secondaryActionLabel, secondaryActionClickListener)
    }

    /**
     * Configures a list item action.
     *
     * @param actionButton view in the XML layout functioning as a list item action.
     * @param label text in the action.
     * @param clickListener Behavior to be executed when the action button is clicked.
     */
    private fun bindAction(actionButton: TextView, label: String?, clickListener: View.OnClickListener?) {
        if (label != null) {
            actionButton.visibility = View.VISIBLE
            actionButton.text = label

            if (clickListener != null) {
                actionButton.setOnClickListener { view ->
                    clickListener.onClick(view)
                }
            } else {
                // A label without a listener still shows the action but clears any handler a
                // recycled row kept from an earlier bind.
                actionButton.setOnClickListener(null)
            }
        } else {
            // With no label, the action is hidden and its listener removed, regardless of whether
            // a listener was passed.
            actionButton.visibility = View.GONE
            actionButton.setOnClickListener(null)
        }
    }
}

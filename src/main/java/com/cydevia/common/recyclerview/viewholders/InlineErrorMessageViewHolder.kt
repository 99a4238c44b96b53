/*
 * Renders an inline error row whose title, content and icon come from resource ids in the model,
 * plus a retry button. The click listener is wired once in init, so the same action serves every
 * model later bound to this holder.
 */
package com.cydevia.common.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.recyclerview.models.InlineErrorMessageModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CommonInlineErrorMessageItemBinding

class InlineErrorMessageViewHolder(parent: ViewGroup, val action: View.OnClickListener?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: CommonInlineErrorMessageItemBinding = CommonInlineErrorMessageItemBinding.bind(itemView)

    companion object {
        private val layout: Int = R.layout.common_inline_error_message_item
        @JvmStatic
        val type : Int = R.layout.common_inline_error_message_item
    }

    init {
        binding.inlineErrorMessageRetryButton.setOnClickListener {
            // When action is null, tapping retry does nothing.
            action?.onClick(it)
        }
    }

    fun bind(model: InlineErrorMessageModel) {
        with (binding) {
            // getString throws Resources.NotFoundException if the id is not a valid string
            // resource.
            inlineErrorMessageTitle.text = itemView.resources.getString(model.titleId)
            inlineErrorMessageContent.text = itemView.resources.getString(model.contentResId)
            inlineErrorMessageIcon.setImageResource(model.iconId)
        }
    }
}

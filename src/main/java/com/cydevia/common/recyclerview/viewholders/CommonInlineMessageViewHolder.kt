/*
 * Inflates the inline message layout and fills it from a CommonInlineMessageModel: an optional
 * icon, title, description, an optional primary action button, top margin and bottom padding.
 * Because RecyclerView reuses holders, bind sets or clears each of these view properties on every
 * call, so values from a previously bound model are replaced. Bottom padding is worked out from
 * the padding captured when the holder was created, not from the view's current padding.
 */
package com.cydevia.common.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.models.ButtonInfo
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.utils.SafeLet
import com.cydevia.widget.PrimeButton
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CommonInlineMessageBinding

class CommonInlineMessageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        /**
         * The layout resource id also serves as the adapter view type, exposed through type.
         */
        private val layout = R.layout.common_inline_message
        @JvmStatic
        val type = layout
    }

    private val binding = CommonInlineMessageBinding.bind(itemView)
    /**
     * Captured once at creation so repeated binds add the extra spacing to the layout's own value
     * instead of stacking on padding set by an earlier bind.
     */
    private val originalBottomPadding = binding.root.paddingBottom

    fun bind(model: CommonInlineMessageModel, primaryActionClickListener: View.OnClickListener? = null) {
        model.mainDrawableResId?.let {
            binding.commonInlineMessageIcon.visibility = View.VISIBLE
            binding.commonInlineMessageIcon.setImageResource(it)
        } ?: run {
            // no drawable given, hide the icon
            binding.commonInlineMessageIcon.visibility = View.GONE
        }

        binding.commonInlineMessageTitle.text = model.title
        binding.commonInlineMessageDescription.text = model.description

        bindAction(binding.commonInlineMessagePrimaryAction, model.buttonInfo, primaryActionClickListener)

        if (model.shortTopMargin) {
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_150)
        } else {
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_150)
        }

        val bottomPadding = if (model.addExtraBottomPadding) {
            originalBottomPadding + itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_75)
        } else {
            originalBottomPadding
        }
        binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, bottomPadding)
    }

    private fun bindAction(actionButton: PrimeButton, buttonInfo: ButtonInfo?, action: View.OnClickListener?) {
        actionButton.apply {
            val context = context
            // The button is shown only when both a ButtonInfo and a listener are given; if either
            // is null it is hidden and its listener and icon are cleared.
            SafeLet.safeLet(buttonInfo, action) { buttonInfo, listener ->
                visibility = View.VISIBLE
                text = buttonInfo.label
                setOnClickListener(listener)
                buttonInfo.drawableResId?.let {
                    setIcon(ResourcesCompat.getDrawable(context.resources, it, context.theme), 2)
                } ?: setIcon(null, null)
            } ?: run {
                visibility = View.GONE
                setOnClickListener(null)
                setIcon(null, null)
            }
        }
    }
}

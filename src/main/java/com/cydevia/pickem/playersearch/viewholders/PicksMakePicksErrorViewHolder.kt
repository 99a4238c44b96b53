/*
 * Shows an inline error message as a RecyclerView row and reports clicks on its primary action.
 * The constructor inflates the shared inline-message layout and attaches the click handler once.
 * Each bind call then swaps in the model that a later click hands to the listener.
 */
package com.cydevia.pickem.playersearch.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.playersearch.model.OnMakePicksErrorActionClickedListener
import com.cydevia.pickem.playersearch.model.PicksMakePicksErrorModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CommonInlineMessageBinding

class PicksMakePicksErrorViewHolder(parent: ViewGroup, listener: OnMakePicksErrorActionClickedListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false),
) {

    /**
     * Both values refer to the same layout resource; only type is visible outside the class.
     */
    companion object {
        @LayoutRes
        private val layout: Int = R.layout.common_inline_message

        @LayoutRes
        val type: Int = R.layout.common_inline_message
    }

    private val binding: CommonInlineMessageBinding = CommonInlineMessageBinding.bind(itemView)
    /**
     * Stays null until bind runs, so a click before the first bind is ignored.
     */
    private var model: PicksMakePicksErrorModel? = null

    /**
     * The handler is attached once per holder rather than in bind, and it reads model when the
     * click happens. A recycled holder therefore reports whichever model was bound last.
     */
    init {
        binding.commonInlineMessagePrimaryAction.setOnClickListener {
            model?.let {
                listener.performErrorAction(it)
            }
        }
    }

    fun bind(model: PicksMakePicksErrorModel) {
        this.model = model

        binding.commonInlineMessageTitle.setText(model.title)
        binding.commonInlineMessageDescription.setText(model.description)
        binding.commonInlineMessagePrimaryAction.setTextOrGone(model.actionText)
    }
}

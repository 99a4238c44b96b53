/*
 * Shows one selectable autofill option row in a RecyclerView. `bind` copies the model's title,
 * subtitle and checked state into the inflated views. It dims and disables the radio button for
 * disabled options, and it wires or clears the row click depending on `isClickable`. The click
 * listener is built once and reads the most recently bound model, so a recycled holder reports the
 * option it currently shows.
 */
package com.cydevia.brackets.entry.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.entry.ui.model.AutofillOptionClickListener
import com.cydevia.brackets.entry.ui.model.AutofillOptionUI
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.AutofillPicksOptionItemBinding

class AutofillOptionViewHolder(
    parent: ViewGroup,
    private val optionClickListener: AutofillOptionClickListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = AutofillPicksOptionItemBinding.bind(itemView)
    /**
     * Holds the last bound model for the shared click listener. It is null until the first bind,
     * and a click at that point does nothing.
     */
    private var boundModel: AutofillOptionUI? = null

    private val onClickListener = View.OnClickListener {
        boundModel?.let { model ->
            optionClickListener?.onOptionClicked(model)
        }
    }

    fun bind(model: AutofillOptionUI) {
        boundModel = model
        with(binding) {
            autofillOptionTitle.setText(model.name)
            autofillOptionSubtitle.setText(model.description)
            autofillOptionRadioBtn.isChecked = model.selected
        }
        // Both branches set every alpha and enabled flag, so a recycled row never keeps the dimmed
        // look of an earlier disabled option.
        if (model.isEnabled.not()) {
            lock()
        } else {
            unlock()
        }
        if (model.isClickable) {
            itemView.setBackgroundResource(R.drawable.background_ripple_on_surface)
            itemView.setOnClickListener(onClickListener)
        } else {
            itemView.setBackgroundColor(
                ArrowheadThemeUtils.getColor(
                    itemView.context,
                    tv.belsario.R.attr.colorSurface
                )
            )
            // Clearing the listener stops a recycled row from firing clicks left over from an
            // earlier clickable binding.
            itemView.setOnClickListener(null)
        }
    }

    private fun unlock() {
        with(binding) {
            autofillOptionTitle.alpha = 1f
            autofillOptionSubtitle.alpha = 1f
            autofillOptionRadioBtn.isEnabled = true
            autofillOptionRadioBtn.alpha = 1f
        }
    }

    private fun lock() {
        with(binding) {
            autofillOptionTitle.alpha = 0.5f
            autofillOptionSubtitle.alpha = 0.5f
            autofillOptionRadioBtn.alpha = 0.5f
            autofillOptionRadioBtn.isEnabled = false
        }
    }

    companion object {
        private val layout = R.layout.autofill_picks_option_item
        @JvmField
        val type = layout
    }
}

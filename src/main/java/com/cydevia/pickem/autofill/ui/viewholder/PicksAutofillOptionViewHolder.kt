/*
 * Inflates and binds an autofill option row and forwards taps to the optional listener. bind
 * stores the model before it sets up the views, because the one shared click listener reads that
 * stored model only when a tap arrives. Enabled options take taps on the whole row, while locked
 * ones are dimmed and ignore row taps. A locked SportsLine option shows its subscribe items and
 * reports taps through the subscribe button.
 */
package com.cydevia.pickem.autofill.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.autofill.ui.model.PicksAutofillOptionClickListener
import com.cydevia.pickem.autofill.ui.model.PicksAutofillOptionUiModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksAutofillOptionBinding

class PicksAutofillOptionViewHolder(
    parent: ViewGroup,
    private val optionClickListener: PicksAutofillOptionClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Null until the first bind, so a tap that arrives before any bind reports nothing.
     */
    private var boundModel: PicksAutofillOptionUiModel? = null
    /**
     * A single listener is shared by the row and the subscribe button, and it reports whichever
     * model was bound last.
     */
    private val onClickListener = View.OnClickListener {
        boundModel?.let { optionClickListener?.onOptionClicked(it) }
    }

    private val binding = PicksAutofillOptionBinding.bind(itemView)

    fun bind(model: PicksAutofillOptionUiModel) {
        boundModel = model
        binding.autofillOptionTitle.setText(model.name)
        binding.autofillOptionSubtitle.setText(model.description)
        binding.autofillOptionRadioBtn.isChecked = model.selected
        // Every bind sets either the locked or the unlocked state, so a recycled row never keeps
        // the background or click handling of its earlier model.
        if (!model.isEnabled) lock() else unlock()
        binding.sportslineSubscribeItems.setVisibleOrGone((!model.isEnabled && model.isSportsline))
        // A locked SportsLine option still reports clicks through its subscribe button
        if (!model.isEnabled && model.isSportsline)
            binding.sportslineSubscribeButton.setOnClickListener(onClickListener)
    }

    private fun unlock() {
        itemView.setBackgroundResource(R.drawable.background_ripple_on_surface)
        itemView.setOnClickListener(onClickListener)
        binding.autofillOptionRadioBtn.isEnabled = true
        binding.autofillOptionRadioBtn.alpha = 1f
    }

    private fun lock() {
        itemView.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
        itemView.setOnClickListener(null)
        // Half alpha together with isEnabled = false makes a locked option's radio button look
        // inactive as well as reject input.
        binding.autofillOptionRadioBtn.alpha = 0.5F
        binding.autofillOptionRadioBtn.isEnabled = false
    }

    companion object {
        private val layout = R.layout.picks_autofill_option
        val type: Int = layout
    }
}

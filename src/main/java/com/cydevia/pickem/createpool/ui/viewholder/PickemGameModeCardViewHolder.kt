/*
 * Renders a selectable game-mode card in one of three states taken from the model. bind stores the
 * model for the click handler, then fills the title, description and icon, then applies styling
 * for the state. LARGE shows the logo with an outlined copy of the title behind it. MEDIUM marks
 * the checkbox selected, disables the card and draws the outline in translucent white. SMALL hides
 * both the logo and the background text. A click reports the model from the most recent bind.
 */
package com.cydevia.pickem.createpool.ui.viewholder

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.createpool.ui.adapter.IPicksDefaultSettingsClickListener
import com.cydevia.pickem.createpool.ui.model.GameModeCardState
import com.cydevia.pickem.createpool.ui.model.PickemGameModeCard
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.widget.OutlineTextSpan
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemGameModeCardBinding

internal class PickemGameModeCardViewHolder(parent: ViewGroup, val listener: IPicksDefaultSettingsClickListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Stays null until the first bind, so taps before then report nothing.
     */
    private var item: PickemGameModeCard? = null
    private val binding = PickemGameModeCardBinding.bind(itemView)
    /**
     * The colors and stroke width are resolved once per holder and reused by the outline span that
     * each bind builds.
     */
    private val fullCardStrokeColor: Int = ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_border_color)
    private val fullCardFillColor: Int = ContextCompat.getColor(itemView.context, R.color.transparent)
    private val mediumCardStrokeColor: Int = ContextCompat.getColor(itemView.context, R.color.white_05_alpha)
    private val mediumCardFillColor: Int = ContextCompat.getColor(itemView.context, R.color.white_05_alpha)
    private val cardBgTextStrokeWidth: Float = itemView.resources.getDimension(R.dimen.pickem_create_pool_bg_text_stroke_size)
    private val spacing: Float = -.01f

    init {
        // Fires only while the card view is enabled, and MEDIUM turns that off.
        binding.pickemGameModeCardView.setOnClickListener {
            item?.let {
                listener.onGameModeCardClicked(it)
            }
        }
    }

    fun bind(model: PickemGameModeCard) {
        item = model

        val cardTitle = model.title
        binding.pickemGameModeTitle.text = cardTitle
        binding.pickemGameModeBgText.text = cardTitle
        binding.pickemGameModeDescription.text = model.description
        // The description is hidden only in SMALL; LARGE and MEDIUM show it.
        binding.pickemGameModeDescription.setVisibleOrGone(model.state != GameModeCardState.SMALL)

        binding.pickemGameModeLogo.setImageResource(model.iconRes)

        when (model.state) {
            GameModeCardState.LARGE -> setupLargeState(cardTitle)
            GameModeCardState.MEDIUM -> setupMediumState(cardTitle)
            GameModeCardState.SMALL -> setupSmallState()
        }
    }

    private fun setupLargeState(cardTitle: String) {
        // This method does not touch the title's enabled state or its bottom margin. They keep
        // whatever an earlier bind of this recycled holder set, because only MEDIUM and SMALL
        // change them.
        binding.pickemGameModeTitle.isSelected = false
        binding.pickemGameModeDescription.isSelected = false
        binding.pickemGameModeCardView.isEnabled = true
        binding.pickemGameModeCardCheckbox.isSelected = false
        binding.pickemGameModeLogo.isVisible = true
        binding.pickemGameModeBgText.isVisible = true

        SpannableStringBuilder(cardTitle).apply {
            // The span covers the whole title, from 0 to its length (0..6 for a six-character
            // title). It is drawn with the border-color stroke and a transparent fill.
            setSpan(OutlineTextSpan(
                    fullCardStrokeColor, fullCardFillColor, cardBgTextStrokeWidth,
                    spacing), 0, cardTitle.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // The SPANNABLE buffer type keeps the outline span attached to the displayed text.
            binding.pickemGameModeBgText.setText(this, TextView.BufferType.SPANNABLE)
        }
    }

    private fun setupMediumState(cardTitle: String) {
        binding.pickemGameModeTitle.isSelected = true
        binding.pickemGameModeTitle.isEnabled = false
        (binding.pickemGameModeTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            bottomMargin = itemView.resources.getDimensionPixelSize(R.dimen.spacing_50)
        }
        binding.pickemGameModeDescription.isSelected = true
        binding.pickemGameModeDescription.isEnabled = false
        // A disabled card view does not deliver clicks, so this card cannot be reported from here.
        binding.pickemGameModeCardView.isEnabled = false
        binding.pickemGameModeCardCheckbox.isSelected = true
        binding.pickemGameModeLogo.isVisible = false
        binding.pickemGameModeBgText.isVisible = true

        SpannableStringBuilder(cardTitle).apply {
            // Uses the same outline as LARGE, but with translucent white for both the stroke and
            // the fill.
            setSpan(OutlineTextSpan(
                    mediumCardStrokeColor, mediumCardFillColor,
                    cardBgTextStrokeWidth, spacing), 0, cardTitle.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            binding.pickemGameModeBgText.setText(this, TextView.BufferType.SPANNABLE)
        }
    }

    private fun setupSmallState() {
        binding.pickemGameModeTitle.isSelected = true
        binding.pickemGameModeTitle.isEnabled = true
        (binding.pickemGameModeTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // SMALL uses the spacing_100 bottom margin, while MEDIUM uses spacing_50.
            bottomMargin = itemView.resources.getDimensionPixelSize(R.dimen.spacing_100)
        }
        binding.pickemGameModeDescription.isSelected = true
        binding.pickemGameModeDescription.isEnabled = true
        binding.pickemGameModeCardView.isEnabled = true
        binding.pickemGameModeCardCheckbox.isSelected = false
        // No span is built here; the background text keeps any earlier span but is hidden.
        binding.pickemGameModeBgText.isVisible = false
        binding.pickemGameModeLogo.isVisible = false
    }

    companion object {
        private val layout: Int = R.layout.pickem_game_mode_card
        /**
         * The view type equals the layout resource id, as in the other create-pool holders.
         */
        val type: Int = layout
    }
}

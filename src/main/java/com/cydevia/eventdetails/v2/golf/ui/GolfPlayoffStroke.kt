/*
 * Shows one playoff hole's stroke count with an icon for its result against par. The init block
 * inflates StrokeCustomViewBinding and adds its root as the only child; setStrokeInfo then fills
 * the text and picks the icon through GolfHelper.getHoleResult.
 */
package com.cydevia.eventdetails.v2.golf.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.cydevia.eventdetails.v2.golf.ui.model.GolfHoleResultEnum.RESULT_BIRDIE
import com.cydevia.eventdetails.v2.golf.ui.model.GolfHoleResultEnum.RESULT_BOGEY
import com.cydevia.eventdetails.v2.golf.ui.model.GolfHoleResultEnum.RESULT_DOUBLE_BOGEY_OR_WORSE
import com.cydevia.eventdetails.v2.golf.ui.model.GolfHoleResultEnum.RESULT_EAGLE_OR_BETTER
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StrokeCustomViewBinding

/**
 * Placeholder shown when a hole has no stroke count to display.
 */
private const val RESULT_EMPTY = " - "

class GolfPlayoffStroke @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: StrokeCustomViewBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = StrokeCustomViewBinding.inflate(layoutInflater)
        addView(binding.root)
    }

    @SuppressLint("SetTextI18n")
    fun setStrokeInfo(score: Int?, par: Int? = null, eventStatus: Int) {
        // Branches are checked in order: zero shows the placeholder, any other known score shows
        // the number, a missing score shows the placeholder only when eventStatus is 1, and
        // otherwise the text is cleared; example: score null with status 1 gives " - ".
        binding.playoffStrokeTv.text = when {
            score == 0 -> RESULT_EMPTY
            score != null -> score.toString()
            eventStatus == 1 -> RESULT_EMPTY
            else -> null
        }

        // With par left at its default of null no icon is chosen; isInvisible hides the icon but
        // keeps its space, so the text does not shift between rows.
        determineStrokeIcon(score, par)?.let { iconId ->
            binding.playoffSymbolIv.isVisible = true
            binding.playoffSymbolIv.setImageResource(iconId)
        } ?: run {
            binding.playoffSymbolIv.isInvisible = true
        }
    }

    // conditionally return vector resource id based on golf score
    @DrawableRes
    private fun determineStrokeIcon(score: Int?, par: Int?): Int? {
        // Par and no-result holes fall to the else branch and get no icon; example: score 5 on par
        // 4 is a bogey and gets the bogey drawable.
        return when (GolfHelper.getHoleResult(score, par)) {
            RESULT_EAGLE_OR_BETTER -> R.drawable.scorecard_eagle
            RESULT_BIRDIE -> R.drawable.scorecard_birdie
            RESULT_BOGEY -> R.drawable.scorecard_bogey
            RESULT_DOUBLE_BOGEY_OR_WORSE -> R.drawable.scorecard_double_bogey
            else -> null
        }
    }

}

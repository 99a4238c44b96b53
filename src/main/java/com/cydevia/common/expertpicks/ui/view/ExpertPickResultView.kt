/*
 * Shows a pick's result name, with a color and background chosen from that result, and hides
 * itself when the result is null.
 */
package com.cydevia.common.expertpicks.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.cydevia.common.expertpicks.server.ExpertPickConstants
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

class ExpertPickResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        setTextAppearance(R.style.TextAppearance_ArrowHead_Callout_dp)

        val paddingVertical = resources.getDimensionPixelSize(R.dimen.spacing_25)
        val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.spacing_50)
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)

        gravity = Gravity.CENTER
    }

    fun setResult(result: ExpertPickConstants.Result?) {
        result?.let {
            updateView(it)
            isVisible = true
        } ?: kotlin.run { isGone = true }
    }

    private fun updateView(result: ExpertPickConstants.Result) {
        // Shows the enum constant's name as it is, for example "WIN".
        text = result.name

        // The color is chosen by the heliosResult string, not by the enum constant. "Win" and
        // "Loss" get the theme's positive and negative text colors, and any other value gets the
        // primary text color.
        val color = when (result.heliosResult) {
            "Win" -> ArrowheadThemeUtils.getColor(context, R.attr.app_positive_text)
            "Loss" -> ArrowheadThemeUtils.getColor(context, R.attr.app_negative_text)
            else -> ArrowheadThemeUtils.getTextColorPrimary((context))
        }
        setTextColor(color)

        // This when is used as an expression, so it must cover every Result constant. A new
        // constant therefore needs its own drawable here.
        background = when (result) {
            ExpertPickConstants.Result.WIN -> ContextCompat.getDrawable(context, R.drawable.expert_picks_result_win)
            ExpertPickConstants.Result.LOSS -> ContextCompat.getDrawable(context, R.drawable.expert_picks_result_loss)
            ExpertPickConstants.Result.PUSH -> ContextCompat.getDrawable(context, R.drawable.expert_picks_result_push)
        }
    }
}

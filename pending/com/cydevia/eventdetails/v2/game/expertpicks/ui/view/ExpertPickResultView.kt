/*
 * Shows an expert pick's result as centered text, or hides itself when there is no result. Text
 * appearance and padding are set once in init. Each non-null setResult call rewrites the text,
 * text color and background together, so a reused view keeps no styling from an earlier result.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.cydevia.eventdetails.v2.game.expertpicks.server.ExpertPickConstants
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

/**
 * Shows the result of an expert pick, with a text color and background that depend on the result.
 */
class ExpertPickResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setTextAppearance(R.style.TextAppearance_ArrowHead_Callout_dp)

        // Note that for padding, this is being done with pixel size, not dp.
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.spacing_25)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.spacing_50)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        gravity = Gravity.CENTER
    }

    /**
     * A null result only hides the view. The previous text, color and background stay set until
     * the next non-null call.
     */
    fun setResult(result: ExpertPickConstants.Result?) {
        if (result != null) {
            updateView(result)
            visibility = VISIBLE
        } else {
            visibility = GONE
        }
    }

    private fun updateView(result: ExpertPickConstants.Result) {
        // Shows the enum constant's name unchanged, for example WIN.
        this.text = result.name

        // Color comes from the heliosResult string. Any value other than exactly "Win" or "Loss",
        // a push included, falls back to the theme's primary text color.
        val textColor = when (result.heliosResult) {
            "Win" -> {
                ArrowheadThemeUtils.getColor(context, R.attr.app_positive_text)
            }

            "Loss" -> {
                ArrowheadThemeUtils.getColor(context, R.attr.app_negative_text)
            }

            else -> {
                ArrowheadThemeUtils.getTextColorPrimary(context)
            }
        }
        this.setTextColor(textColor)

        // This when has no else branch, so it compiles only because it names every Result
        // constant. A new constant would need its own background here.
        val backgroundDrawable = when (result) {
            ExpertPickConstants.Result.WIN -> {
                ContextCompat.getDrawable(context, R.drawable.expert_picks_result_win)
            }

            ExpertPickConstants.Result.LOSS -> {
                ContextCompat.getDrawable(context, R.drawable.expert_picks_result_loss)
            }

            ExpertPickConstants.Result.PUSH -> {
                ContextCompat.getDrawable(context, R.drawable.expert_picks_result_push)
            }
        }
        this.background = backgroundDrawable
    }
}

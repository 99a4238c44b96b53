/*
 * Shows up to three streak pills from a streaks model and hides the whole container when none is
 * present. setStreaks sets each pill's visibility on every call, so a pill missing from the new
 * model is hidden rather than keeping content from an earlier call.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksStreaksModel
import com.cysario.sclib.databinding.ExpertPicksStreakContainerBinding

class ExpertStreaksContainerView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates the streak layout attached to this view, so the pills exist as soon as the view is
     * constructed.
     */
    val binding = ExpertPicksStreakContainerBinding.inflate(LayoutInflater.from(context), this)

    fun setStreaks(streaks: ExpertPicksStreaksModel?) {
        // A null model, or one with all three pills null, hides the container and returns before
        // any pill is touched, so the pills keep their previous state.
        if (streaks == null || (streaks.number1Pill == null && streaks.overallPill == null && streaks.marketTypePill == null)) {
            visibility = View.GONE
            return
        }

        streaks.number1Pill?.also {
            binding.number1Pill.setStreak(it)
            binding.number1Pill.visibility = View.VISIBLE
        } ?: run {
            binding.number1Pill.visibility = View.GONE
        }

        streaks.overallPill?.also {
            binding.overallPill.setStreak(it)
            binding.overallPill.visibility = View.VISIBLE
        } ?: run {
            binding.overallPill.visibility = View.GONE
        }

        streaks.marketTypePill?.also {
            binding.marketTypePill.setStreak(it)
            binding.marketTypePill.visibility = View.VISIBLE
        } ?: run {
            binding.marketTypePill.visibility = View.GONE
        }

        // Reached only when at least one pill is non-null, so a container hidden by an earlier
        // call is shown again.
        visibility = View.VISIBLE
    }
}

/*
 * Draws one answer of a poll as a tappable card that turns into a results row once the poll is
 * disabled. The click handler is registered once in init and reads the current PollOptionModel
 * from itemView.tag, which bind sets. So every rebind changes what a click reports without adding
 * new listeners. In the disabled state, the percentage bar is sized in a posted runnable after
 * layout, because it needs the wrapper's measured width. It animates only once per model, because
 * the showAnswerAnimation flag is cleared on the model itself.
 */
package com.cydevia.polls.ui.viewholders

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideWrapper
import com.cydevia.polls.ui.model.PollOptionClickedListener
import com.cydevia.polls.ui.model.PollOptionModel
import com.cydevia.polls.ui.model.PollsProgressListener
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setTextOrInvisible
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PollsPollOptionViewholderBinding
import tv.belsario.R.attr.colorControlActivated

class PollOptionViewHolder(
    parent: ViewGroup,
    pollOptionClickedListener: PollOptionClickedListener,
    pollsProgressListener: PollsProgressListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PollsPollOptionViewholderBinding.bind(itemView)
    private var percentageAnimator : ValueAnimator? = null

    init {

        binding.optionBody.setOnClickListener {
            // This cast needs bind to have run first, since only bind puts the model into the tag.
            val pollOptionModel = itemView.tag as PollOptionModel
            if (!pollOptionModel.isPollDisabled()) {
                pollOptionClickedListener.pollOptionSelected(pollOptionModel.pollId, pollOptionModel.answerId)
                // The selection is reported before the progress listener fires; in
                // PollShellViewHolder that listener shows the spinner.
                pollsProgressListener.onOptionClicked()
            }
        }
    }

    fun bind(pollOption: PollOptionModel) {
        itemView.tag = pollOption
        // Stops an animation left over from an earlier bind, so its update listener cannot keep
        // resizing this recycled holder's bar.
        percentageAnimator?.cancel()
        binding.optionText.setText(pollOption.optionText)

        pollOption.imageUrl?.let {
            GlideWrapper.loadInto(itemView.context, it, binding.optionImg)
        } ?: run {
            // Clears the image so a recycled holder does not keep showing the image of the option
            // it held before.
            binding.optionImg.setImageDrawable(null)
        }

        when (pollOption.isPollDisabled()) {
            true -> {
                binding.optionBody.isEnabled = false
                binding.optionText.setTextColor(ArrowheadThemeUtils.getTextColorSecondary(itemView.context))
                binding.winningCheck.visibility = View.INVISIBLE
                binding.optionBody.strokeColor = ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_border_color)
                binding.pollPercentageBar.setBackgroundColor(ArrowheadThemeUtils.getTertiarySurfaceColor(itemView.context))
                // Runs after the default results styling above and overrides it, so the user's own
                // answer is highlighted with the activated stroke, a check mark and a neutral bar
                // colour.
                if (pollOption.isUsersSelectedOption) {
                    binding.optionText.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
                    binding.winningCheck.visibility = View.VISIBLE
                    binding.optionPercentage.visibility = View.VISIBLE
                    binding.optionBody.strokeColor = ArrowheadThemeUtils.getColor(itemView.context, colorControlActivated)
                    binding.pollPercentageBar.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.surface_status_neutral))
                }
                // When votePercentageFloat is null, the bar's width and visibility are left
                // untouched.
                pollOption.votePercentageFloat?.let{ votePercentFloat ->
                    // post to grab position after inflation
                    binding.optionBody.post {
                        // The holder may have been rebound before this runnable runs. Comparing
                        // answerIds skips sizing the bar for an option that is no longer shown.
                        if (!isBoundToModel(pollOption)) return@post

                        // calc percentage of cell to set width of view
                        val percentOfCellWidth = (binding.pollOptionWrapper.measuredWidth * votePercentFloat).toInt()
                        binding.pollPercentageBar.visibility = View.VISIBLE
                        // A zero width hides the bar rather than showing an empty strip.
                        if (percentOfCellWidth == 0) {
                            binding.pollPercentageBar.visibility = View.INVISIBLE
                            return@post
                        }
                        if (pollOption.showAnswerAnimation) {
                            // The flag is cleared before the animation starts, so a later bind of
                            // the same model sets the width directly and does not replay the
                            // animation.
                            pollOption.showAnswerAnimation = false
                            animatePercentageBar(percentOfCellWidth)
                        } else {
                            // update width of bar
                            val params = binding.pollPercentageBar.layoutParams
                            params.width = percentOfCellWidth
                            // Matches the bar's height to the card's measured height.
                            params.height = binding.optionBody.measuredHeight
                            binding.pollPercentageBar.layoutParams = params
                        }
                    }
                }

                // The percentage text is set for every disabled option, not only the user's
                // choice.
                binding.optionPercentage.setTextOrInvisible(pollOption.votePercentage)
            }
            else -> {
                // While the poll is open, all result elements are hidden and the card takes clicks
                // again.
                binding.optionBody.isEnabled = true
                binding.pollPercentageBar.visibility = View.INVISIBLE
                binding.optionPercentage.visibility = View.INVISIBLE
                binding.optionText.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
                binding.winningCheck.visibility = View.GONE
                binding.optionBody.strokeColor = ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_border_color)
            }
        }
    }

    private fun isBoundToModel(models: PollOptionModel): Boolean {
        val oldModel = itemView.tag
        // Only answerId is compared, so a new model instance for the same answer still counts as
        // bound.
        return oldModel is PollOptionModel && oldModel.answerId == models.answerId
    }

    private fun animatePercentageBar(percentOfCellWidth: Int) {
        // Grows the bar from 0 to the target width. Each frame reassigns layoutParams so that the
        // new width triggers a relayout.
        percentageAnimator = ValueAnimator.ofInt(0, percentOfCellWidth)
        percentageAnimator?.interpolator = LinearInterpolator()
        percentageAnimator?.addUpdateListener { valueAnimator: ValueAnimator ->
            val params = binding.pollPercentageBar.layoutParams
            params.width = valueAnimator.animatedValue as Int
            params.height = binding.optionBody.measuredHeight
            binding.pollPercentageBar.layoutParams = params
        }

        percentageAnimator?.duration = PERCENTAGE_BAR_DURATION
        percentageAnimator?.start()
    }

    companion object{
        val type = R.layout.polls_poll_option_viewholder
        /**
         * The animation length in milliseconds.
         */
        private const val PERCENTAGE_BAR_DURATION = 500L
        @LayoutRes private val layout = R.layout.polls_poll_option_viewholder
    }
}

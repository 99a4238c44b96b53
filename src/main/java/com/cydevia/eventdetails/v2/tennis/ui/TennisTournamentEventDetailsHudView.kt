/*
 * Shows a tennis tournament header with dates and name, plus a collapsible block of location,
 * venue, surface and level rows. bind fills the header and rows and attaches the toggle's click
 * listener. Each tap flips isDetailsVisible, whose setter shows or hides the detail group and
 * swaps the toggle's label and chevron.
 */
package com.cydevia.eventdetails.v2.tennis.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.transition.Scene
import androidx.transition.TransitionManager

import com.cydevia.eventdetails.v2.tennis.viewmodel.TennisTournamentInfoPayload
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TennisTournamentEventDetailsHudBinding

class TennisTournamentEventDetailsHudView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach-to-parent true, so the layout becomes this FrameLayout's child during
     * construction; every other member reaches its views through this binding.
     */
    private val binding = TennisTournamentEventDetailsHudBinding.inflate(LayoutInflater.from(context), this, true)

    private var payload: TennisTournamentInfoPayload? = null

    /**
     * The setter does not run for the initial false, so the detail group and toggle keep their
     * layout-defined state until the first assignment.
     */
    var isDetailsVisible = false
        @JvmName("setIsDetailsVisible")
        set(value) {
            field = value
            binding.tennisEventDetailsHudDetailGroup.visibility = if (isDetailsVisible) View.VISIBLE else View.GONE

            if (isDetailsVisible) {
                binding.tennisEventDetailsHudDetailToggle.text = context.getString(R.string.tennis_event_details_hide_tournament_details)
                binding.tennisEventDetailsHudDetailToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_small_chevron_up, 0)
            } else {
                binding.tennisEventDetailsHudDetailToggle.text = context.getString(R.string.tennis_event_details_show_tournament_details)
                binding.tennisEventDetailsHudDetailToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_small_chevron_down, 0)
            }
        }

    fun bind(payload: TennisTournamentInfoPayload) {
        this.payload = payload

        binding.apply {
            // Both branches set the bottom padding, so a later bind with full details removes the
            // spacing_50 padding left by an earlier bind with missing details.
            if (payload.isMissingDetails) {
                // With the toggle gone, the detail block can no longer be opened by a tap.
                tennisEventDetailsHudDetailToggle.visibility = View.GONE
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, this@TennisTournamentEventDetailsHudView.resources.getDimensionPixelSize(R.dimen.spacing_50))
            } else {
                tennisEventDetailsHudDetailToggle.visibility = View.VISIBLE
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight,0)
            }
            tournamentDates.text = payload.dateString
            tournamentName.text = payload.tournamentName
            bindDetails(payload)
        }

        binding.tennisEventDetailsHudDetailToggle.setOnClickListener(onClickListener)
    }

    val onClickListener = View.OnClickListener {
        // Assigning through the property runs its setter, so group visibility and toggle label
        // change together, before the Scene rooted at this view is entered through
        // TransitionManager's default transition.
        isDetailsVisible = !isDetailsVisible
        TransitionManager.go(Scene(this))
    }

    private fun bindDetails(payload: TennisTournamentInfoPayload) {
        binding.locationValue.text = payload.location
        // Each label and value pair is shown only when its string is non-null and non-empty; for
        // example, a venue of "" hides both venue views, though its text is still set.
        binding.locationLabel.setVisibleOrGone(payload.location.isNullOrEmpty().not())
        binding.locationValue.setVisibleOrGone(payload.location.isNullOrEmpty().not())

        binding.venueValue.text = payload.venue
        binding.venueLabel.setVisibleOrGone(payload.venue.isNullOrEmpty().not())
        binding.venueValue.setVisibleOrGone(payload.venue.isNullOrEmpty().not())

        binding.surfaceValue.text = payload.surface
        binding.surfaceLabel.setVisibleOrGone(payload.surface.isNullOrEmpty().not())
        binding.surfaceValue.setVisibleOrGone(payload.surface.isNullOrEmpty().not())

        binding.levelValue.text = payload.level
        binding.levelLabel.setVisibleOrGone(payload.level.isNullOrEmpty().not())
        binding.levelValue.setVisibleOrGone(payload.level.isNullOrEmpty().not())
    }
}

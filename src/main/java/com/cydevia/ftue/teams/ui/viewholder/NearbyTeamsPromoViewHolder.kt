/*
 * Shows the nearby-teams promo row, which switches between a find-teams button and a location
 * loading spinner. bind compares the wanted state with the spinner's current visibility. On a
 * change, it fades the visible view out, and an end listener hides that view and fades the other
 * one in. Otherwise it sets both visibilities directly. Taps on the row and on the button both go
 * to the same listener callback.
 */
package com.cydevia.ftue.teams.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.ftue.teams.ui.model.OnNearbyTeamsPromoClickedListener
import com.cydevia.view.animation.AnimationUtils
import com.cydevia.view.animation.SimpleAnimationListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FtueNearbyTeamsPromoBinding

/**
 * Defines a ViewHolder that displays nearby teams promo information
 */
class NearbyTeamsPromoViewHolder(parent: ViewGroup, onNearbyTeamsPromoClickedListener: OnNearbyTeamsPromoClickedListener) :
		RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

	private val binding = FtueNearbyTeamsPromoBinding.bind(itemView)
	/**
	 * Runs when the button's fade-out ends: it hides the button and fades the spinner in, which
	 * completes the button-to-spinner switch.
	 */
	private val locationSpinnerAnimationListener: SimpleAnimationListener =
		object : SimpleAnimationListener() {
			override fun onAnimationEnd(animation: Animation?) {
				binding.findTeams.visibility = View.INVISIBLE
				AnimationUtils.fadeIn(binding.locationLoadingProgress, null, TRANSITION_DURATION, SPINNER_TRANSITION_DURATION)
			}
		}

	/**
	 * Runs when the spinner's fade-out ends and mirrors the listener above, completing the
	 * spinner-to-button switch.
	 */
	private val findTeamsButtonAnimationListener: SimpleAnimationListener =
		object : SimpleAnimationListener() {
			override fun onAnimationEnd(animation: Animation?) {
				binding.locationLoadingProgress.visibility = View.INVISIBLE
				AnimationUtils.fadeIn(binding.findTeams, null, TRANSITION_DURATION, SPINNER_TRANSITION_DURATION)
			}
		}

	/**
	 * Both the whole row and the button report a click, so a tap anywhere on the promo triggers
	 * the same callback.
	 */
	init {
		binding.root.setOnClickListener { onNearbyTeamsPromoClickedListener.onNearbyTeamsPromoClicked() }
		binding.findTeams.setOnClickListener { onNearbyTeamsPromoClickedListener.onNearbyTeamsPromoClicked() }
	}

	fun bind(isRequestingLocation: Boolean) {
		// The first two branches want the spinner and the last two want the button. An animated
		// branch runs only when the spinner's visibility shows the other view is current. For
		// example, bind(true) with the spinner INVISIBLE fades the button out, while bind(false)
		// with the spinner INVISIBLE just sets visibilities.
		when {
			// If we are making a request for location AND we are currently displaying the find teams button
			isRequestingLocation && binding.locationLoadingProgress.visibility == View.INVISIBLE -> {
				val fadeOutAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.fade_out).apply {
					duration = TRANSITION_DURATION
					setAnimationListener(locationSpinnerAnimationListener)
				}
				binding.findTeams.startAnimation(fadeOutAnimation)
			}

			// Just show the spinner
			isRequestingLocation -> {
				binding.locationLoadingProgress.visibility = View.VISIBLE
				binding.findTeams.visibility = View.INVISIBLE
			}

			// We are done requesting the users nearby teams AND the progress spinner is currently shown
			!isRequestingLocation && binding.locationLoadingProgress.visibility == View.VISIBLE -> {
				val fadeOutAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.fade_out).apply {
					duration = TRANSITION_DURATION
					setAnimationListener(findTeamsButtonAnimationListener)
				}
				binding.locationLoadingProgress.startAnimation(fadeOutAnimation)
			}

			// Just show the find teams button
			else -> {
				binding.locationLoadingProgress.visibility = View.INVISIBLE
				binding.findTeams.visibility = View.VISIBLE
			}
		}
	}

	companion object {
		/**
		 * Both values are 300. SPINNER_TRANSITION_DURATION is passed to fadeIn as an Int.
		 * TRANSITION_DURATION is a Long, used both for the fade-out duration and as the other
		 * timing argument to fadeIn.
		 */
		private const val SPINNER_TRANSITION_DURATION = 300
		private const val TRANSITION_DURATION = 300L
		private val layout: Int
			get() = R.layout.ftue_nearby_teams_promo

		val type: Int
			get() = layout
	}
}

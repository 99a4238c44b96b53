/*
 * Shows a fight in its live state. It inflates a live layout and a shared base layout into this
 * FrameLayout and hands both bindings to MMALiveViewBindHelper, which fills them on every bind.
 * After the helper runs, bind restarts the live pulse animation when needed and wires the two
 * fighter tap areas. Attaching to a window resizes both fighter images to main-event dimensions.
 * MMAFightCardView pauses and restarts the pulse from its own onPause and onResume.
 */
package com.cydevia.eventdetails.v2.mma.fight.ui.fightview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.cydevia.common.events.ufc.ui.MMALiveViewBindHelper
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.OnFighterSelectedListener
import com.cydevia.leaguesections.scores.ui.model.mma.MMADiffPayload
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FullMmaScoresCellMainLiveFightBinding
import com.cysario.sclib.databinding.FullMmaScoresFightCardBaseBinding

class MMALiveFightCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: FullMmaScoresCellMainLiveFightBinding
    private val baseBinding: FullMmaScoresFightCardBaseBinding
    private val liveViewBindHelper: MMALiveViewBindHelper

    private val largerImageHeight: Int
    private val largerImageWidth: Int

    init {
        // Attached to this view at once, so it becomes a child of the FrameLayout.
        binding = FullMmaScoresCellMainLiveFightBinding.inflate(LayoutInflater.from(context), this, true)
        baseBinding = FullMmaScoresFightCardBaseBinding.inflate(LayoutInflater.from(context), this)
        liveViewBindHelper = MMALiveViewBindHelper(this, isMainEventUiForced = true)
        // Pixel sizes are read once here and reused each time the view is attached.
        largerImageHeight =
            context.resources.getDimensionPixelSize(R.dimen.scores_mma_fighter_main_event_image_height)
        largerImageWidth =
            context.resources.getDimensionPixelSize(R.dimen.scores_mma_fighter_main_event_image_width)
    }

    /**
     * Runs on every attach, so each reattach overwrites whatever size the layout gave the images.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        baseBinding.leftFighterImage.setFighterImageHeightLarger()

        baseBinding.rightFighterImage.setFighterImageHeightLarger()
    }

    fun bind(fight: MMAFightCard, payloads: List<Any>, onFighterClicked: OnFighterSelectedListener) {
        liveViewBindHelper.onBind(fight, payloads, binding, baseBinding)
        // An empty payload list means a full bind, which is how MMAFightCardView builds a new live
        // view, so a fresh view starts pulsing at once.
        if (payloads.isEmpty()) {
            resumeAnimations()
        } else {
            // With payloads, only a status change restarts the pulse. Each matching payload calls
            // it again, so two status-change payloads restart it twice.
            payloads.forEach {
                if (it is MMADiffPayload && it.isEventStatusChanged) {
                    resumeAnimations()
                }
            }
        }

        setOnFighterClickedListener(fight, onFighterClicked)
    }

    private fun setOnFighterClickedListener(
        fight: MMAFightCard, onFighterClicked: OnFighterSelectedListener
    ) {
        val profileUrl = fight.redCornerFighter?.extendedFighterAboutDetails?.profileUrl
        // A tap area is shown only when the fighter and its profile URL both exist. Otherwise it
        // is hidden and its listener is cleared, so an earlier fight's URL can't fire.
        if (fight.redCornerFighter != null && profileUrl != null) {
            baseBinding.leftFighterClickArea.isVisible = true
            baseBinding.leftFighterClickArea.setOnClickListener {
                onFighterClicked.onFighterSelected(profileUrl)
            }
        } else {
            baseBinding.leftFighterClickArea.isVisible = false
            baseBinding.leftFighterClickArea.setOnClickListener(null)
        }
        val profileUrl2 = fight.blueCornerFighter?.extendedFighterAboutDetails?.profileUrl
        if (fight.blueCornerFighter != null && profileUrl2 != null) {
            baseBinding.rightFighterClickArea.isVisible = true
            baseBinding.rightFighterClickArea.setOnClickListener {
                onFighterClicked.onFighterSelected(profileUrl2)
            }
        } else {
            baseBinding.rightFighterClickArea.isVisible = false
            baseBinding.rightFighterClickArea.setOnClickListener(null)
        }
    }

    /**
     * Images whose params aren't ConstraintLayout params, including null, keep their size.
     * Reassigning layoutParams makes the view lay out again.
     */
    private fun ImageView.setFighterImageHeightLarger() {
        val previousParams: ViewGroup.LayoutParams? = layoutParams
        if (previousParams is ConstraintLayout.LayoutParams) {
            previousParams.width = largerImageWidth
            previousParams.height = largerImageHeight
            layoutParams = previousParams
        }
    }

    fun resumeAnimations() {
        // The theme is checked on every call, so a resume after a theme switch picks the matching
        // animation.
        val isDarkMode = Configuration.isDarkTheme()
        if (isDarkMode) {
            binding.liveAnimator.setAnimation(R.raw.live_pulse_dark_lottie)
        } else {
            binding.liveAnimator.setAnimation(R.raw.live_pulse_light_lottie)
        }
        binding.liveAnimator.playAnimation()
    }

    fun pauseAnimations() {
        binding.liveAnimator.pauseAnimation()
    }
}

/*
 * Builds the card row for a fight in progress, adding a pulsing live indicator on top of the
 * shared fight layout. The base and live bindings both wrap the same itemView, and each bind
 * passes both of them to MMALiveViewBindHelper. Only then does this class decide whether to
 * restart the indicator. A full bind, or a partial bind whose payload reports an event status
 * change, reloads and replays the animation. pauseAnimations only stops it.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.mma

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.events.ufc.ui.MMALiveViewBindHelper
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.scores.ui.model.mma.MMADiffPayload
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FullMmaScoresCellMainLiveFightBinding
import com.cysario.sclib.databinding.FullMmaScoresFightCardBaseBinding

/**
 * This covers both the main live event and non-main live event in the cardView
 */
class FullMMALiveFightViewHolder(parent: ViewGroup, scoreSelectedListener: IScoreSelectedListener?, isMainEvent: Boolean) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout: Int = R.layout.full_mma_scores_cell_main_live_fight
        val typeNonMain: Int = R.layout.full_mma_scores_cell_main_live_fight
        /**
         * As in the other fight holders, typeMain is a generated id distinct from the layout id,
         * so holders with enlarged main-event images stay apart from regular ones.
         */
        val typeMain = View.generateViewId()
    }

    private val baseBinding: FullMmaScoresFightCardBaseBinding = FullMmaScoresFightCardBaseBinding.bind(itemView)
    private val liveBinding: FullMmaScoresCellMainLiveFightBinding = FullMmaScoresCellMainLiveFightBinding.bind(itemView)
    private val liveViewBindHelper = MMALiveViewBindHelper(itemView, scoreSelectedListener)

    private val mainEventImageHeight: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.scores_mma_fighter_main_event_image_height)
    private val mainEventImageWidth: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.scores_mma_fighter_main_event_image_width)

    init {
        if (isMainEvent) {
            setFighterMainEventHeightWidth(baseBinding.leftFighterImage)
            setFighterMainEventHeightWidth(baseBinding.rightFighterImage)
        }
    }

    private fun setFighterMainEventHeightWidth(imageView: ImageView) {
        if (imageView.layoutParams !is ConstraintLayout.LayoutParams) {
            return
        }
        val params = imageView.layoutParams as ConstraintLayout.LayoutParams
        params.width = mainEventImageWidth
        params.height = mainEventImageHeight
        imageView.layoutParams = params
    }

    fun onBind(fight: MMAFightCard, payloads: List<Any>) {
        // we have to resume animations in some cases
        liveViewBindHelper.onBind(fight, payloads, liveBinding, baseBinding)
        // An empty payload list means a full rebind, for example of a recycled holder, so the
        // indicator is always restarted then.
        if (payloads.isEmpty()) {
            resumeAnimations()
            return
        }
        // Partial updates restart the indicator only for MMADiffPayload entries with
        // isEventStatusChanged set, and each such entry triggers one restart. Payloads of any
        // other type are ignored. For example, [diff with status changed] restarts once, while
        // [diff with isEventStatusChanged false] leaves the animation as it was.
        for (payload in payloads) {
            if (payload is MMADiffPayload) {
                if (payload.isEventStatusChanged) {
                    resumeAnimations()
                }
            }
        }
    }

    fun resumeAnimations() {
        // The theme is read on every call and the matching Lottie resource is set again before
        // playing, so a restart after a theme switch uses the right variant.
        val darkTheme = Configuration.isDarkTheme()

        if (darkTheme) {
            liveBinding.liveAnimator.setAnimation(R.raw.live_pulse_dark_lottie)
        } else {
            liveBinding.liveAnimator.setAnimation(R.raw.live_pulse_light_lottie)
        }
        liveBinding.liveAnimator.playAnimation()
    }

    /**
     * Nothing here resumes the animation again except a later resumeAnimations call or a bind that
     * triggers one.
     */
    fun pauseAnimations() {
        liveBinding.liveAnimator.pauseAnimation()
    }
}

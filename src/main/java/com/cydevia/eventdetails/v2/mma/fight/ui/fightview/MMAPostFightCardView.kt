/*
 * Shows a finished fight. A post-fight layout and the shared base layout are inflated into this
 * FrameLayout, and MMAPostFightViewBindHelper fills both on every bind. Unlike the live card it
 * runs no animation, so bind only delegates to the helper and then rewires the two fighter tap
 * areas. On attach, both fighter images are enlarged to main-event size.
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

import com.cydevia.common.events.ufc.ui.MMAPostFightViewBindHelper
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.OnFighterSelectedListener
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FullMmaScoresCellPostFightBinding
import com.cysario.sclib.databinding.FullMmaScoresFightCardBaseBinding

class MMAPostFightCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val postBinding: FullMmaScoresCellPostFightBinding
    private val baseBinding: FullMmaScoresFightCardBaseBinding
    private val mmaPostEventMMAViewBindHelper: MMAPostFightViewBindHelper

    private val largerImageHeight: Int
    private val largerImageWidth: Int

    init {
        postBinding =
            FullMmaScoresCellPostFightBinding.inflate(LayoutInflater.from(context), this, true)
        // The base layout holds the fighter images and tap areas that the attach and click wiring
        // touch.
        baseBinding = FullMmaScoresFightCardBaseBinding.inflate(LayoutInflater.from(context), this)
        mmaPostEventMMAViewBindHelper = MMAPostFightViewBindHelper(this, isMainEventUiForced = true)

        // Read once here; both images get the same width and height.
        largerImageHeight =
            context.resources.getDimensionPixelSize(R.dimen.scores_mma_fighter_main_event_image_height)
        largerImageWidth =
            context.resources.getDimensionPixelSize(R.dimen.scores_mma_fighter_main_event_image_width)
    }

    /**
     * Every attach reapplies the sizes, replacing what the layout declared.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        baseBinding.leftFighterImage.setFighterImageHeightLarger()

        baseBinding.rightFighterImage.setFighterImageHeightLarger()
    }

    private fun setOnFighterClickedListener(
        fight: MMAFightCard, onFighterClicked: OnFighterSelectedListener
    ) {
        // The left area follows the red corner and the right area the blue. Each needs the fighter
        // and a profile URL, or else it is hidden and its old listener removed.
        val profileUrl = fight.redCornerFighter?.extendedFighterAboutDetails?.profileUrl
        if (fight.redCornerFighter != null && profileUrl != null) {
            baseBinding.leftFighterClickArea.isVisible = true
            baseBinding.leftFighterClickArea.setOnClickListener {
                // The click reports the URL captured at bind time, not one read when tapped.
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
     * Only ConstraintLayout params are changed; other or null params leave the image as is.
     */
    private fun ImageView.setFighterImageHeightLarger() {
        val previousParams: ViewGroup.LayoutParams? = layoutParams
        if (previousParams is ConstraintLayout.LayoutParams) {
            previousParams.width = largerImageWidth
            previousParams.height = largerImageHeight
            layoutParams = previousParams
        }
    }

    /**
     * Payloads pass straight to the helper. The tap areas are reset on every bind, even a partial
     * one.
     */
    fun bind(fight: MMAFightCard, payloads: List<Any>, onFighterClicked: OnFighterSelectedListener) {
        mmaPostEventMMAViewBindHelper.onBind(fight, payloads, postBinding, baseBinding)
        setOnFighterClickedListener(fight, onFighterClicked)
    }
}

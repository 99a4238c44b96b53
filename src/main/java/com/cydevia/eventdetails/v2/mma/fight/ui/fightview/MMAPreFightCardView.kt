/*
 * Shows a pre-fight MMA card with enlarged fighter images and a tap target for each corner's
 * profile. Both layouts are inflated into this view when it is constructed. Once the view is
 * attached, the base layout's two fighter images are resized to the main-event dimensions. Each
 * bind passes the fight and payloads to the shared bind helper for the base layout, then shows or
 * hides each corner's click area depending on whether that fighter has a profile URL.
 */
package com.cydevia.eventdetails.v2.mma.fight.ui.fightview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cydevia.common.events.ufc.ui.MMAViewBindHelper
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.OnFighterSelectedListener
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FullMmaScoresCellPreFightBinding
import com.cysario.sclib.databinding.FullMmaScoresFightCardBaseBinding

class MMAPreFightCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers run in declaration order, so this layout is inflated into the view
     * before the base layout below.
     */
    private val binding: FullMmaScoresCellPreFightBinding =
            FullMmaScoresCellPreFightBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The base card layout holds the fighter images and click areas that every other method here
     * reads or changes.
     */
    private val baseBinding: FullMmaScoresFightCardBaseBinding =
            FullMmaScoresFightCardBaseBinding.inflate(LayoutInflater.from(context), this)

    private val largerImageHeight: Int = context.resources.getDimensionPixelSize(R.dimen.scores_mma_fighter_main_event_image_height)
    private val largerImageWidth: Int = context.resources.getDimensionPixelSize(R.dimen.scores_mma_fighter_main_event_image_width)

    /**
     * The helper is built with main-event UI forced on, which matches the enlarged image sizes
     * applied when the view is attached.
     */
    private val mmaViewBindHelper: MMAViewBindHelper = MMAViewBindHelper(this, isMainEventUiForced = true)

    /**
     * This runs on every attach, so the larger sizes are applied again after any detach and
     * reattach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setFighterImageHeightLarger(baseBinding.leftFighterImage)
        setFighterImageHeightLarger(baseBinding.rightFighterImage)
    }

    fun bind(fight: MMAFightCard, payloads: List<Any>, onFighterClicked: OnFighterSelectedListener){
        mmaViewBindHelper.onBind(fight, payloads, baseBinding)
        setOnFighterClickedListener(fight, onFighterClicked)
    }

    /**
     * The red corner maps to the left click area and the blue corner to the right. If the fighter,
     * the details or the profile URL is missing at any step, that area is hidden and its listener
     * cleared, so a view bound again does not keep the previous fight's handler.
     */
    private fun setOnFighterClickedListener(fight: MMAFightCard, onFighterClicked: OnFighterSelectedListener){
        fight.redCornerFighter?.extendedFighterAboutDetails?.profileUrl?.let { profileUrl ->
            with(baseBinding.leftFighterClickArea){
                visibility = View.VISIBLE
                setOnClickListener{ onFighterClicked.onFighterSelected(profileUrl) }
            }
        } ?: run{
            with(baseBinding.leftFighterClickArea) {
                visibility = View.GONE
                setOnClickListener(null)
            }
        }

        fight.blueCornerFighter?.extendedFighterAboutDetails?.profileUrl?.let { profileUrl ->
            with(baseBinding.rightFighterClickArea){
                visibility = View.VISIBLE
                setOnClickListener{ onFighterClicked.onFighterSelected(profileUrl) }
            }
        } ?: run{
            with(baseBinding.rightFighterClickArea) {
                visibility = View.GONE
                setOnClickListener(null)
            }
        }
    }

    private fun setFighterImageHeightLarger(imageView: ImageView){
        // Only ConstraintLayout params are resized; any other params type leaves the image
        // unchanged. Assigning the params back makes the view request a new layout.
        val layoutParams = imageView.layoutParams as? LayoutParams ?: return
        layoutParams.width = largerImageWidth
        layoutParams.height = largerImageHeight
        imageView.layoutParams = layoutParams
    }

}

/*
 * Builds the card row for a fight that has not started. It inflates the pre-fight cell, wraps its
 * root in the shared base binding and hands every bind to MMAViewBindHelper, which gets the same
 * itemView and listener. The only work done here is enlarging both fighter images once, at
 * construction, when the holder is built for a main event.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.mma

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.events.ufc.ui.MMAViewBindHelper
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FullMmaScoresFightCardBaseBinding

class FullMMAFightPreFightViewHolder(parent: ViewGroup, scoreSelectedListener: IScoreSelectedListener?, isMainEvent: Boolean) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout: Int = R.layout.full_mma_scores_cell_pre_fight
        val typeNonMain: Int = R.layout.full_mma_scores_cell_pre_fight
        /**
         * generateViewId never returns an aapt resource id, so typeMain cannot equal typeNonMain
         * and main and non-main holders can be kept apart. This matters because the main-event
         * resize in init is never undone on a later bind.
         */
        val typeMain = View.generateViewId()
    }

    private val baseBinding: FullMmaScoresFightCardBaseBinding = FullMmaScoresFightCardBaseBinding.bind(itemView)
    private val mmaViewBindHelper: MMAViewBindHelper = MMAViewBindHelper(itemView, scoreSelectedListener)
    private val mainEventImageHeight: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.scores_mma_fighter_main_event_image_height)
    private val mainEventImageWidth: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.scores_mma_fighter_main_event_image_width)

    init {
        if (isMainEvent) {
            setFighterMainEventHeightWidth(baseBinding.leftFighterImage)
            setFighterMainEventHeightWidth(baseBinding.rightFighterImage)
        }
    }

    /**
     * Leaves the view untouched unless it sits in a ConstraintLayout. Reassigning layoutParams is
     * what makes the view re-measure with the new size.
     */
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
        mmaViewBindHelper.onBind(fight, payloads, baseBinding)
    }
}

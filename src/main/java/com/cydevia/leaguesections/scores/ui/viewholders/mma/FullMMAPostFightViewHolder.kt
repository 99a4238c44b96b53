/*
 * Builds the card row for a finished fight and adds a highlights button to the shared fight
 * layout. Binding passes the post-fight and base bindings to MMAPostFightViewBindHelper, then uses
 * the payloads to decide whether to refresh the button's visibility. The fight last passed to
 * onBind is kept in boundFight. The button's click listener, set once at construction, reads it to
 * forward the highlight video and a favourite-or-watch-listed flag to the optional listener.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.mma

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.events.ufc.ui.MMAPostFightViewBindHelper
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.mma.MMADiffPayload
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FullMmaScoresCellPostFightBinding
import com.cysario.sclib.databinding.FullMmaScoresFightCardBaseBinding

/**
 * This covers both the main post fight event and non-main post fight fight in the cardView
 * It also covers a highlights button that is shown when the fight has a highlights video
 */
class FullMMAPostFightViewHolder(
    parent: ViewGroup,
    scoreSelectedListener: IScoreSelectedListener?,
    isMainEvent: Boolean,
    private val onHighlightSelectedListener: OnHighlightClickedListener?
) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout: Int = R.layout.full_mma_scores_cell_post_fight
        val typeNonMain: Int = R.layout.full_mma_scores_cell_post_fight
        val typeMain = View.generateViewId()
    }

    private val baseBinding: FullMmaScoresFightCardBaseBinding = FullMmaScoresFightCardBaseBinding.bind(itemView)
    private val postFightBinding: FullMmaScoresCellPostFightBinding = FullMmaScoresCellPostFightBinding.bind(itemView)
    private val mmaPostEventMMAViewBindHelper: MMAPostFightViewBindHelper =
        MMAPostFightViewBindHelper(itemView, scoreSelectedListener)

    /**
     * Null until the first onBind. It is replaced on every bind, so a recycled holder reports
     * clicks for the fight it currently shows.
     */
    private var boundFight: MMAFightCard? = null

    private val mainEventImageHeight: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.scores_mma_fighter_main_event_image_height)
    private val mainEventImageWidth: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.scores_mma_fighter_main_event_image_width)

    init {
        if (isMainEvent) {
            setFighterMainEventHeightWidth(baseBinding.leftFighterImage)
            setFighterMainEventHeightWidth(baseBinding.rightFighterImage)
        }
        // The listener is registered once and reads boundFight only when clicked, so it follows
        // rebinds. The call to onHighlightClicked needs both the fight and its highlightsVideo.
        // Its second argument is true when the fight has a favourite team or is on the watch list.
        postFightBinding.scoreboardHighlights.setOnClickListener {
            SafeLet.safeLet(boundFight, boundFight?.highlightsVideo) { event, video ->
                onHighlightSelectedListener?.onHighlightClicked(video, event.hasFavoriteTeam() || event.isWatchListed)
            }
        }
        // expand clickable area for highlight button
        ViewHolderHelper.increaseHitArea(postFightBinding.scoreboardHighlights, itemView.resources.getDimensionPixelSize(R.dimen.scoreboard_highlights_button_extra_touch_size))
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
        // Stored on every bind, including partial ones, because the click listener has no other
        // way to reach the fight.
        boundFight = fight
        mmaPostEventMMAViewBindHelper.onBind(fight, payloads, postFightBinding, baseBinding)
        // bind highlights only on full updates and DiffPayloads where highlights changed
        if (payloads.isNotEmpty() && payloads.none { it is MMADiffPayload && it.isHighlights }) {
            return
        }
        bindHighlights(fight)
    }

    private fun bindHighlights(fight: MMAFightCard) {
        // GONE rather than INVISIBLE, so the button takes no space when the fight has no
        // highlights video.
        postFightBinding.scoreboardHighlights.visibility = if (fight.highlightsVideo != null) View.VISIBLE else View.GONE
    }
}

package com.cydevia.eventdetails.v2.mma.fight.ui.fightview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.cydevia.common.events.EventStatus
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.OnFighterSelectedListener
import com.cydevia.leaguesections.scores.ui.model.mma.MMADiffPayload
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard

/**
 * Container class to hold one of the 3 views:
 * Pre-Fight, Live, Post-Fight
 */
class MMAFightCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Last fight passed to bind. onPause and onResume read its status and do nothing while it is
     * null.
     */
    var boundFight: MMAFightCard? = null

    fun bind(fight: MMAFightCard, payloads: List<Any>, onFighterClicked: OnFighterSelectedListener) {
        boundFight = fight
        val v = getChildAt(0) // Should only ever be a single child
        // No child yet means nothing was built, so the full view is created.
        if (v == null) {
            // New view -> just inflate the full thing
            removeAllViews()
            // A fresh build gets an empty payload list so the child binds every field.
            addView(buildNewView(fight, listOf<Any>(), onFighterClicked))
        } else {
            // Only MMADiffPayload entries decide a rebuild; all payloads still go to the child's
            // own bind.
            val bindHelperPayload = payloads.filterIsInstance(MMADiffPayload::class.java)
            if (bindHelperPayload.any { it.isEventStatusChanged || it.isResultChanged }) {
                // Status or result changed, so the view type may differ: rebuild the view
                removeAllViews()
                addView(buildNewView(fight, listOf<Any>(), onFighterClicked))
            } else if (v is MMAPreFightCardView) {
                v.bind(fight, payloads, onFighterClicked)
            } else if (v is MMALiveFightCardView) {
                v.bind(fight, payloads, onFighterClicked)
            } else if (v is MMAPostFightCardView) {
                v.bind(fight, payloads, onFighterClicked)
            }
        }
    }

    fun buildNewView(
        fight: MMAFightCard,
        payloads: List<Any>,
        onFighterClicked: OnFighterSelectedListener,
    ): View {
        val status = fight.fightEventStatus
        // Order matters: a not-started fight is always pre-fight even if isLiveUI is set, and
        // isLiveUI wins over a finished status or a result.
        if (EventStatus.hasNotStarted(status)) {
            return MMAPreFightCardView(context).apply { bind(fight, payloads, onFighterClicked) }
        } else if (fight.isLiveUI()) {
            return MMALiveFightCardView(context).apply { bind(fight, payloads, onFighterClicked) }
        } else if (EventStatus.hasFinished(status) || fight.hasResult) {
            return MMAPostFightCardView(context).apply { bind(fight, payloads, onFighterClicked) }
        }
        // Neither upcoming, live nor finished: empty placeholder
        return View(context)
    }

    // TODO Consider adding a fight overview aspect to the live fight
    //      This will add methods that allow for us to manage the life cycle without just surfing the ui child
    fun onPause() {
        val shouldbeLiveFight = boundFight?.fightEventStatus ?: return
        // Only an in-progress fight or one flagged for live UI can own a live child; the safe
        // cast skips any other child type.
        if (EventStatus.hasStartedButNotFinished(shouldbeLiveFight) || boundFight?.isLiveUI() == true) {
            val child = this.getChildAt(0)
            (child as? MMALiveFightCardView)?.pauseAnimations()
        }
    }

    // TODO Consider adding a fight overview aspect to the live fight
    //      This will add methods that allow for us to manage the life cycle without just surfing the ui child
    fun onResume() {
        val shouldbeLiveFight = boundFight?.fightEventStatus ?: return
        if (EventStatus.hasStartedButNotFinished(shouldbeLiveFight) || boundFight?.isLiveUI() == true) {
            val child = this.getChildAt(0)
            (child as? MMALiveFightCardView)?.resumeAnimations()
        }
    }
}

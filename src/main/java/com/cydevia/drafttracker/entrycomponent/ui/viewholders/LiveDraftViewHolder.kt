/*
 * Shows a live draft row with the current pick, team and logo, a bottom bar naming the next team,
 * and an arrow animation in that bar. bind stores the model that both click handlers and
 * impression logging read, and each of them maps the pick status text to ON_CLOCK or PICK. The
 * animation is a loop of Runnables posted on the bottom bar root: startAnimation hides the arrows,
 * beginArrowAnimation fades them in one at a time, and clearArrows fades them out and schedules
 * the next pass. The isAnimating flag, set and cleared by onResume and onPause of the optional
 * Lifecycle, gates each step.
 */
package com.cydevia.drafttracker.entrycomponent.ui.viewholders

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.drafttracker.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.drafttracker.entrycomponent.ui.IDraftImpressionListener
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftUiState
import com.cydevia.drafttracker.entrycomponent.ui.model.LiveDraftModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DraftCommonIncludeBinding
import com.cysario.sclib.databinding.ScoreboardDraftBottomBarIncludeBinding
import com.cysario.sclib.databinding.ScoreboardLiveDraftItemBinding

/**
 * LiveDraftViewHolder
 *
 * Represents a live draft happening right now in the Draft Entrypoint Component.
 *
 * @property draftClickedListener the listener for draft clicks
 * @property iDraftImpressionListener the listener for draft impressions
 *
 */
class LiveDraftViewHolder(
    parent: ViewGroup,
    private val draftClickedListener: IDraftComponentClickListener?,
    private val iDraftImpressionListener: IDraftImpressionListener?,
    private val lifecycle: Lifecycle? = null
) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)), DefaultLifecycleObserver {

    private val binding: ScoreboardLiveDraftItemBinding
    private val commonBinding: DraftCommonIncludeBinding
    private val bottomBarBinding: ScoreboardDraftBottomBarIncludeBinding
    /**
     * The click handlers read this at tap time, so they use whatever model was bound last. It is
     * null before the first bind.
     */
    private var boundModel: LiveDraftModel? = null
    private var isAnimating = false
    /**
     * This is the index of the next arrow to fade in, from 0 to 5. At 5 the pass is complete.
     */
    private var currentAnimationIndex = 0
    /**
     * The list is built again on every access, always holding the five arrows in order, so index 0
     * is arrowOne and index 4 is arrowFive.
     */
    private val arrows: List<ImageView>
        get() = listOf(
            bottomBarBinding.arrowOne,
            bottomBarBinding.arrowTwo,
            bottomBarBinding.arrowThree,
            bottomBarBinding.arrowFour,
            bottomBarBinding.arrowFive
        )

    /**
     * These are kept as fields so onPause can remove exactly these posted callbacks by identity.
     */
    private val beginArrowRunnable = Runnable { beginArrowAnimation() }
    private val clearArrowsRunnable = Runnable { clearArrows() }
    private val startAnimationRunnable = Runnable { startAnimation() }

    init {
        binding = ScoreboardLiveDraftItemBinding.bind(itemView)
        commonBinding = DraftCommonIncludeBinding.bind(itemView)
        bottomBarBinding = ScoreboardDraftBottomBarIncludeBinding.bind(itemView)
        binding.root.setOnClickListener { //Note this leagueDisplayName may be null
            val model = boundModel
            if(model != null) {
                if (!model.leagueDisplayName.isNullOrEmpty()) {
                    draftClickedListener?.onDraftBackgroundClicked(model.leagueDisplayName, getScoresState(model))
                }
            }
        }
        binding.draftTrackerButton.setOnClickListener {
            val model = boundModel
            if(model != null) {
                if (!model.leagueDisplayName.isNullOrEmpty()) {
                    draftClickedListener?.onDraftTrackerButtonClicked(model.leagueDisplayName, getScoresState(model))
                }
            }
        }
        // The holder registers itself so that onPause and onResume can stop and restart the arrow
        // loop.
        lifecycle?.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    fun bind(model: LiveDraftModel) {
        boundModel = model
        val context = binding.root.context
        commonBinding.bindCommon(model)
        commonBinding.topColorBar.setBackgroundColor(model.currentTeamColor)
        binding.roundAndPick.text = model.roundAndPickLabel
        binding.teamName.text = model.currentTeamName
        binding.pickStatus.text = model.pickStatus
        val teamLogoUrl = model.currentTeamLogo
        // With no logo URL the logo view is set to GONE, so a recycled holder does not keep
        // showing the previous team's logo.
        if (teamLogoUrl != null) {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueInt), binding.teamLogo, teamLogoUrl)
            binding.teamLogo.visibility = View.VISIBLE
        } else {
            binding.teamLogo.visibility = View.GONE
        }
        val nextTeamName = model.nextTeamName
        if (nextTeamName != null) {
            //We have content
            bottomBarBinding.bottomBarContainer.visibility = View.VISIBLE
            bottomBarBinding.bottomBarActionLabel.setText(R.string.scores_draft_next_label)
            bottomBarBinding.bottomBarActionDetails.text = nextTeamName
        } else {
            bottomBarBinding.bottomBarActionLabel.text = null
            bottomBarBinding.bottomBarActionDetails.text = null
            //No content to show
            bottomBarBinding.bottomBarContainer.visibility = View.GONE
        }
        val nextTeamColor = model.nextTeamPrimaryColor
        if (nextTeamColor != null) {
            bottomBarBinding.bottomBarContainer.setBackgroundColor(nextTeamColor)
        } else {
            //Use accent color by default
            bottomBarBinding.bottomBarContainer.setBackgroundColor(ArrowheadThemeUtils.getAccentColor(context!!))
        }

        if (!model.leagueDisplayName.isNullOrEmpty()) {
            // An impression is logged on every bind with a non-empty league name, so binding the
            // same row again logs again.
            iDraftImpressionListener?.logImpression(getScoresState(model), model.leagueDisplayName)
        }
        
        // The loop is started only when the flag is clear, so repeated binds do not set off a
        // second chain of posted runnables.
        if (!isAnimating) {
            bottomBarBinding.root.removeCallbacks(null)
            startAnimation()
        }
    }

    private fun getScoresState(model: LiveDraftModel): DraftUiState {
        // This compares the shown pick status with the localized on-the-clock string. Any other
        // text, including null, gives PICK.
        return if (model.pickStatus == binding.root.context.getString(R.string.scores_draft_on_the_clock)) {
            DraftUiState.ON_CLOCK
        } else {
            DraftUiState.PICK
        }
    }

    private fun startAnimation() {
        // Nothing happens unless the lifecycle is RESUMED. With a null lifecycle the comparison is
        // false, so the loop never starts.
        if (lifecycle?.currentState == Lifecycle.State.RESUMED) {
            isAnimating = true
            // Reset arrows to 0 alpha
            arrows.forEach { it.alpha = 0f }
            beginArrowAnimation()
        }
    }

    private fun beginArrowAnimation() {
        if (!isAnimating) return

        bottomBarBinding.root.removeCallbacks(null)
        // For example, after the fifth arrow the index is 5, which equals arrows.size, so the pass
        // ends and clearing is scheduled 500 ms later.
        if (currentAnimationIndex >= arrows.size) {
            // One pass completed, wait and then start clearing
            bottomBarBinding.root.postDelayed(clearArrowsRunnable, 500)
            return
        }
        // Arrow i fades from 0 to an alpha of 0.1 × (i + 1) over 500 ms, so arrowOne reaches 0.1
        // and arrowFive reaches 0.5. The next arrow starts 300 ms later, while the previous fade
        // is still running.
        ObjectAnimator.ofFloat(
            arrows[currentAnimationIndex],
            "alpha",
            0f,
            listOf(0.1f, 0.2f, 0.3f, 0.4f, 0.5f)[currentAnimationIndex]
        ).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            start()
        }
        currentAnimationIndex++
        bottomBarBinding.root.postDelayed(beginArrowRunnable, 300)
    }

    private fun clearArrows() {
        if (!isAnimating) return

        // Each arrow fades from its current alpha to 0 over 300 ms.
        arrows.forEach { arrow ->
            ObjectAnimator.ofFloat(
                arrow,
                "alpha",
                arrow.alpha,
                0f
            ).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
                start()
            }
        }
        // The index is reset so the next pass starts at arrowOne. startAnimation runs 500 ms later
        // and checks the RESUMED state again.
        currentAnimationIndex = 0
        // Schedule the next pass
        bottomBarBinding.root.postDelayed(startAnimationRunnable, 500)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Clearing the flag makes any step already running return early, and the three removals
        // drop the steps still waiting to run.
        isAnimating = false
        bottomBarBinding.root.removeCallbacks(beginArrowRunnable)
        bottomBarBinding.root.removeCallbacks(clearArrowsRunnable)
        bottomBarBinding.root.removeCallbacks(startAnimationRunnable)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!isAnimating) {
            isAnimating = true
            // The index is reset so a resumed loop starts again from arrowOne rather than from
            // where it was paused.
            currentAnimationIndex = 0
            startAnimation()
        }
    }


    override fun onDestroy(owner: LifecycleOwner) {
        // The holder unregisters through the owner's lifecycle, so it gets no more events after
        // destruction.
        owner.lifecycle.removeObserver(this)
    }

    companion object {
        private val layout = R.layout.scoreboard_live_draft_item
        val type = R.layout.scoreboard_live_draft_item
    }
}

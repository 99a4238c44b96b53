/*
 * Shows one live draft pick in a recycled list row: round and pick, team, pick status, logo, and a
 * bottom bar naming the next team, tinted with that team's color or the theme accent. bind fills
 * the views and logs an impression. When the lifecycle is resumed, it also starts a looping chain
 * of posted runnables that fades five bottom-bar arrows in one by one and then out. The runnables
 * share currentAnimationIndex and the isAnimating flag. onPause clears the flag and drops pending
 * steps, and onResume starts a fresh cycle. Clicks report a draft state derived from the pick
 * status text.
 */
package com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.viewholders

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.IDraftImpressionListener
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model.DraftUiState
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model.LiveDraftModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardDraftBottomBarIncludeBinding
import com.cysario.sclib.databinding.ScoreboardLiveDraftItemBinding

class LiveDraftViewHolder(
    parent: ViewGroup,
    private val draftClickedListener: IDraftComponentClickListener?,
    private val iDraftImpressionListener: IDraftImpressionListener?,
    private val lifecycle: Lifecycle? = null
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
), DefaultLifecycleObserver {
    private val TAG = LiveDraftViewHolder::class.simpleName

    private val binding: ScoreboardLiveDraftItemBinding = ScoreboardLiveDraftItemBinding.bind(itemView)
    private val bottomBarBinding = ScoreboardDraftBottomBarIncludeBinding.bind(itemView)

    /**
     * Index of the next arrow to fade in. It reaches arrows.size once all five are shown, and
     * clearArrows and onResume reset it to 0.
     */
    private var currentAnimationIndex = 0
    /**
     * Every animation step checks this flag, so a runnable that still runs after onPause returns
     * without animating or posting the next step.
     */
    private var isAnimating = false

    /**
     * The order of this list is the fade-in order, and its length must match targetOpacities in
     * beginArrowAnimation.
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
     * The click listeners read this at click time, so a click always refers to the most recently
     * bound model.
     */
    private var boundModel: LiveDraftModel? = null
    /**
     * These are kept as fields so onPause can remove exactly these instances from the view's
     * message queue.
     */
    private val beginArrowRunnable = Runnable { beginArrowAnimation() }
    private val clearArrowsRunnable = Runnable { clearArrows() }
    private val startAnimationRunnable = Runnable { startAnimation() }
    init {
        // Clicks are ignored until a model with a non-empty league name is bound.
        binding.root.setOnClickListener {
            boundModel?.let {
                if (!it.leagueDisplayName.isNullOrEmpty()) {
                    draftClickedListener?.onDraftBackgroundClicked(it.leagueDisplayName, getScoresState(it))
                }
            }
        }

        binding.draftTrackerButton.setOnClickListener {
            boundModel?.let {
                if (!it.leagueDisplayName.isNullOrEmpty()) {
                    draftClickedListener?.onDraftTrackerButtonClicked(it.leagueDisplayName, getScoresState(it))
                }
            }
        }

        lifecycle?.addObserver(this)
    }

    fun bind(model: LiveDraftModel) {
        boundModel = model
        val context = binding.root.context
        binding.roundAndPick.text = model.roundAndPickLabel
        binding.teamName.text = model.currentTeamName
        binding.pickStatus.text = model.pickStatus
        // A missing logo hides the view, so a recycled row does not keep the previous team's logo.
        model.currentTeamLogo?.let { logoUrl ->
            val logoSignature = VersionLeagueSignature(model.leagueInt)
            GlideLogoWrapper.loadLogo(logoSignature, binding.teamLogo, logoUrl)
            binding.teamLogo.setVisibility(View.VISIBLE)
        } ?: run { binding.teamLogo.setVisibility(View.GONE) }

        // With no next team, the labels are cleared and the bar is hidden; otherwise the bar shows
        // the next label and the team name.
        model.nextTeamName?.let {
            bottomBarBinding.bottomBarContainer.setVisibility(View.VISIBLE)
            bottomBarBinding.bottomBarActionLabel.setText(R.string.scores_draft_next_label)
            bottomBarBinding.bottomBarActionDetails.text = it
        } ?: run {
            bottomBarBinding.bottomBarActionLabel.text = null
            bottomBarBinding.bottomBarActionDetails.text = null
            bottomBarBinding.bottomBarContainer.setVisibility(View.GONE)
        }

        // wrap and mutate give this view its own drawable state, so the tint does not reach other
        // views sharing the background; without a team color the theme accent is used.
        model.nextTeamPrimaryColor?.let {
            DrawableCompat.setTint(DrawableCompat.wrap(bottomBarBinding.bottomBarContainer.background).mutate(),
                it
            )
        } ?: run {
            DrawableCompat.setTint(DrawableCompat.wrap(bottomBarBinding.bottomBarContainer.background).mutate(),
                ArrowheadThemeUtils.getAccentColor(context)
            )
        }

        // An impression is logged on each bind that has a non-empty league name.
        model.leagueDisplayName?.let {
            if (it.isNotEmpty()) {
                iDraftImpressionListener?.logImpression(getScoresState(model), model.leagueDisplayName)
            }
        }


        // This is skipped while a cycle is running, so rebinding does not restart the arrows
        // mid-sequence.
        if (!isAnimating) {
            bottomBarBinding.root.removeCallbacks(null)
            startAnimation()
        }
    }

    private fun getScoresState(model: LiveDraftModel): DraftUiState {
        // The status text is compared with the localized on-the-clock string: a match gives
        // ON_CLOCK, and any other text, including null, gives PICK.
        return if (model.pickStatus == binding.root.context.getString(R.string.scores_draft_on_the_clock)) {
            DraftUiState.ON_CLOCK
        } else {
            DraftUiState.PICK
        }
    }

    private fun startAnimation() {
        // When no lifecycle was passed in, currentState is null, so the arrows never animate.
        if (lifecycle?.currentState != Lifecycle.State.RESUMED) {
            return // Don't start animations if lifecycle is not resumed
        }

        isAnimating = true
        arrows.forEach { it.alpha = 0.0f } // All start at 0%
        beginArrowAnimation()
    }


    private fun beginArrowAnimation() {
        if (!isAnimating) return

        bottomBarBinding.root.removeCallbacks(null)

        // Timing example: the arrows start at 0, 300, 600, 900 and 1200 ms and reach alphas 0.1 to
        // 0.5. At 1500 ms the index is 5, so clearing runs at 2000 ms and the next cycle starts at
        // 2500 ms.
        if (currentAnimationIndex >= arrows.size) {
            bottomBarBinding.root.postDelayed(clearArrowsRunnable, 500)
            return
        }

        val targetOpacities = listOf(0.1f, 0.2f, 0.3f, 0.4f, 0.5f)
        val target = targetOpacities[currentAnimationIndex]

        ObjectAnimator.ofFloat(
            arrows[currentAnimationIndex],
            "alpha",
            0f,
            target
        ).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            start()
        }

        // The index advances before the next step is posted, so that step animates the following
        // arrow.
        currentAnimationIndex++
        bottomBarBinding.root.postDelayed(beginArrowRunnable, 300)
    }

    private fun clearArrows() {
        if (!isAnimating) return

        // Each arrow fades from its current alpha, so an arrow still mid-fade does not jump.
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

        // Reset here so the restart posted below begins again with the first arrow.
        currentAnimationIndex = 0
        bottomBarBinding.root.postDelayed(startAnimationRunnable, 500)
    }

    // DefaultLifecycleObserver methods
    override fun onPause(owner: LifecycleOwner) {
        // Clearing the flag and removing the posted steps ends the chain; onResume starts a new one.
        isAnimating = false
        bottomBarBinding.root.removeCallbacks(beginArrowRunnable)
        bottomBarBinding.root.removeCallbacks(clearArrowsRunnable)
        bottomBarBinding.root.removeCallbacks(startAnimationRunnable)
    }

    override fun onResume(owner: LifecycleOwner) {
        // This only starts a cycle when none is running, and startAnimation still requires the
        // RESUMED state.
        if (!isAnimating) {
            isAnimating = true
            currentAnimationIndex = 0
            startAnimation()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters this holder so the destroyed owner's lifecycle no longer holds it.
        owner.lifecycle.removeObserver(this)
    }

    companion object {
        private val layout = R.layout.scoreboard_live_draft_item
        /**
         * The layout resource id doubles as the public view type.
         */
        val type = layout
    }
}

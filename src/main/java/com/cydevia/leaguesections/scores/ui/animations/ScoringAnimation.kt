/*
 * Plays a three-phase overlay animation over a scoreboard item. An overlay layout holding a title,
 * a subtitle and a team logo is either inflated from a ViewStub or reused, and the item's
 * container is hidden while the overlay plays. The nested builder is the only way to create an
 * instance: it stores the texts, team info and container, then build binds the overlay views and
 * applies the stored values. Call animate after build; when the animation ends, or when cancel is
 * called, the container returns to full opacity and the overlay is hidden.
 */
package com.cydevia.leaguesections.scores.ui.animations

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.graphics.Typeface
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.view.animation.SimpleAnimatorListener
import com.cysario.sclib.R

/**
 * The constructor is private, so instances come only from ScoringAnimationBuilder.
 */
class ScoringAnimation private constructor() : ScoreboardAnimation(){

    /**
     * build inflates this stub only when no existing overlay view was given to the builder.
     */
    private var viewStub: ViewStub? = null
    private var animatorSet: AnimatorSet? = null
    /**
     * The overlay root, set by the builder or by inflate; animate shows it at alpha 1 and
     * completeAnimation hides it at 0.
     */
    private var animatingLayout: View? = null

    private var title: TextView? = null
    private var titleText: String? = null

    /**
     * Keeps the text so a later bind reapplies it, and updates the view only if it is already
     * bound.
     */
    fun setTitleText(titleText: String?) {
        this.titleText = titleText
        title?.text = titleText
    }

    private var subTitle: TextView? = null
    private var subTitleText: String? = null

    /**
     * Follows the same pattern as setTitleText, for the subtitle.
     */
    fun setSubTitleText(subTitleText: String?) {
        this.subTitleText = subTitleText
        subTitle?.text = subTitleText
    }

    private var logo: ImageView? = null
    private var cbsAbbrev: String? = null
    internal var cbsId: String? = null
    /**
     * build compares this with Constants.SPORT_UNKNOWN to detect missing team info.
     */
    private var leagueInt: Int = 0

    /**
     * The scoreboard item that is hidden while the overlay plays; animate does nothing while this
     * is null.
     */
    private var itemViewContainer: View? = null

    /**
     * Resets the views through completeAnimation once the whole sequence finishes.
     */
    private val animationListener = object : SimpleAnimatorListener(){
        override fun onAnimationEnd(animator: Animator) {
            completeAnimation()
        }
    }

    /**
     * Inside the SafeLet block, stores the team values and loads the logo. Soccer leagues look up
     * the URL by team id, and other leagues by abbreviation. The image load is skipped while the
     * logo view is unbound.
     */
    fun setTeamInfo(leagueInt: Int, cbsAbbrev: String?, cbsId: String?) {
        SafeLet.safeLet(leagueInt, cbsAbbrev, cbsId) { league, abbr, id ->
            this.cbsAbbrev = abbr
            this.leagueInt = league
            this.cbsId = id

            val logoUrl = if (Constants.isSoccerLeague(league)) {
                TeamLogoHelper.getSoccerTeamLogoUrlSync(Constants.leagueDescFromId(leagueInt), id)!!
            } else {
                TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(leagueInt), abbr)!!
            }

            logo?.let {
                GlideLogoWrapper.loadLogo(VersionLeagueSignature(Constants.leagueDescFromId(leagueInt)), it, logoUrl)
            }
        }
    }

    /**
     * Binds an overlay layout that already exists: it finds the three views, sets bold styles,
     * then reapplies the stored texts and team info, since the builder stores them before any view
     * exists.
     */
    private fun setAnimationDisplay(){
        title = animatingLayout?.findViewById(R.id.scoreboard_scoring_animations_title)
        subTitle = animatingLayout?.findViewById(R.id.scoreboard_scoring_animations_sub_title)
        logo = animatingLayout?.findViewById(R.id.scoreboard_scoring_animations_image)

        title?.setTypeface(title?.getTypeface(), Typeface.BOLD_ITALIC)
        subTitle?.setTypeface(subTitle?.getTypeface(), Typeface.BOLD)

        title?.text = titleText
        subTitle?.text = subTitleText

        setTeamInfo(leagueInt, cbsAbbrev, cbsId)

    }

    /**
     * Inflates the overlay into the stub, which replaces the stub, then binds the same way as
     * setAnimationDisplay. A ViewStub can inflate only once, so a second call on the same stub
     * throws.
     */
    private fun inflate(stub: ViewStub) {
        stub.setLayoutResource(R.layout.scoreboard_scoring_animations_layout)
        animatingLayout = stub.inflate()

        title = animatingLayout?.findViewById(R.id.scoreboard_scoring_animations_title)
        subTitle = animatingLayout?.findViewById(R.id.scoreboard_scoring_animations_sub_title)
        logo = animatingLayout?.findViewById(R.id.scoreboard_scoring_animations_image)

        title?.setTypeface(title?.getTypeface(), Typeface.BOLD_ITALIC)
        subTitle?.setTypeface(subTitle?.getTypeface(), Typeface.BOLD)

        title?.text = titleText
        subTitle?.text = subTitleText

        setTeamInfo(leagueInt, cbsAbbrev, cbsId)
    }

    /**
     * Each call builds a new set and replaces animatorSet, so cancel reaches only the most recent
     * set.
     */
    override fun animate(){
        itemViewContainer?.let { container ->

            container.setAlpha(0f)
            animatingLayout?.setAlpha(1f)

            val moveInTeamContainer = AnimatorInflater.loadAnimator(container.context, R.animator.scoring_animation_sequence_1_0)
                    .apply { setTarget(container) }

            val moveInText = AnimatorInflater.loadAnimator(container.context, R.animator.scoring_animation_sequence_1_1)
                    .apply { setTarget(title) }

            val moveInSubText = AnimatorInflater.loadAnimator(container.context, R.animator.scoring_animation_sequence_1_2)
                    .apply { setTarget(subTitle) }

            val moveOutText = AnimatorInflater.loadAnimator(container.context, R.animator.scoring_animation_sequence_2_1)
                    .apply { setTarget(title) }
            val moveOutSubText = AnimatorInflater.loadAnimator(container.context, R.animator.scoring_animation_sequence_2_2)
                    .apply { setTarget(subTitle) }

            val moveOutImage = AnimatorInflater.loadAnimator(container.context, R.animator.scoring_animation_sequence_2_3)
                    .apply { setTarget(logo) }

            val fadeOutImage = AnimatorInflater.loadAnimator(container.context, R.animator.scoring_animation_sequence_3_0)
                    .apply { setTarget(logo) }

            val fadeInTeamContainer = AnimatorInflater.loadAnimator(container.context, R.animator.scoring_animation_sequence_3_1)
                    .apply { setTarget(container) }


            // The phases run in order. First the container, title and subtitle move in together.
            // Then the title, subtitle and logo move out. Last, the logo fades while the container
            // fades back in. Timings come from the animator XML resources.
            animatorSet = AnimatorSet().apply {
                playSequentially(
                        AnimatorSet().apply { playTogether(moveInTeamContainer, moveInText, moveInSubText) },
                        AnimatorSet().apply { playTogether(moveOutText, moveOutSubText, moveOutImage) },
                        AnimatorSet().apply { playTogether(fadeOutImage, fadeInTeamContainer) })
            }
            animatorSet?.addListener(animationListener)
            animatorSet?.start()
        }
    }

    /**
     * A running AnimatorSet also sends onAnimationEnd when cancelled, so completeAnimation may run
     * twice. It only sets alphas, so repeating it does no harm, and calling it here also resets
     * the views when no animation was running.
     */
    override fun cancel(){
        animatorSet?.cancel()
        completeAnimation()
    }

    /**
     * Restores the resting state. The children go to alpha 0, so the next run relies on the
     * move-in animators to show them again.
     */
    private fun completeAnimation(){
        itemViewContainer?.setAlpha(1f)
        animatingLayout?.setAlpha(0f)
        logo?.setAlpha(0f)
        title?.setAlpha(0f)
        subTitle?.setAlpha(0f)
    }

    /**
     * If existingAnimationView is given, it is reused instead of inflating the stub.
     */
    class ScoringAnimationBuilder @JvmOverloads constructor(viewStub: ViewStub?, existingAnimationView: View? = null) {

        private val scoringAnimation: ScoringAnimation

        init {
            scoringAnimation = ScoringAnimation().apply {
                this.viewStub = viewStub
                animatingLayout = existingAnimationView
            }
        }

        fun setTitle(titleText: String): ScoringAnimationBuilder {
            scoringAnimation.titleText = titleText
            return this
        }

        fun setSubTitle(subTitleText: String?): ScoringAnimationBuilder {
            scoringAnimation.subTitleText = subTitleText
            return this
        }

        /**
         * Only stores the values; the logo loads when build binds the views.
         */
        fun setTeamInfo(leagueInt: Int, cbsAbbreviation: String?, cbsId: String): ScoringAnimationBuilder {
            scoringAnimation.apply {
                this.leagueInt = leagueInt
                cbsAbbrev = cbsAbbreviation
                this.cbsId = cbsId
            }
            return this
        }

        fun setContainerView(itemViewContainer: View): ScoringAnimationBuilder {
            scoringAnimation.itemViewContainer = itemViewContainer
            return this
        }

        /**
         * Incomplete params only log a warning, and the build continues. An existing layout takes
         * precedence over the stub, and null is returned only when neither exists.
         */
        fun build(): ScoringAnimation? {
            val stub = scoringAnimation.viewStub

            if (scoringAnimation.titleText.isNullOrEmpty() ||
                    scoringAnimation.subTitleText.isNullOrEmpty() ||
                            scoringAnimation.leagueInt == Constants.SPORT_UNKNOWN ||
                            scoringAnimation.cbsAbbrev.isNullOrEmpty()||
                            scoringAnimation.itemViewContainer == null) {
                Diagnostics.w(TAG, "ScoringAnimation Builder cannot be built with incomplete params")
            }

            if (scoringAnimation.animatingLayout == null && stub != null ) {
                scoringAnimation.inflate(stub)
            }
            else if (scoringAnimation.animatingLayout != null) {
                scoringAnimation.setAnimationDisplay()
            } else {
                return null
            }
            return scoringAnimation
        }
    }
}

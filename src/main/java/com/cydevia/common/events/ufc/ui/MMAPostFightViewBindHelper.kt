/*
 * Binds the post-fight part of an MMA score cell: the fight's end time, its final status text, and
 * each corner's win, loss or draw markers and text colors. The shared fight-card fields are
 * delegated to an MMAViewBindHelper built from the same view, listener and forced-main-event flag,
 * and the post-fight views are filled here afterwards. onBind stores both bindings in fields
 * before anything else, because every private binder reads those fields instead of taking a
 * binding argument. An empty payload list gives a full bind; otherwise only the parts flagged by
 * each MMADiffPayload are redrawn.
 */
package com.cydevia.common.events.ufc.ui

import android.view.View
import com.cydevia.common.events.ufc.FightOutcome
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.mma.MMADiffPayload
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FullMmaScoresCellPostFightBinding
import com.cysario.sclib.databinding.FullMmaScoresFightCardBaseBinding

class MMAPostFightViewBindHelper(
    val view: View,
    scoreSelectedListener: IScoreSelectedListener? = null,
    val isMainEventUiForced: Boolean = false
) {
    /**
     * Both bindings are null until the first onBind, so the ?. calls in the binders do nothing
     * before then.
     */
    private var baseBinding: FullMmaScoresFightCardBaseBinding? = null
    private var postFightBinding: FullMmaScoresCellPostFightBinding? = null

    private val mmaMainEventViewBindHelper: MMAViewBindHelper

    init {
        mmaMainEventViewBindHelper = MMAViewBindHelper(view, scoreSelectedListener, isMainEventUiForced)
    }

    fun onBind(
        fight: MMAFightCard,
        payloads: List<Any>,
        postBinding: FullMmaScoresCellPostFightBinding,
        baseBinding: FullMmaScoresFightCardBaseBinding
    ) {
        // Must come before the binders, which write to these fields; a later onBind with other
        // bindings redirects all later writes to them.
        this.postFightBinding = postBinding
        this.baseBinding = baseBinding

        // Runs first, so the text colors that bindFightOutcome sets below on baseBinding are
        // applied after whatever this call sets.
        mmaMainEventViewBindHelper.onBind(fight, payloads, baseBinding)

        if (payloads.isEmpty()) {
            // Order matters: bindFinalStatusText runs next and hides endTimeText when
            // fightEventStatus is 5, so swapping these two calls would leave the end time shown
            // for that status.
            bindFightEndedTimeInfo(fight.fightEndedTimeInfo)
            bindFinalStatusText(fight.finalStatusText, fight)
            bindFightOutcome(fight)
        } else {
            for (payloadObj in payloads) {
                // Items that are not MMADiffPayload are skipped; a list holding only such items
                // redraws none of the post-fight views.
                val payload = payloadObj as? MMADiffPayload ?: continue

                if (payload.isFightEndedTimeChanged) {
                    bindFightEndedTimeInfo(fight.fightEndedTimeInfo)
                }

                if (payload.isEventStatusChanged) {
                    // This also rewrites endTimeText, so a status change can redraw the end time
                    // even when isFightEndedTimeChanged is false.
                    bindFinalStatusText(fight.finalStatusText, fight)
                }

                // Both sides depend on resultText and on each corner's outcome, so a change to
                // either fighter redraws both sides.
                if (payload.isResultChanged ||
                    payload.isBlueCornerFighterChanged ||
                    payload.isRedCornerFighterChanged
                ) {
                    bindFightOutcome(fight)
                }
            }
        }
    }

    private fun bindFinalStatusText(finalStatusText: String?, fight: MMAFightCard) {
        // For status 5 the status text takes the theme's app_negative_text color and the end time
        // is hidden; any other value uses the primary text color and passes fightEndedTimeInfo to
        // setTextOrGone.
        if (fight.fightEventStatus == 5) {
            postFightBinding?.finalStatusText?.setTextColor(
                ArrowheadThemeUtils.getColor(view.context, R.attr.app_negative_text)
            )
            postFightBinding?.endTimeText?.visibility = View.GONE
        } else {
            postFightBinding?.finalStatusText?.setTextColor(
                ArrowheadThemeUtils.getTextColorPrimary(view.context)
            )
            postFightBinding?.endTimeText?.setTextOrGone(fight.fightEndedTimeInfo)
        }

        postFightBinding?.finalStatusText?.setTextOrGone(finalStatusText)
    }

    private fun bindFightEndedTimeInfo(fightEndedTimeInfo: String?) {
        postFightBinding?.endTimeText?.setTextOrGone(fightEndedTimeInfo)
    }

    /**
     * The left side is driven by the red corner fighter and the right side by the blue corner
     * fighter.
     */
    private fun bindFightOutcome(fight: MMAFightCard) {
        bindLeftFighterOutcome(fight)
        bindRightFighterOutcome(fight)
    }

    private fun bindLeftFighterOutcome(fight: MMAFightCard) {
        // A null fighter or a null outcome falls through to the else branch, which hides every
        // marker and keeps primary text color.
        when (fight.redCornerFighter?.outcome) {
            FightOutcome.WIN -> {
                val resultText = fight.resultText
                // With resultText the "win by" label is shown next to resultText; without it the
                // label is hidden and simpleOutcomeText is shown instead.
                if (resultText != null) {
                    postFightBinding?.run {
                        leftFighterWinByText.visibility = View.VISIBLE
                        leftFighterMatchEndMethod.setTextOrGone(resultText)
                    }
                } else {
                    postFightBinding?.run {
                        leftFighterWinByText.visibility = View.GONE
                        leftFighterMatchEndMethod.setTextOrGone(fight.simpleOutcomeText)
                    }
                }
                postFightBinding?.run {
                    leftFighterWinByBackground.visibility = View.VISIBLE
                    leftFighterDrawBackground.visibility = View.GONE
                }
                setLeftFighterTextColor(android.R.attr.textColorPrimary)
            }
            FightOutcome.LOSS -> {
                postFightBinding?.run {
                    leftFighterDrawBackground.visibility = View.GONE
                    leftFighterWinByBackground.visibility = View.GONE
                    leftFighterWinByText.visibility = View.GONE
                    leftFighterMatchEndMethod.visibility = View.GONE
                }
                // Only a loss dims the fighter's name, rank and record to the secondary color;
                // every other branch sets primary again, because the color from a previous bind
                // stays on the same views.
                setLeftFighterTextColor(android.R.attr.textColorSecondary)
            }
            // Draw and no contest share the draw background and simpleOutcomeText.
            FightOutcome.DRAW, FightOutcome.NO_CONTEST -> {
                postFightBinding?.run {
                    leftFighterWinByText.visibility = View.GONE
                    leftFighterWinByBackground.visibility = View.GONE
                    leftFighterDrawBackground.visibility = View.VISIBLE
                    leftFighterMatchEndMethod.setTextOrGone(fight.simpleOutcomeText)
                }
                setLeftFighterTextColor(android.R.attr.textColorPrimary)
            }
            else -> {
                postFightBinding?.run {
                    leftFighterDrawBackground.visibility = View.GONE
                    leftFighterWinByText.visibility = View.GONE
                    leftFighterWinByBackground.visibility = View.GONE
                    leftFighterMatchEndMethod.visibility = View.GONE
                }
                setLeftFighterTextColor(android.R.attr.textColorPrimary)
            }
        }
    }

    private fun bindRightFighterOutcome(fight: MMAFightCard) {
        when (fight.blueCornerFighter?.outcome) {
            FightOutcome.WIN -> {
                postFightBinding?.run {
                    rightFighterDrawBackground.visibility = View.GONE
                    rightFighterWinByBackground.visibility = View.VISIBLE
                    // Made visible first; setTextOrGone below then decides the final visibility
                    // from the chosen text.
                    rightFighterMatchEndMethod.visibility = View.VISIBLE
                }

                val resultText = fight.resultText
                if (resultText != null) {
                    postFightBinding?.run {
                        rightFighterWinByText.visibility = View.VISIBLE
                        rightFighterMatchEndMethod.setTextOrGone(resultText)
                    }
                } else {
                    postFightBinding?.run {
                        rightFighterWinByText.visibility = View.GONE
                        rightFighterMatchEndMethod.setTextOrGone(fight.simpleOutcomeText)
                    }
                }
                setRightFighterTextColor(android.R.attr.textColorPrimary)
            }
            FightOutcome.LOSS -> {
                postFightBinding?.run {
                    rightFighterDrawBackground.visibility = View.GONE
                    rightFighterWinByText.visibility = View.GONE
                    rightFighterWinByBackground.visibility = View.GONE
                    rightFighterMatchEndMethod.visibility = View.GONE
                }
                setRightFighterTextColor(android.R.attr.textColorSecondary)
            }
            FightOutcome.DRAW, FightOutcome.NO_CONTEST -> {
                postFightBinding?.run {
                    rightFighterWinByText.visibility = View.GONE
                    rightFighterWinByBackground.visibility = View.GONE
                    // The visibility set here is overridden by the setTextOrGone call two lines
                    // below.
                    rightFighterMatchEndMethod.visibility = View.GONE
                    rightFighterDrawBackground.visibility = View.VISIBLE
                    rightFighterMatchEndMethod.setTextOrGone(fight.simpleOutcomeText)
                }
                setRightFighterTextColor(android.R.attr.textColorPrimary)
            }
            else -> {
                postFightBinding?.run {
                    rightFighterWinByText.visibility = View.GONE
                    rightFighterWinByBackground.visibility = View.GONE
                    rightFighterMatchEndMethod.visibility = View.GONE
                    rightFighterDrawBackground.visibility = View.GONE
                }
                setRightFighterTextColor(android.R.attr.textColorPrimary)
            }
        }
    }

    /**
     * Resolves the theme attribute to a color and applies it to the left fighter's name, rank and
     * record; leftFighterLastName is nullable in the binding and is skipped when null.
     */
    private fun setLeftFighterTextColor(colorAttrs: Int) {
        val textColor = ArrowheadThemeUtils.getColor(view.context, colorAttrs)
        baseBinding?.run {
            leftFighterFirstName.setTextColor(textColor)
            leftFighterLastName?.setTextColor(textColor)
            leftFighterRank.setTextColor(textColor)
            leftFighterRecord.setTextColor(textColor)
        }
    }

    /**
     * Same as setLeftFighterTextColor, applied to the right fighter's views on baseBinding.
     */
    private fun setRightFighterTextColor(colorAttrs: Int) {
        val textColor = ArrowheadThemeUtils.getColor(view.context, colorAttrs)
        baseBinding?.run {
            rightFighterFirstName.setTextColor(textColor)
            rightFighterLastName?.setTextColor(textColor)
            rightFighterRank.setTextColor(textColor)
            rightFighterRecord.setTextColor(textColor)
        }
    }

}

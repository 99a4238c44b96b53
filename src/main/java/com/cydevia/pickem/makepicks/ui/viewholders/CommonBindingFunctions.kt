/*
 * Binds the event header and the two team rows of a make-picks card, and colors a card's ripple
 * and selection area. bindEventHeader picks one layout from eventStatus, manager mode and the lock
 * flag. Every layout first asks getEventHeaderHighlightsItem which of the two highlight views to
 * use on this screen size. bindTeam fills a CardTeamContainerView from a MakePickTeamInfo and
 * reads the background view's isSelected, so selection must be set before it runs. None of these
 * functions keep state; each writes only to the views and drawables passed in.
 */
package com.cydevia.pickem.makepicks.ui.viewholders

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Configuration
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.pickem.makepicks.ui.model.MakePickGameInfo
import com.cydevia.pickem.makepicks.ui.model.MakePickTeamInfo
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksMakePickCardEventHeaderBinding

import java.util.Locale

/**
 * Each branch sets the visibility of all seven header views, because a view keeps whatever an
 * earlier bind left on it. Score colors are set only in the status 1 and final branches and only
 * outside spread pools. Any other case leaves the colors as they were.
 */
fun bindEventHeader(
    eventHeaderBinding: PicksMakePickCardEventHeaderBinding,
    eventInfoModel: MakePickGameInfo,
    highlight: RelatableVideo?,
    isSpreadPool: Boolean,
    isManagerModeActive: Boolean,
    isLocked: Boolean
) {
    val eventStatus = eventInfoModel.eventStatus
    // Cases are tested in order and the first match wins. This is why manager mode, checked in the
    // first case, overrides every status.
    when {
        eventStatus == 0 || eventStatus == 7 || isManagerModeActive -> {
            //total hide variables of an upcoming game
            eventHeaderBinding.awayScore.visibility = View.GONE
            eventHeaderBinding.homeScore.visibility = View.GONE
            eventHeaderBinding.timeAndPeriod.visibility = View.GONE
            //hide highlights and update their status if applicable
            val eventHeaderHighlightsItem = getEventHeaderHighlightsItem(eventHeaderBinding)
            eventHeaderHighlightsItem.visibility = View.GONE
            //Set upcoming game card variables
            eventHeaderBinding.makePicksMatchupAnalysis.visibility = View.VISIBLE
            eventHeaderBinding.makePicksTvNetwork.visibility = View.VISIBLE
            eventHeaderBinding.makePicksTvNetwork.text = eventInfoModel.channels
            eventHeaderBinding.makePicksStartTime.visibility = View.VISIBLE
            eventHeaderBinding.makePicksStartTime.text = eventInfoModel.startTime
        }
        eventStatus == 1 -> {
            //hide match-up and start time since they are not used
            eventHeaderBinding.makePicksMatchupAnalysis.visibility = View.GONE
            eventHeaderBinding.makePicksStartTime.visibility = View.GONE
            //hide highlights and update their status if applicable
            val eventHeaderHighlightsItem = getEventHeaderHighlightsItem(eventHeaderBinding)
            eventHeaderHighlightsItem.visibility = View.GONE
            // Both scores go back to the primary color, which undoes any dimming left by an
            // earlier final-state bind. In a spread pool the colors are not touched.
            if (!isSpreadPool) {
                eventHeaderBinding.homeScore.setTextColor(
                    ArrowheadThemeUtils.getTextColorPrimary(
                        eventHeaderBinding.root.context
                    )
                )
                eventHeaderBinding.awayScore.setTextColor(
                    ArrowheadThemeUtils.getTextColorPrimary(
                        eventHeaderBinding.root.context
                    )
                )
            }
            eventHeaderBinding.timeAndPeriod.visibility = View.VISIBLE
            //Set game info view data
            eventHeaderBinding.makePicksTvNetwork.visibility = View.VISIBLE
            eventHeaderBinding.makePicksTvNetwork.text = eventInfoModel.channels
            eventHeaderBinding.awayScore.visibility = View.VISIBLE
            eventHeaderBinding.awayScore.text = eventInfoModel.awayScore.toString()
            eventHeaderBinding.homeScore.visibility = View.VISIBLE
            eventHeaderBinding.homeScore.text = eventInfoModel.homeScore.toString()
            // gameStatusDesc is used when it is non-null. clockAndPeriod is used only when it is
            // null.
            eventHeaderBinding.timeAndPeriod.text =
                eventInfoModel.gameStatusDesc ?: eventInfoModel.clockAndPeriod
        }
        // Statuses 3 and 6 reach this branch only when isLocked is true. When unlocked they fall
        // through to the else branch instead.
        eventStatus == 2 || (eventStatus == 3 && isLocked) || (
                eventStatus == 6 && isLocked) -> {
            //hide variables not used by a final game
            eventHeaderBinding.makePicksTvNetwork.visibility = View.GONE
            eventHeaderBinding.makePicksStartTime.visibility = View.GONE
            eventHeaderBinding.makePicksMatchupAnalysis.visibility = View.GONE
            //update highlights if applicable
            val eventHeaderHighlightsItem = getEventHeaderHighlightsItem(eventHeaderBinding)
            // The highlights view is shown only when a highlight is passed. The highlight itself
            // is not bound to any view here.
            eventHeaderHighlightsItem.setVisibleOrGone(highlight != null)
            if (!isSpreadPool) {
                //dim the losing score of a final game
                if (eventInfoModel.awayScore > eventInfoModel.homeScore) {
                    eventHeaderBinding.homeScore.setTextColor(
                        ArrowheadThemeUtils.getColor(
                            eventHeaderBinding.root.context,
                            R.attr.app_disabled_text_color
                        )
                    )
                    eventHeaderBinding.awayScore.setTextColor(
                        ArrowheadThemeUtils.getTextColorPrimary(
                            eventHeaderBinding.root.context
                        )
                    )
                } else if (eventInfoModel.awayScore < eventInfoModel.homeScore) {
                    eventHeaderBinding.homeScore.setTextColor(
                        ArrowheadThemeUtils.getTextColorPrimary(
                            eventHeaderBinding.root.context
                        )
                    )
                    eventHeaderBinding.awayScore.setTextColor(
                        ArrowheadThemeUtils.getColor(
                            eventHeaderBinding.root.context,
                            R.attr.app_disabled_text_color
                        )
                    )
                }
            }
            eventHeaderBinding.awayScore.visibility = View.VISIBLE
            eventHeaderBinding.homeScore.visibility = View.VISIBLE
            eventHeaderBinding.timeAndPeriod.visibility = View.VISIBLE
            eventHeaderBinding.awayScore.text = eventInfoModel.awayScore.toString()
            eventHeaderBinding.homeScore.text = eventInfoModel.homeScore.toString()
            // Unlike the status 1 branch, this one has no fallback to clockAndPeriod.
            eventHeaderBinding.timeAndPeriod.text = eventInfoModel.gameStatusDesc
        }
        // Status 5 takes this layout whatever isLocked is. It shows the same views as the locked
        // status 4 branch below.
        eventStatus == 5 -> {
            eventHeaderBinding.makePicksMatchupAnalysis.visibility = View.GONE
            eventHeaderBinding.awayScore.visibility = View.GONE
            eventHeaderBinding.homeScore.visibility = View.GONE
            val eventHeaderHighlightsItem = getEventHeaderHighlightsItem(eventHeaderBinding)
            eventHeaderHighlightsItem.visibility = View.GONE
            eventHeaderBinding.makePicksTvNetwork.visibility = View.GONE
            eventHeaderBinding.makePicksStartTime.visibility = View.GONE
            eventHeaderBinding.timeAndPeriod.visibility = View.VISIBLE
            eventHeaderBinding.timeAndPeriod.text = eventInfoModel.gameStatusDesc
        }
        eventStatus == 4 && isLocked -> {
            //only the status description is shown
            eventHeaderBinding.makePicksMatchupAnalysis.visibility = View.GONE
            eventHeaderBinding.awayScore.visibility = View.GONE
            eventHeaderBinding.homeScore.visibility = View.GONE
            //hide highlights and update their status if applicable
            val eventHeaderHighlightsItem = getEventHeaderHighlightsItem(eventHeaderBinding)
            eventHeaderHighlightsItem.visibility = View.GONE
            //hide these since we are using the time and period field
            eventHeaderBinding.makePicksTvNetwork.visibility = View.GONE
            eventHeaderBinding.makePicksStartTime.visibility = View.GONE
            eventHeaderBinding.timeAndPeriod.visibility = View.VISIBLE
            eventHeaderBinding.timeAndPeriod.text = eventInfoModel.gameStatusDesc
        }
        else    -> {
            //update visible variables of an upcoming game
            eventHeaderBinding.makePicksMatchupAnalysis.visibility = View.VISIBLE
            eventHeaderBinding.awayScore.visibility = View.GONE
            eventHeaderBinding.homeScore.visibility = View.GONE
            //hide highlights and update their status if applicable
            val eventHeaderHighlightsItem = getEventHeaderHighlightsItem(eventHeaderBinding)
            eventHeaderHighlightsItem.visibility = View.GONE
            //the status description is shown in the start time field
            eventHeaderBinding.makePicksTvNetwork.visibility = View.GONE
            eventHeaderBinding.makePicksStartTime.visibility = View.VISIBLE
            eventHeaderBinding.makePicksStartTime.text = eventInfoModel.gameStatusDesc
            eventHeaderBinding.timeAndPeriod.visibility = View.GONE
        }
    }
}

/**
 * The text of each optional field is written only when the field is shown. A hidden spread or pick
 * percent view keeps whatever text it had before.
 */
fun bindTeam(
    context: Context,
    leagueInt: Int,
    teamContainerView: CardTeamContainerView,
    team: MakePickTeamInfo,
    showPickPercent: Boolean,
    showSpread: Boolean
) {
    // The short name is used only for league 1 when Configuration.getSwDp returns 360 or less. For
    // example, a league 1 team at 360 gets shortName, while at 411, or in any other league, it
    // gets name.
    if (1 == leagueInt && Configuration.getSwDp(context) <= 360) {
        teamContainerView.teamName.text = team.shortName
    } else {
        teamContainerView.teamName.text = team.name
    }
    teamContainerView.teamRank.text = team.rank
    // The rank text is set for every league, but the rank view is visible only for league 1.
    teamContainerView.teamRank.visibility = if (leagueInt == 1) View.VISIBLE else View.GONE
    teamContainerView.teamRecord.text = team.record

    teamContainerView.spread.visibility = if (showSpread) {
        teamContainerView.spread.text = team.spread
        View.VISIBLE
    } else {
        View.GONE
    }

    teamContainerView.pickPercent.visibility = if (showPickPercent) {
        teamContainerView.pickPercent.text = team.pickPercent
        View.VISIBLE
    } else {
        View.GONE
    }
    // The choice depends on the background view's current isSelected state, so the caller must
    // update selection first. If it does not, the background reflects the previous selection.
    teamContainerView.teamNameBackground.visibility = if (teamContainerView.teamNameBackground.isSelected) {
        // The shorter baseline offset is used when neither the spread nor the pick percent is shown
        val backgroundTextOffset = if (showSpread || showPickPercent) {
            context.resources.getDimension(R.dimen.make_pick_card_background_text_y_offset_to_baseline)
        } else {
            context.resources.getDimension(R.dimen.make_pick_card_background_text_y_offset_to_baseline_short)
        }
        // Uppercasing with Locale.US keeps the background text independent of the device locale.
        teamContainerView.teamNameBackground.setTeamInfo(team.backgroundName.uppercase(Locale.US), team.color, backgroundTextOffset)
        View.VISIBLE
    } else {
        View.GONE
    }

    // The logo is loaded through GlideLogoWrapper with a VersionLeagueSignature built from
    // leagueInt.
    GlideLogoWrapper.loadLogo(
        VersionLeagueSignature(leagueInt),
        teamContainerView.teamLogo,
        team.logoUrl
    )
}

/**
 * This does something only when background is a StateListDrawable whose current drawable is a
 * RippleDrawable; for any other drawable it does nothing. Because current follows the drawable's
 * present state, only the ripple for that state is recolored.
 */
fun setContainerSelectedAndRippleColors(
    context: Context,
    background: Drawable,
    @ColorInt color: Int,
    isSelected: Boolean
) {
    val stateListDrawable = background as? StateListDrawable
    val rippleDrawable = stateListDrawable?.current as? RippleDrawable
    rippleDrawable?.let {
        if (!isSelected) {
            // The ripple effect while the card is not selected follows the given color
            rippleDrawable.setColor(ColorStateList.valueOf(color))
        } else {
            // The ripple effect on a selected card uses the ripple color
            rippleDrawable.setColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ripple)))
        }
        // The selection-area layer is tinted with the given color whether or not the card is
        // selected. If no layer has that id, nothing is tinted.
        rippleDrawable.findDrawableByLayerId(R.id.cell_selection_area)?.setTint(color)
    }
}

/**
 * On a small screen layout the icon is used, otherwise the full highlight view. Both visibilities
 * are set, so the unused view is always GONE. The view returned starts VISIBLE, and the calling
 * branch then sets its final visibility.
 */
fun getEventHeaderHighlightsItem(eventHeaderBinding: PicksMakePickCardEventHeaderBinding): View {
    return if (Configuration.isSmallScreenLayout(eventHeaderBinding.makePicksHighlightIcon.context)) {
        eventHeaderBinding.makePicksHighlight.visibility = View.GONE
        eventHeaderBinding.makePicksHighlightIcon.visibility = View.VISIBLE
        eventHeaderBinding.makePicksHighlightIcon
    } else {
        eventHeaderBinding.makePicksHighlight.visibility = View.VISIBLE
        eventHeaderBinding.makePicksHighlightIcon.visibility = View.GONE
        eventHeaderBinding.makePicksHighlight
    }
}

/**
 * The logo is dimmed through alpha, 1.0 when enabled and 0.5 when disabled. The five text views
 * are switched through isEnabled. teamNameBackground is not touched.
 */
fun setTeamViewsEnabled(enabled: Boolean, teamContainerView: CardTeamContainerView) {
    if (enabled) {
        teamContainerView.teamLogo.alpha = 1.0f
    } else {
        teamContainerView.teamLogo.alpha = 0.5f
    }
    teamContainerView.teamName.isEnabled = enabled
    teamContainerView.teamRank.isEnabled = enabled
    teamContainerView.teamRecord.isEnabled = enabled
    teamContainerView.spread.isEnabled = enabled
    teamContainerView.pickPercent.isEnabled = enabled
}

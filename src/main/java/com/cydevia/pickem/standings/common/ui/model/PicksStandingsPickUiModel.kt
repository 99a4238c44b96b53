/*
 * Converts a weekly pick or a survivor pick into what a standings cell shows: a status icon, plus
 * pill text made of the team short name and an optional trailing detail. Both builders share the
 * same icon lookup and base text. They differ only in the suffix, which is the weekly pick's
 * weight or the survivor pick's spread. Locked picks keep the lock icon but get no text at all. A
 * null Context still yields a model, but no color spans are set.
 */
package com.cydevia.pickem.standings.common.ui.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import androidx.core.content.ContextCompat
import com.cydevia.pickem.standings.pickem.ui.model.PickemWeeklyStandingsPick
import com.cydevia.pickem.standings.pickem.ui.model.PicksStandingsStatusEnum
import com.cydevia.pickem.standings.survivor.ui.model.SurvivorStandingsUserPick
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.StringUtils
import com.cysario.sclib.R

/**
 * pickStatusDrawable holds the loaded icon rather than a resource id. pickText is null for locked
 * picks.
 */
data class PicksStandingsPickUiModel(val pickStatusDrawable: Drawable?, val pickText: SpannableStringBuilder?,
                                     val pickedTeamShortname: String?, val picksStandingsStatusEnum: PicksStandingsStatusEnum,
                                     val cbsEventId: Int?, val gameTitle: String?) {

    companion object {
        fun build(pick: PickemWeeklyStandingsPick, context: Context?): PicksStandingsPickUiModel =
            PicksStandingsPickUiModel(getDrawableResIdForPick(pick.picksStandingsStatusEnum, context),
                                      getWeeklyPickPillText(pick, context),
                                      pick.pickedTeamShortname,
                                      pick.picksStandingsStatusEnum,
                                      pick.cbsEventId,
                                      pick.gameTitle)

        fun build(pick: SurvivorStandingsUserPick, context: Context?): PicksStandingsPickUiModel =
            PicksStandingsPickUiModel(getDrawableResIdForPick(pick.picksStandingsStatusEnum, context),
                                      getSurvivorPickPillText(pick, context),
                                      pick.pickedTeamShortName,
                                      pick.picksStandingsStatusEnum,
                                      pick.cbsEventId,
                                      pick.gameTitle)

        private fun getWeeklyPickPillText(pick: PickemWeeklyStandingsPick, context: Context?): SpannableStringBuilder? {
            return if (pick.picksStandingsStatusEnum == PicksStandingsStatusEnum.LOCKED) {
                null
            }
            else {
                buildPickText(pick.pickedTeamShortname, context).apply {
                    // The weight is appended only when present and not accepted by
                    // StringUtils.isOnlyZeroDigitsOrNonDigits. For example, team "NE" with weight
                    // "7" gives "NE 7".
                    pick.weight?.takeIf { !StringUtils.isOnlyZeroDigitsOrNonDigits(it) }?.let {
                        appendTextToPick(this, pick.weight, context)
                    }
                }
            }
        }

        private fun getSurvivorPickPillText(pick: SurvivorStandingsUserPick, context: Context?): SpannableStringBuilder? {
            return if (pick.picksStandingsStatusEnum == PicksStandingsStatusEnum.LOCKED) {
                 null
            }
            else {
                buildPickText(pick.pickedTeamShortName, context).apply {
                    // Unlike the weekly weight, any non-null spread is appended with no digit
                    // check.
                    pick.spread?.let {
                        appendTextToPick(this, pick.spread, context)
                    }
                }
            }
        }

        private fun buildPickText(pickedTeamShortname: String?, context: Context?): SpannableStringBuilder {
            // A null team name is replaced by the app's empty-data string, which is drawn in the
            // secondary color below.
            val pickPlaceholder = SportCaster.getInstance().getString(R.string.empty_data)
            val pickText = SpannableStringBuilder().apply {
                append(pickedTeamShortname ?: pickPlaceholder)
                // With SPAN_INCLUSIVE_EXCLUSIVE, text appended later at the end falls outside this
                // span, so a suffix keeps its own styling.
                setSpan(TextAppearanceSpan(context, R.style.TextAppearance_ArrowHead_Caption1_dp), 0, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // Without a Context, no color span is set and the text keeps only its appearance span.
            context?.let {
                // The primary color marks a real pick, and the secondary color marks the
                // placeholder.
                val pickTextColorResId = if (pickedTeamShortname != null) {
                    ArrowheadThemeUtils.getTextColorPrimary(context)
                }
                else {
                    ArrowheadThemeUtils.getTextColorSecondary(context)
                }
                pickText.setSpan(ForegroundColorSpan(pickTextColorResId), 0, pickText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            return pickText
        }

        private fun appendTextToPick(builder: SpannableStringBuilder, secondaryText: String?, context: Context?) {
            // The start is captured before appending, so the new spans cover only the separating
            // space and the suffix. For "NE" plus "7", they cover positions 2 to 4.
            val textStart = builder.length
            builder.append(" ")
            builder.append(secondaryText)
            // The smaller Caption2 appearance keeps the suffix visually below the Caption1 team
            // name.
            builder.setSpan(TextAppearanceSpan(context, R.style.TextAppearance_ArrowHead_Caption2_dp), textStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            context?.let {
                // The suffix always uses the secondary color, whatever color the team name got.
                val spreadTextColor = ArrowheadThemeUtils.getTextColorSecondary(context)
                builder.setSpan(ForegroundColorSpan(spreadTextColor), textStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        private fun getDrawableResIdForPick(pickStandingsStatus: PicksStandingsStatusEnum, context: Context?): Drawable? {
            // Each listed status maps to its icon, with MULLIGAN using the survivor mulligan icon.
            // Any other status leaves the id null, so the cell gets no icon.
            val pickDrawableResId = when (pickStandingsStatus) {
                PicksStandingsStatusEnum.CORRECT -> R.drawable.ic_picks_standings_correct
                PicksStandingsStatusEnum.INCORRECT -> R.drawable.ic_picks_standings_incorrect
                PicksStandingsStatusEnum.TRENDING_CORRECT -> R.drawable.ic_picks_standings_trending_correct
                PicksStandingsStatusEnum.TRENDING_INCORRECT -> R.drawable.ic_picks_standings_trending_incorrect
                PicksStandingsStatusEnum.LOCKED -> R.drawable.ic_picks_standings_lock
                PicksStandingsStatusEnum.MULLIGAN -> R.drawable.ic_survivor_mulligans
                else -> null
            }
            // The Context and the possibly null id both go to SafeLet.safeLet, whose block loads
            // the drawable with ContextCompat.getDrawable.
            return SafeLet.safeLet(context, pickDrawableResId) { safeContext, safePickDrawableResId ->
                ContextCompat.getDrawable(safeContext, safePickDrawableResId)
            }
        }
    }
}

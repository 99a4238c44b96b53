/*
 * Turns a PickemWeeklyStandingsPick into values a standings row can display: a status icon, a
 * styled pill text, the team short name and the status. build is the entry point. It gets the icon
 * from getDrawableResIdForPick and the pill text from getPickPillText. Locked picks get a lock
 * icon and no pill text.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan

import androidx.core.content.ContextCompat

import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

data class PickemWeeklyStandingsPickUiModel(
    val pickStatusDrawable: Drawable?,
    val pickText: SpannableStringBuilder?,
    val pickedTeamShortname: String?,
    val picksStandingsStatusEnum: PicksStandingsStatusEnum
) {

    companion object{

        /**
         * The drawable is resolved only when a Context is given, so a null context leaves
         * pickStatusDrawable null. The short name and status are copied from the pick unchanged.
         */
        fun build(pick: PickemWeeklyStandingsPick, context: Context?): PickemWeeklyStandingsPickUiModel{
            return PickemWeeklyStandingsPickUiModel(
                getDrawableResIdForPick(pick.picksStandingsStatusEnum , context),
                getPickPillText(pick, context),
                pick.pickedTeamShortname,
                pick.picksStandingsStatusEnum
            )
        }

        private fun getPickPillText(
            pick: PickemWeeklyStandingsPick,
            context: Context?
        ): SpannableStringBuilder? {
            // A LOCKED pick gets no pill text at all, so the null else-branch is how the row
            // learns to hide the team for locked games.
            return if (pick.picksStandingsStatusEnum != PicksStandingsStatusEnum.LOCKED) {
                val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
                val pickListAdapterSpannableStringBuilder = SpannableStringBuilder()
                // When no team was picked, the empty_data string is shown instead, so the pill is
                // never blank and the spans below still cover a non-empty range.
                pickListAdapterSpannableStringBuilder.append(pick.pickedTeamShortname ?: emptyData)
                // SPAN_INCLUSIVE_EXCLUSIVE does not grow over text appended at the end. That keeps
                // the weight appended later out of this Caption1 appearance.
                pickListAdapterSpannableStringBuilder.setSpan(
                    TextAppearanceSpan(
                        context,
                        R.style.TextAppearance_ArrowHead_Caption1
                    ),
                    0,
                    pickListAdapterSpannableStringBuilder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // look for unselected and grey out
                val colorAttr = if (pick.pickedTeamShortname == null) android.R.attr.textColorSecondary else android.R.attr.textColorPrimary

                // The colour is set only when a context is available. A null short name picks
                // textColorSecondary so an unpicked row looks greyed, and a real pick uses
                // textColorPrimary.
                context?.let {
                    pickListAdapterSpannableStringBuilder.setSpan(
                        ForegroundColorSpan(
                            ArrowheadThemeUtils.getColor(it, colorAttr)
                        ), 0, pickListAdapterSpannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                // For example, with "DAL" and weight "7", previousLength is 3, the text becomes
                // "DAL 7", and the Caption2 span covers indices 3 to 5, the space and the weight.
                pick.weight?.let {
                    val previousLength = pickListAdapterSpannableStringBuilder.length
                    // Append a space and then the weight value
                    pickListAdapterSpannableStringBuilder.append(" ")
                    pickListAdapterSpannableStringBuilder.append(it)

                    pickListAdapterSpannableStringBuilder.setSpan(
                        TextAppearanceSpan(
                            context,
                            R.style.TextAppearance_ArrowHead_Caption2
                        ),
                        previousLength,
                        pickListAdapterSpannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    // This span runs from previousLength, so only the weight ends up in the
                    // secondary colour and the team name keeps its own colour.
                    context?.let {
                        pickListAdapterSpannableStringBuilder.setSpan(
                            ForegroundColorSpan(
                                ArrowheadThemeUtils.getTextColorSecondary(it)
                            ), previousLength, pickListAdapterSpannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                pickListAdapterSpannableStringBuilder
            } else {
                null
            }
        }
        
        /**
         * Maps each known status to its icon resource. Statuses not listed give a null resource
         * id. Both the context and the id are handed to SafeLet.safeLet, whose lambda receives
         * them as non-null values to load the drawable through ContextCompat.
         */
        private fun getDrawableResIdForPick(pickStandingsStatus: PicksStandingsStatusEnum, context: Context?): Drawable? {
            val resourceId =  when(pickStandingsStatus) {
                PicksStandingsStatusEnum.CORRECT -> R.drawable.ic_picks_standings_correct
                PicksStandingsStatusEnum.INCORRECT -> R.drawable.ic_picks_standings_incorrect
                PicksStandingsStatusEnum.TRENDING_CORRECT -> R.drawable.ic_picks_standings_trending_correct
                PicksStandingsStatusEnum.TRENDING_INCORRECT -> R.drawable.ic_picks_standings_trending_incorrect
                PicksStandingsStatusEnum.LOCKED -> R.drawable.ic_picks_standings_lock
                else -> {
                    null
                }
            }

            return SafeLet.safeLet(
                context,
                resourceId
            ) { nonNullContext, res ->
                ContextCompat.getDrawable(nonNullContext, res)
            }
        }
    }
}

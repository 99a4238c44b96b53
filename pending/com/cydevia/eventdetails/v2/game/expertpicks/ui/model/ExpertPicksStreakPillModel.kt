/*
 * Builds the display data for an expert's streak pill on a game screen, either from a streak
 * record or as a fixed number-one pill. Both factories look up the league by the game's league id,
 * fall back to an uppercased league name when no league is found, and fetch a logo URL for the
 * current theme. Streak pills take their text from profit, market type and a win-loss record,
 * while the number-one pill takes outline colors from the league or a brand color.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import android.icu.text.DecimalFormat

import androidx.core.content.ContextCompat

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model.ExpertStreak
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PrimpyConst
import com.cysario.sclib.R

import java.util.Locale

/**
 * Model object for an expert picks streak pill.
 */
data class ExpertPicksStreakPillModel(
    val streakId: String,
    val leagueInt: Int,
    val leagueAbbr: String,
    val leagueLogoUrl: String?,
    val outlineOverridePrimaryColorInt: Int?,
    val outlineOverrideSecondaryColorInt: Int?,
    val primaryText: String?,
    val secondaryText: String?,
    val isHot: Boolean
) {
    companion object {
        /**
         * The pattern keeps at most two decimals and drops trailing zeros, so 0.5 becomes "0.5"
         * and 0.456 becomes "0.46".
         */
        private val decimalFormatter = DecimalFormat("0.##")

        /**
         * Builds an [ExpertPicksStreakPillModel] instance from the specified
         * [GameTrackerMetaModel] and [ExpertStreak] instances.
         */
        fun build(
            gameMeta: GameTrackerMetaModel,
            expertStreak: ExpertStreak
        ): ExpertPicksStreakPillModel {
            // A null league makes the abbreviation come from the internal league description,
            // uppercased with Locale.ROOT so the result does not vary with the device locale.
            val league = NavigationManager.getLeagueBySportCode(gameMeta.leagueId)

            // Regular streak pills pass null for both outline colors, so no override colors are
            // set.
            return ExpertPicksStreakPillModel(
                expertStreak.id,
                gameMeta.leagueId,
                league?.displayNameShort ?: PrimpyConst.getPrimpyLeagueFromInternalLeague(
                    gameMeta.leagueDesc
                ).uppercase(Locale.ROOT),
                NavigationManager.getLeagueLogoUrlBySportCode(
                    gameMeta.leagueId,
                    Configuration.isDarkTheme()
                ),
                null,
                null,
                buildPrimaryText(expertStreak),
                buildSecondaryText(expertStreak),
                expertStreak.isHot
            )
        }

        /**
         * Builds an [ExpertPicksStreakPillModel] instance that serves as
         * the #1 expert card's streak pill.
         */
        fun buildNumber1(
            gameMeta: GameTrackerMetaModel
        ): ExpertPicksStreakPillModel {
            val league = NavigationManager.getLeagueBySportCode(
                gameMeta.leagueId
            )
            // These may be null when no league matches the game's league id.
            var primaryColorInt = league?.colorPrimary
            var secondaryColorInt = league?.colorSecondary

            // League colors are only used when the primary is set and neither one is the default color
            if (primaryColorInt == null || primaryColorInt == League.defaultColor ||
                secondaryColorInt == League.defaultColor
            ) {
                // Both colors are cleared together, so a default secondary also discards a valid
                // primary and both fall back to the brand color; a null secondary alone keeps the
                // league primary and gets the brand color as secondary.
                primaryColorInt = null
                secondaryColorInt = null
            }

            val primaryText = SportCaster.getInstance().getString(
                R.string.expert_streak_number_1
            )

            // The localized number-one string serves as both the streak id and the primary text,
            // with no secondary text and the pill never hot.
            return ExpertPicksStreakPillModel(
                primaryText,
                gameMeta.leagueId,
                league?.displayNameShort ?: PrimpyConst.getPrimpyLeagueFromInternalLeague(
                    gameMeta.leagueDesc
                ).uppercase(Locale.ROOT),
                NavigationManager.getLeagueLogoUrlBySportCode(
                    gameMeta.leagueId,
                    Configuration.isDarkTheme()
                ),
                primaryColorInt ?: ContextCompat.getColor(
                    SportCaster.getInstance(),
                    R.color.brand_sportsline
                ),
                secondaryColorInt ?: ContextCompat.getColor(
                    SportCaster.getInstance(),
                    R.color.brand_sportsline
                ),
                SportCaster.getInstance().getString(R.string.expert_streak_number_1),
                null,
                false
            )
        }

        /**
         * Builds the primary text portion of the expert streak info.
         */
        private fun buildPrimaryText(
            expertStreak: ExpertStreak
        ): String? {
            // Null when the profit is missing or not positive.
            var primaryText = buildProfit(expertStreak.profit)

            expertStreak.marketType?.apply {
                // With profit 12.7 and market type "ATS" the text becomes "+12 ATS"; with no
                // profit text it is just "ATS", and with no market type it stays the profit text
                // or null.
                primaryText = if (primaryText?.isNotEmpty() == true) {
                    "$primaryText $this"
                } else {
                    this
                }
            }

            return primaryText
        }

        /**
         * Builds the text-based formatting for the profit value.
         */
        fun buildProfit(profit: Double?): String? {
            return if (profit != null) {
                when {
                    // toInt truncates rather than rounds, so 12.7 shows as "+12".
                    profit >= 1.0 -> {
                        "+${profit.toInt()}"
                    }
                    // Profits between zero and one keep their decimals, so 0.456 shows as "+0.46".
                    profit > 0.0 -> {
                        "+${decimalFormatter.format(profit)}"
                    }
                    else -> {
                        // Zero and negative profits produce no text, so losses are never shown.
                        null
                    }
                }
            } else {
                null
            }
        }

        /**
         * Builds the secondary text portion of the expert streak info.
         */
        private fun buildSecondaryText(
            expertStreak: ExpertStreak
        ): String {
            // A record such as 7 wins, 3 losses and 1 push uses the three-value format; with no
            // pushes only wins and losses are passed.
            val secondaryText: String = if (expertStreak.push > 0) {
                SportCaster.getInstance().getString(
                    R.string.expert_streak_record_with_push,
                    expertStreak.win,
                    expertStreak.loss,
                    expertStreak.push
                )
            } else {
                SportCaster.getInstance().getString(
                    R.string.expert_streak_record_without_push,
                    expertStreak.win,
                    expertStreak.loss
                )
            }

            return secondaryText
        }
    }
}

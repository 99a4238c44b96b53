/*
 * Draws one knockout-bracket match as a two-team card with three looks: pre-game, finished, or in
 * progress. The init block inflates the layout and paints the pre-game background before any data
 * arrives. bind then fills in team names and logos, or a TBD placeholder for a missing team, and
 * picks the look from the game's status and which teams are known. Last, it writes the scores,
 * date, time and status line. Each branch resets the visibility, elevation, colors, alpha and logo
 * foregrounds it uses, so calling bind again with another game leaves no trace of the earlier
 * look.
 */
package com.cydevia.common.knockout.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.cydevia.common.events.EventStatus
import com.cydevia.common.knockout.viewmodel.KnockoutBracketViewModel
import com.cydevia.common.knockout.viewmodel.KnockoutGame
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.KnockoutBracketGameBinding

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Two team row with logos and scores for use in the knockout bracket view
 */
class KnockoutBracketGameView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set once in init; every later view update in this class goes through it.
     */
    private val binding: KnockoutBracketGameBinding

    init {
        binding = KnockoutBracketGameBinding.inflate(LayoutInflater.from(context), this)

        // Prior to binding this view uses the pre game state
        binding.root.setBackgroundResource(R.drawable.knockout_game_background_pre)
        // bind's pre-game branch applies the same background and foreground again, so an unbound
        // view and a bound pre-game view look alike.
        binding.root.foreground = ResourcesCompat.getDrawable(resources, R.drawable.knockout_game_foreground_pre, null)
    }

    /**
     * A null team is shown as TBD and a null game is treated as pre-game. leagueInt selects
     * soccer-specific status text and the regulation period count. tournamentPrimaryColor is used
     * only to tint the in-progress foreground.
     */
    fun bind(
            leagueInt: Int,
            game: KnockoutGame?,
            leftTeam: Team?,
            rightTeam: Team?,
            tournamentPrimaryColor: Int
    ) {
        if (leftTeam != null) {
            // On extra-large layouts the medium name is shown, or the location when the medium
            // name is null; other layouts show the abbreviation.
            binding.leftTeamName.text = if (Configuration.isXLargeLayout())
                leftTeam.mediumName ?: leftTeam.location else leftTeam.cbsAbbrev
            binding.leftTeamName.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))

            // The logo is loaded with a signature built from the team's league and a URL taken
            // from the view model.
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(leftTeam.league), binding.leftTeamLogo, KnockoutBracketViewModel.getLogoUrlForTeam(leftTeam))
        } else {
            binding.leftTeamName.text = context.getString(R.string.knockout_team_tbd)
            binding.leftTeamName.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_disabled_text_color))
            // Resource id 0 clears the image, so a logo from an earlier bind does not remain
            // beside the TBD text.
            binding.leftTeamLogo.setImageResource(0)
        }

        if (rightTeam != null) {
            binding.rightTeamName.text = if (Configuration.isXLargeLayout())
                rightTeam.mediumName ?: rightTeam.location else rightTeam.cbsAbbrev
            binding.rightTeamName.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))

            GlideLogoWrapper.loadLogo(VersionLeagueSignature(rightTeam.league), binding.rightTeamLogo, KnockoutBracketViewModel.getLogoUrlForTeam(rightTeam))
        } else {
            binding.rightTeamName.text = context.getString(R.string.knockout_team_tbd)
            binding.rightTeamName.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_disabled_text_color))
            binding.rightTeamLogo.setImageResource(0)
        }

        // Show the pre game state until the game has started and at least one team is assigned.
        if (game == null || EventStatus.hasNotStarted(game.status) || (leftTeam == null && rightTeam == null)) {
            // This branch also catches a game whose status is past not-started when both teams are
            // still null. A started game with only one known team goes to one of the later
            // branches instead.
            binding.midGameViews.visibility = View.GONE
            binding.postGameViews.visibility = View.GONE
            // preGameViews, date, time, the logo gradients and penaltyResult are nullable in the
            // binding, so they are touched with ?. and skipped in layouts that lack them.
            binding.preGameViews?.visibility = View.VISIBLE
            // Elevation differs by state: a pre-game dimension here, 0 when finished, and a
            // mid-game dimension while in progress.
            binding.root.elevation = resources.getDimensionPixelSize(R.dimen.knockout_pre_game_elevation).toFloat()
            binding.root.setBackgroundResource(R.drawable.knockout_game_background_pre)
            binding.root.foreground = ResourcesCompat.getDrawable(resources, R.drawable.knockout_game_foreground_pre, context.theme)

            // Reset any fading applied by the mid/post states
            binding.leftTeamLogo.alpha = 1f
            binding.rightTeamLogo.alpha = 1f
            binding.leftTeamLogo.foreground =
                    ResourcesCompat.getDrawable(resources, R.drawable.knockout_game_logo_foreground, context.theme)
            binding.rightTeamLogo.foreground =
                    ResourcesCompat.getDrawable(resources, R.drawable.knockout_game_logo_foreground, context.theme)

            // Fade the date and time while the game is waiting on one or both teams
            if (leftTeam != null && rightTeam != null) {
                binding.date?.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
                binding.time?.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
            } else {
                binding.date?.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_disabled_text_color))
                binding.time?.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_disabled_text_color))
            }

            // The status turns disabled only on extra-large layouts with a missing team, because
            // those layouts show the start date and time in the status for games that have not
            // started.
            binding.status.setTextColor(if (Configuration.isXLargeLayout() && (leftTeam == null || rightTeam == null)) ArrowheadThemeUtils.getColor(context, R.attr.app_disabled_text_color) else ArrowheadThemeUtils.getTextColorPrimary(context))
            binding.leftTeamLogoGradient?.visibility = View.GONE
            binding.rightTeamLogoGradient?.visibility = View.GONE
        } else if (EventStatus.hasFinished(game.status) && game.status != EventStatus.POSTPONED) {
            binding.preGameViews?.visibility = View.GONE
            binding.midGameViews.visibility = View.GONE
            binding.postGameViews.visibility = View.VISIBLE
            binding.root.elevation = 0f
            binding.root.setBackgroundResource(R.drawable.knockout_game_background_post)
            binding.root.foreground = ResourcesCompat.getDrawable(resources, R.drawable.knockout_game_foreground_post, context.theme)
            // When isLeftTeamWinner is false the right side is highlighted. For example, a null
            // winningTeamId, or a left id of null or 0, both highlight the right team.
            if (isLeftTeamWinner(game)) {
                binding.leftTeamName.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
                binding.rightTeamName.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_disabled_text_color))
                binding.leftTeamScore.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
                binding.rightTeamScore.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_disabled_text_color))
                binding.leftTeamLogo.alpha = 1f
                // The losing logo drops to 40% opacity, while the winner keeps full opacity and
                // gets the winner foreground.
                binding.rightTeamLogo.alpha = .4f
                binding.leftTeamLogo.foreground = ResourcesCompat.getDrawable(resources, R.drawable.knockout_game_logo_foreground_winner, context.theme)
                binding.rightTeamLogo.foreground = ResourcesCompat.getDrawable(resources, R.drawable.knockout_game_logo_foreground, context.theme)
            } else {
                binding.rightTeamName.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
                binding.leftTeamName.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_disabled_text_color))
                binding.rightTeamScore.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
                binding.leftTeamScore.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_disabled_text_color))
                binding.rightTeamLogo.alpha = 1f
                binding.leftTeamLogo.alpha = .4f
                binding.rightTeamLogo.foreground = ResourcesCompat.getDrawable(resources, R.drawable.knockout_game_logo_foreground_winner, context.theme)
                binding.leftTeamLogo.foreground = ResourcesCompat.getDrawable(resources, R.drawable.knockout_game_logo_foreground, context.theme)
            }
            binding.status.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
            binding.leftTeamLogoGradient?.setBackgroundResource(R.drawable.knockout_game_gradient_post)
            binding.rightTeamLogoGradient?.setBackgroundResource(R.drawable.knockout_game_gradient_post)
            binding.leftTeamLogoGradient?.visibility = View.VISIBLE
            binding.rightTeamLogoGradient?.visibility = View.VISIBLE

            // ET is included in the final status, pens are presented separately
            if (game.hasPenalties()) {
                binding.penaltyResult?.visibility = View.VISIBLE
            } else {
                binding.penaltyResult?.visibility = View.GONE
            }
            // The text is set even when the view is hidden; a null shootout count is shown as 0.
            binding.penaltyResult?.text = context.getString(
                    R.string.knockout_pen_result,
                    (game.leftTeamShootoutGoals ?: 0).toString(),
                    (game.rightTeamShootoutGoals ?: 0).toString()
            )
        } else {
            // Reached by games in progress, by postponed games, and by any status that is neither
            // not-started nor finished under the two checks above.
            binding.preGameViews?.visibility = View.GONE
            binding.postGameViews.visibility = View.GONE
            binding.midGameViews.visibility = View.VISIBLE
            binding.root.elevation = resources.getDimensionPixelSize(R.dimen.knockout_mid_game_elevation).toFloat()
            binding.root.setBackgroundResource(R.drawable.knockout_game_background_mid)

            // Postponed games keep the plain pre game foreground, others get it tinted with the tournament color
            val allowEmptyForeground = game.status == EventStatus.POSTPONED
            val foreground = ResourcesCompat.getDrawable(
                    resources,
                    if (allowEmptyForeground) R.drawable.knockout_game_foreground_pre else R.drawable.knockout_game_foreground_mid,
                    context.theme
            )

            // SRC_IN keeps the drawable's alpha shape but replaces its colors with the tournament
            // color. The filter is skipped if the drawable failed to load.
            if (!allowEmptyForeground && foreground != null) {
                foreground.colorFilter = PorterDuffColorFilter(tournamentPrimaryColor, PorterDuff.Mode.SRC_IN)
            }

            binding.root.foreground = foreground

            // These resets undo the dimming and winner foreground that the finished branch may
            // have set in an earlier bind.
            binding.leftTeamLogo.alpha = 1f
            binding.rightTeamLogo.alpha = 1f
            binding.leftTeamScore.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
            binding.rightTeamScore.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
            binding.leftTeamLogo.foreground = ResourcesCompat.getDrawable(resources, R.drawable.knockout_game_logo_foreground, context.theme)
            binding.rightTeamLogo.foreground = ResourcesCompat.getDrawable(resources, R.drawable.knockout_game_logo_foreground, context.theme)

            // Only teams with a score get the gradient behind their logo
            binding.leftTeamLogoGradient?.setBackgroundResource(if (game.leftTeamScore != null) R.drawable.knockout_game_gradient_mid else 0)
            // Resource 0 removes the background, so a side without a score shows no gradient even
            // though the view is visible.
            binding.rightTeamLogoGradient?.setBackgroundResource(if (game.rightTeamScore != null) R.drawable.knockout_game_gradient_mid else 0)

            binding.status.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
            binding.leftTeamLogoGradient?.visibility = View.VISIBLE
            binding.rightTeamLogoGradient?.visibility = View.VISIBLE
        }

        // Scores are written after the state branches for every state; a null game or null score
        // sets null text, which leaves the field empty.
        binding.leftTeamScore.text = game?.leftTeamScore?.toString()
        binding.rightTeamScore.text = game?.rightTeamScore?.toString()

        val startDate = buildStartDate(game)
        val startTime = buildStartTime(game)
        // On extra-large layouts a not-started game shows "date, time" in the status, for example
        // "Mar. 5, 7:30 PM" in an English locale. A null game passes -1 to hasNotStarted. With no
        // scheduled time both parts are empty and the status reads ", ".
        binding.status.text = if (Configuration.isXLargeLayout() && EventStatus.hasNotStarted(game?.status ?: -1)) {
            "$startDate, $startTime"
        } else {
            buildEventStatus(leagueInt, game)
        }
        binding.date?.text = startDate
        binding.time?.text = startTime
    }

    /**
     * Needs a positive left id equal to the winning id. Left id 12 with winner 12 gives true; a
     * null left id becomes 0 and gives false.
     */
    private fun isLeftTeamWinner(game: KnockoutGame) =
        (game.leftTeamId ?: 0) > 0 && game.winningTeamId == game.leftTeamId

    /**
     * Returns null for a null game and for statuses with no case here. POST_EVENT produces text
     * only for soccer leagues.
     */
    private fun buildEventStatus(leagueInt: Int, game: KnockoutGame?): String? {
        if (game == null) {
            return null
        }
        return when (game.status) {
            EventStatus.MID_EVENT -> buildMidEventStatus(leagueInt, game)
            EventStatus.POST_EVENT -> {
                val regulationPeriods = Constants.getRegulationPeriodsByLeague(leagueInt)
                // A null period counts as 0, which is below the regulation count, so it shows the
                // plain final abbreviation.
                val currentPeriod: Int = game.period ?: 0

                if (Constants.isSoccerLeague(leagueInt)) {
                    // Say regulationPeriods is 2. Period 3 without penalties gives the extra-time
                    // final string; period 2 gives the plain final abbreviation; any period of 2
                    // or more with penalties takes the penalty path.
                    if (currentPeriod >= regulationPeriods) {
                        // Penalties are checked before extra time, so a shootout game never shows
                        // the extra-time label. Smaller layouts show the plain final abbreviation,
                        // and bind puts the pen score on penaltyResult where that view exists.
                        if (game.hasPenalties()) {
                            if (Configuration.isXLargeLayout()) {
                                context?.getString(
                                        R.string.knockout_final_pen_result,
                                        (game.leftTeamShootoutGoals ?: 0).toString(),
                                        (game.rightTeamShootoutGoals ?: 0).toString()
                                )
                            } else {
                                context?.getString(
                                        R.string.scoreboard_status_final_soccer_abbrev
                                )
                            }
                        } else if (currentPeriod > regulationPeriods) {
                            context?.getString(
                                    R.string.scoreboard_status_final_overtime_soccer,
                                    context?.getString(R.string.scoreboard_extratime_abbr)
                            )
                        } else {
                            context?.getString(R.string.scoreboard_status_final_soccer_abbrev)
                        }
                    } else {
                        context?.getString(R.string.scoreboard_status_final_soccer_abbrev)
                    }
                } else {
                    null
                }
            }
            // Each of these statuses maps to a fixed string whatever the league.
            EventStatus.CANCELED -> context.getString(R.string.scoreboard_status_canceled)
            EventStatus.POSTPONED -> context.getString(R.string.scoreboard_status_postponed)
            EventStatus.DELAYED -> context.getString(R.string.scoreboard_status_delayed)
            EventStatus.SUSPENDED -> context.getString(R.string.scoreboard_status_suspended)
            EventStatus.TBA, EventStatus.UNKNOWN -> context.getString(R.string.scoreboard_status_tba)
            else -> null
        }
    }

    /**
     * Returns an empty string when the game or its scheduled time is null. A new formatter in the
     * default locale is built on each call.
     */
    private fun buildStartDate(game: KnockoutGame?): String {
        val subHeader = StringBuilder()
        if (game?.scheduledDateTime != null) {
            val dateFormat = SimpleDateFormat("MMM. d", Locale.getDefault())
            subHeader.append(dateFormat.format(game.scheduledDateTime!!.time))
        }
        return subHeader.toString()
    }
    /**
     * Same as buildStartDate but formats only the clock time, for example "7:30 PM" in an English
     * locale.
     */
    private fun buildStartTime(game: KnockoutGame?): String {
        val subHeader = StringBuilder()
        if (game?.scheduledDateTime != null) {
            val dateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
            subHeader.append(dateFormat.format(game.scheduledDateTime!!.time))
        }
        return subHeader.toString()
    }

    /**
     * Checked in order: halftime, then shootout, then the soccer minute, so a halftime flag wins
     * even when isShootout is also set. Non-soccer leagues get an empty string.
     */
    private fun buildMidEventStatus(leagueInt: Int, game: KnockoutGame): String {
        if (game.isHalfTime) {
            return context.getString(R.string.scoreboard_halftime_abbr)
        } else if (game.isShootout) {
            if (Configuration.isXLargeLayout()) {
                return context.getString(R.string.scoreboard_shootout)
            } else {
                return context.getString(R.string.scoreboard_shootout_abbr)
            }
        } else if (Constants.isSoccerLeague(leagueInt)) {
            // Without a minute there is nothing to show, so the status is empty rather than a bare
            // apostrophe.
            if (game.minute == null) {
                return ""
            }
            var period = game.minute.toString()
            val extendedTime = game.extendedTime
            // Stoppage time is appended only when it is non-null and non-zero. Minute 45 with
            // extendedTime 2 gives "45+2'"; with null or 0 it gives "45'".
            if ((extendedTime ?: 0) != 0) {
                period = "$period+${game.extendedTime}"
            }
            return "$period'"
        } else {
            return ""
        }
    }

    companion object {
        private const val LOSER_ALPHA = .4f
    }
}

/*
 * Turns a score-change payload for a scoreboard row into an on-screen scoring animation.
 * playScoringAnimation pairs each football, baseball or hockey payload with a game of the matching
 * type and hands it to a sport-specific method, which works out a title, subtitle, team
 * abbreviation and team id string. All three then go through animateScore. It reuses the animation
 * passed in, or builds one from views found in the row, and starts it. A caller that passes the
 * returned animation back as existingScoringAnimation gets it cancelled and relabelled instead of
 * a new one being built.
 */
package com.cydevia.leaguesections.scores.ui.animations

import android.view.View
import android.view.ViewStub
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.leaguesections.scores.ui.diffpayloads.BaseballDiffPayload
import com.cydevia.leaguesections.scores.ui.diffpayloads.FootballDiffPayload
import com.cydevia.leaguesections.scores.ui.diffpayloads.HockeyDiffPayload
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardHockeyGame
import com.cydevia.utils.Utils
import com.cysario.sclib.R

/**
 * Holds no state; every call receives its views and any earlier animation as arguments.
 */
object ScoringAnimationPlayer {

    /**
     * Returns null when the payload is none of the three sports or the game does not fit that
     * sport, so nothing is shown in those cases.
     */
    fun playScoringAnimation(
        itemView: View,
        containerView: View,
        payload: Any,
        existingScoringAnimation: ScoringAnimation?,
        game: BaseScoreboardTeamGame?
    ): ScoringAnimation? {

        return when (payload) {
            is FootballDiffPayload -> {
                when (game) {
                    is ScoreboardFootballGame -> playAndUpdateFootballScoringAnimation(
                        itemView,
                        containerView,
                        existingScoringAnimation,
                        game
                    )
                    else -> return null
                }
            }
            is BaseballDiffPayload -> {
                // Any non-null game matches here, since the parameter is already
                // BaseScoreboardTeamGame; only its leagueCode is used, and a null game falls to
                // the else branch.
                when (game) {
                    is BaseScoreboardTeamGame -> playAndUpdateBaseballScoringAnimation(
                        itemView,
                        containerView,
                        existingScoringAnimation,
                        game.leagueCode,
                        payload
                    )
                    else -> return null
                }
            }
            is HockeyDiffPayload -> {
                when (game) {
                    is ScoreboardHockeyGame -> playAndUpdateHockeyScoringAnimation(
                        itemView,
                        containerView,
                        existingScoringAnimation,
                        payload,
                        game
                    )
                    else -> return null
                }
            }
            else -> null
        }
    }

    /**
     * Finds the scoring team by comparing payload.scoringTeamId with the away team's cbsId, then
     * the home team's, and labels the animation with the goal string and that team's medium name.
     */
    private fun playAndUpdateHockeyScoringAnimation(
        itemView: View,
        containerView: View,
        scoringAnimation: ScoringAnimation?,
        payload: HockeyDiffPayload,
        game: ScoreboardHockeyGame
    ): ScoringAnimation? {
        val scoringTeamId = payload.scoringTeamId

        // An id of zero or less means no team scored, so a payload with scoringTeamId 0 plays
        // nothing.
        if (scoringTeamId <= 0)
            return null

        val scoringLabel = itemView.context.getString(R.string.scoreboard_lbl_goal)
        val team: String?
        val subTitle: String?
        if (game.awayTeam?.cbsId != null && game.awayTeam?.cbsId == scoringTeamId) {
            team = game.awayTeam?.abbrev
            subTitle = game.awayTeam?.mediumName

            return animateScore(
                itemView,
                containerView,
                scoringAnimation,
                scoringLabel,
                subTitle,
                game.leagueCode,
                team,
                payload.scoringTeamId.toString()
            )
        } else {
            // With no home id, no team can match once the away check has failed, so the call stops
            // here with a warning.
            if (game.homeTeam?.cbsId == null)  {
                Diagnostics.w(
                    ScoringAnimationPlayer::class.java.name,
                    "Trying to play scoring animation without a valid home/away team id"
                )
                return null
            }

            if (game.homeTeam?.cbsId != null && game.homeTeam?.cbsId == scoringTeamId) {
                team = game.homeTeam?.abbrev
                subTitle = game.homeTeam?.mediumName

                return animateScore(
                    itemView,
                    containerView,
                    scoringAnimation,
                    scoringLabel,
                    subTitle,
                    game.leagueCode,
                    team,
                    payload.scoringTeamId.toString()
                )
            } else {
                // The home id exists but differs from the payload's id as well, so neither team
                // scored by this payload's account.
                Diagnostics.w(
                    ScoringAnimationPlayer::class.java.name,
                    "Trying to play scoring animation without a valid home/away team id"
                )
                return null
            }
        }
    }

    /**
     * Labels the animation with a pluralised run count and the batting team's name, abbreviation
     * and id, all read from the payload.
     */
    private fun playAndUpdateBaseballScoringAnimation(
        itemView: View,
        containerView: View,
        scoringAnimation: ScoringAnimation?,
        leagueCode: Int,
        payload: BaseballDiffPayload
    ): ScoringAnimation? {
        val runs = payload.runsScored
        // Only 1 to 4 runs animate; a payload with 0 or 5 runs returns null without touching the
        // views.
        if (runs <= 0 || runs > 4) return null
        // runs is passed twice: once to pick the plural form and once as the format argument, so
        // runsScored 2 yields the "runs" plural filled with 2.
        val qty = itemView.context.resources.getQuantityString(R.plurals.runs, runs, runs)
        return animateScore(
            itemView,
            containerView,
            scoringAnimation,
            qty,
            payload.batterTeamName,
            leagueCode,
            payload.batterTeamAbbrev,
            payload.batterTeamCbsId.toString()
        )
    }

    /**
     * Works out the scoring team from the game's last score rather than from the payload, then
     * picks a title from the football scoring type.
     */
    private fun playAndUpdateFootballScoringAnimation(
        itemView: View,
        containerView: View,
        scoringAnimation: ScoringAnimation?,
        game: ScoreboardFootballGame
    ): ScoringAnimation? {

        // With no lastScore the id is 0; otherwise scoringTeam is parsed by Utils.ParseInteger
        // with 0 as the fallback argument.
        val scoringTeamId = if (game.lastScore != null) {
            Utils.ParseInteger(game.lastScore?.scoringTeam, 0)
        } else {
            0
        }

        var subTitle: String?
        val team: String?

        if (game.awayTeam?.cbsId != null && game.awayTeam?.cbsId == scoringTeamId) {
            team = game.awayTeam?.abbrev
            subTitle = game.awayTeam?.mediumName
        } else if (game.homeTeam?.cbsId != null && game.homeTeam?.cbsId == scoringTeamId) {
            team = game.homeTeam?.abbrev
            subTitle = game.homeTeam?.mediumName
        } else {
            // Logged at debug level here, while the hockey path logs the same message as a
            // warning.
            Diagnostics.d(
                ScoringAnimationPlayer::class.java.name,
                "Trying to play scoring animation without a valid home/away team id"
            )
            return null
        }

        // The type string is compared case-sensitively against exactly these five values as
        // written, including lowercase "safety"; any other value returns null after the team was
        // already resolved.
        val footballScoringType = ScoresDataHelper.getFootballScoringType(game)
        val sTitle = when (footballScoringType) {
            "Touchdown" -> {
                itemView.context.getString(R.string.scoreboard_lbl_touch_down)
            }
            "safety" -> {
                itemView.context.getString(R.string.scoreboard_lbl_safety)
            }
            "FieldGoal" -> {
                itemView.context.getString(R.string.scoreboard_lbl_field_goal)
            }
            "TwoPointConversion" -> {
                itemView.context.getString(R.string.scoreboard_lbl_two_point)
            }
            "PointAfterTouchdown" -> {
                itemView.context.getString(R.string.scoreboard_lbl_extra_point)
            }
            else -> {
                return null
            }
        }

        // Like hockey and baseball, this returns the result of animateScore, including a newly
        // built animation.
        return animateScore(
            itemView,
            containerView,
            scoringAnimation,
            sTitle,
            subTitle,
            game.leagueCode,
            team,
            scoringTeamId.toString()
        )
    }

    /**
     * Chooses where the animation comes from, in order: the animation passed in, then a layout
     * already present in the row, then the ViewStub. Whatever it gets is started before being
     * returned.
     */
    private fun animateScore(
        itemView: View,
        containerView: View,
        scoringAnimation: ScoringAnimation?,
        title: String,
        subtitle: String?,
        leagueCode: Int,
        team: String?,
        scoreInfo: String
    ): ScoringAnimation? {
        val scoringViewsStub = itemView.findViewById<ViewStub>(R.id.scoreboard_scoring_animations_view_stub)
        val animationsLayout = itemView.findViewById<View>(R.id.scoreboard_scoring_animations_layout)

        val scoringAnimationObj: ScoringAnimation? = when {
            scoringAnimation != null -> {
                setUpScoringAnimation(
                    scoringAnimation,
                    title,
                    subtitle,
                    leagueCode,
                    team,
                    scoreInfo
                )
            }
            // The layout is tried before the stub, so views already in the row are used instead of
            // inflating the stub again.
            animationsLayout != null -> {
                createScoringAnimation(
                    containerView,
                    title,
                    subtitle,
                    leagueCode,
                    team,
                    scoreInfo,
                    ScoringAnimation.ScoringAnimationBuilder(null, animationsLayout)
                )
            }
            scoringViewsStub != null -> {
                createScoringAnimation(
                    containerView,
                    title,
                    subtitle,
                    leagueCode,
                    team,
                    scoreInfo,
                    ScoringAnimation.ScoringAnimationBuilder(scoringViewsStub)
                )
            }
            else -> if (Diagnostics.getInstance().isEnabled) {
                // With diagnostics enabled, missing views throw IllegalStateException through
                // error(); otherwise the call quietly returns null.
                error("Cannot find animation views, skipping scoreboard animations")
            } else null
        }

        // Runs for both reused and newly built animations; a null result skips starting anything.
        scoringAnimationObj?.animate()

        return scoringAnimationObj
    }

    /**
     * Feeds team info, container and texts into the given builder; the team id string goes in as
     * cbsId, and build's result is returned as is.
     */
    private fun createScoringAnimation(
        containerView: View,
        title: String,
        subtitle: String?,
        leagueCode: Int,
        team: String?,
        scoreInfo: String,
        scoringAnimationBuilder: ScoringAnimation.ScoringAnimationBuilder
    ): ScoringAnimation? {
        return scoringAnimationBuilder
            .setTeamInfo(
                leagueInt = leagueCode,
                cbsAbbreviation = team,
                cbsId = scoreInfo
            )
            .setContainerView(
                itemViewContainer = containerView
            )
            .setTitle(
                titleText = title
            )
            .setSubTitle(
                subTitleText = subtitle
            )
            .build()
    }

    /**
     * Relabels an existing animation in place; animateScore starts it again afterwards.
     */
    private fun setUpScoringAnimation(
        scoringAnimation: ScoringAnimation?,
        title: String,
        subtitle: String?,
        leagueCode: Int,
        team: String?,
        scoreInfo: String
    ): ScoringAnimation? {
        // Any run still in progress is cancelled before its texts and team info are replaced.
        scoringAnimation?.cancel()
        // Team info is updated only for a non-null abbreviation, so a null one keeps the previous
        // team's info while the title and subtitle are still replaced.
        if (team != null) {
            scoringAnimation?.setTeamInfo(
                leagueInt = leagueCode,
                cbsAbbrev = team,
                cbsId = scoreInfo
            )
        }
        scoringAnimation?.setTitleText(title)
        scoringAnimation?.setSubTitleText(subtitle)
        return scoringAnimation
    }
}

/*
 * Renders a two-team cup scoreboard header: each side's flag, name and half-point score, an
 * optional centred outcome badge or lead text, an animated two-colour progress bar and a caption
 * giving the winning threshold. CupScoreView derives every value from one GolfCupLeaderboard and
 * passes them down to the private blocks. CupTeamBlock draws each side. CupOutcomeBlock picks
 * between CupBadge, CupTieBlock and CupInProgressBlock. formatPoints formats every number shown.
 * Outcome display and team-coloured scores appear only while the event counts as active. The bar
 * fills from both ends toward the middle, and its two segments are never allowed to overlap.
 */
package com.cydevia.leaguesections.scores.ui.views

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.compose.toComposeColor
import com.cydevia.helios.type.GolfTournamentStatus
import com.cydevia.leaguesections.scores.ui.model.GolfCupLeaderboard
import com.cydevia.leaguesections.scores.ui.model.GolfCupOutcome
import com.cydevia.leaguesections.scores.ui.model.GolfCupTeam
import com.cysario.sclib.R
import kotlin.math.roundToInt

/**
 * Bar fractions are shares of totalPoints, not of pointsToWin. With 28 total points, home 14.5 and
 * away 13.5 give 0.518 and 0.482, which sum to 1 and fill the bar. Home 10 and away 8 give 0.357
 * and 0.286, leaving a neutral gap in the middle.
 */
@Composable
fun CupScoreView(
    modifier: Modifier = Modifier,
    tournament: GolfCupLeaderboard
) {
    val homeTeam = tournament.homeTeam
    val awayTeam = tournament.awayTeam
    val homeScore = tournament.homeScore
    val awayScore = tournament.awayScore

    val homeColor = homeTeam.teamColor.toComposeColor()
    val awayColor = awayTeam.teamColor.toComposeColor()
    val totalPoints = tournament.format.totalPoints
    val pointsToWin = tournament.format.pointsToWin
    // The format decides the outcome case and is also told which side holds the cup. Only the
    // resulting case is used below, by CupOutcomeBlock.
    val outcome = tournament.format.outcome(
        homeScore = homeScore,
        awayScore = awayScore,
        holderIsHome = tournament.holderIsHome,
    )

    val leftFraction = (homeScore / totalPoints).coerceIn(0f, 1f)
    // The away share is capped at whatever the home share leaves, so the two never sum past 1. For
    // example, home at 0.6 and a raw away of 0.5 gives an away fraction of 0.4.
    val rightFraction = (awayScore / totalPoints).coerceIn(0f, 1f - leftFraction)
    // This flag gates both the team-coloured scores and the centred outcome overlay. When it is
    // false, scores use the secondary text colour and nothing is drawn between the teams.
    val isActive = tournament.eventStatus != 0 &&
        tournament.tournamentStatus != GolfTournamentStatus.CANCELED

    val spacing100 = dimensionResource(R.dimen.spacing_100)
    val borderRadius8 = dimensionResource(R.dimen.border_radius_8)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ArrowheadTheme.colors.surfacePrimary)
            .padding(spacing100, spacing100),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box stacks the outcome overlay on top of the team row. Through matchParentSize the
        // overlay is centred over the row's full size without changing the layout of the team
        // blocks.
        Box(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                CupTeamBlock(
                    team = homeTeam,
                    score = homeScore,
                    scoreColor = if (isActive) homeColor else ArrowheadTheme.colors.textSecondary,
                    horizontalAlignment = Alignment.Start
                )
                // The weighted spacer takes all leftover width, pushing the away block to the far
                // end whatever the name lengths.
                Spacer(modifier = Modifier.weight(1f))
                CupTeamBlock(
                    team = awayTeam,
                    score = awayScore,
                    scoreColor = if (isActive) awayColor else ArrowheadTheme.colors.textSecondary,
                    horizontalAlignment = Alignment.End
                )
            }

            if (isActive) {
                Box(
                    modifier = Modifier.matchParentSize(),
                    contentAlignment = Alignment.Center
                ) {
                    val leftTeamColor = homeColor
                    val rightTeamColor = awayColor
                    // These lambdas let CupOutcomeBlock resolve the winner's colour and flag from
                    // a single winnerIsHome value, without receiving both teams. They are
                    // remembered with keys, so the same instances are reused until the colours or
                    // teams change.
                    val winnerBadgeColor = remember(leftTeamColor, rightTeamColor) { { isHome: Boolean -> if (isHome) leftTeamColor else rightTeamColor } }
                    val winnerFlagUrl: (isHome: Boolean) -> String? = remember(homeTeam, awayTeam) { { isHome: Boolean -> if (isHome) homeTeam.flagUrl else awayTeam.flagUrl } }
                    // The lead text uses the abbreviation when present and the full team name
                    // otherwise, and equal scores pick the tied string. It is computed whenever
                    // the event is active, but only shown for the InProgress outcome.
                    val leadLabel: String = when {
                        homeScore > awayScore -> stringResource(
                            R.string.golf_cup_header_team_lead,
                            homeTeam.teamAbbreviation ?: homeTeam.teamName
                        )
                        awayScore > homeScore -> stringResource(
                            R.string.golf_cup_header_team_lead,
                            awayTeam.teamAbbreviation ?: awayTeam.teamName
                        )
                        else -> stringResource(R.string.golf_cup_header_tied)
                    }
                    CupOutcomeBlock(
                        outcome = outcome,
                        leadLabel = leadLabel,
                        winnerBadgeColor = winnerBadgeColor,
                        winnerFlagUrl = winnerFlagUrl,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_25)))

        // Each fraction eases over 300 ms toward its new target, so score changes slide the
        // segments instead of jumping.
        val leftAnimated by animateFloatAsState(
            targetValue = leftFraction,
            animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
            label = "leftFraction",
        )
        val rightAnimated by animateFloatAsState(
            targetValue = rightFraction,
            animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
            label = "rightFraction",
        )
        // The two animations run independently, so mid-transition the home share may already have
        // grown while the away share has not yet shrunk. Re-capping keeps them apart: a left of
        // 0.6 with a right still at 0.45 draws the right at 0.4.
        val settledRightFraction = rightAnimated.coerceAtMost(1f - leftAnimated)
        // When the segments together fill the bar (within 0.001 to absorb float error), their
        // meeting edges are squared so they join flush. Otherwise their inner ends are rounded
        // like the outer ends.
        val dividerCornerRadius = if (leftAnimated + settledRightFraction >= 0.999f) {
            0.dp
        } else {
            borderRadius8
        }
        val pillHeight = 16.dp
        // Children are drawn in order: track, home segment, away segment, marker, with later ones
        // on top. The 28 dp marker is taller than the 16 dp pill, so it sticks out above and below
        // at the bar's midpoint.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
            // Full-width neutral track.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(pillHeight)
                    .background(
                        color = ArrowheadTheme.colors.surfaceTertiary,
                        shape = RoundedCornerShape(borderRadius8)
                    )
            )
            // Home team segment, anchored at the start.
            if (leftAnimated > 0f) {
                // The home segment is drawn only for a positive fraction. Its outer corners keep
                // the track's radius, so it lines up with the track beneath it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fraction = leftAnimated)
                        .height(pillHeight)
                        .background(
                            color = homeColor,
                            shape = RoundedCornerShape(
                                topStart = borderRadius8,
                                topEnd = dividerCornerRadius,
                                bottomEnd = dividerCornerRadius,
                                bottomStart = borderRadius8
                            )
                        )
                )
            }
            // Away team segment, anchored at the end.
            if (settledRightFraction > 0f) {
                // Aligning to CenterEnd anchors the away segment at the right edge, so it grows
                // leftward toward the centre.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fraction = settledRightFraction)
                        .height(pillHeight)
                        .align(Alignment.CenterEnd)
                        .background(
                            color = awayColor,
                            shape = RoundedCornerShape(
                                topStart = dividerCornerRadius,
                                topEnd = borderRadius8,
                                bottomEnd = borderRadius8,
                                bottomStart = dividerCornerRadius
                            )
                        )
                )
            }
            // Center marker.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(3.dp)
                    .height(28.dp)
                    .background(ArrowheadTheme.colors.textPrimary)
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_50)))
        // The caption shows pointsToWin through formatPoints, so 14.5 appears as "14.5" and 14 as
        // "14.0".
        Text(
            text = stringResource(
                R.string.golf_cup_header_wins_first_to,
                formatPoints(pointsToWin)
            ),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = ArrowheadTheme.typography.caption2,
            color = ArrowheadTheme.colors.textSecondary,
        )
    }
}

// Previews removed: they used golfCupLeaderboardMock / GolfTournamentEventStatus, which are not in
// this source tree (preview-only test fixtures).

/**
 * Formats a point value rounded to the nearest half, e.g. "14.5" or "18.0".
 */
fun formatPoints(points: Float): String {
    // Doubling converts the value to half-point units, and roundToInt snaps it to the nearest one.
    // 14.3 becomes 28.6, rounds to 29 halves, gives whole 14 with an odd remainder, and prints
    // "14.5". 18 becomes 36 halves and prints "18.0". A tie such as 14.25 (28.5) rounds up to 29.
    val halves = (points * 2).roundToInt()
    val whole = halves / 2
    val fraction = if (halves % 2 == 0) ".0" else ".5"
    return "$whole$fraction"
}

/**
 * Maps a score onto a bar where pointsToWin sits exactly at the midpoint. Scores up to pointsToWin
 * fill the first half linearly, and the remainder fills the second half. With pointsToWin 14.5 and
 * total 28: 7.25 gives 0.25, 14.5 gives 0.5, 21.25 gives 0.5 + (6.75/13.5)·0.5 = 0.75, and 28
 * gives 1.0.
 */
private fun pointsToFraction(
    score: Float,
    pointsToWin: Float,
    totalPoints: Float,
): Float {
    // Clamping to totalPoints first means the second branch runs only when totalPoints exceeds
    // pointsToWin, so its divisor there is positive.
    val clamped = score.coerceIn(0f, totalPoints)
    return when {
        clamped <= pointsToWin -> (clamped / pointsToWin) * 0.5f
        else -> 0.5f + ((clamped - pointsToWin) / (totalPoints - pointsToWin)) * 0.5f
    }
}

/**
 * Home passes Start and away passes End, so the flag, name and score hug the outer edge of their
 * own side.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun CupTeamBlock(
    team: GolfCupTeam,
    score: Float,
    scoreColor: Color,
    horizontalAlignment: Alignment.Horizontal,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment,
    ) {
        // The fixed 56×36 frame with a surfaceSecondary fill keeps the header height stable. The
        // fill shows through while an image loads or when there is no URL.
        Box(
            modifier = androidx.compose.ui.Modifier
                .size(width = 56.dp, height = 36.dp)
                .background(ArrowheadTheme.colors.surfaceSecondary)
        ) {
            // Null and empty URLs both skip the image request, leaving only the filled frame.
            if (!team.flagUrl.isNullOrEmpty()) {
                GlideImage(
                    model = team.flagUrl,
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_50)))
        Text(
            text = team.teamName,
            style = ArrowheadTheme.typography.tableRowTitle,
            color = ArrowheadTheme.colors.textPrimary
        )
        // The caller supplies the score colour: the team colour while active, secondary text
        // otherwise.
        Text(
            text = formatPoints(score),
            style = ArrowheadTheme.typography.title1,
            color = scoreColor
        )
    }
}

@Composable
private fun CupOutcomeBlock(
    outcome: GolfCupOutcome,
    leadLabel: String?,
    winnerBadgeColor: (Boolean) -> Color,
    winnerFlagUrl: (Boolean) -> String?,
) {
    // Won looks up the winning side's colour and flag through the caller's lambdas. Shared and
    // Retained both render the same tie badge. InProgress shows lead text instead of a badge.
    when (outcome) {
        is GolfCupOutcome.Won -> CupBadge(
            label = stringResource(R.string.golf_cup_header_win),
            labelColor = ArrowheadTheme.colors.dynamicTextPrimary,
            backgroundColor = winnerBadgeColor(outcome.winnerIsHome),
            flagUrl = winnerFlagUrl(outcome.winnerIsHome),
        )
        GolfCupOutcome.Shared, is GolfCupOutcome.Retained -> CupTieBlock()
        GolfCupOutcome.InProgress -> CupInProgressBlock(leadLabel)
    }
}

@Composable
private fun CupInProgressBlock(leadLabel: String?) {
    // A null label renders nothing. CupScoreView always passes a non-null string here.
    if (leadLabel != null) {
        Text(
            text = leadLabel,
            style = ArrowheadTheme.typography.tableRowTitle,
            textAlign = TextAlign.Center,
            color = ArrowheadTheme.colors.textPrimary
        )
    }
}

@Composable
private fun CupTieBlock() {
    // The tie badge is neutral: surfaceSecondary background, primary text colour and no flag,
    // since neither side is singled out.
    CupBadge(
        label = stringResource(R.string.golf_cup_header_tie),
        labelColor = ArrowheadTheme.colors.textPrimary,
        backgroundColor = ArrowheadTheme.colors.surfaceSecondary,
        flagUrl = null,
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun CupBadge(
    label: String,
    labelColor: Color,
    backgroundColor: Color,
    flagUrl: String?,
) {
    val padding = dimensionResource(R.dimen.spacing_25)
    Row(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(dimensionResource(R.dimen.border_radius_4))
            )
            .padding(padding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A flag is drawn only for a non-null URL. The tie badge passes null, so it shows its
        // label alone.
        if (flagUrl != null) {
            val flagWidth = 20.dp
            val flagHeight = 12.dp
            val flagShape = RoundedCornerShape(dimensionResource(R.dimen.border_radius_2))
            Box(
                modifier = Modifier
                    .size(width = flagWidth, height = flagHeight)
                    .clip(flagShape)
                    .background(ArrowheadTheme.colors.surfaceSecondary)
            ) {
                // The parent's clip makes the image's corners follow flagShape despite the Crop
                // scaling.
                GlideImage(
                    model = flagUrl,
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop
                )
                // This overlay is declared after the image, so it is drawn on top. It traces a
                // faint 1 dp outline at 10% black along the same shape, separating the flag from
                // the badge background.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .border(
                            width = 1.dp,
                            color = Color.Black.copy(alpha = 0.10f),
                            shape = flagShape
                        )
                )
            }
            // The gap between flag and label reuses the badge's own padding value.
            Spacer(modifier = Modifier.width(padding))
        }
        Text(
            text = label,
            style = ArrowheadTheme.typography.tableRowTitle,
            color = labelColor
        )
    }
}

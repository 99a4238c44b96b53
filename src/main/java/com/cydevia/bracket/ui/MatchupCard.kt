package com.cydevia.bracket.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.cydevia.api.Api
import com.cydevia.bracket.model.Matchup
import com.cydevia.bracket.model.MatchupSide
import com.cydevia.common.events.EventStatus
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import java.util.Locale

/** Width of a matchup card in a regular round column. */
val CARD_WIDTH = 202.dp

/** Width of the final's card, which matches the champions banner. */
val FINAL_CARD_WIDTH = 291.dp

/** Opacity a card fades down to once its column has scrolled past. */
private const val FADED_CARD_ALPHA = 0.4f

/**
 * One matchup of the bracket: the status line (in the alert colour while the game is under way),
 * then a row per side with its flag, label and score (penalty score in brackets). A side that lost
 * is dimmed, the favourite is bold. Cards of
 * columns scrolled past fade as [scrollContext] reports, and a card is clickable only when
 * [enableMotion] allows it.
 */
@Composable
fun MatchupCard(
    matchup: Matchup,
    modifier: Modifier = Modifier,
    scrollContext: ScrollContext = ScrollContext.None,
    isRight: Boolean = false,
    isFinalRound: Boolean = false,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    enableMotion: Boolean = true,
    isActive: Boolean = true,
    hideRound: Boolean = false,
) {
    val fade = scrollContext.fadeProgress(matchup.roundIndex)
    val clickModifier = if (enableMotion && onMatchupClick != null) {
        Modifier.clickable { onMatchupClick(matchup) }
    } else {
        Modifier
    }
    Card(
        modifier = modifier
            .width(if (isFinalRound) FINAL_CARD_WIDTH else CARD_WIDTH)
            .alpha(1f - fade * (1f - FADED_CARD_ALPHA))
            .then(clickModifier),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isActive) MaterialTheme.colorScheme.surface else ArrowheadTheme.colors.surfaceTertiary,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isActive) 2.dp else 0.dp),
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
            // The final shows no round line; other cards carry the status text there.
            if (!hideRound || matchup.status != null) {
                Text(
                    text = matchup.status ?: "",
                    style = ArrowheadTheme.typography.caption1,
                    color = if (EventStatus.hasStartedButNotFinished(matchup.eventStatus)) {
                        ArrowheadTheme.colors.textAlertPrimary
                    } else {
                        ArrowheadTheme.colors.textSecondary
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.padding(top = 4.dp))
            }
            MatchupSideRow(matchup.homeSide, isRight, matchup.leagueCode)
            MatchupSideRow(matchup.awaySide, isRight, matchup.leagueCode)
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun MatchupSideRow(side: MatchupSide, isRight: Boolean, leagueCode: Int) {
    val color = if (side.lost) ArrowheadTheme.colors.textTertiary else ArrowheadTheme.colors.textPrimary
    val weight = if (side.isFavorite) FontWeight.Bold else FontWeight.Normal
    val score = side.score?.let { score ->
        side.penaltyScore?.let { "$score ($it)" } ?: score.toString()
    } ?: ""
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Cards of the right half mirror the row, so the score faces the centre.
        val label: @Composable () -> Unit = {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                val name: @Composable () -> Unit = {
                    Text(text = side.teamLabel ?: "TBD", style = ArrowheadTheme.typography.body, fontWeight = weight, color = color)
                }
                if (isRight) name()
                // The side's flag, as the champions banner loads it; a side without a country code
                // shows its label alone.
                if (side.countryCode != null) {
                    val signature = remember(leagueCode) { VersionLeagueSignature(leagueCode) }
                    GlideImage(
                        model = String.format("${Api.host}/images/flags/160x100/%s.png", side.countryCode.uppercase(Locale.ROOT)),
                        contentDescription = stringResource(R.string.bracket_flag_content_description, side.teamLabel ?: ""),
                        modifier = Modifier.size(24.dp, 15.dp),
                        contentScale = ContentScale.FillBounds,
                        requestBuilderTransform = { it.signature(signature) },
                    )
                }
                if (!isRight) name()
            }
        }
        val scoreText: @Composable () -> Unit = {
            Text(text = score, style = ArrowheadTheme.typography.body, fontWeight = weight, color = color)
        }
        if (isRight) {
            scoreText()
            label()
        } else {
            label()
            scoreText()
        }
    }
}

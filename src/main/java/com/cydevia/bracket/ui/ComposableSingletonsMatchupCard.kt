/*
 * Holds ready-made composable lambdas that draw MatchupCard with the sample matchups imported
 * above, one lambda per match state. They come in pairs: the first lambda of a pair calls
 * MatchupCard with a sample, and the second puts that card inside a Surface coloured with
 * ArrowheadTheme's surfacePrimary by invoking the first lambda. A later group draws a subset of
 * the samples at FINAL_CARD_WIDTH with hideRound set, and each of those is again followed by its
 * Surface wrapper. No lambda takes parameters, so one instance of each can be shared by every
 * caller.
 */
package com.cydevia.bracket.ui

import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydevia.bracket.preview.sampleMatchupCancelled
import com.cydevia.bracket.preview.sampleMatchupDelayed
import com.cydevia.bracket.preview.sampleMatchupFt
import com.cydevia.bracket.preview.sampleMatchupFtEt
import com.cydevia.bracket.preview.sampleMatchupFtPenalties
import com.cydevia.bracket.preview.sampleMatchupHalfTime
import com.cydevia.bracket.preview.sampleMatchupLive
import com.cydevia.bracket.preview.sampleMatchupPenalties
import com.cydevia.bracket.preview.sampleMatchupPostponed
import com.cydevia.bracket.preview.sampleMatchupStoppage
import com.cydevia.bracket.preview.sampleMatchupSuspended
import com.cydevia.bracket.preview.sampleMatchupTbd
import com.cydevia.bracket.preview.sampleMatchupUpcoming
import com.cydevia.compose.ArrowheadTheme

/**
 * Each val is initialised once with the object, so every caller gets the same lambda instance
 * rather than a new one on each composition.
 */
object ComposableSingletonsMatchupCard {
    // Empty content slot
    val lambda1382869414: @Composable () -> Unit = {}
    /**
     * Uses MatchupCard's default modifier and round setting; the Surface lambda on the next line
     * calls this one by name, so removing or renaming it breaks that wrapper.
     */
    val lambda935579413: @Composable () -> Unit = { MatchupCard(sampleMatchupUpcoming) }
    /**
     * Only the background comes from the Surface; the card is drawn by the lambda above, so
     * changing that lambda changes what this one renders too.
     */
    val lambda75431302: @Composable () -> Unit = { Surface(color = ArrowheadTheme.colors.surfacePrimary) { lambda935579413() } }
    val lambda331241371: @Composable () -> Unit = { MatchupCard(sampleMatchupLive) }
    val lambda1115531702: @Composable () -> Unit = { Surface(color = ArrowheadTheme.colors.surfacePrimary) { lambda331241371() } }
    val lambda847490201: @Composable () -> Unit = { MatchupCard(sampleMatchupHalfTime) }
    val lambda163520514: @Composable () -> Unit = { Surface(color = ArrowheadTheme.colors.surfacePrimary) { lambda847490201() } }
    val lambda764141034: @Composable () -> Unit = { MatchupCard(sampleMatchupPenalties) }
    val lambda512420059: @Composable () -> Unit = { Surface(color = ArrowheadTheme.colors.surfacePrimary) { lambda764141034() } }
    val lambda571028601: @Composable () -> Unit = { MatchupCard(sampleMatchupFt) }
    val lambda920891052: @Composable () -> Unit = { Surface(color = ArrowheadTheme.colors.surfacePrimary) { lambda571028601() } }
    val lambda617242154: @Composable () -> Unit = { MatchupCard(sampleMatchupFtEt) }
    val lambda1401532485: @Composable () -> Unit = { Surface(color = ArrowheadTheme.colors.surfacePrimary) { lambda617242154() } }
    val lambda1237139156: @Composable () -> Unit = { MatchupCard(sampleMatchupCancelled) }
    val lambda39421937: @Composable () -> Unit = { Surface(color = ArrowheadTheme.colors.surfacePrimary) { lambda1237139156() } }
    val lambda1417546577: @Composable () -> Unit = { MatchupCard(sampleMatchupPostponed) }
    val lambda140985484: @Composable () -> Unit = { Surface(color = ArrowheadTheme.colors.surfacePrimary) { lambda1417546577() } }
    val lambda822038730: @Composable () -> Unit = { MatchupCard(sampleMatchupStoppage) }
    val lambda188971985: @Composable () -> Unit = { Surface(color = ArrowheadTheme.colors.surfacePrimary) { lambda822038730() } }
    val lambda207404955: @Composable () -> Unit = { MatchupCard(sampleMatchupDelayed) }
    val lambda378565536: @Composable () -> Unit = { Surface(color = ArrowheadTheme.colors.surfacePrimary) { lambda207404955() } }
    val lambda57610786: @Composable () -> Unit = { MatchupCard(sampleMatchupSuspended) }
    val lambda1334171879: @Composable () -> Unit = { Surface(color = ArrowheadTheme.colors.surfacePrimary) { lambda57610786() } }
    /**
     * Starts the fixed-width group: the card is pinned to FINAL_CARD_WIDTH and passed hideRound =
     * true, whereas the earlier cards keep MatchupCard's defaults for both.
     */
    val lambda1934103381: @Composable () -> Unit = {
        MatchupCard(
            sampleMatchupUpcoming,
            modifier = Modifier.width(FINAL_CARD_WIDTH),
            hideRound = true,
        )
    }
    /**
     * Follows the same pairing as above, wrapping the fixed-width card in the surfacePrimary
     * Surface by calling the lambda just before it.
     */
    val lambda277132624: @Composable () -> Unit = { Surface(color = ArrowheadTheme.colors.surfacePrimary) { lambda1934103381() } }
    val lambda1608515835: @Composable () -> Unit = {
        MatchupCard(
            sampleMatchupLive,
            modifier = Modifier.width(FINAL_CARD_WIDTH),
            hideRound = true,
        )
    }
    val lambda1194531808: @Composable () -> Unit = { Surface(color = ArrowheadTheme.colors.surfacePrimary) { lambda1608515835() } }
    val lambda1923198563: @Composable () -> Unit = {
        MatchupCard(
            sampleMatchupFt,
            modifier = Modifier.width(FINAL_CARD_WIDTH),
            hideRound = true,
        )
    }
    val lambda2047064578: @Composable () -> Unit = { Surface(color = ArrowheadTheme.colors.surfacePrimary) { lambda1923198563() } }
    val lambda1322515052: @Composable () -> Unit = {
        MatchupCard(
            sampleMatchupFtEt,
            modifier = Modifier.width(FINAL_CARD_WIDTH),
            hideRound = true,
        )
    }
    val lambda1480532591: @Composable () -> Unit = { Surface(color = ArrowheadTheme.colors.surfacePrimary) { lambda1322515052() } }
    /**
     * sampleMatchupFtPenalties appears only in this fixed-width group, and the default-width set
     * has no counterpart for it; sampleMatchupPenalties is the separate sample used earlier.
     */
    val lambda1998287636: @Composable () -> Unit = {
        MatchupCard(
            sampleMatchupFtPenalties,
            modifier = Modifier.width(FINAL_CARD_WIDTH),
            hideRound = true,
        )
    }
    val lambda1827127055: @Composable () -> Unit = { Surface(color = ArrowheadTheme.colors.surfacePrimary) { lambda1998287636() } }
    /**
     * sampleMatchupTbd returns to default width and round setting even though it comes after the
     * fixed-width group.
     */
    val lambda1143817785: @Composable () -> Unit = { MatchupCard(sampleMatchupTbd) }
    /**
     * Closes the last pair, so every MatchupCard lambda in the object has a Surface wrapper that
     * calls it.
     */
    val lambda148686772: @Composable () -> Unit = { Surface(color = ArrowheadTheme.colors.surfacePrimary) { lambda1143817785() } }
}

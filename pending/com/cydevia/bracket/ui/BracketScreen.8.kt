package com.cydevia.bracket.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.cydevia.bracket.preview.generateSampleCenteredBracket
import com.cydevia.bracket.preview.generateSampleCenteredBracket_R16Active
import com.cydevia.bracket.preview.generateSampleCenteredBracket_TournamentOver
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.compose.ArrowheadTheme as Theme

// ─── Previews ────────────────────────────────────────────────────────────────

/** Tablet landscape preview of the default sample centered bracket */
@Preview(
    name = "Centered Bracket - Tablet Landscape Pre-Tournament",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true
)
@Composable
private fun CenteredBracketScreenTabletPreview() {
    val bracket = generateSampleCenteredBracket()
    // Theme is an import alias for ArrowheadTheme, so ArrowheadTheme.colors read inside this block
    // come from the theme it provides.
    Theme {
        // Surface and the screen both fill the preview, so the whole 1280x800 dp canvas shows the
        // secondary surface color behind the bracket.
        Surface(modifier = Modifier.fillMaxSize(), color = ArrowheadTheme.colors.surfaceSecondary) {
            CenteredBracketScreen(bracket = bracket, modifier = Modifier.fillMaxSize())
        }
    }
}

/** Tablet landscape preview of the sample centered bracket with the R16 active */
@Preview(
    name = "Centered Bracket - R16 League Phase",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true
)
@Composable
private fun CenteredBracketR16ActivePreview() {
    // Apart from this sample generator, this preview is the same as the pre-tournament one; only
    // the bracket state differs.
    val bracket = generateSampleCenteredBracket_R16Active()
    Theme {
        Surface(modifier = Modifier.fillMaxSize(), color = ArrowheadTheme.colors.surfaceSecondary) {
            CenteredBracketScreen(bracket = bracket, modifier = Modifier.fillMaxSize())
        }
    }
}

/** Tablet landscape preview of the sample centered bracket after the tournament is over */
@Preview(
    name = "Centered Bracket - Tournament Complete",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true
)
@Composable
private fun CenteredBracketTournamentOverPreview() {
    val bracket = generateSampleCenteredBracket_TournamentOver()
    Theme {
        Surface(modifier = Modifier.fillMaxSize(), color = ArrowheadTheme.colors.surfaceSecondary) {
            CenteredBracketScreen(bracket = bracket, modifier = Modifier.fillMaxSize())
        }
    }
}

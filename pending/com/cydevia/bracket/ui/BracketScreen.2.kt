package com.cydevia.bracket.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cydevia.bracket.model.CenteredBracket
import com.cydevia.bracket.model.Matchup
import com.cydevia.bracket.viewmodel.BracketPreviewViewModel
import com.cydevia.bracket.viewmodel.BracketUiState
import com.cydevia.compose.ArrowheadTheme

/**
 * Stateful entry point for the preview: collects the view model's UI state and renders the
 * bracket, a loading indicator, or the error message with a retry button.
 */
@Composable
fun BracketScreen(
    viewModel: BracketPreviewViewModel = viewModel(),
    modifier: Modifier = Modifier,
    onMatchupClick: ((Matchup) -> Unit)? = null,
) {
    // Collection pauses while the lifecycle is below STARTED, so a backgrounded screen stops
    // reading state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    Box(modifier = modifier.fillMaxSize()) {
        // Copied into a local val because a delegated property can't be smart-cast, so uiState
        // keeps its subtype inside each branch.
        when (val uiState = state) {
            is BracketUiState.Loading -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            is BracketUiState.Success -> {
                // The caller's modifier is already on the outer Box, so passing it again here
                // would apply its padding or size a second time.
                BracketScreen(
                    bracket = uiState.bracket,
                    modifier = Modifier.fillMaxSize(),
                    onMatchupClick = onMatchupClick,
                )
            }
            is BracketUiState.Error -> {
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(uiState.messageRes),
                        style = ArrowheadTheme.typography.body,
                        color = ArrowheadTheme.colors.graphicAlert,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Retry only asks the view model; what shows next depends on the state uiState
                    // then emits.
                    Button(onClick = { viewModel.retry() }) {
                        Text(text = stringResource(R.string.error_retry))
                    }
                }
            }
        }
    }
}

/** Centered bracket: fills the available space with the tablet centered layout. */
@Composable
fun CenteredBracketScreen(
    bracket: CenteredBracket,
    modifier: Modifier = Modifier,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    onFinalCardCentered: (() -> Unit)? = null,
) {
    // fillMaxSize is chained after the caller's modifier, so the caller's size limits still bound
    // it.
    TabletCenteredBracketScreen(
        bracket = bracket,
        modifier = modifier.fillMaxSize(),
        onMatchupClick = onMatchupClick,
        onFinalCardCentered = onFinalCardCentered,
    )
}

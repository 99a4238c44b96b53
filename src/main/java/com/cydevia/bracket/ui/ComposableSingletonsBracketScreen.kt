package com.cydevia.bracket.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysario.sclib.R

/**
 * Shared composable lambdas for [BracketScreen]. The retry button's content shows the retry label.
 */
object ComposableSingletonsBracketScreen {
    /**
     * RowScope receiver lets this fill a row-shaped slot, such as a button's content lambda.
     */
    val lambda1096028820: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.label_retry)) }
}

package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
internal fun ProfileErrorTitle() {
    // The strings come from the sclib module's R class, so the ids must exist there.
    Text(stringResource(id = com.cysario.sclib.R.string.comments_v2_profile_error_title))
}

@Composable
internal fun ProfileErrorMessage() {
    Text(stringResource(id = com.cysario.sclib.R.string.comments_v2_profile_error_message))
}

/**
 * The RowScope receiver lets this be called only inside a Row-shaped slot, such as a button's
 * content lambda.
 */
@Composable
internal fun RowScope.RetryLabel() {
    Text(stringResource(id = com.cysario.sclib.R.string.label_retry))
}

@Composable
internal fun RowScope.OkLabel() {
    Text(stringResource(id = com.cysario.sclib.R.string.label_ok))
}

@Composable
internal fun SubmitErrorTitle() {
    Text(stringResource(id = com.cysario.sclib.R.string.comments_v2_submit_error_title))
}

@Composable
internal fun SubmitErrorText() {
    Text(stringResource(id = com.cysario.sclib.R.string.comments_v2_submit_error))
}

/**
 * Shows the same retry string as RetryLabel, but changing one resource id does not change the
 * other.
 */
@Composable
internal fun RowScope.RetryLabelAlt() {
    Text(stringResource(id = com.cysario.sclib.R.string.label_retry))
}

@Composable
internal fun RowScope.DismissLabel() {
    Text(stringResource(id = com.cysario.sclib.R.string.comments_v2_dismiss))
}

@Composable
internal fun SubmitErrorTitleAlt() {
    Text(stringResource(id = com.cysario.sclib.R.string.comments_v2_submit_error_title))
}

@Composable
internal fun RowScope.DismissLabelAlt() {
    Text(stringResource(id = com.cysario.sclib.R.string.comments_v2_dismiss))
}

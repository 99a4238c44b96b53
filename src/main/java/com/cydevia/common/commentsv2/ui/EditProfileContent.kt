/*
 * Renders a profile-editing screen: an avatar, a single-line nickname field and an optional row of
 * tappable nickname suggestions. EditProfileContent holds no state of its own; the caller supplies
 * the current text, saving flag, error resource and suggestion list, and receives edits through
 * onNicknameChange and picks through onSuggestionSelected. Each suggestion chip hands its own
 * string back to that callback, so the caller decides whether a pick replaces the field text. The
 * three previews at the end show the idle, saving and error states.
 */
package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cydevia.compose.ArrowheadTheme
import com.cysario.sclib.R

/**
 * Sizes for the spinner in the field's trailing icon slot; the 2.dp stroke keeps a 20.dp ring
 * readable, and both are internal so other screens in the module can match them.
 */
internal val SAVING_INDICATOR_SIZE = 20.dp
internal val SAVING_INDICATOR_STROKE_WIDTH = 2.dp

/**
 * How each element looks depends only on isSaving, errorRes and whether suggestions is empty. With
 * isSaving true and errorRes set, the field shows the checking text, because the saving branch is
 * tested first, yet keeps its error border and label, since isError reads only errorRes.
 */
@Composable
fun EditProfileContent(
    avatarNickname: String,
    nickname: String,
    onNicknameChange: (String) -> Unit,
    isSaving: Boolean,
    errorRes: Int?,
    suggestions: List<String>,
    onSuggestionSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    avatarColor: Color? = null,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ArrowheadTheme.colors.surfacePrimary)
            .padding(dimensionResource(R.dimen.spacing_100)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The avatar follows avatarNickname rather than the field's text, so it can stay fixed
        // while the user types; a null avatarColor is passed straight through to CommentAvatar.
        CommentAvatar(
            nickname = avatarNickname,
            size = dimensionResource(R.dimen.spacing_400),
            backgroundColor = avatarColor,
        )
        // Editing is blocked while isSaving is true. The disabled text and label colors are set to
        // the same tokens as the enabled ones, so the nickname does not fade while it is being
        // checked.
        OutlinedTextField(
            value = nickname,
            onValueChange = onNicknameChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.spacing_150)),
            enabled = !isSaving,
            textStyle = ArrowheadTheme.typography.formEntry,
            label = {
                Text(text = stringResource(R.string.comments_v2_edit_profile_nickname_label))
            },
            // Progress indicator while the nickname is being saved
            trailingIcon = if (isSaving) {
                {
                    // Appears only in the trailing slot while isSaving is true and has no progress
                    // value, so it spins until the caller clears the flag.
                    CircularProgressIndicator(
                        modifier = Modifier.size(SAVING_INDICATOR_SIZE),
                        color = ArrowheadTheme.colors.uiElementActive,
                        strokeWidth = SAVING_INDICATOR_STROKE_WIDTH,
                    )
                }
            } else {
                // A null trailing icon leaves the slot empty, so the field reserves no space for
                // the spinner when idle.
                null
            },
            // While saving a status text is shown; otherwise the error, if any
            supportingText = if (isSaving) {
                {
                    Text(
                        text = stringResource(R.string.comments_v2_edit_profile_checking),
                        color = ArrowheadTheme.colors.textSecondary,
                        style = ArrowheadTheme.typography.caption1,
                    )
                }
            } else if (errorRes != null) {
                {
                    // errorRes is a string resource id resolved here; the caller passes an id
                    // rather than text, so the message follows the current locale.
                    Text(
                        text = stringResource(errorRes),
                        color = ArrowheadTheme.colors.textNegative,
                        style = ArrowheadTheme.typography.caption1,
                    )
                }
            } else {
                // With neither saving nor an error, no supporting text is shown and the field
                // takes no extra height below it.
                null
            },
            isError = errorRes != null,
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = ArrowheadTheme.colors.textPrimary,
                unfocusedTextColor = ArrowheadTheme.colors.textPrimary,
                disabledTextColor = ArrowheadTheme.colors.textPrimary,
                cursorColor = ArrowheadTheme.colors.uiElementActive,
                errorCursorColor = ArrowheadTheme.colors.textNegative,
                focusedBorderColor = ArrowheadTheme.colors.uiElementActive,
                unfocusedBorderColor = ArrowheadTheme.colors.border,
                disabledBorderColor = ArrowheadTheme.colors.border,
                errorBorderColor = ArrowheadTheme.colors.textNegative,
                focusedLabelColor = ArrowheadTheme.colors.uiElementActive,
                unfocusedLabelColor = ArrowheadTheme.colors.textSecondary,
                disabledLabelColor = ArrowheadTheme.colors.textSecondary,
                errorLabelColor = ArrowheadTheme.colors.textNegative,
                errorSupportingTextColor = ArrowheadTheme.colors.textNegative,
            ),
        )

        // The whole suggestions block, title included, is left out for an empty list rather than
        // shown with a blank row.
        if (suggestions.isNotEmpty()) {
            NicknameSuggestions(
                suggestions = suggestions,
                onSuggestionSelected = onSuggestionSelected,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_150)),
            )
        }
    }
}

/**
 * Lays out a left-aligned title above one horizontally scrolling row of chips, spaced spacing_50
 * apart.
 */
@Composable
private fun NicknameSuggestions(
    suggestions: List<String>,
    onSuggestionSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.comments_v2_edit_profile_suggestions_title),
            color = ArrowheadTheme.colors.textPrimary,
            style = ArrowheadTheme.typography.callout,
        )
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.spacing_50)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_50)),
        ) {
            // Items are keyed by position, so a list with duplicate strings still renders, and
            // each chip's lambda captures its own suggestion value.
            items(suggestions) { suggestion ->
                NicknameSuggestionChip(
                    suggestion = suggestion,
                    onClick = { onSuggestionSelected(suggestion) },
                )
            }
        }
    }
}

/**
 * A clickable pill showing one suggestion; the click is handled by Surface, so the whole rounded
 * area responds, not only the text.
 */
@Composable
private fun NicknameSuggestionChip(
    suggestion: String,
    onClick: () -> Unit,
) {
    // An 80.dp corner radius exceeds half the chip's height at these paddings, so the ends render
    // as full semicircles.
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(80.dp),
        color = ArrowheadTheme.colors.surfaceTertiary,
    ) {
        Box(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.spacing_100),
                vertical = dimensionResource(R.dimen.spacing_50),
            ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = suggestion,
                color = ArrowheadTheme.colors.textPrimary,
                style = ArrowheadTheme.typography.callout,
            )
        }
    }
}

// -------------------- Previews --------------------

@Preview(showBackground = true, widthDp = 393)
@Composable
private fun EditProfileContentDefaultPreview() {
    // Idle state: the field is enabled, there is no supporting text, and the empty list hides the
    // suggestions.
    ArrowheadTheme {
        EditProfileContent(
            avatarNickname = "Nickname",
            nickname = "Nickname",
            onNicknameChange = { },
            isSaving = false,
            errorRes = null,
            suggestions = emptyList(),
            onSuggestionSelected = { },
        )
    }
}

/**
 * Saving state: the field is disabled and shows the spinner and the checking text.
 */
@Preview(showBackground = true, widthDp = 393, name = "Checking (isSaving = true)")
@Composable
private fun EditProfileContentCheckingPreview() {
    ArrowheadTheme {
        EditProfileContent(
            avatarNickname = "Nickname",
            nickname = "Nickname",
            onNicknameChange = { },
            isSaving = true,
            errorRes = null,
            suggestions = emptyList(),
            onSuggestionSelected = { },
        )
    }
}

/**
 * Error state: errorRes gives the red border and message, and three suggestions bring up the chip
 * row.
 */
@Preview(showBackground = true, widthDp = 393, name = "Unavailable (error)")
@Composable
private fun EditProfileContentUnavailablePreview() {
    ArrowheadTheme {
        EditProfileContent(
            avatarNickname = "Nickname",
            nickname = "Nickname",
            onNicknameChange = { },
            isSaving = false,
            errorRes = R.string.comments_v2_edit_profile_error,
            suggestions = listOf("Nickname1", "Nickname2", "Nickname3"),
            onSuggestionSelected = { },
        )
    }
}

/*
 * Renders the sticky comment composer: a divider, an optional editing header or discard-draft row,
 * then one row holding the avatar, a bordered text field or sign-in prompt, and a send or sign-in
 * button. The caller owns the TextFieldState and every callback. The bar only derives flags from
 * that state on each recomposition and keeps two pieces of its own state: focus and the time of
 * the last accepted send click. Two remembered text transformations cap the length, protect a
 * mention prefix and colour it. Previews at the end render the logged-out, empty, typing,
 * submitting, editing and replying variants.
 */
package com.cydevia.common.commentsv2.ui

import android.content.res.Configuration
import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cydevia.common.commentsv2.model.hasTextBeyondMention
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.compose.PrimeButton
import com.cydevia.compose.PrimeButtonSize
import com.cydevia.compose.PrimeButtonStyle
import com.cysario.sclib.R

/**
 * CommentInputBar - Sticky comment input bar for the Comments v2 feature.
 *
 * Features:
 * - BasicTextField with multi-line support (max 4 lines)
 * - Rounded border that highlights on focus
 * - Circular avatar with the user's nickname and profile color when logged in
 * - Mention prefix that can't be removed and is highlighted
 * - Top divider for separation
 * - Optional navigation bars padding for edge-to-edge display
 * - Editing header with a cancel (X) button when [isEditMode] is set
 * - Discard draft (X) button when the field is focused or has text
 * - Sign-in prompt when user is not logged in
 */

// Maximum number of lines the input field can expand to
private const val MAX_LINES = 4

// Minimum time between accepted send button clicks, to guard against double-submit
private const val SEND_CLICK_DEBOUNCE_MS = 1000L

/**
 * Each recomposition reads the caller's textFieldState, recomputes hasText, canInteract and
 * canSend, and picks a branch from isUserLoggedIn. The bar never clears or edits the text itself.
 * Sending, discarding and cancelling edits only invoke callbacks, so the caller must reset
 * textFieldState and isSubmitting. The default focusRequester is remembered here; pass one in to
 * move focus from outside.
 */
@Composable
fun CommentInputBar(
    textFieldState: TextFieldState,
    onSend: () -> Unit,
    modifier: Modifier = Modifier,
    isSubmitting: Boolean = false,
    focusRequester: FocusRequester = remember { FocusRequester() },
    userNickname: String? = null,
    userAvatarColor: Color? = null,
    mentionPrefix: String = "",
    applyNavigationBarsPadding: Boolean = true,
    enabled: Boolean = true,
    /** Called when the avatar area is tapped. */
    onAvatarClick: (() -> Unit)? = null,
    /** Called when the compose field is tapped while logged in; when set, it covers the field. */
    onComposeBlockedClick: (() -> Unit)? = null,
    isUserLoggedIn: Boolean = true,
    onSignInClick: () -> Unit = {},
    isEditMode: Boolean = false,
    onCancelEdition: () -> Unit = {},
    /** Called when the user taps the discard draft button. */
    onDiscardDraft: () -> Unit = {}
) {
    // Reading textFieldState.text in composition makes every edit recompose the bar, which keeps
    // the flags below current.
    val text = textFieldState.text.toString()
    // hasText depends on mentionPrefix as well as the text. It feeds only canSend, so it decides
    // whether the send button works.
    val hasText = text.hasTextBeyondMention(mentionPrefix)
    // A logged-out user can never interact, even when enabled is true. This single flag drives the
    // field's enabled state and its disabled colours.
    val canInteract = enabled && isUserLoggedIn
    // All four conditions must hold. For example, with text present, isSubmitting false, enabled
    // true and logged in, canSend is true; flip any one of them and the send button loses its
    // click and turns to the tertiary background.
    val canSend = hasText && !isSubmitting && canInteract
    // Only the BasicTextField's onFocusChanged writes this. It feeds the border highlight and the
    // discard-row visibility.
    var isFocused by remember { mutableStateOf(false) }
    // The initial value is negative, so the first click always passes the debounce.
    // elapsedRealtime() is at least 0, and now - (-1000) is at least 1000.
    var lastSendClickMs by remember { mutableLongStateOf(-SEND_CLICK_DEBOUNCE_MS) }

    // This one ScrollState is shared by the field and the scroll indicator, so the indicator
    // follows the field's internal scrolling once the text exceeds MAX_LINES.
    val scrollState = rememberScrollState()

    // Show the discard button when not editing and the field is focused or has text
    val showDiscardButton = !isEditMode && (isFocused || text.isNotEmpty())

    // Children stack top to bottom. The surface background sits behind all of them, including the
    // navigation-bar inset area when padding is applied.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ArrowheadTheme.colors.surfacePrimary)
    ) {
        // Top border for separation
        HorizontalDivider(
            thickness = dimensionResource(R.dimen.border_width_hairline),
            color = ArrowheadTheme.colors.border
        )

        // Edit mode header: editing label + cancel (X) button
        if (isEditMode) {
            // Shown only in edit mode. showDiscardButton requires !isEditMode, so this header and
            // the discard row never appear together.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(R.dimen.spacing_100),
                        vertical = dimensionResource(R.dimen.spacing_50)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.comments_v2_editing),
                    color = ArrowheadTheme.colors.textSecondary,
                    style = ArrowheadTheme.typography.callout
                )
                // Cancelling only calls onCancelEdition. Leaving edit mode and restoring the text
                // are up to the caller.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.comments_v2_cancel_editing),
                    modifier = Modifier
                        .size(16.dp)
                        .clickable(onClick = onCancelEdition),
                    tint = ArrowheadTheme.colors.textSecondary
                )
            }
        }

        // Draft action row - X at the TOP RIGHT above the text box
        // Visible only when the field is focused or has text (i.e. a draft exists)
        if (showDiscardButton) {
            // Visibility uses raw text.isNotEmpty() rather than hasText, so a field holding only a
            // prefilled mention prefix still shows the discard button while it is unfocused.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // clickable comes before padding, so the tap area is the 16dp icon plus its
                // horizontal and vertical spacing.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.comments_v2_discard_draft),
                    modifier = Modifier
                        .clickable(onClick = onDiscardDraft)
                        .padding(
                            horizontal = dimensionResource(R.dimen.spacing_100),
                            vertical = dimensionResource(R.dimen.spacing_50)
                        )
                        .size(16.dp),
                    tint = ArrowheadTheme.colors.textSecondary
                )
            }
        }

        // Row with avatar, input field, and action button - always present
        // (edit mode uses same layout, no input field hiding)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (applyNavigationBarsPadding) {
                        // The inset is applied before the inner padding, so the system
                        // navigation-bar height adds to the spacing_50 bottom padding instead of
                        // replacing it.
                        Modifier.navigationBarsPadding()
                    } else {
                        Modifier
                    }
                )
                .padding(
                    start = dimensionResource(R.dimen.spacing_100),
                    top = dimensionResource(R.dimen.spacing_50),
                    end = dimensionResource(R.dimen.spacing_100),
                    bottom = dimensionResource(R.dimen.spacing_50)
                ),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_50)),
            verticalAlignment = if (isUserLoggedIn) Alignment.Bottom else Alignment.CenterVertically
        ) {
            // User avatar (hidden when not logged in - no empty space)
            if (isUserLoggedIn) {
                // When logged in, a missing nickname becomes an empty string, and a null
                // userAvatarColor is passed through unchanged.
                CommentAvatar(
                    nickname = userNickname ?: "",
                    modifier = if (onAvatarClick != null) {
                        // clip comes before clickable, so the ripple and the tap area follow the
                        // circle rather than the square bounds.
                        Modifier
                            .clip(CircleShape)
                            .clickable(onClick = onAvatarClick)
                    } else {
                        Modifier
                    },
                    size = dimensionResource(R.dimen.spacing_250),
                    backgroundColor = userAvatarColor
                )
            }

            // The same shape is used for clip and border, so the ripple, the outline and the
            // content edge match.
            val shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_100))
            // The disabled check wins over focus. For example, enabled = false while focused still
            // gives the plain border, not the active colour.
            val borderColor = when {
                !canInteract -> ArrowheadTheme.colors.border
                isFocused -> ArrowheadTheme.colors.uiElementActive
                else -> ArrowheadTheme.colors.border
            }
            val hintColor = when {
                !canInteract -> ArrowheadTheme.colors.textDisabled
                else -> ArrowheadTheme.colors.textSecondary
            }
            val textColor = when {
                !canInteract -> ArrowheadTheme.colors.textDisabled
                else -> ArrowheadTheme.colors.textPrimary
            }
                // One hint string serves three roles: the empty-field placeholder, the
                // accessibility description of the field and overlay, and the logged-out prompt
                // text.
                val hintText = stringResource(
                    if (isUserLoggedIn) R.string.comments_v2_input_hint else R.string.comments_v2_sign_in_to_comment_hint
                )
                // These are resolved here because stringResource is composable and cannot be
                // called inside the non-composable semantics lambda below.
                val sendContentDescription = stringResource(R.string.comments_v2_send_content_description)
                val sendingContentDescription = stringResource(R.string.comments_v2_submitting_content_description)
                // The theme colour is read in composition and handed to rememberUpdatedState,
                // since the OutputTransformation lambda runs outside composition.
                val primaryColor = ArrowheadTheme.colors.uiElementActive
                // Stable references for lambdas in remember{} so slot-table comparison is correct.
                val currentMentionPrefix = rememberUpdatedState(mentionPrefix)
                val currentPrimaryColor = rememberUpdatedState(primaryColor)

                // InputTransformation: enforce the 1500-character limit and ensure mention prefix can't be removed.
                val inputTransformation = remember {
                    // This runs on every edit before it is committed. With prefix "@sportsfan42",
                    // a backspace at position 12 would leave "@sportsfan4", which fails
                    // startsWith, so the edit is dropped. A paste that would make the text 1501
                    // characters is rejected whole, not truncated.
                    InputTransformation {
                        val prefix = currentMentionPrefix.value
                        if (length > 1500 ||
                            (prefix.isNotEmpty() && !asCharSequence().startsWith(prefix))
                        ) {
                            // This undoes the entire pending change, so the stored text stays
                            // exactly as it was before the keystroke or paste.
                            revertAllChanges()
                        } else if (prefix.isNotEmpty()) {
                            // Keep selection at or after the prefix
                            selection = TextRange(
                                maxOf(selection.start, prefix.length),
                                maxOf(selection.end, prefix.length)
                            )
                        }
                    }
                }

                // OutputTransformation: highlight mention prefix in primary color.
                val mentionOutputTransformation = remember {
                    // This only affects what is drawn. The stored text keeps no span, and the
                    // startsWith check skips styling if the text and prefix ever disagree.
                    OutputTransformation {
                        val prefix = currentMentionPrefix.value
                        if (prefix.isNotEmpty() && asCharSequence().startsWith(prefix)) {
                            // The span covers characters 0 until prefix.length, for example 0..12
                            // for "@sportsfan42". Text typed after it keeps the normal textColor.
                            addStyle(
                                SpanStyle(color = currentPrimaryColor.value),
                                start = 0,
                                end = prefix.length
                            )
                        }
                    }
                }

                // The source is remembered so the logged-out clickable keeps the same interaction
                // state across recompositions.
                val sourceForPrompt = remember { MutableInteractionSource() }

                // weight(1f) gives the field all the width left after the avatar and the button.
                // Because clip, border and clickable come before padding, the ripple fills the
                // whole rounded box, padding included.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(shape)
                        .border(
                            width = dimensionResource(R.dimen.border_width_thin),
                            color = borderColor,
                            shape = shape
                        )
                        .then(
                            if (!isUserLoggedIn) {
                                // When logged out, tapping anywhere in the field box calls
                                // onSignInClick, the same action as the Sign in button.
                                Modifier.clickable(
                                    interactionSource = sourceForPrompt,
                                    indication = ripple(bounded = true, color = ArrowheadTheme.colors.textPrimary),
                                    onClick = onSignInClick
                                )
                            } else {
                                Modifier
                            }
                        )
                        .padding(
                            start = dimensionResource(R.dimen.spacing_100),
                            top = dimensionResource(R.dimen.spacing_75),
                            end = dimensionResource(R.dimen.spacing_75),
                            bottom = dimensionResource(R.dimen.spacing_75)
                        )
                        .then(
                            if (!isUserLoggedIn) {
                                // The logged-out box is exposed to accessibility as a button
                                // described by the sign-in hint, because its inner Text is only a
                                // prompt.
                                Modifier.semantics {
                                    role = Role.Button
                                    contentDescription = hintText
                                }
                            } else {
                                Modifier
                            }
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The editable field exists only when logged in. Otherwise focus, the scroll
                    // state and the transformations go unused.
                    if (isUserLoggedIn) {
                        // Placeholder - shown when empty
                        if (text.isEmpty()) {
                            // The placeholder appears only for fully empty text. A prefilled
                            // mention prefix makes the text non-empty, so the hint disappears even
                            // though nothing has been typed.
                            Text(
                                text = hintText,
                                color = hintColor,
                                style = ArrowheadTheme.typography.formEntry
                            )
                        }

                        // The field and the placeholder both sit at TopStart in the Box, so the
                        // hint lies under the empty field. For the indicator, contentSize adds
                        // maxValue and viewportSize; for example, a 96px viewport with maxValue 48
                        // gives 144px of content.
                        BasicTextField(
                            state = textFieldState,
                            modifier = Modifier
                                .fillMaxWidth()
                                .verticalScrollIndicator(
                                    scrollOffset = { scrollState.value },
                                    contentSize = { scrollState.maxValue + scrollState.viewportSize },
                                    viewportSize = { scrollState.viewportSize },
                                    color = ArrowheadTheme.colors.textTertiary
                                )
                                .padding(end = 4.dp)
                                .focusRequester(focusRequester)
                                .onFocusChanged { isFocused = it.isFocused }
                                .semantics {
                                    contentDescription = hintText
                                },
                            enabled = canInteract,
                            inputTransformation = inputTransformation,
                            textStyle = ArrowheadTheme.typography.formEntry.copy(
                                color = textColor
                            ),
                            lineLimits = TextFieldLineLimits.MultiLine(maxHeightInLines = MAX_LINES),
                            cursorBrush = SolidColor(ArrowheadTheme.colors.uiElementActive),
                            outputTransformation = mentionOutputTransformation,
                            scrollState = scrollState
                        )
                    } else {
                        // Read-only prompt - not interactive
                        Text(
                            text = hintText,
                            color = ArrowheadTheme.colors.textSecondary,
                            style = ArrowheadTheme.typography.formEntry
                        )
                    }
                    // Invisible click surface over the field when logged in and a blocked-click handler is set
                    if (isUserLoggedIn && onComposeBlockedClick != null) {
                        // Drawn after the field, this overlay sits on top and takes the taps, so
                        // the field cannot be focused by touch while onComposeBlockedClick is set.
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .clickable(onClick = onComposeBlockedClick, role = Role.Button)
                                .semantics {
                                    contentDescription = hintText
                                }
                        )
                    }
                }

            // Logged-in users get the circular send button; logged-out users get the sign-in
            // button instead.
            if (isUserLoggedIn) {
                // Send button with spinner - always present, color changes based on state
                Box(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.spacing_250))
                        .clip(CircleShape)
                        .background(
                            when {
                                // Submitting keeps the active colour even though canSend is false
                                // then, so the spinner has a filled background.
                                isSubmitting -> ArrowheadTheme.colors.uiElementActive
                                canSend -> ArrowheadTheme.colors.uiElementActive
                                else -> ArrowheadTheme.colors.surfaceTertiary
                            }
                        )
                        .clickable(enabled = canSend) {
                            // elapsedRealtime is monotonic, so changing the wall clock cannot open
                            // or block the debounce window.
                            val now = SystemClock.elapsedRealtime()
                            // For example, a click at 5000 is accepted and stored. A click at 5600
                            // gives a difference of 600 and is ignored. A click at 6000 is
                            // accepted.
                            if (now - lastSendClickMs >= SEND_CLICK_DEBOUNCE_MS) {
                                lastSendClickMs = now
                                onSend()
                            }
                        }
                        .semantics {
                            // The description is resolved each recomposition, so screen readers
                            // hear the submitting text while the spinner shows.
                            contentDescription = if (isSubmitting) sendingContentDescription else sendContentDescription
                        },
                    contentAlignment = Alignment.Center
                ) {
                    if (isSubmitting) {
                        // While submitting, the spinner replaces the send icon inside the same
                        // circle.
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = colorResource(R.color.icon_primary_dark),
                            strokeWidth = 2.dp
                        )
                    } else {
                        // The icon has no description of its own because the enclosing Box's
                        // semantics already describe the button.
                        Icon(
                            painter = painterResource(R.drawable.ic_send),
                            contentDescription = null,
                            tint = if (canSend) {
                                // The icon is tinted with the dark primary colour only when
                                // sending is possible, and with the disabled text colour
                                // otherwise.
                                colorResource(R.color.icon_primary_dark)
                            } else {
                                ArrowheadTheme.colors.textDisabled
                            }
                        )
                    }
                }
            } else {
                // Sign in button - theme-aware using PrimeButton
                val signInText = stringResource(R.string.sign_in)
                // Both this button and the field box call onSignInClick, so either tap starts
                // sign-in.
                PrimeButton(
                    text = signInText,
                    onClick = onSignInClick,
                    style = PrimeButtonStyle.Primary,
                    size = PrimeButtonSize.Medium,
                    modifier = Modifier.semantics {
                        contentDescription = signInText
                    }
                )
            }
        }
    }
}

/**
 * Small preview - sign-in mode (not logged in)
 */
@Preview(name = "Small - Sign-in")
@Preview(name = "Small - Sign-in / Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CommentInputBarSignInPreview() {
    ArrowheadTheme {
        Box(Modifier.padding(8.dp)) {
            // Logged out, so this shows the prompt text and the Sign in button with no avatar.
            CommentInputBar(
                textFieldState = TextFieldState(),
                onSend = {},
                isUserLoggedIn = false,
                onSignInClick = {}
            )
        }
    }
}

/**
 * Large preview - empty state
 */
@Preview(widthDp = 600, heightDp = 400, name = "Large - Empty")
@Preview(widthDp = 600, heightDp = 400, name = "Large - Empty / Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CommentInputBarEmptyPreview() {
    ArrowheadTheme {
        Box(Modifier.padding(16.dp)) {
            // Empty text shows the hint and a greyed send button. No avatar colour is passed, so
            // backgroundColor is null.
            CommentInputBar(
                textFieldState = TextFieldState(),
                onSend = {},
                userNickname = CommentConstants.Mocks.CURRENT_USER_NICKNAME
            )
        }
    }
}

/**
 * Large preview - with text
 */
@Preview(widthDp = 600, heightDp = 400, name = "Large - With Text")
@Preview(widthDp = 600, heightDp = 400, name = "Large - With Text / Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CommentInputBarWithTextPreview() {
    ArrowheadTheme {
        Box(Modifier.padding(16.dp)) {
            // Text is present, so canSend is true, the send icon is active, and the discard row
            // shows because the text is non-empty.
            CommentInputBar(
                textFieldState = TextFieldState(
                    initialText = "This team needs to work on their running game"
                ),
                onSend = {},
                focusRequester = FocusRequester(),
                userNickname = CommentConstants.Mocks.CURRENT_USER_NICKNAME
            )
        }
    }
}

/**
 * Large preview - submitting state (shows spinner)
 */
@Preview(widthDp = 600, heightDp = 400, name = "Large - Submitting")
@Preview(widthDp = 600, heightDp = 400, name = "Large - Submitting / Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CommentInputBarSubmittingPreview() {
    ArrowheadTheme {
        Box(Modifier.padding(16.dp)) {
            // isSubmitting shows the spinner on an active background, and clicks are disabled
            // because canSend is false.
            CommentInputBar(
                textFieldState = TextFieldState(
                    initialText = "Great play by the quarterback!"
                ),
                onSend = {},
                isSubmitting = true,
                userNickname = CommentConstants.Mocks.CURRENT_USER_NICKNAME
            )
        }
    }
}

/**
 * Large preview - edit mode disabled
 */
@Preview(widthDp = 600, heightDp = 400, name = "Large - Edit Mode False")
@Preview(widthDp = 600, heightDp = 400, name = "Large - Edit Mode False / Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CommentInputBarEditingFalsePreview() {
    ArrowheadTheme {
        Box(Modifier.padding(16.dp)) {
            // Not in edit mode with text present, so the discard row appears instead of the
            // editing header.
            CommentInputBar(
                textFieldState = TextFieldState(
                    initialText = "This team needs to work on their running game"
                ),
                onSend = {},
                isEditMode = false
            )
        }
    }
}

/**
 * Large preview - edit mode enabled
 */
@Preview(widthDp = 600, heightDp = 400, name = "Large - Edit Mode True")
@Preview(widthDp = 600, heightDp = 400, name = "Large - Edit Mode True / Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CommentInputBarEditingTruePreview() {
    ArrowheadTheme {
        Box(Modifier.padding(16.dp)) {
            // Edit mode shows the editing header with its cancel icon and hides the discard row.
            CommentInputBar(
                textFieldState = TextFieldState(
                    initialText = "This team needs to work on their running game"
                ),
                onSend = {},
                isEditMode = true
            )
        }
    }
}

/**
 * This variant only has a dark preview.
 */
@Preview(widthDp = 600, heightDp = 400, name = "Large - Replying To / Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CommentInputBarReplyingPreview() {
    ArrowheadTheme {
        Box(Modifier.padding(16.dp)) {
            // The text equals the mention prefix, so the placeholder is hidden, the prefix is
            // coloured, and the cursor cannot move before it.
            CommentInputBar(
                textFieldState = TextFieldState(
                    initialText = "@sportsfan42"
                ),
                onSend = {},
                focusRequester = remember { FocusRequester() },
                mentionPrefix = "@sportsfan42"
            )
        }
    }
}

package com.cydevia.common.commentsv2.ui

import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cydevia.compose.ArrowheadProgressIndicator
import com.cydevia.compose.ArrowheadTheme
import com.cysario.sclib.R

/**
 * Keeps composable lambdas as properties of one object, so each lambda is built once when the
 * object initializes and then shared by every caller.
 */
internal object ComposableSingletonsEditProfileContent {
  /**
   * Draws the progress indicator using the SAVING_INDICATOR_SIZE and SAVING_INDICATOR_STROKE_WIDTH
   * constants.
   */
  val savingIndicator: @Composable () -> Unit = {
    ArrowheadProgressIndicator(
        size = SAVING_INDICATOR_SIZE,
        strokeWidth = SAVING_INDICATOR_STROKE_WIDTH
    )
  }
  /**
   * Caption in the secondary text colour; the string is looked up from resources at composition
   * time.
   */
  val checkingAvailabilityText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.comments_v2_edit_profile_checking_availability),
        color = ArrowheadTheme.colors.textSecondary,
        style = ArrowheadTheme.typography.caption1
    )
  }
  val nicknameLabel: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.comments_v2_edit_profile_nickname_label))
  }
  /**
   * Fixed state: the avatar and field nicknames match, with no error and no suggestions; both
   * callbacks are no-ops, so input changes nothing.
   */
  val defaultPreviewContent: @Composable () -> Unit = {
    EditProfileContent(
        avatarNickname = "jane.d",
        nickname = "jane.d",
        onNicknameChange = {},
        isSaving = false,
        errorRes = null,
        suggestions = emptyList(),
        onSuggestionSelected = {}
    )
  }
  /**
   * Wraps defaultPreviewContent in a primary-colour Surface; it must stay declared after that
   * property, because object properties initialize top to bottom and an earlier reference would
   * read null.
   */
  val defaultPreview: @Composable () -> Unit = {
    Surface(
        color = ArrowheadTheme.colors.surfacePrimary,
        content = defaultPreviewContent
    )
  }
  /**
   * Same avatar nickname but field "jane.doe", plus an error resource and three suggestions passed
   * together.
   */
  val errorPreviewContent: @Composable () -> Unit = {
    EditProfileContent(
        avatarNickname = "jane.d",
        nickname = "jane.doe",
        onNicknameChange = {},
        isSaving = false,
        errorRes = R.string.comments_v2_edit_profile_nickname_error,
        suggestions = listOf("jane.doe1", "jane.doe2", "jane.doe3"),
        onSuggestionSelected = {}
    )
  }
  val errorPreview: @Composable () -> Unit = {
    Surface(
        color = ArrowheadTheme.colors.surfacePrimary,
        content = errorPreviewContent
    )
  }
  /**
   * Differs from errorPreviewContent only by a null errorRes and an empty suggestion list.
   */
  val availablePreviewContent: @Composable () -> Unit = {
    EditProfileContent(
        avatarNickname = "jane.d",
        nickname = "jane.doe",
        onNicknameChange = {},
        isSaving = false,
        errorRes = null,
        suggestions = emptyList(),
        onSuggestionSelected = {}
    )
  }
  /**
   * Uses the same Surface wrapper and likewise depends on availablePreviewContent being
   * initialized above it.
   */
  val availablePreview: @Composable () -> Unit = {
    Surface(
        color = ArrowheadTheme.colors.surfacePrimary,
        content = availablePreviewContent
    )
  }
}

/*
 * Immutable form state for editing a nickname, with whether saving is allowed derived from the
 * current fields.
 */
package com.cydevia.common.commentsv2.viewmodel

data class EditProfileUiState(
    val isEditing: Boolean = false,
    val nickname: String = "",
    /** Comparison baseline for [canSave]. */
    val savedNickname: String = "",
    val isSaving: Boolean = false,
    val errorRes: Int? = null,
    val suggestions: List<String> = emptyList()
) {
    /**
     * Only nickname is trimmed, so " Ann " against saved "Ann" blocks saving.
     */
    val canSave: Boolean
        get() = !isSaving && nickname.isNotBlank() && nickname.trim() != savedNickname
}

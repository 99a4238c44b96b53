/*
 * A pool participant whose display name is built from its first and last names.
 */
package com.cydevia.brackets.pool.viewmodel.model

class Participant(
    val id: String,
    val userId: String,
    val name: String,
    val firstName: String?,
    val lastName: String?,
    val isMine: Boolean
) {
    val participantDisplayName: String
        get() {
            // Falls back to name only when both parts are null or empty. For example, "Ann" with a
            // null last name gives "Ann" after trimming.
            return if (firstName.isNullOrEmpty() && lastName.isNullOrEmpty()) {
                name
            } else {
                "${firstName ?: ""} ${lastName ?: ""}".trim()
            }
        }
}

/*
 * Detects specific server errors by substring match; a null message always returns false.
 */
package com.cydevia.brackets.entry.server

object ApolloServerHelper {

    fun isPicksLockedSaveError(serverMessage: String?) = serverMessage?.contains("Picking is locked")?: false
    fun isClearEntryLockedError(serverMessage: String?) = serverMessage?.contains("Entry cannot be cleared due to brackets being locked.")?: false
}

/*
 * Persists a draft comment and star rating under two keys in a store named betaFeedbackSaveState,
 * and returns null for whichever was never written. Each save skips null input, so a null leaves
 * an earlier value in place; only clearSavedState removes both keys.
 */
package com.cydevia.leaguesections.home.ui.feedback.viewmodel

import com.cydevia.data.persistence.common.PersistenceHelper

class FeedbackSaveStateRepository {
    private val persistenceHelper = PersistenceHelper("betaFeedbackSaveState");

    fun saveComments(comments: String?) {
        comments?.let {
            persistenceHelper.writeString(PREF_SAVED_COMMENTS, it)
        }
    }

    fun getSavedComments(): String? {
        return persistenceHelper.readString(PREF_SAVED_COMMENTS, null)
    }

    fun saveStarRating(starRating: Int?) {
        starRating?.let {
            persistenceHelper.writeInt(PREF_SAVED_STAR_RATING, it)
        }
    }

    fun getSavedStarRating(): Int? {
        // Checking the key first keeps a missing rating as null, apart from a stored 0.
        return if (persistenceHelper.contains(PREF_SAVED_STAR_RATING)) {
            persistenceHelper.readInt(PREF_SAVED_STAR_RATING, 0)
        } else null
    }

    fun clearSavedState() {
        persistenceHelper.removeKey(PREF_SAVED_COMMENTS)
        persistenceHelper.removeKey(PREF_SAVED_STAR_RATING)
    }

    companion object {
        private const val PREF_SAVED_COMMENTS = "prefSavedComments"
        private const val PREF_SAVED_STAR_RATING = "prefSavedStarRating"
    }
}

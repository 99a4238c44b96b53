package com.cydevia.notifications.model

import com.cydevia.utils.Preferences

/**
 * Urban Airship tags kept across tag updates: the set last sent to the channel, and the tags that
 * push actions saved, which every update sends again.
 */
object ActionTagRepository {

    private const val PREF_LAST_SENT_TAGS = "uaLastSentTags"
    private const val PREF_SAVED_ACTION_TAGS = "uaSavedActionTags"

    @JvmStatic
    fun saveLastSentTags(tags: Set<String>) = Preferences.setStringSetPref(PREF_LAST_SENT_TAGS, tags)

    @JvmStatic
    fun clearLastSentTags() = Preferences.setStringSetPref(PREF_LAST_SENT_TAGS, null)

    fun getSavedActionTags(): Set<String>? = Preferences.getStringSetPref(PREF_SAVED_ACTION_TAGS)

    fun hasSavedActionTags(): Boolean = !getSavedActionTags().isNullOrEmpty()
}

/*
 * Holds a draft league id and its entry component config. It also stores whether the user turned
 * on draft reminders, as a simple preference keyed per league and per current year.
 */
package com.cydevia.leaguesections.scores.viewmodels

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.draft.EntryComponent
import com.cydevia.data.Constants
import com.cydevia.utils.Preferences
import com.cydevia.utils.PrimpyConst

class DraftEntryComponentForLeague(val draftLeagueId: String, val draftComponent: EntryComponent) {

    /**
     * Both get and set recompute the key on every call. When the current year from app config
     * changes, the key changes too, and reading the new key returns the default false.
     */
    var isReminderOn: Boolean
        get() = Preferences.getSimplePref(prefKeyForReminderOn, false)
        set(newVal) = Preferences.setSimplePref(prefKeyForReminderOn, newVal)

    private val prefKeyForReminderOn: String
        get() {
            val padLeagueCode = PrimpyConst.getInternalLeagueFromPrimpyLeague(draftLeagueId)
            val leagueEnum = Constants.leagueFromCode(padLeagueCode)
            val currentYear = AppConfigManager.getCurrentYearForLeagueInt(leagueEnum)
            // For a league id L and a current year Y, the key is "prefDraftRemindersOn-L-Y".
            return PREF_DRAFT_REMINDERS_ON_PREFIX + "-" + draftLeagueId + "-" + currentYear
        }

    companion object {
        private const val PREF_DRAFT_REMINDERS_ON_PREFIX = "prefDraftRemindersOn"
    }
}

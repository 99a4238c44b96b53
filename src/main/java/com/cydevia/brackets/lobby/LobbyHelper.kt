/*
 * Builds and shares bracket pool invite text, and reports whether brackets are populating.
 * sendInviteLink calls buildInviteLink to append a league-specific tag to the server link, then
 * hands a plain-text share intent to the system. isBracketPopulating checks a debug override
 * first, then compares the injected clock against the league's selection Sunday from app config.
 */
package com.cydevia.brackets.lobby

import android.content.Context
import android.content.Intent
import com.cydevia.brackets.BracketsHelper
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.utils.Clock
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cysario.sclib.R

const val TOURNAMENT_EXPECTED_TEAM_SIZE = 68
object LobbyHelper {
    fun sendInviteLink(context: Context, poolName: String, poolUrl: String, poolPassword: String?, leagueInt: Int, currentUserFullName: String?, isManager: Boolean) {
        val bracketGender = BracketsHelper.getBracketGender(leagueInt)
        val link = LobbyHelper.buildInviteLink(poolUrl, leagueInt, isManager)
        var subject: String
        var message: String
        // Managers get a subject with the current brackets year; other users get one with their
        // own name, which may be null.
        subject = if (isManager) context.getString(R.string.join_bracket_group_manager, AppConfigManager.getCurrentBracketsYear(), bracketGender) else context.getString(R.string.join_bracket_group_open, currentUserFullName, bracketGender)
        message = if (isManager) context.getString(R.string.join_bracket_pool_message_manager, bracketGender, poolName, link) else context.getString(R.string.join_bracket_pool_message_open, bracketGender, poolName, link)
        // A null, empty or whitespace-only password adds nothing, so only a real password is
        // appended.
        if (!poolPassword.isNullOrBlank()) {
            message += context.getString(R.string.join_bracket_pool_message_password, poolPassword)
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        shareIntent.putExtra(Intent.EXTRA_TEXT, message)

        // verify the intent will resolve to at least one activity
        if (shareIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(shareIntent)
        }
    }

    /**
     * Never actually returns null: with no tag, the server link comes back unchanged. With tag
     * t=1, abc becomes abc?t=1 and abc?x=1 becomes abc?x=1&t=1.
     */
    fun buildInviteLink(linkFromServer: String, leagueInt: Int, isUserManager: Boolean): String? {
        val tag = AppConfigManager.getBpmInviteTag(leagueInt, isUserManager)
        var link = linkFromServer
        if (!tag.isNullOrEmpty()) {
            // build invite link
            link += if (link.indexOf('?') == -1) "?" else "&"
            link += tag
        }
        return link
    }

    /**
     * Always true while the debug flag is on. Otherwise it needs both pre-tournament and a clock
     * time past selection Sunday, compared in seconds. With selection Sunday 1000 it is true at
     * 1001 and false at 1000; it is false when no date is configured.
     */
    fun isBracketPopulating(isPreTournament: Boolean, clock: Clock, leagueCode: Int): Boolean {
        return if (DebugSettingsRepository.isForceEnteringBracketsMessaging()) {
            true
        } else {
            val selectionSunday = AppConfigManager.getSelectionSunday(leagueCode)
            if (selectionSunday != null) {
                isPreTournament && clock.currentTimeSeconds() > selectionSunday
            } else {
                false
            }
        }
    }

}

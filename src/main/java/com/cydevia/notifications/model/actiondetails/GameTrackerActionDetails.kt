/*
 * Routes a game tracker notification to a golf event screen or a game details screen. Gson fills
 * type, event, league, the away and home team ids, teams and url. isValidActionDetails needs a
 * league, a type and a non-zero event. buildNavigableIntent turns the league code into a league id
 * and description and builds tracking details. It then picks the golf activity for "pga" and the
 * game details activity for leagues BaseGameDetailsFragment supports; otherwise it throws when
 * Diagnostics is enabled or returns null.
 */
package com.cydevia.notifications.model.actiondetails

import android.content.Context
import android.content.Intent
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsActivity
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.notifications.model.NotificationModel
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

class GameTrackerActionDetails : BaseActionDetails(), IAssociatedTeamsDetails {
    var type: String? = null
        private set
    /**
     * 0 is the unset value that isValidActionDetails rejects; the id is passed on as a string.
     */
    var event: Int = 0
        private set
    override var league: String? = null
        private set

    @SerializedName("away-team")
    var awayTeam: Int = 0
        private set

    @SerializedName("home-team")
    var homeTeam: Int = 0
        private set

    /**
     * Returns the private teams list itself, not a copy, and narrows the interface's List type to
     * ArrayList.
     */
    override val cbsTeamIds: ArrayList<Int>?
        get() = teams

    private var teams: ArrayList<Int>? = null
    private var url: String? = null

    override fun isValidActionDetails(notificationModel: NotificationModel): Boolean {
        return league.isNullOrEmpty().not() && type.isNullOrEmpty().not() && event != 0
    }

    override fun buildNavigableIntent(context: Context, model: NotificationModel): Intent? {
        return safeLet(type, league) { safeType, safeLeague
            ->
            val leagueId = Constants.leagueFromCode(safeLeague)
            val gameDetailsLeagueDesc = Constants.leagueDescFromId(leagueId)
            val alertTrackingDetails = NotificationsHelper.getAlertTrackingDetailsForNotification(
                notificationModel = model,
                type = safeType,
                league = safeLeague
            )

            // The pga check runs first, so a golf event never reaches the isSupportedLeague
            // branch.
            when {
                "pga" == gameDetailsLeagueDesc -> GolfEventDetailsActivity.getIntentForNotification(
                    context = context,
                    eventId = event.toString(),
                    alertTrackingDetails = alertTrackingDetails,
                    type = type,
                    liveBlogUrl = url
                )
                BaseGameDetailsFragment.isSupportedLeague(leagueId)
                -> GameDetailsActivity.getIntentForNotification(
                    context = context,
                    gameId = event.toString(),
                    leagueId = leagueId,
                    alertTrackingDetails = alertTrackingDetails,
                    type = type,
                    liveBlogUrl = url
                )
                // When Diagnostics is enabled, an unsupported league fails loudly; otherwise the
                // null result means no intent.
                Diagnostics.getInstance().isEnabled -> throw IllegalStateException("No gametracker support for $league")
                else -> null
            }
        }
    }

    companion object {
        @JvmStatic fun getAction() = ACTION_TYPE_GAMETRACKER
        /**
         * Type values for callers to compare against; this class does not read them itself.
         */
        const val TYPE_LIVE_BLOG = "liveblog"
        const val TYPE_LINEUP = "game-teams-line-up"
    }
}

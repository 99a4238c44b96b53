/*
 * Builds a Navigation deep link into MainActivity's bracket screens for a bracket-games
 * notification. Gson fills type, poolId (from the "pool-id" key) and gameInstanceUid.
 * isValidActionDetails requires the last two, the same pair that getNavDeepLinkBuilder hands to
 * safeLet before it builds the arguments. The argument bundle always carries the alert text and
 * notification id. When a league can be resolved from the game instance, it also carries the
 * league code and tracking details.
 */
package com.cydevia.notifications.model.actiondetails

import android.content.Context
import androidx.navigation.NavDeepLinkBuilder
import com.cydevia.brackets.notifications.server.getLeagueDescFromGameInstance
import com.cydevia.brackets.pool.ui.PoolHomeContainerFragment
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.mainscreen.MainActivity
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.notifications.model.NotificationModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.google.gson.annotations.SerializedName
import com.cysario.sclib.R

class BracketGamesActionDetails : BaseActionDetails() {

    companion object {
        fun getAction() = ACTION_TYPE_BRACKETGAMES
    }

    /**
     * Read only as the tracking type; when it is null, no alertTrackingDetails is added even if
     * the league resolves.
     */
    private var type: String? = null

    @SerializedName("pool-id")
    private var poolId: String? = null

    private var gameInstanceUid: String? = null

    override fun getNavDeepLinkBuilder(
        context: Context,
        alertText: String,
        notificationModel: NotificationModel
    ): NavDeepLinkBuilder? {
        return safeLet(gameInstanceUid, poolId) { gameId, pool ->
            val args = PoolHomeContainerFragment.buildArgs(
                gameId = gameId,
                poolId = pool,
                poolName = null,
                userName = FantasyHelper.getUsername()
            ).apply {
                // These two extras are added whether or not a league is found.
                putString("alert-text", alertText)
                putInt("notificationid", notificationModel.notificationId)
                val league = getLeagueDescFromGameInstance(gameId)
                // The league extra and the tracking details both depend on league, and the
                // tracking details also need type, so a league without a type yields only the
                // league code.
                if (league != null) {
                    putString(SportCaster.getInstance().getString(R.string.extra_lobby_container_league_code), league)
                    type?.let {
                        putParcelable(
                            "alertTrackingDetails",
                            NotificationsHelper.getAlertTrackingDetailsForNotification(
                                notificationModel = notificationModel,
                                type = it,
                                league = league
                            )
                        )
                    }
                }
            }
            // Logged-in users land on the pool home destination and others on the bracket games
            // destination; in both cases main_more is added first, so it sits beneath it in the
            // built back stack.
            val bracketHomeNode = if (FantasyHelper.isLoggedIn())
                R.id.bracket_pool_home_dest else R.id.bracket_games_dest
            NavDeepLinkBuilder(context)
                .setComponentName(MainActivity::class.java)
                .setGraph(R.navigation.main_nav_graph)
                .addDestination(R.id.main_more)
                .addDestination(bracketHomeNode)
                .setArguments(args)
        }
    }

    /**
     * Does not check type, so a valid instance can still produce a link without tracking details.
     */
    override fun isValidActionDetails(notificationModel: NotificationModel): Boolean {
        return gameInstanceUid != null && poolId != null
    }
}

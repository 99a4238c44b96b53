/*
 * Describes a pick'em notification action that deep-links into MainActivity's main navigation
 * graph at the picks football container. It is valid with either the lobby type or both a pool id
 * and an entry id. When the fantasy user is logged in and pool id and name are present, the
 * destination arguments target either a challenge pool page built from the pool URL or the pool
 * home container with alert tracking details. Otherwise the link carries no arguments.
 */
package com.cydevia.notifications.model.actiondetails

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavDeepLinkBuilder
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.mainscreen.MainActivity
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.notifications.model.NotificationModel
import com.cydevia.pickem.pool.PicksChallengePoolFragment
import com.cydevia.pickem.pool.PicksPoolHomeContainerFragment
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

class PickemActionDetails : BaseActionDetails() {

    private var type: String? = null

    private var poolUrl: String? = null

    private var poolId: String? = null

    private var entryId: String? = null

    private var poolName: String? = null

    private var poolType: String? = null

    private var isSurvivor: Boolean = false

    private var isManager: Boolean = false


    /**
     * String?.equals on a null type returns false, so a null type falls through to the id check,
     * while a lobby notification is valid with no ids at all.
     */
    override fun isValidActionDetails(notificationModel: NotificationModel): Boolean =
        type.equals(TYPE_LOBBY) || (poolId != null && entryId != null)

    override fun getNavDeepLinkBuilder(context: Context, alertText: String, notificationModel: NotificationModel): NavDeepLinkBuilder {
        // Stays null when logged out or when safeLet yields null, so setArguments receives null
        // and the destination opens without pool arguments.
        var fragmentArgs: Bundle? = null
        val isLoggedIn = FantasyHelper.isLoggedIn()
        if (isLoggedIn) {
            fragmentArgs = SafeLet.safeLet(poolId, poolName) { poolId, poolName ->
                if (poolType == POOL_TYPE_CHALLENGE) {    // Picks challenge pool
                    // The [ACCESSTOKEN] text is appended verbatim as the access-token query value,
                    // and nothing in this method substitutes it.
                    val uri = "${poolUrl}?cbs-app-access-token=[ACCESSTOKEN]"
                    PicksChallengePoolFragment.buildArgs(uri, poolId, poolName)
                } else {
                    // Tracking details are built only when type is present, with an empty league,
                    // so a null type passes null tracking details to the pool home args.
                    val alertDetails = type?.let {
                        NotificationsHelper.getAlertTrackingDetailsForNotification(notificationModel, it, "")
                    }
                    // entryId is passed as is and may be null, because only poolId and poolName
                    // are unwrapped above.
                    PicksPoolHomeContainerFragment.buildArgs(poolId, entryId, poolName, null, alertTrackingDetails = alertDetails)
                }
            }
        }

        // Both destinations are always added, picks first and then the football container, which
        // forms the synthetic back stack for the deep link.
        return NavDeepLinkBuilder(context)
                .setComponentName(MainActivity::class.java)
                .setGraph(R.navigation.main_nav_graph)
                .addDestination(R.id.main_picks)
                .addDestination(R.id.picks_football_container_dest)
                .setArguments(fragmentArgs)
    }

    companion object {
        fun getAction() = "pickem-games"
    }
}

/**
 * Compared case-sensitively against poolType and type, so a poolType of "Challenge" takes the pool
 * home branch.
 */
private const val POOL_TYPE_CHALLENGE = "CHALLENGE"
private const val TYPE_LOBBY = "lobby"

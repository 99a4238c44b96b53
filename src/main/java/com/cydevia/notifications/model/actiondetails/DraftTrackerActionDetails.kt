/*
 * Maps a draft tracker notification to DraftActivity for NFL or NBA drafts. buildNavigableIntent
 * derives a placement name from league, builds a NavigationSpec2 from an app URI with that
 * placement, attaches alert tracking details and adds alert extras, including teams when present.
 * Any other league, or a spec that cannot be built, logs a warning and falls back to a plain
 * MainActivity intent. Through IAssociatedTeamsDetails it exposes league and the teams list as
 * cbsTeamIds.
 */
package com.cydevia.notifications.model.actiondetails

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cydevia.debug.Diagnostics
import com.cydevia.drafttracker.DraftActivity
import com.cydevia.mainscreen.MainActivity
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.notifications.model.NotificationModel
import kotlin.jvm.JvmStatic

class DraftTrackerActionDetails : BaseActionDetails(), IAssociatedTeamsDetails {
    var type: String? = null
        private set
    override var league: String? = null
        private set
    var round: Int? = null
        private set
    var selection: Int? = null
        private set

    private var teams: ArrayList<Int>? = null

    override val cbsTeamIds: List<Int>?
        get() = teams

    override fun isValidActionDetails(notificationModel: NotificationModel): Boolean {
        return league.isNullOrEmpty().not() && type.isNullOrEmpty().not()
    }

    override fun buildNavigableIntent(context: Context, model: NotificationModel): Intent? {
        // Local copies let the null checks below smart-cast, which mutable properties would not
        // allow.
        val type = type
        val league = league
        // Matching ignores case, so "NFL" maps to nfldrafttracker; a null league fails both checks
        // and leaves placement null.
        val placement = if (league.equals("nfl", true)) {
            "nfldrafttracker"
        } else if (league.equals("nba", true)) {
            "nbadrafttracker"
        } else {
            null
        }

        if (placement != null) {
            val navigationSpec: NavigationSpec2? = NavigationSpec2.build(
                Uri.parse("cbssportsapp://$placement")
            )
            // A non-null placement already implies league is set, but type still has to be checked
            // here before it can be used for tracking.
            if (navigationSpec != null && type != null && league != null) {
                navigationSpec.alertTrackingDetails = NotificationsHelper.getAlertTrackingDetailsForNotification(
                    notificationModel = model,
                    type = type,
                    league = league
                )

                // selection is passed as is and may be null; round is not read anywhere in this
                // class.
                return DraftActivity.buildIntent(context, navigationSpec, selection).apply {
                    putExtra("alert-type", type)
                    putExtra("alert-league", league)
                    putExtra("alert-id", model.action)
                    // A null or empty teams list adds no alert-teams extra.
                    teams?.takeIf { it.isNotEmpty() }?.let {
                        putExtra("alert-teams", it)
                    }
                }
            }
            Diagnostics.w(TAG, "Unable to build NavigationSpec2 from draft league: $league and placement: $placement")
        } else {
            Diagnostics.w(TAG, "Unable to determine placement from draft league: $league")
        }
        // Also reached by valid details when the league is not nfl or nba, so such a tap opens
        // MainActivity instead of the draft screen.
        return Intent(context, MainActivity::class.java)
    }

    companion object {
        @JvmStatic fun getAction() = ACTION_TYPE_DRAFTTRACKER
    }
}

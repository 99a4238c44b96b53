/*
 * Decides whether a non-manager sees the open-invites hint, remembers when it has been seen, and
 * builds the hint's highlight and pointer geometry. All state lives in one preferences file.
 * shouldShowNonManagerOpenInviteHint stores the last per-pool, per-season key it built, so
 * setNonManagerOpenInviteHintShown must be called after it to mark that same pair as seen.
 */
package com.cydevia.brackets.common

import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.cydevia.brackets.pool.viewmodel.model.PoolHomePayload
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.ui.hint.HintConfig
import com.cydevia.ui.hint.RectangleHighlightShape
import com.cydevia.utils.Utils
import com.cysario.sclib.R

object BracketHintHelper {

    private val TAG = "BracketHintHelper"

    private const val HINT_PREF_NAME = "bracket_hint_pref_name"
    private const val OPEN_INVITES_HINT_KEY = "bracket_open_invites_hint_key"

    /**
     * Holds both the per-pool, per-season flags and the remembered last key.
     */
    private val persistenceHelper: PersistenceHelper = PersistenceHelper(HINT_PREF_NAME)

    /**
     * Returns true if hint should be shown
     * Cases:
     * * User is not manager
     * * Open invites is enabled
     * * Hint was not marked as shown for this pool and season
     */
    fun shouldShowNonManagerOpenInviteHint(
        payload: PoolHomePayload,
        poolId: String,
        seasonId: String
    ): Boolean {
        // The key is always built first so it is remembered for setNonManagerOpenInviteHintShown
        val key = buildOpenInvitesPrefKey(poolId, seasonId)
        // A missing flag reads as true, so the hint keeps showing until that pool and season is
        // written false.
        return !payload.isUserManager()
            && payload.pool.isOpenInvitesEnabled
            && persistenceHelper.readBoolean(key, defVal = true)
    }

    /**
     * Update shared preferences for the last checked pool, so hint is not shown again.
     */
    fun setNonManagerOpenInviteHintShown() {
        // Nothing is written if no key has been built yet or the store was cleared.
        val key = persistenceHelper.readString(OPEN_INVITES_HINT_KEY, null)
        key?.let { persistenceHelper.writeBoolean(it, false) }
    }

    fun resetNonManagerOpenInviteHint() {
        // Clears the whole preferences file, dropping every pool's flag and the remembered key, so
        // each hint shows again.
        persistenceHelper.clear()
    }

    /**
     * For example, pool p1 and season s2 give bracket_open_invites_hint_p1_s2_key.
     */
    private fun buildOpenInvitesPrefKey(poolId: String, seasonId: String): String =
        "bracket_open_invites_hint_${poolId}_${seasonId}_key"
            .also { persistenceHelper.writeString(OPEN_INVITES_HINT_KEY, it) }

    fun buildNonManagerOpenInvitesHintConfig(targetView: View, containerView: View?): HintConfig? {
        // This is the target's top offset by the container's position. For example, a target at y
        // 900 with height 150, inside a container at y 0 with height 1000, reaches 1050, which is
        // past 1000, so no hint is built.
        val targetX = targetView.y + (containerView?.y ?: 0f)
        if (targetX + targetView.measuredHeight > (containerView?.y ?: 0f) + (containerView?.measuredHeight ?: 0)) {
            Diagnostics.w(TAG, "Target hint view is offscreen")
            return null
        }

        val targetInviteView = targetView.findViewById<View>(R.id.member_list_invite)
        if (targetInviteView == null) {
            Diagnostics.w(TAG, "Target hint view is missing invite view")
            return null
        }

        return HintConfig(
            hintImage = null,
            hintTextRes = R.string.brackets_non_manager_open_invites_hint,
            popupAlignment = Paint.Align.RIGHT,
            hintPointsTo = Pair(targetInviteView.x + targetInviteView.measuredWidth / 2, targetX),
            highlightShape = RectangleHighlightShape(
                rect = RectF(
                    targetInviteView.x,
                    targetX,
                    targetInviteView.x + targetInviteView.measuredWidth,
                    targetX + targetInviteView.measuredHeight),
                cornerRadius = Utils.dpToPx(8f)
            ),
            buttonLabelRes = R.string.brackets_non_manager_open_invites_hint_button,
            hintPointerUpColorRes = R.color.primary_surface_light
        )
    }
}

/*
 * Keeps per-pool "show this hint" flags in simple preferences, plus one global flag for the picks
 * welcome sheet. Every flag reads as true until written. Recording a hint as displayed writes
 * false under a key made of a prefix and the pool id, so each pool is tracked separately.
 */
package com.cydevia.pickem.makepicks.viewmodel.hints

import com.cydevia.utils.Preferences

object MakePicksHintStorage {

    private const val PREF_SHOW_PICKS_WELCOME_SHEET = "showPicksWelcomeSheet"
    /**
     * The open-invite key puts an underscore between this prefix and the pool id, while the two
     * prefixes below are joined straight to it. For example, pool id "42" gives
     * "pref_picks_picking_tools_hint_42".
     */
    const val PREF_SHOW_PARTICIPANT_OPEN_INVITE_HINT = "showParticipantOpenInviteHint"
    const val PREF_SHOW_WELCOME_BACK_MODAL = "pref_picks_welcome_back_pool_id_"
    const val PREF_SHOW_PICKING_TOOLS_HINT = "pref_picks_picking_tools_hint_"

    /**
     * Marks the hint as shown for this pool only. WEIGHTED_POOL_TOOLTIP falls to the no-op branch
     * and is not recorded here.
     */
    fun saveHintDisplayed(hintType: MakePicksHintType, poolId: String) {
        when (hintType) {
            MakePicksHintType.WELCOME_BACK_MANAGER_AND_REVIEW_SETTINGS -> {
                saveShouldShowWelcomeBackModalForPool(poolId)
            }
            MakePicksHintType.PARTICIPANT_OPEN_INVITES -> {
                saveShouldShowParticipantOpenInviteHint(poolId, false)
            }
            MakePicksHintType.PICKING_TOOLS ->  {
                saveShouldShowPickingToolsHint(poolId)
            }
            else -> {
                //NO-OP
            }
        }
    }

    /**
     * Global switch shared by every pool, read back with a default of true.
     */
    fun saveShouldShowPicksWelcomeSheetInAllPools(shouldShow: Boolean) {
        Preferences.setSimplePref(PREF_SHOW_PICKS_WELCOME_SHEET, shouldShow)
    }

    fun shouldShowPicksWelcomeSheetInAllPools(): Boolean {
        return Preferences.getSimplePref(PREF_SHOW_PICKS_WELCOME_SHEET, true)
    }

    fun shouldShowParticipantOpenInviteHint(poolId: String): Boolean {
        return Preferences.getSimplePref("${PREF_SHOW_PARTICIPANT_OPEN_INVITE_HINT}_$poolId", true)
    }

    private fun saveShouldShowParticipantOpenInviteHint(poolId: String, shouldShow: Boolean) {
        Preferences.setSimplePref("${PREF_SHOW_PARTICIPANT_OPEN_INVITE_HINT}_$poolId", shouldShow)
    }

    private fun saveShouldShowWelcomeBackModalForPool(poolId: String) {
        Preferences.setSimplePref("${PREF_SHOW_WELCOME_BACK_MODAL}$poolId", false)
    }

    fun shouldShowWelcomeBackModalForPool(poolId: String): Boolean {
        return Preferences.getSimplePref("${PREF_SHOW_WELCOME_BACK_MODAL}$poolId", true)
    }

    private fun saveShouldShowPickingToolsHint(poolId: String) {
        Preferences.setSimplePref("${PREF_SHOW_PICKING_TOOLS_HINT}$poolId", false)
    }

    fun shouldShowPickingToolsHint(poolId: String): Boolean {
        return Preferences.getSimplePref("${PREF_SHOW_PICKING_TOOLS_HINT}$poolId", true)
    }

    /**
     * Reads first and writes only while the flag is still true, so repeat calls leave the
     * preference untouched.
     */
    fun disablePickingToolsHint(poolId: String) {
        if (shouldShowPickingToolsHint(poolId)) {
            saveShouldShowPickingToolsHint(poolId)
        }
    }

}

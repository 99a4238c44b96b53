/*
 * Names the screen a user came from when entering the subscription flow, and maps each origin to a
 * short referral code.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.viewmodel

enum class SportslineFlowClickOrigin {

    GAMETRACKER,

    /**
     * autofill banner (autofill clicks)
     */
    OPM_AUTOFILL,

    /**
     * matchup analysis clicks
     */
    OPM_MATCHUP_ANALYSIS,

    /**
     * Expert profile
     */
    EXPERT_PROFILE,

    /**
     * PICKS TAB
     */
    PICKS_TAB;

    companion object {

        fun toReferralValue(option: SportslineFlowClickOrigin?): String? {
            // GAMETRACKER and a null origin both fall to else, giving no referral; for example,
            // PICKS_TAB gives "Picks-Tab".
            return when (option) {
                OPM_AUTOFILL -> "OPM-AF"
                OPM_MATCHUP_ANALYSIS -> "OPM-MA"
                EXPERT_PROFILE -> "Profile"
                PICKS_TAB -> "Picks-Tab"
                else -> null
            }
        }
    }
}

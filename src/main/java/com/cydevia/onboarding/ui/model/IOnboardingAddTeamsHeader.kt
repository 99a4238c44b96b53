package com.cydevia.onboarding.ui.model

/**
 * Interface attached to items which represent a header section
 * in the [AddTeamsDataList].
 */
interface IOnboardingAddTeamsHeader {
    /**
     * returns the unique id for this section item
     */
    val id: String
}

package com.cydevia.data.persistence.alerts.repository

import android.content.Context

/**
 * Implementations manage push tags on the notification channel and track per-event mute clean-up.
 */
interface IAlertsRepo {

    // Methods/Logic
    //------------------------------------------------------------------------------------------------------------------------
    // region Urban Airship Tag Management (add, remove, query, etc.) for Notifications
    /**
     * Add UA tag(s) to the Urban Airship instance in order to receive push notifications for a specific alert.
     *
     * @param uaTags a [Set] of UA tags to add
     */
    fun addUaTags(uaTags: Set<String>)

    /**
     * Remove UA tag(s) from the Urban Airship instance in order to NOT receive push notifications for a specific alert.
     *
     * @param uaTags a [Set] of UA tags to remove
     */
    fun removeUaTags(uaTags: Set<String>)

    /**
     * Convenience method to remove UA tag(s) from the Urban Airship instance and add a different set of tag(s) in order
     * to receive the appropriate push notifications for a specific alert.
     *
     * @param tagsToRemove a [Set] of UA tags to remove
     * @param tagsToAdd a [Set] of UA tags to add
     */
    fun replaceUaTags(tagsToRemove: Set<String>, tagsToAdd: Set<String>)

    /**
     * Query whether a specific UA tag exists on the Urban Airship channel.
     *
     * @param uaTag a [String] tag value to query
     * @param defaultValue a [Boolean] value returned when the tag does not exist
     *
     * @return true if UA tag exists; otherwise [defaultValue]
     */
    fun getAlertSettingForUaTag(uaTag: String, defaultValue: Boolean): Boolean

    /**
     * Convenience method to remove ALL UA tags relevant to a specific participant ID plus league.
     *
     * @param participantCbsId a [String] CydeVia ID for the participant for which to remove all relevant
     * [UrbanAirship] tags
     * @param leagueInt an [Int] value identifying the league for the participant for which to remove all relevant
     * [UrbanAirship] tags
     */
    fun removeUaTagsForParticipant(participantCbsId: String, leagueInt: Int)

    /**
     * Convenience method to remove ALL UA tags relevant to a specific event ID + league.
     *
     * @param eventId a [String] CydeVia ID for the event for which to remove all relevant
     * [UrbanAirship] tags
     * @param leagueInt an [Int] value identifying the league an event for which all relevant [UrbanAirship]
     * tags should be removed
     */
    fun removeUaTagsForEvent(eventId: String, leagueInt: Int)

    /*
     * Convenience method to get any UA tags relevant to [MuteGameFragment].
     *
     * @return a [Set] of [String] UA tag values that match the search expression
     */
    fun getExistingMuteGameTags(): Set<String>?
    // endregion


    // region Shared Preferences for One-Off/Non-Push General Notification Behaviors
    fun saveBehaviorPref(pref: String, value: Boolean)
    /**
     * This reads a flag that saveBehaviorPref writes under the same pref key.
     */
    fun getBehavior(pref: String, defVal: Boolean): Boolean
    /**
     * eventStartTime may be null, in which case the expiry is counted from the time of the call.
     * Calling again for the same eventId replaces its earlier entry.
     */
    fun scheduleMuteGameTagCleanUp(eventId: String, context: Context, eventStartTime: Long?)
    /**
     * When no clean-up entries remain, or none were ever stored, all scheduled mute-game clean-up
     * work is cancelled.
     */
    fun removeUnmutedGameFromMuteGameCleanUp(eventId: String, context: Context)
    // endregion
}

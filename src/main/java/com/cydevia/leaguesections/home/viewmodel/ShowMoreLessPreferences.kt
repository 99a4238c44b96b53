/*
 * A process-wide in-memory map holds each content id's latest show-more or show-less choice. Null
 * ids are never stored, and any missing id, null included, reads back as NONE.
 */
package com.cydevia.leaguesections.home.viewmodel

object ShowMoreLessPreferences {

    val byContentId = mutableMapOf<String, ShowMoreLessPreference>()

    fun getPreference(recommenderContentId: String?): ShowMoreLessPreference =
        byContentId[recommenderContentId] ?: ShowMoreLessPreference.NONE

    fun recordPreference(recommenderContentId: String?, preference: ShowMoreLessPreference) {
        if (recommenderContentId == null) return
        this.byContentId[recommenderContentId] = preference
    }
}

/*
 * Immutable value holder whose equality compares group id, segment name and dynamic topic id.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewmodel

data class TentPoleSegmentModel(
    val groupId: String,
    val segmentName: String,
    val dynamicTopicId: String,
)

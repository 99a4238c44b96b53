/*
 * Builds a snapshot of one on-screen recommender item for impression tracking, using the passed-in
 * time as the moment the impression began.
 */
package com.cydevia.leaguesections.home.common.ui.model

/** A container holding the current screen visible recommender content metadata **/
class RecommendedVisibleContent(
    val recommenderContentId: String,
    val recommenderPosition: Int,
    val impressionId: String,
    val pageToken: String?,
    val impressionStartTime: Long
) {

    companion object {

        fun build(recommenderItem: IRecommenderContentItem?, now: Long): RecommendedVisibleContent? {
            // Returns null when the item or its info model is null, or when content id, page
            // position or impression id is missing. Only pageToken may be absent.
            recommenderItem?.getHomeFeedContentInfoModel()?.let { infoModel ->
                val contentId = infoModel.recommenderContentId ?: return null
                val recommenderPosition = infoModel.pagePosition ?: return null
                val impressionId = infoModel.impressionId ?: return null
                return RecommendedVisibleContent(contentId, recommenderPosition, impressionId, infoModel.pageToken, now)
            }
            return null
        }
    }
}

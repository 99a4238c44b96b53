/*
 * Maps a headline's JSON fields onto the IHeadline interface, so arena, team and player headlines
 * share one set of accessors. Most getters return a field as is, but some expose fields under
 * other names: promoTitle is the title, eventId is the game id and primaryTopic is the related
 * league. Live status combines the item's own flag with its video's flag. Author names pass
 * through NewsHelper.scrubAuthorName.
 */
package com.cydevia.leaguesections.news.model

import com.cydevia.common.news.IHeadline
import com.cydevia.common.news.model.Image
import com.cydevia.common.news.model.RelatedObjects
import com.cydevia.data.video.EventsManager
import com.cydevia.news.article.model.Video
import com.cydevia.utils.Utils
import com.google.gson.annotations.SerializedName

/**
 * Base news headline model holding the fields shared by the news headline types
 */
abstract class BaseNewsHeadline : IHeadline {
    private var category: String? = null
    private var id: String? = null
    private var description: String? = null
    private var promoTitle: String? = null
    private var promoImage: Image? = null
    private var url: String? = null
    private var dateUpdated: DateObject? = null

    /**
     * The JSON key gameId lands here and is returned by getGameId.
     */
    @SerializedName("gameId")
    private var eventId: String? = null

    /**
     * The JSON key idref is stored as the game abbreviation that getGameAbbr returns.
     */
    @SerializedName("idref")
    private var gameAbbr: String? = null
    private var primaryTopic: String? = null
    private var leagueAbbr: String? = null
    private var relatedObjects: RelatedObjects? = null
    private var video: Video? = null
    private var contentType: String? = null
    private var appDeepLink: String? = null
    private var author: Author? = null
    private var isLiveVideo: Boolean? = null
    private var mpxRefId: String? = null
    var teamId: String? = null
        private set

    override fun hasRequiredInternalLiveVideoFields(): Boolean {
        // True only when the flag is true, a tracking id is present, and EventsManager finds a
        // live event for it; a null flag counts as false.
        return isLiveVideo == true && !mpxRefId.isNullOrBlank() && EventsManager.getLiveEventByTrackingId(mpxRefId, false) != null
    }

    override fun isLiveVideo(): Boolean {
        // Either source is enough: a false or missing flag still yields true when the attached
        // video reports live.
        return isLiveVideo == true || video?.isLive == true
    }

    override fun getLiveVideoGuid(): String? {
        return mpxRefId
    }

    override fun getCategory(): String? {
        return category
    }

    override fun getDescription(): String? {
        return description
    }

    override fun getTitle(): String? {
        return promoTitle
    }

    override fun getUrl(): String? {
        return url
    }

    override fun getId(): String? {
        return id
    }

    override fun isRelatedToTeam(teamId: String?): Boolean {
        // With no related objects, the headline relates to no team.
        return relatedObjects?.relatesToTeam(teamId) ?: false
    }

    override fun getRelatedTeamsIds(): List<String>? {
        // Teams without an id are dropped from the list.
        return relatedObjects?.relatedTeams?.mapNotNull { it.id }
    }

    override fun getGameAbbr(): String? {
        return gameAbbr
    }

    override fun getGameId(): String? {
        return eventId
    }

    override fun getLeagueAbbr(): String? {
        return leagueAbbr
    }

    override fun getElapsedTime(): String {
        // With no date, this returns an empty string rather than null.
        return dateUpdated?.let { Utils.getElapsedTime(it.timestamp) } ?:""
    }

    override fun getVideo(): Video? {
        return video
    }

    override fun getThumbnailUrl(): String? {
        return promoImage?.path
    }

    override fun getPlayerThumbnailUrl(): String? {
        return relatedObjects?.playerThumbnailUrl
    }

    override fun getRelatedLeague(): String? {
        return primaryTopic
    }

    override fun isVideoCategory(): Boolean {
        // Both conditions are needed, so a video category with no attached video gives false.
        return CATEGORY_VIDEO == getCategory() && getVideo() != null
    }

    override fun getContentType(): String? {
        return contentType
    }

    override fun getAppDeepLink(): String? {
        return appDeepLink
    }

    override fun getAuthor(): String? {
        // A missing author returns null before scrubbing, and the placeholder name also comes back
        // as null.
        return NewsHelper.scrubAuthorName(author ?: return null)
    }

    override fun isRedzoneEligibleNewsItem(): Boolean = getCategory() == CATEGORY_CONTENT

    companion object {
        const val CATEGORY_LEADERBOARD = "leaderboard"
        const val CATEGORY_GAMETRACKER = "gametracker"
        const val CATEGORY_VIDEO = "video"
        const val CATEGORY_CONTENT = "content"
        const val CATEGORY_EXTERNAL = "external"
    }

    /**
     * Date object parsed from a news models date data node
     */
    private inner class DateObject {
        var timestamp: Long = 0
    }
}

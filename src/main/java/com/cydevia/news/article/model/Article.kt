/*
 * Holds one article as read by Gson, which fills private fields from JSON keys of the same names,
 * except tags, topic and trackingTags, which are renamed by annotation. The ArticleInterface
 * members mostly return fields directly or via author, metaData.source and video. A few derive
 * values: the type joins content type and subtype, the cid is the URL's last path segment, and the
 * tracking members join topic ids, topic slugs or team ids into delimited strings. Missing lists
 * come back empty and missing flags false.
 */
package com.cydevia.news.article.model

import android.net.Uri
import com.cydevia.common.news.ArticleInterface
import com.cydevia.common.news.model.Image
import com.cydevia.common.news.model.RelatedObjects
import com.google.gson.annotations.SerializedName

class Article: ArticleInterface {
    @SerializedName("tags")
    private lateinit var tagsField: ArrayList<HashMap<String, String>>
    private var description: String? = null
    private var body: String? = null
    private var author: Author? = null
    private var css: String? = null
    private var contentSubtype: String? = null
    private var metaData: MetaData? = null
    private var video: Video? = null
    private var title: String? = null
    private var promoTitle: String? = null
    private var promoImage: Image? = null
    private var url: String? = null
    private var contentId: String? = null
    var datePublished: ArticleDate? = null
        private set
    var dateUpdated: ArticleDate? = null
        private set
    @SerializedName("topic")
    private var topics: List<Topic>? = null
    var category: String? = null
        private set
    var contentType: String? = null
        private set
    var relatedObjects: RelatedObjects? = null
        private set
    private var id: String? = null
    private var primaryTopic: String? = null
    @SerializedName("trackingTags")
    private var trackingTagsField: List<String>? = null
    private var isAutomated: Boolean? = null

    class ArticleDate(val timestamp: Long) {}

    override fun getArticleId(): String? {
        return id
    }

    override fun getArticleBody(): String? {
        return body
    }

    override fun getArticleType(): String? {
        // With contentType "video" and no subtype the result is "video"; with subtype "clip" it
        // becomes "video:clip".
        return if(contentSubtype.isNullOrEmpty()) {
            contentType
        } else {
            "$contentType:$contentSubtype"
        }
    }

    override fun getArticleCss(): String? {
        return css
    }

    override fun getArticleTitle(): String? {
        return title
    }

    override fun getArticlePromoTitle(): String? {
        return promoTitle
    }

    override fun getArticleImageUrl(): String? {
        return promoImage?.path
    }

    override fun getArticleVideoThumbnailUrl(): String? {
        return video?.videoThumbnailUrl
    }

    /**
     * Returns the same id field as getArticleId.
     */
    override fun getArticleHubId(): String? {
        return id
    }

    override fun getArticleContentId(): String? {
        return contentId
    }

    override fun getArticleUrl(): String? {
        return url
    }

    override fun getArticleLeague(): String? {
        return primaryTopic
    }

    override fun getArticleAuthorName(): String? {
        return author?.name
    }

    override fun getArticleCid(): String? {
        // A URL ending in /news/story-42 yields "story-42"; a null URL gives null without parsing.
        return url?.let {
            val uri = Uri.parse(it)
            uri?.lastPathSegment
        }
    }

    override fun getArticleAuthorId(): String? {
        return author?.id
    }

    override fun getArticleOrigin(): String? {
        return metaData?.source?.getName()
    }

    override fun getPrimaryTopic(): String? {
        return primaryTopic
    }

    override fun getVideo(): Video? {
        return video
    }

    override fun hasVideoRights(): Boolean {
        // True only when a video exists and that video reports rights.
        return video != null && video!!.hasVideoRights()
    }

    /**
     * Non-empty topic ids are joined with "|", skipping null or empty ones without leaving extra
     * separators: ids "12", "", "7" give "12|7". No topics gives an empty string, not null.
     */
    override fun getTopicIdsForTracking(): String {
        val builder = StringBuilder()
        if(topics != null && topics!!.isNotEmpty()) {
            for (topic in topics!!) {
                if(!topic.getId().isNullOrEmpty()) {
                    if(builder.isNotEmpty()) {
                        builder.append("|")
                    }
                    builder.append(topic.getId())
                }
            }
        }
        return builder.toString()
    }

    override val trackingTags: List<String> get() {
        return trackingTagsField ?: arrayListOf()
    }

    override val tags: ArrayList<HashMap<String, String>> get() {
        // When nothing assigned tagsField, for example JSON with no tags key, reading it would
        // throw UninitializedPropertyAccessException, so a new empty list is returned.
        if (::tagsField.isInitialized) {
            return tagsField
        } else {
            return arrayListOf()
        }
    }

    override val isContentAutomated: Boolean get() {
        return isAutomated ?: false
    }

    override val isLiveVideo: Boolean get() {
        return video?.isLive ?: false
    }

    override fun getVideoSlug(): String? {
        return video?.slug
    }

    override fun getArticleDescription(): String? {
        return description
    }

    /**
     * Same joining as the topic ids but over slugs with "," as separator: slugs "nfl", null, "nba"
     * give "nfl,nba". An empty result becomes null rather than "".
     */
    override val williamHillLeaguesForTracking: String? get() {
        val builder = StringBuilder()
        if(topics != null && topics!!.isNotEmpty()) {
            for (topic in topics!!) {
                if(!topic.getSlug().isNullOrEmpty()) {
                    if(builder.isNotEmpty()) {
                        builder.append(",")
                    }
                    builder.append(topic.getSlug())
                }
            }
        }
        return builder.toString().ifEmpty { null }
    }

    /**
     * Joins non-empty related team ids with ","; null when there are no related objects, no teams
     * or no usable ids.
     */
    override fun getWilliamHillTeamCbsIdsForTracking(): String? {
        val builder = StringBuilder()
        relatedObjects?.relatedTeams?.let { teamList ->
            if(teamList.isNotEmpty()) {
                for (team in teamList) {
                    if(!team.id.isNullOrEmpty()) {
                        if(builder.isNotEmpty()) {
                            builder.append(",")
                        }
                        builder.append(team.id)
                    }
                }
            }
        }
        return builder.toString().ifEmpty { null }
    }
}

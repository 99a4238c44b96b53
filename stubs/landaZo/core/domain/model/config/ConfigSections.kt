// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.model.config

import landaZo.core.data.remote.model.config.SubscriberBadgeRemote
import landaZo.core.domain.appenum.CommentReportType
import landaZo.core.domain.model.CommentLabelsConfig
import landaZo.core.domain.model.CommunityGuidelinesTitle
import landaZo.core.domain.model.LandaZoConnect
import landaZo.core.domain.model.TranslationTextOverrides

/** The publisher (spot) section of the config. */
data class Init(
    val brandColor: String? = null,
    val id: String? = null,
    val mainLanguage: String? = null,
    val monetized: Boolean = false,
    val name: String = "",
    val policyForceRegister: Boolean = false,
    val policyAllowGuestsToLike: Boolean = false,
    val sortBy: String? = null,
    val websiteUrl: String? = null,
    val connectNetworks: List<LandaZoConnect> = emptyList(),
    val ssoEnabled: Boolean = false,
    val giphyLevel: String? = null
)

/** The conversation section of the config. */
data class ConversationConfig(
    val notifyTypingIntervalSec: Int? = null,
    val communityGuidelinesEnabled: Boolean = false,
    val communityGuidelinesTitle: CommunityGuidelinesTitle? = null,
    val disableImageUploadButton: Boolean = false,
    val translationTextOverrides: Map<String, Map<TranslationTextOverrides, String>>? = null,
    val disableVoteDown: Boolean = false,
    val disableVoteUp: Boolean = false,
    val enableTabs: Boolean = false,
    val subscriberBadge: SubscriberBadgeRemote? = null,
    val disableOnlineDotIndicator: Boolean = false,
    val disableShareComment: Boolean = false,
    val showCommentEditOption: Boolean = false,
    val statusFetchRetryCount: Int? = null,
    val statusFetchIntervalInMs: Long? = null,
    val isAppealEnabled: Boolean = false
)

data class RealtimeConfig(
    val startTimeoutMilliseconds: Long? = null
)

data class Moderation(
    val blockReportByRegistered: Boolean = false
)

/** The section shared by the web and mobile products. */
data class SharedConfig(
    val commentLabelsEnabled: Boolean = false,
    val commentLabelsConfig: Map<String, CommentLabelsConfig> = emptyMap(),
    val voteType: VoteType = VoteType.LIKE,
    val usePublisherUserProfile: Boolean = false,
    val reportReasonsOptions: ReportReasonsOptions? = null,
    val reportReasonsMinimumAdditionalTextLength: Int? = null,
    val votesPosition: VotesPosition? = null,
    val logo: String? = null,
    val userImageIsInitials: Boolean = false,
    val userImageInitialMaxCharacters: Int = 1,
    val userImageBackgroundColor: String? = null,
    val userImageStaffBackgroundColor: String? = null,
    val userImageStaffBorder: String? = null,
    val userImageStaffTextColor: String? = null
)

data class ReportReasonsOptions(
    val reasons: List<Reasons> = emptyList()
)

/** One reason a comment can be reported for, and whether it needs a written explanation. */
data class Reasons(
    val reportType: CommentReportType?,
    val requiredAdditionalInfo: Boolean = false
)

/** Colors from the publisher's style sheet, per theme. */
data class CSSVariables(
    val userImageFontColor: String? = null
)

/**
 * Star ratings of a conversation: (star, count) pairs from the highest star down, their total and
 * their average.
 */
data class StarRatingSummary(
    val summary: List<Pair<String, Int>> = emptyList(),
    val total: Int = 0,
    val average: Double = 0.0
)

/** How votes on comments are shown. */
enum class VoteType {
    @com.google.gson.annotations.SerializedName("like") LIKE,
    @com.google.gson.annotations.SerializedName("up_down") UP_DOWN,
    @com.google.gson.annotations.SerializedName("recommend") RECOMMEND,
    @com.google.gson.annotations.SerializedName("heart") HEART
}

/** Where the votes sit in a comment's footer. */
enum class VotesPosition {
    @com.google.gson.annotations.SerializedName("start") START,
    @com.google.gson.annotations.SerializedName("end_bottom") END_BOTTOM
}

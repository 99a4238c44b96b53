// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model.config

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.CommentLabelsConfigRemote
import landaZo.core.data.remote.model.CommunityGuidelinesTitleRemote
import landaZo.core.domain.appenum.CommentReportType
import landaZo.core.domain.model.config.VoteType
import landaZo.core.domain.model.config.VotesPosition

/** The publisher (spot) section of the config. */
data class InitRemote(
    @SerializedName("brand_color") val brandColor: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("main_language") val mainLanguage: String? = null,
    @SerializedName("monetized") val monetized: Boolean = false,
    @SerializedName("name") val name: String? = null,
    @SerializedName("policy_force_register") val policyForceRegister: Boolean = false,
    @SerializedName("policy_allow_guests_to_like") val policyAllowGuestsToLike: Boolean = false,
    @SerializedName("sort_by") val sortBy: String? = null,
    @SerializedName("website_url") val websiteUrl: String? = null,
    @SerializedName("connect_networks") val connectNetworks: List<String>? = null,
    @SerializedName("sso_enabled") val ssoEnabled: Boolean = false,
    @SerializedName("giphy_level") val giphyLevel: String? = null
)

/** The conversation section of the config. */
data class ConversationConfigRemote(
    @SerializedName("notify_typing_interval_sec") val notifyTypingIntervalSec: Int? = null,
    @SerializedName("community_guidelines_enabled") val communityGuidelinesEnabled: Boolean = false,
    @SerializedName("community_guidelines_title") val communityGuidelinesTitle: CommunityGuidelinesTitleRemote? = null,
    @SerializedName("disable_image_upload_button") val disableImageUploadButton: Boolean = false,
    @SerializedName("translation_text_overrides") val translationTextOverrides: Map<String, Map<String, Any>>? = null,
    @SerializedName("disable_vote_down") val disableVoteDown: Boolean = false,
    @SerializedName("disable_vote_up") val disableVoteUp: Boolean = false,
    @SerializedName("enable_tabs") val enableTabs: Boolean = false,
    @SerializedName("subscriber_badge") val subscriberBadge: SubscriberBadgeRemote? = null,
    @SerializedName("disable_online_dot_indicator") val disableOnlineDotIndicator: Boolean = false,
    @SerializedName("disable_share_comment") val disableShareComment: Boolean = false,
    @SerializedName("show_comment_edit_option") val showCommentEditOption: Boolean = false,
    @SerializedName("status_fetch_retry_count") val statusFetchRetryCount: Int? = null,
    @SerializedName("status_fetch_interval_in_ms") val statusFetchIntervalInMs: Long? = null,
    @SerializedName("is_appeal_enabled") val isAppealEnabled: Boolean = false
)

/** How the subscriber badge looks: an icon name and its kind. */
data class SubscriberBadgeRemote(
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null
)

/** The realtime section of the config. */
data class RealtimeRemote(
    @SerializedName("start_timeout_milliseconds") val startTimeoutMilliseconds: Long? = null
)

/** The mobile SDK section of the config. */
data class MobileSdkRemote(
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("realtime_enabled") val isRealTimeEnabled: Boolean = false,
    @SerializedName("blitz_enabled") val isBlitzEnabled: Boolean = false,
    @SerializedName("typing_enabled") val isTypingEnabled: Boolean = false,
    @SerializedName("profile_enabled") val isProfileEnabled: Boolean = false,
    @SerializedName("disable_interstitial_on_login") val disableInterstitialOnLogin: Boolean = false,
    @SerializedName("config_validation_time_seconds") val configValidationTimeSeconds: Long = 0,
    @SerializedName("openweb_website_url") val openWebWebsiteUrl: String = "",
    @SerializedName("openweb_privacy_url") val openWebPrivacyUrl: String = "",
    @SerializedName("openweb_terms_url") val openWebTermsUrl: String = "",
    @SerializedName("app_play_store_url") val appPlayStoreUrl: String = "",
    @SerializedName("social_login_enabled") val isSocialLoginEnabled: Boolean = false,
    @SerializedName("should_show_comment_counter") val shouldShowCommentCounter: Boolean = false,
    @SerializedName("comment_counter_characters_limit") val commentCounterCharactersLimit: Int = 0,
    @SerializedName("post_gif_enabled") val isPostGifEnabled: Boolean = true,
    @SerializedName("report_reasons_support") val reportReasonsSupport: Boolean = false,
    @SerializedName("should_show_report_reasons_counter") val shouldShowReportReasonsCounter: Boolean = false,
    @SerializedName("report_reasons_counter_max_length") val reportReasonsCounterMaxLength: Int = 0,
    @SerializedName("share_button_style") val shareButtonStyle: String? = null,
    @SerializedName("show_notifications_bell") val showNotificationsBell: Boolean? = null
)

/** The moderation section of the config. */
data class ModerationRemote(
    @SerializedName("block_report_by_registered") val blockReportByRegistered: Boolean = false
)

/** The section shared by the web and mobile products. */
data class SharedConfigRemote(
    @SerializedName("comment_labels_enabled") val commentLabelsEnabled: Boolean = false,
    @SerializedName("comment_labels_config") val commentLabelsConfig: Map<String, CommentLabelsConfigRemote> = emptyMap(),
    @SerializedName("vote_type") val voteType: VoteType? = null,
    @SerializedName("use_publisher_user_profile") val usePublisherUserProfile: Boolean = false,
    @SerializedName("report_reasons_options") val reportReasonsOptions: ReportReasonsOptionsRemote? = null,
    @SerializedName("report_reasons_minimum_additional_text_length") val reportReasonsMinimumAdditionalTextLength: Int? = null,
    @SerializedName("votes_position") val votesPosition: VotesPosition? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("user_image_is_initials") val userImageIsInitials: Boolean? = null,
    @SerializedName("user_image_initial_max_characters") val userImageInitialMaxCharacters: Int? = null,
    @SerializedName("user_image_background_color") val userImageBackgroundColor: String? = null,
    @SerializedName("user_image_staff_background_color") val userImageStaffBackgroundColor: String? = null,
    @SerializedName("user_image_staff_border") val userImageStaffBorder: String? = null,
    @SerializedName("user_image_staff_text_color") val userImageStaffTextColor: String? = null
)

data class ReportReasonsOptionsRemote(
    @SerializedName("reasons") val reasons: List<ReasonsRemote> = emptyList()
)

data class ReasonsRemote(
    @SerializedName("report_type") val reportType: CommentReportType = CommentReportType.NOT_EXIST,
    @SerializedName("required_additional_info") val requiredAdditionalInfo: Boolean = false
)

/** A filter tab of a conversation, with the sort options it offers. */
data class ConversationFilterTabMetadataRemote(
    @SerializedName("id") val id: String,
    @SerializedName("label") val label: String? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("sort_options") val sortOptions: List<landaZo.core.data.remote.model.OWConversationSortOption>? = null
)

data class ConversationFilterTabsMetadataRemote(
    @SerializedName("tabs") val tabs: List<ConversationFilterTabMetadataRemote> = emptyList()
)

/**
 * How the share button is shown.
 */
enum class ShareButtonStyle {
    ICON,
    TEXT,
    NONE;

    companion object {
        /** The style with this name, case-insensitively; ICON for a missing or unknown name. */
        fun valueOf(value: String?): ShareButtonStyle =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: ICON
    }
}

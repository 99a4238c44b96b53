// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.common.model

import com.google.gson.annotations.SerializedName

/** The client application's configuration that the server returns: its id and the URLs of its resources. */
data class SdkConfiguration(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("profile_url") val profileUrl: String = "",
    @SerializedName("profile_detail_url_template") val profileDetailUrlTemplate: String = "",
    @SerializedName("profile_blocks_url") val profileBlocksUrl: String = "",
    @SerializedName("profile_block_detail_url_template") val profileBlockDetailUrlTemplate: String = "",
    @SerializedName("blocked_profile_ids_url") val blockedProfileIdsUrl: String = "",
    @SerializedName("comment_boards_url") val commentBoardsUrl: String = "",
    @SerializedName("comment_board_detail_url_template") val commentBoardDetailUrlTemplate: String = "",
    @SerializedName("comment_report_url") val commentReportUrl: String = "",
    @SerializedName("comment_report_detail_url_template") val commentReportDetailUrlTemplate: String = "",
    @SerializedName("comments_count_url") val commentCountUrl: String = "",
    @SerializedName("reaction_spaces_url") val reactionSpacesUrl: String = "",
    @SerializedName("reaction_space_detail_url_template") val reactionSpaceDetailUrlTemplate: String = "",
    @SerializedName("reaction_packs_url") val reactionPacksUrl: String = "",
    @SerializedName("reaction_pack_detail_url_template") val reactionPackDetailUrlTemplate: String = "",
    @SerializedName("user_reactions_url") val userReactionURL: String = "",
    @SerializedName("user_reaction_detail_url_template") val userReactionDetailUrlTemplate: String = "",
    @SerializedName("user_reaction_count_url") val userReactionCountURL: String = "",
    @SerializedName("pubnub_subscribe_key") val pubnubSubscribeKey: String? = null,
    @SerializedName("pubnub_publish_key") val pubnubPublishKey: String? = null,
    @SerializedName("pubnub_origin") val pubnubOrigin: String? = null,
    @SerializedName("pubnub_heartbeat_interval") val pubnubHeartbeatInterval: Int = 0,
    @SerializedName("pubnub_presence_timeout") val pubnubPresenceTimeout: Int = 0,
)

// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName
import landaZo.core.Constants
import landaZo.core.domain.appenum.ItemActionType

/** The votes of a comment after a rank request. */
data class RankInfo(
    @SerializedName("ranks_up") val ranksUp: Int = 0,
    @SerializedName("ranks_down") val ranksDown: Int = 0,
    @SerializedName("ranked_by_current_user") val rankedByCurrentUser: Int = 0
)

data class RankResponse(
    @SerializedName("rank_info") val rankInfo: RankInfo? = null
)

/**
 * A vote the user can cast. A vote equal to the user's current one takes it back (toggle).
 */
enum class RankOperation(val value: String) {
    LIKE(Constants.RANK_LIKE),
    DISLIKE(Constants.RANK_DISLIKE),
    TOGGLE_LIKE(Constants.RANK_LIKE_TOGGLE),
    TOGGLE_DISLIKE(Constants.RANK_DISLIKE_TOGGLE);

    companion object {
        /**
         * The operation a tap on like or dislike makes, given the user's current vote (1 like, -1
         * dislike, 0 or null none); null for any other action.
         */
        fun getUserRankOperation(rankedByCurrentUser: Int?, actionType: ItemActionType): RankOperation? =
            when (actionType) {
                ItemActionType.RANK_LIKE -> if (rankedByCurrentUser == 1) TOGGLE_LIKE else LIKE
                ItemActionType.RANK_DISLIKE -> if (rankedByCurrentUser == -1) TOGGLE_DISLIKE else DISLIKE
                else -> null
            }
    }
}

/** Sort orders of a conversation, as the server names them. */
enum class OWConversationSortOption(val value: String) {
    @SerializedName("best") BEST("best"),
    @SerializedName("newest") NEWEST("newest"),
    @SerializedName("oldest") OLDEST("oldest");

    companion object {
        /** The option with this server name; BEST for an unknown one. */
        fun fromValue(value: String?): OWConversationSortOption =
            entries.firstOrNull { it.value == value } ?: BEST

        /** The host app's name for a sort. */
        fun toOWSortOption(option: OWConversationSortOption): landaZo.common.api.model.OWSortOption =
            landaZo.common.api.model.OWSortOption.valueOf(option.name)

        /** The sort of the host app's name. */
        fun fromOWSortOption(option: landaZo.common.api.model.OWSortOption): OWConversationSortOption =
            valueOf(option.name)

        fun toConversationSortOption(option: landaZo.common.api.model.OWSortOption): OWConversationSortOption =
            fromOWSortOption(option)

        /** The label of a sort in the sort menu. */
        fun getResId(option: OWConversationSortOption): Int = when (option) {
            BEST -> landaZo.core.R.string.landazo_core_sort_best
            NEWEST -> landaZo.core.R.string.landazo_core_sort_newest
            OLDEST -> landaZo.core.R.string.landazo_core_sort_oldest
        }
    }
}

/** The sort the user picked, and whether it was picked here or came from the config. */
data class OWConversationSortSettings(
    val sortOption: OWConversationSortOption = OWConversationSortOption.BEST,
    val isInitialSort: Boolean = false
)

/** The analytics event of a vote. */
internal fun RankOperation.toAnalyticsEventType(): landaZo.core.data.remote.model.analytics.AnalyticEventType = when (this) {
    RankOperation.LIKE -> landaZo.core.data.remote.model.analytics.AnalyticEventType.COMMENT_RANK_UP_BUTTON_CLICKED
    RankOperation.DISLIKE -> landaZo.core.data.remote.model.analytics.AnalyticEventType.COMMENT_RANK_DOWN_BUTTON_CLICKED
    RankOperation.TOGGLE_LIKE -> landaZo.core.data.remote.model.analytics.AnalyticEventType.COMMENT_RANK_UP_UNDO_BUTTON_CLICKED
    RankOperation.TOGGLE_DISLIKE -> landaZo.core.data.remote.model.analytics.AnalyticEventType.COMMENT_RANK_DOWN_UNDO_BUTTON_CLICKED
}

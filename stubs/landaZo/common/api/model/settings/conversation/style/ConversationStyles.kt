// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.model.settings.conversation.style

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How the full conversation screen is laid out. */
sealed class OWConversationStyle(
    open val communityGuidelinesStyle: OWCommunityGuidelinesStyle,
    open val communityQuestionsStyle: OWCommunityQuestionsStyle,
    open val spacing: OWConversationSpacing
) : Parcelable {
    @Parcelize
    object Regular : OWConversationStyle(OWCommunityGuidelinesStyle.Regular, OWCommunityQuestionsStyle.Regular, OWConversationSpacing.Regular)

    @Parcelize
    object Compact : OWConversationStyle(OWCommunityGuidelinesStyle.Compact, OWCommunityQuestionsStyle.Compact, OWConversationSpacing.Compact)

    @Parcelize
    data class Custom(
        override val communityGuidelinesStyle: OWCommunityGuidelinesStyle = OWCommunityGuidelinesStyle.Regular,
        override val communityQuestionsStyle: OWCommunityQuestionsStyle = OWCommunityQuestionsStyle.Regular,
        override val spacing: OWConversationSpacing = OWConversationSpacing.Regular
    ) : OWConversationStyle(communityGuidelinesStyle, communityQuestionsStyle, spacing)
}

enum class OWCommunityGuidelinesStyle { None, Regular, Compact }

enum class OWCommunityQuestionsStyle { None, Regular, Compact }

/** Space between comments, in dp. */
sealed class OWConversationSpacing : Parcelable {
    @Parcelize
    object Regular : OWConversationSpacing()

    @Parcelize
    object Compact : OWConversationSpacing()

    @Parcelize
    data class Custom(val betweenComments: Int) : OWConversationSpacing()
}

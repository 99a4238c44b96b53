// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.model.settings.preconversation.style

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import landaZo.common.api.model.settings.conversation.style.OWCommunityGuidelinesStyle
import landaZo.common.api.model.settings.conversation.style.OWCommunityQuestionsStyle

/** How the preview of a conversation under an article is shown. */
sealed class OWPreConversationStyle(
    open val numberOfComments: Int,
    open val communityGuidelinesStyle: OWCommunityGuidelinesStyle,
    open val communityQuestionStyle: OWCommunityQuestionsStyle
) : Parcelable {
    @Parcelize
    data class Regular(
        override val numberOfComments: Int = DEFAULT_NUMBER_OF_COMMENTS
    ) : OWPreConversationStyle(numberOfComments, OWCommunityGuidelinesStyle.Regular, OWCommunityQuestionsStyle.Regular)

    @Parcelize
    object Compact : OWPreConversationStyle(1, OWCommunityGuidelinesStyle.None, OWCommunityQuestionsStyle.None)

    @Parcelize
    object CtaButtonOnly : OWPreConversationStyle(0, OWCommunityGuidelinesStyle.None, OWCommunityQuestionsStyle.None)

    @Parcelize
    object CtaWithSummary : OWPreConversationStyle(0, OWCommunityGuidelinesStyle.Regular, OWCommunityQuestionsStyle.Regular)

    @Parcelize
    data class Custom(
        override val numberOfComments: Int = DEFAULT_NUMBER_OF_COMMENTS,
        override val communityGuidelinesStyle: OWCommunityGuidelinesStyle = OWCommunityGuidelinesStyle.Regular,
        override val communityQuestionStyle: OWCommunityQuestionsStyle = OWCommunityQuestionsStyle.Regular
    ) : OWPreConversationStyle(numberOfComments, communityGuidelinesStyle, communityQuestionStyle)

    companion object {
        const val DEFAULT_NUMBER_OF_COMMENTS = 2
    }
}

/** Whether the style shows only the call-to-action button and no comments. */
fun OWPreConversationStyle.isButtonOnlyModeEnabled(): Boolean =
    this is OWPreConversationStyle.CtaButtonOnly || this is OWPreConversationStyle.CtaWithSummary

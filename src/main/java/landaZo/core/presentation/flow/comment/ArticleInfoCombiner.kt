/*
 * Picks the article header info: a non-null conversation always wins, built from its extract
 * data's title and thumbnail, which are both null without that data; info is used only when
 * conversation is null.
 */
package landaZo.core.presentation.flow.comment

import landaZo.core.data.remote.model.CreateCommentInfo
import landaZo.core.domain.model.Conversation

internal object ArticleInfoCombiner :
    (Conversation?, CreateCommentInfo?) -> CreateCommentInfo? {
    override fun invoke(
        conversation: Conversation?,
        info: CreateCommentInfo?
    ): CreateCommentInfo? = conversation?.run {
        CreateCommentInfo(
            extractData?.title,
            extractData?.thumbnailUrl
        )
    } ?: info
}

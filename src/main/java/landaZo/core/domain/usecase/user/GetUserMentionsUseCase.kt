/*
 * Fetches user mentions for a post from the comment repository. It passes postId, query and count
 * through unchanged and wraps the list in OutParams. It adds no error handling, so repository
 * exceptions reach the caller.
 */
package landaZo.core.domain.usecase.user

import javax.inject.Inject
import landaZo.core.data.repository.CommentRepository
import landaZo.core.domain.base.BaseUseCase
import landaZo.core.domain.model.UserMention

internal class GetUserMentionsUseCase @Inject constructor(
    private val commentRepository: CommentRepository
) : BaseUseCase<GetUserMentionsUseCase.InParams, GetUserMentionsUseCase.OutParams>() {

    override suspend fun execute(params: InParams): OutParams {
        val userMentions = commentRepository.getUserMentions(params.postId, params.query, params.count)
        return OutParams(userMentions)
    }

    data class InParams(val postId: String, val query: String, val count: Int)

    data class OutParams(val userMentions: List<UserMention>)
}

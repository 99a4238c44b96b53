/*
 * Posts an appeal for a comment and, on success, marks the stored copy of that comment as
 * appealed. The flow emits Loading, then calls the appeal repository. On a repository Success it
 * looks up the conversation id saved for the post, fetches the comment under it, flags it and
 * writes it back before emitting Success with the appeal result. A repository Failure or a missing
 * comment ends in Failure.
 */
package landaZo.core.domain.usecase.appeal

import kotlinx.coroutines.flow.flow
import landaZo.core.data.repository.AppealRepository
import landaZo.core.data.repository.CommentRepository
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.sample.data.repositories.RepositoryResult
import landaZo.core.sample.usecase.BaseFlowUseCase
import landaZo.core.sample.usecase.UseCaseResponse
import javax.inject.Inject

internal class PostCommentAppealUseCase @Inject constructor(
    private val appealRepository: AppealRepository,
    private val commentRepository: CommentRepository,
    private val sharedPreferencesProvider: SharedPreferencesProvider
) : BaseFlowUseCase<PostCommentAppealUseCase.InParams>() {

    override suspend fun execute(params: InParams) = flow {
        emit(UseCaseResponse.Loading)
        val appealResponse = appealRepository
            .postCommentAppeal(
                postId = params.postId,
                message = params.message,
                messageId = params.messageId,
                reason = params.reason
            )
        when (appealResponse) {
            is RepositoryResult.Success -> {
                val conversationId =
                    sharedPreferencesProvider.getConversationId(postId = params.postId)
                // If the comment is not found, the appeal has already been posted, but the flow
                // still ends with Failure.
                val comment =
                    commentRepository.getCommentLocally(conversationId, params.messageId)
                        ?: return@flow emit(UseCaseResponse.Failure())
                comment.setAppealed()
                // Writes back keyed by postId, not by the conversation id used for the lookup.
                commentRepository.updateCommentLocally(params.postId, comment, isThread = false)
                emit(UseCaseResponse.Success(appealResponse))
            }

            is RepositoryResult.Failure -> emit(UseCaseResponse.Failure())
        }
    }

    data class InParams(
        val postId: String,
        val message: String,
        val messageId: String,
        val reason: String
    )
}

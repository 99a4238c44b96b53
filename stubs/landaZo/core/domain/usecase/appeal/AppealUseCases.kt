// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.usecase.appeal

import javax.inject.Inject
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.repository.AppealRepository

/** Whether the user may appeal the moderation of a comment. */
class IsEligibleToAppealUseCase @Inject internal constructor(
    private val appealRepository: AppealRepository
) {
    suspend fun execute(postId: String, commentId: String): LandaZoResponse<Boolean> =
        appealRepository.isEligibleToAppeal(postId, commentId)
}

/** The reasons the user can give for an appeal. */
class GetAppealOptionsUseCase @Inject internal constructor(
    private val appealRepository: AppealRepository
) {
    suspend fun execute(postId: String): LandaZoResponse<List<String>> = appealRepository.getAppealOptions(postId)
}

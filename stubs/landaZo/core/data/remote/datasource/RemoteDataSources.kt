// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.datasource

import javax.inject.Inject
import landaZo.core.data.api.service.AppealService
import landaZo.core.data.api.service.AuthorizationService
import landaZo.core.data.api.service.CommentService
import landaZo.core.data.api.service.ConfigService
import landaZo.core.data.api.service.ProfileService
import landaZo.core.data.mappers.RemoteMapper
import landaZo.core.data.mappers.toDomain
import landaZo.core.data.remote.model.RankResponse
import landaZo.core.data.remote.model.requests.ActionCommentRequest
import landaZo.core.data.remote.model.requests.AppealRequest
import landaZo.core.data.remote.model.requests.CloudinaryLoginRequest
import landaZo.core.data.remote.model.requests.CreateCommentRequest
import landaZo.core.data.remote.model.requests.EditCommentRequest
import landaZo.core.data.remote.model.requests.MuteUserRequest
import landaZo.core.data.remote.model.requests.RankCommentRequest
import landaZo.core.data.remote.model.requests.RateRequest
import landaZo.core.data.remote.model.requests.SingleUseTokenRequest
import landaZo.core.data.remote.model.requests.TypingCommentRequest
import landaZo.core.data.remote.model.responses.CloudinarySignResponse
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.remote.model.responses.ReportCommentResponse
import landaZo.core.data.remote.model.responses.ShareLinkResponse
import landaZo.core.data.remote.model.responses.StarRatingSummaryRemote
import landaZo.core.data.source.LandaZoBaseDataSource
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.Profile
import landaZo.core.domain.model.User
import landaZo.core.domain.model.UserMention
import landaZo.core.domain.model.config.Config

/** Fetches the publisher's config. */
internal class ConfigRemoteDataSource @Inject constructor(
    private val configService: ConfigService
) : LandaZoBaseDataSource {
    suspend fun getConfig(spotId: String?, postId: String?): LandaZoResponse<Config> =
        try {
            LandaZoResponse.Success(RemoteMapper.ConfigMapper.toDomain(configService.getConfigAsync(spotId, postId)))
        } catch (ex: Exception) {
            ex.debugHandlingException()
        }
}

/** Fetches the current user; the session token the server returns is stored. */
internal class UserRemoteDataSource @Inject constructor(
    private val authorizationService: AuthorizationService,
    private val sharedPreferencesProvider: SharedPreferencesProvider
) : LandaZoBaseDataSource {
    suspend fun getUser(postId: String?): LandaZoResponse<User?> =
        try {
            val response = authorizationService.getUserAsync(postId)
            if (response.isSuccessful) {
                response.headers()["authorization"]?.let { sharedPreferencesProvider.saveAuthToken(it) }
                LandaZoResponse.Success(response.body()?.toDomain())
            } else {
                LandaZoResponse.Error(Exception("User request failed with code ${response.code()} - ${response.message()}"))
            }
        } catch (ex: Exception) {
            ex.debugHandlingException()
        }
}

/**
 * Comment calls. Failures are thrown to the caller, which decides how to show them.
 */
internal class CommentRemoteDataSource @Inject constructor(
    private val commentService: CommentService
) {
    suspend fun createComment(postId: String, request: CreateCommentRequest): Comment =
        RemoteMapper.CommentMapper.toDomain(commentService.createCommentAsync(postId, request))

    suspend fun editComment(postId: String, request: EditCommentRequest): Comment =
        RemoteMapper.CommentMapper.toDomain(commentService.editCommentAsync(postId, request))

    suspend fun commentStatus(postId: String, commentId: String): Map<String, String> =
        commentService.commentStatusAsync(postId, commentId)

    suspend fun getShareLink(postId: String, request: ActionCommentRequest): ShareLinkResponse =
        commentService.shareCommentAsync(postId, request)

    suspend fun rankComment(postId: String, request: RankCommentRequest): RankResponse =
        commentService.rankCommentAsync(postId, request)

    suspend fun reportComment(postId: String, request: ActionCommentRequest): ReportCommentResponse =
        commentService.reportCommentAsync(postId, request)

    suspend fun deleteComment(postId: String, request: ActionCommentRequest) {
        commentService.deleteCommentAsync(postId, request).close()
    }

    suspend fun muteUser(postId: String, request: MuteUserRequest) {
        commentService.muteUserAsync(postId, request).close()
    }

    suspend fun typingComment(postId: String, request: TypingCommentRequest) {
        commentService.typingCommentAsync(postId, request).close()
    }

    suspend fun cloudinarySign(postId: String, request: CloudinaryLoginRequest): CloudinarySignResponse =
        commentService.cloudinarySignAsync(postId, request)

    suspend fun getUserMentions(postId: String, query: String, count: Int): List<UserMention> =
        with(RemoteMapper) {
            commentService.getUserMentionsAsync(postId, query, count).suggestions.map { it.toDomain() }
        }

    suspend fun rateComment(postId: String, request: RateRequest): StarRatingSummaryRemote =
        commentService.rateCommentAsync(postId, request)
}

/** Profile calls. */
internal class ProfileRemoteDataSource @Inject constructor(
    private val profileService: ProfileService
) : LandaZoBaseDataSource {
    /** A token that opens the user's profile page once. */
    suspend fun getSingleUseToken(postId: String, accessToken: String, openwebToken: String?): LandaZoResponse<String> =
        try {
            val token = profileService.singleUseTokenAsync(postId, SingleUseTokenRequest(accessToken, openwebToken)).singleUseToken
            if (token != null) LandaZoResponse.Success(token) else LandaZoResponse.Error(Exception("Empty single use token"))
        } catch (ex: Exception) {
            ex.debugHandlingException()
        }

    suspend fun getProfile(postId: String, userId: String): LandaZoResponse<Profile> =
        try {
            LandaZoResponse.Success(RemoteMapper.ProfileMapper.toDomain(profileService.getProfileAsync(postId, userId)))
        } catch (ex: Exception) {
            ex.debugHandlingException()
        }
}

/** Appeal calls. */
internal class AppealRemoteDataSource @Inject constructor(
    private val appealService: AppealService
) : LandaZoBaseDataSource {
    suspend fun postCommentAppeal(postId: String, messageId: String, reason: String, message: String) {
        appealService.postCommentAppealAsync(postId, AppealRequest(messageId, reason, message)).close()
    }

    suspend fun isEligibleToAppeal(postId: String, commentId: String): LandaZoResponse<Boolean> =
        try {
            LandaZoResponse.Success(appealService.isEligibleToAppealAsync(postId, commentId).isEligible)
        } catch (ex: Exception) {
            ex.debugHandlingException()
        }

    suspend fun getAppealOptions(postId: String): LandaZoResponse<List<String>> =
        try {
            LandaZoResponse.Success(appealService.getAppealOptionsAsync(postId).reasons)
        } catch (ex: Exception) {
            ex.debugHandlingException()
        }
}

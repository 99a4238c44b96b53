// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.api.service

import landaZo.core.data.remote.model.CommentRemote
import landaZo.core.data.remote.model.PostsRemote
import landaZo.core.data.remote.model.ProfileRemote
import landaZo.core.data.remote.model.RankResponse
import landaZo.core.data.remote.model.UserRemote
import landaZo.core.data.remote.model.analytics.AnalyticsRequest
import landaZo.core.data.remote.model.config.ConfigRemote
import landaZo.core.data.remote.model.config.ConversationFilterTabsMetadataRemote
import landaZo.core.data.remote.model.requests.ActionCommentRequest
import landaZo.core.data.remote.model.requests.AppealRequest
import landaZo.core.data.remote.model.requests.AsyncRequest
import landaZo.core.data.remote.model.requests.CloudinaryLoginRequest
import landaZo.core.data.remote.model.requests.CompleteSSORequest
import landaZo.core.data.remote.model.requests.ConversationCountersRequest
import landaZo.core.data.remote.model.requests.CreateCommentRequest
import landaZo.core.data.remote.model.requests.EditCommentRequest
import landaZo.core.data.remote.model.requests.MarkAsReadRequest
import landaZo.core.data.remote.model.requests.MuteUserRequest
import landaZo.core.data.remote.model.requests.RankCommentRequest
import landaZo.core.data.remote.model.requests.RateRequest
import landaZo.core.data.remote.model.requests.ReadConversationRequest
import landaZo.core.data.remote.model.requests.RealtimeRequest
import landaZo.core.data.remote.model.requests.SingleUseTokenRequest
import landaZo.core.data.remote.model.requests.StartSSORequest
import landaZo.core.data.remote.model.requests.TypingCommentRequest
import landaZo.core.data.remote.model.responses.AppealEligibilityResponse
import landaZo.core.data.remote.model.responses.AppealOptionsResponse
import landaZo.core.data.remote.model.responses.CloudinarySignResponse
import landaZo.core.data.remote.model.responses.CompleteSSORemote
import landaZo.core.data.remote.model.responses.ConversationCountersResponse
import landaZo.core.data.remote.model.responses.NotificationsListResponse
import landaZo.core.data.remote.model.responses.ReadConversationResponse
import landaZo.core.data.remote.model.responses.RealtimeResponse
import landaZo.core.data.remote.model.responses.ReportCommentResponse
import landaZo.core.data.remote.model.responses.ShareLinkResponse
import landaZo.core.data.remote.model.responses.SingleUseTokenResponse
import landaZo.core.data.remote.model.responses.StarRatingSummaryRemote
import landaZo.core.data.remote.model.responses.StartSSORemote
import landaZo.core.data.remote.model.responses.TotalUnreadNotificationsResponse
import landaZo.core.data.remote.model.responses.UserMentionsResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Header that names the post (conversation) a request is about. */
internal const val POST_ID = "x-post-id"

/** SSO and user session calls of the comment gateway. */
internal interface AuthorizationService {
    @POST("user/sso/start")
    suspend fun startSSOAsync(@Header(POST_ID) postId: String, @Body request: StartSSORequest): StartSSORemote

    @POST("user/sso/complete")
    suspend fun completeSSOAsync(@Header(POST_ID) postId: String, @Body request: CompleteSSORequest): Response<CompleteSSORemote>

    @POST("user/logout")
    suspend fun logoutAsync(@Header(POST_ID) postId: String?): ResponseBody

    @POST("user/refresh-token")
    suspend fun refreshUserTokenAsync(@Header(POST_ID) postId: String): UserRemote

    @GET("user/data")
    suspend fun getUserAsync(@Header(POST_ID) postId: String?): Response<UserRemote>
}

/** Publisher configuration. */
internal interface ConfigService {
    @GET("config/get")
    suspend fun getConfigAsync(@Header("x-spot-id") spotId: String?, @Header(POST_ID) postId: String?): ConfigRemote

    @GET("config/ab-test-groups")
    suspend fun getAbTestGroupsAsync(@Header(POST_ID) postId: String): Map<String, String>
}

/** Reading conversations and their realtime updates. */
internal interface ConversationService {
    @POST("conversation/read")
    suspend fun readConversationAsync(@Header(POST_ID) postId: String?, @Body request: ReadConversationRequest?): ReadConversationResponse

    @POST("conversation/realtime/read")
    suspend fun readRealtimeDataAsync(@Header(POST_ID) postId: String?, @Body request: RealtimeRequest): RealtimeResponse

    @POST("conversation/async")
    suspend fun async(@Header(POST_ID) postId: String?, @Body request: AsyncRequest?): ResponseBody

    @POST("conversation/count")
    suspend fun commentsCountersAsync(@Header(POST_ID) postId: String?, @Body request: ConversationCountersRequest): ConversationCountersResponse

    @GET("conversation/tabs")
    suspend fun conversationFilterTabsMetadataAsync(@Header(POST_ID) postId: String?): ConversationFilterTabsMetadataRemote

    @GET("conversation/{conversationId}/summary")
    suspend fun getConversationSummary(@Path("conversationId") conversationId: String?): StarRatingSummaryRemote
}

/** Writing and acting on comments. */
internal interface CommentService {
    @POST("conversation/comment/create")
    suspend fun createCommentAsync(@Header(POST_ID) postId: String, @Body request: CreateCommentRequest): CommentRemote

    @POST("conversation/comment/edit")
    suspend fun editCommentAsync(@Header(POST_ID) postId: String, @Body request: EditCommentRequest): CommentRemote

    @GET("conversation/comment/{commentId}/status")
    suspend fun commentStatusAsync(@Header(POST_ID) postId: String, @Path("commentId") commentId: String): Map<String, String>

    @POST("conversation/comment/share")
    suspend fun shareCommentAsync(@Header(POST_ID) postId: String, @Body request: ActionCommentRequest): ShareLinkResponse

    @POST("conversation/comment/rank")
    suspend fun rankCommentAsync(@Header(POST_ID) postId: String, @Body request: RankCommentRequest): RankResponse

    @POST("conversation/comment/report")
    suspend fun reportCommentAsync(@Header(POST_ID) postId: String, @Body request: ActionCommentRequest): ReportCommentResponse

    @POST("conversation/comment/delete")
    suspend fun deleteCommentAsync(@Header(POST_ID) postId: String, @Body request: ActionCommentRequest): ResponseBody

    @POST("user/mute")
    suspend fun muteUserAsync(@Header(POST_ID) postId: String, @Body request: MuteUserRequest): ResponseBody

    @POST("conversation/typing")
    suspend fun typingCommentAsync(@Header(POST_ID) postId: String, @Body request: TypingCommentRequest): ResponseBody

    @POST("conversation/cloudinary/sign")
    suspend fun cloudinarySignAsync(@Header(POST_ID) postId: String, @Body request: CloudinaryLoginRequest): CloudinarySignResponse

    @GET("user/mentions")
    suspend fun getUserMentionsAsync(
        @Header(POST_ID) postId: String,
        @Query("query") query: String,
        @Query("count") count: Int
    ): UserMentionsResponse

    @POST("conversation/rate")
    suspend fun rateCommentAsync(@Header(POST_ID) postId: String, @Body request: RateRequest): StarRatingSummaryRemote
}

/** A user's profile. */
internal interface ProfileService {
    @POST("user/single-use-token")
    suspend fun singleUseTokenAsync(@Header(POST_ID) postId: String, @Body request: SingleUseTokenRequest): SingleUseTokenResponse

    @GET("user/{userId}/profile")
    suspend fun getProfileAsync(@Header(POST_ID) postId: String, @Path("userId") userId: String): ProfileRemote

    @GET("user/{userId}/posts")
    suspend fun getPostsAsync(@Header(POST_ID) postId: String, @Path("userId") userId: String): PostsRemote
}

/** Appeals against moderation of a comment. */
internal interface AppealService {
    @POST("conversation/comment/appeal")
    suspend fun postCommentAppealAsync(@Header(POST_ID) postId: String, @Body request: AppealRequest): ResponseBody

    @GET("conversation/comment/{commentId}/appeal/eligibility")
    suspend fun isEligibleToAppealAsync(@Header(POST_ID) postId: String, @Path("commentId") commentId: String): AppealEligibilityResponse

    @GET("conversation/appeal/options")
    suspend fun getAppealOptionsAsync(@Header(POST_ID) postId: String): AppealOptionsResponse
}

/** The user's notifications feed. */
internal interface NotificationsService {
    @GET("notifications")
    suspend fun getNotificationsAsync(@Query("offset") offset: Int?, @Query("count") count: Int?): NotificationsListResponse

    @POST("notifications/read")
    suspend fun markNotificationsAsReadAsync(@Body markAsReadRequest: MarkAsReadRequest): TotalUnreadNotificationsResponse

    @POST("notifications/read-all")
    suspend fun markAllNotificationsAsReadAsync(): TotalUnreadNotificationsResponse

    @POST("notifications/reset-unseen")
    suspend fun resetUnseenAsync(): Response<Unit>
}

/** Batches of analytics events. */
internal interface AnalyticsService {
    @POST("analytics/events")
    suspend fun sendEventsBatchAsync(@Header(POST_ID) postId: String, @Body request: AnalyticsRequest): ResponseBody
}

/*
 * Sends a new or edited comment to the server through the repository, fills the returned comment
 * with client-side fields, and stores it in the local cache. execute chooses between creating and
 * editing, builds request metadata with getMetadataForRequest, and polls moderation status with
 * fetchCommentStatus before it decides how to store the comment. updateCommentReviewLocally keeps
 * the star-review tallies in step with that status. Last, CommentCreatedNotifier receives the
 * comment, which is then returned.
 */
package landaZo.core.domain.usecase

import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import landaZo.core.ConversationOptions
import landaZo.core.data.mappers.toRemote
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.data.remote.model.MetaData
import landaZo.core.data.remote.model.Reply
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.data.remote.model.requests.CreateCommentRequest
import landaZo.core.data.remote.model.requests.EditCommentRequest
import landaZo.core.data.repository.CommentRepository
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.CommentCreatedNotifier
import landaZo.core.domain.appenum.CommentStatus
import landaZo.core.domain.appenum.UserRegistrationState
import landaZo.core.domain.base.BaseUseCase
import landaZo.core.domain.model.AdditionalCommentData
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.CommentLabels
import landaZo.core.domain.model.Content
import landaZo.core.domain.model.Rank
import landaZo.core.domain.model.User
import landaZo.core.domain.model.config.ConversationConfig
import landaZo.core.utils.logger.OWLogger

internal class CreateCommentUseCase @Inject constructor(
	private val commentRepository: CommentRepository,
	private val sharedPreferencesProvider: SharedPreferencesProvider
) : BaseUseCase<CreateCommentUseCase.InParams, Comment>() {

	/**
	 * Fallbacks used when conversationConfig gives no polling values. With the defaults, polling
	 * waits at most 12 × 300 ms = 3.6 s.
	 */
	companion object {
		private const val DEFAULT_RETRY_COUNT = 12
		private const val DEFAULT_FETCH_INTERVAL = 300L
	}

	override suspend fun execute(params: InParams): Comment {
		with(params) {
			// The nickname depends on the registration state. GUEST_CAN_POST uses the stored
			// nickname when it is non-empty. GUEST_CAN_POST_WITH_NICKNAME uses params.nickname, or
			// displayName when that is null or "". Every other case uses displayName.
			val userForServer = userData?.let {
				val nick =
					if (userRegistrationState == UserRegistrationState.GUEST_CAN_POST &&
						sharedPreferencesProvider.getNickname().isNotEmpty()
					) sharedPreferencesProvider.getNickname()
					else if (userRegistrationState == UserRegistrationState.GUEST_CAN_POST_WITH_NICKNAME) {
						nickname?.let { if (it.isEmpty()) userData.displayName else nickname } ?: userData.displayName
					} else {
						userData.displayName
					}
				it.copy(nickname = nick)
			}
			val parentId = replyCommentInfo?.parentId
			// The same conversationId is used for the request, the local lookup and the review
			// updates.
			val conversationId = sharedPreferencesProvider.getConversationId(postId)

			val messageIdForEdit = editCommentInfo?.messageId

			// A non-null messageId in editCommentInfo turns the call into an edit. Without it, a
			// new comment is created.
			val response = if (messageIdForEdit == null) {
				commentRepository.createComment(
					postId = postId,
					createCommentRequest = CreateCommentRequest(
						parentId = parentId,
						conversationId = conversationId,
						content = messageContent.toRemote(),
						metadata = getMetadataForRequest(userForServer, replyCommentInfo, appId),
						additionalData = labels?.let {
							AdditionalCommentData(it)
						},
						stars = stars
					)
				)
			} else {
				commentRepository.editComment(
					postId = postId, editCommentRequest = EditCommentRequest(
						parentId = parentId,
						conversationId = conversationId,
						content = messageContent.toRemote(),
						metadata = getMetadataForRequest(userForServer, replyCommentInfo, appId),
						additionalData = labels?.let {
							AdditionalCommentData(it)
						},
						messageId = messageIdForEdit,
						stars = stars
					)
				)
			}

			// The cached copy is read here so its reply counts and reply ids can be carried over
			// to the server response below.
			val commentFromHistoryEndpoint = commentRepository.getCommentLocally(conversationId, response.id)

			replyCommentInfo?.parentId?.let {
				response.rootComment = it
			}

			userData?.id?.let {
				response.userId = it
			}

			with(response) {
				// A reply points at replyToId when it has one, and otherwise at the thread's
				// parentId. rootComment always keeps parentId.
				this.parentId = replyCommentInfo?.replyToId ?: replyCommentInfo?.parentId
				// Seconds since the epoch, with integer division dropping the milliseconds. For
				// example, 12_345_678 ms becomes 12345.0.
				writtenAt = (System.currentTimeMillis() / 1000).toDouble()
				depth = replyCommentInfo?.commentLevel ?: 0
				rank = Rank(0, 0, 0)

				// Ensures a non-null list. The cached copy below can still replace it.
				if (repliesIds == null) {
					repliesIds = mutableListOf()
				}
				parentUserName = replyCommentInfo?.commentCreatorName

				this.commentUser = userForServer

				labels = params.labels
				edited = messageIdForEdit != null

				commentFromHistoryEndpoint?.let {
					repliesCount = it.repliesCount
					totalRepliesCount = it.totalRepliesCount
					repliesIds = it.repliesIds
				}

				// Filled in last, so the approval and auto-reject checks that follow see the
				// polled status.
				status = fetchCommentStatus(params, postId, response.id)
			}

			val isApproved = response.status.isApproved()

			updateCommentReviewLocally(isApproved, response.edited, stars, conversationId, params)

			val isNotAutoRejected = !response.isAutoRejected()

			when {
				isNotAutoRejected && !response.edited -> { // New comment or reply
					// Inside this branch isNotAutoRejected is true. The test therefore reduces to
					// whether a parentId exists: with one, the comment is stored as a reply,
					// otherwise as a top-level comment.
					if (isNotAutoRejected == (replyCommentInfo?.parentId != null)) {
						commentRepository.addNewReplyLocally(postId, response, isThread)
					} else {
						commentRepository.addNewCommentLocally(postId, response, isThread)
					}
				}
				// Reached for every edit, auto-rejected or not; a new comment that was
				// auto-rejected matches neither branch and is not stored locally.
				messageIdForEdit != null -> { // Edit approved comment
					commentRepository.updateCommentLocally(params.postId, response, params.isThread)
				}
			}

			// Runs for every outcome, including auto-rejected comments that were not stored
			// locally.
			CommentCreatedNotifier.notify(postId = postId, comment = response)

			return response
		}
	}

	/**
	 * An edit that is approved now, or was approved before, adjusts the existing review. For
	 * example, going from 3 to 5 stars calls editReview(conversationId, 3, 5). An edit that loses
	 * approval removes its previous stars. A non-edit counts only when approved and rated.
	 */
	private fun updateCommentReviewLocally(
		isApproved: Boolean,
		edited: Boolean,
		stars: Int?,
		conversationId: String,
		params: InParams
	) {
		if (edited && (isApproved || (!isApproved && params.previousStatus?.isApproved() == true))) {
			when {
				!isApproved && params.previousStars != null -> commentRepository.removeReview(
					conversationId,
					params.previousStars
				)
				params.stars != null && params.previousStars != null -> commentRepository.editReview(
					conversationId,
					params.previousStars,
					params.stars
				)
				params.stars != null -> commentRepository.addReview(conversationId, params.stars)
			}
		} else if (isApproved && stars != null) {
			commentRepository.addReview(conversationId, stars)
		}
	}

	private fun getMetadataForRequest(
		userForServer: User?,
		replyCommentInfo: ReplyCommentInfo?,
		appId: String
	) = MetaData(
		// The nickname is only sent for users that are not registered
		nickname = userForServer?.nickname?.takeIf { userForServer.registered == false },
		replyTo = replyCommentInfo?.replyToId?.let { Reply(it) },
		appId = appId
	)


	/**
	 * Polls until the status is something other than Processing, or until retryCount attempts are
	 * used up. Failed attempts are logged and retried at once, without the delay. If every attempt
	 * fails, the result is Unknown. If the comment is still processing after the last attempt, the
	 * result is Processing. A retryCount of 0 returns Unknown without any call.
	 */
	private suspend fun fetchCommentStatus(
		params: InParams,
		postId: String,
		commentId: String
	): CommentStatus {
		var commentStatus: CommentStatus = CommentStatus.Unknown

		val retryCount = params.conversationConfig?.statusFetchRetryCount ?: DEFAULT_RETRY_COUNT
		val interval = params.conversationConfig?.statusFetchIntervalInMs ?: DEFAULT_FETCH_INTERVAL

		for (retry in 0 until retryCount) {
			try {
				commentStatus = commentRepository.getCommentStatus(postId, commentId)
				if (commentStatus == CommentStatus.Processing) {
					delay(interval)
					continue
				} else {
					break
				}
			} catch (e: CancellationException) {
				throw e
			} catch (e: Exception) {
				OWLogger.w(
					message = "Get comment status failed",
					throwable = e
				)
			}
		}
		return commentStatus
	}

	/**
	 * previousStars and previousStatus describe the comment before an edit. Only
	 * updateCommentReviewLocally reads them.
	 */
	internal class InParams(
		val postId: String,
		val messageContent: Collection<Content>,
		val userData: User?,
		val nickname: String? = null,
		val userRegistrationState: UserRegistrationState?,
		val replyCommentInfo: ReplyCommentInfo? = null,
		val editCommentInfo: EditCommentInfo? = null,
		val labels: CommentLabels?,
		val appId: String,
		val isThread: Boolean = false,
		val conversationOptions: ConversationOptions,
		val conversationConfig: ConversationConfig? = null,
		val stars: Int? = null,
		val previousStars: Int? = null,
		val previousStatus: CommentStatus? = null
	)

}

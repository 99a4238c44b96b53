// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.mappers

import landaZo.core.data.local.model.NotificationEntity
import landaZo.core.data.remote.model.ContentRemote
import landaZo.core.data.remote.model.ContentRemoteType
import landaZo.core.data.remote.model.UserRemote
import landaZo.core.data.remote.model.responses.NotificationResponse
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.model.Content
import landaZo.core.domain.model.Notification
import landaZo.core.domain.model.SSOData
import landaZo.core.domain.model.User

/** The user a server record describes. */
@JvmName("userToDomain")
fun UserRemote.toDomain(): User =
    User(
        id = id,
        displayName = displayName,
        userName = userName,
        imageId = imageId,
        registered = registered ?: false,
        ssoPrimaryKey = ssoPrimaryKey,
        ssoData = ssoData?.let { SSOData(isSubscriber = it.isSubscriber) },
        online = online ?: false,
        isAdmin = isAdmin ?: false,
        isModerator = isModerator ?: false,
        isJournalist = isJournalist ?: false,
        isCommunityModerator = isCommunityModerator ?: false,
        isStaff = isStaff ?: false,
        isMutedByMe = isMuted ?: false
    )

fun toDomain(userRemote: UserRemote): User = userRemote.toDomain()

/** Content pieces of a message; pieces of a type this SDK doesn't know are dropped. */
fun toDomain(content: List<ContentRemote>): List<Content> = content.mapNotNull { it.toDomain() }

@JvmName("contentToDomain")
fun ContentRemote.toDomain(): Content? {
    val domainType = when (type as ContentRemoteType?) {
        ContentRemoteType.TEXT -> ContentType.TEXT
        ContentRemoteType.IMAGE -> ContentType.IMAGE
        ContentRemoteType.ANIMATION -> ContentType.ANIMATION
        ContentRemoteType.PREVIEW_LINK -> ContentType.PREVIEW_LINK
        ContentRemoteType.USER_MENTION -> ContentType.USER_MENTION
        ContentRemoteType.VIDEO -> ContentType.VIDEO
        null -> return null
    }
    return Content(
        type = domainType,
        text = text,
        imageId = imageId,
        url = url,
        title = title,
        description = description,
        domain = domain,
        height = height,
        width = width,
        previewUrl = previewUrl,
        previewHeight = previewHeight,
        previewWidth = previewWidth,
        id = id,
        userId = userId,
        displayName = displayName
    )
}

/** Content pieces as the server expects them. */
fun Collection<Content>.toRemote(): List<ContentRemote> = map { it.toRemote() }

fun Content.toRemote(): ContentRemote =
    ContentRemote(
        type = when (type) {
            ContentType.TEXT -> ContentRemoteType.TEXT
            ContentType.IMAGE -> ContentRemoteType.IMAGE
            ContentType.ANIMATION -> ContentRemoteType.ANIMATION
            ContentType.PREVIEW_LINK -> ContentRemoteType.PREVIEW_LINK
            ContentType.USER_MENTION -> ContentRemoteType.USER_MENTION
            ContentType.VIDEO -> ContentRemoteType.VIDEO
        },
        text = text,
        imageId = imageId,
        url = url,
        title = title,
        description = description,
        domain = domain,
        height = height,
        width = width,
        previewUrl = previewUrl,
        previewHeight = previewHeight,
        previewWidth = previewWidth,
        id = id,
        userId = userId,
        displayName = displayName
    )

/** Rows to cache for the notifications of a server page. */
internal fun List<NotificationResponse>.toEntity(): List<NotificationEntity> = map { it.toEntity() }

internal fun NotificationResponse.toEntity(): NotificationEntity =
    NotificationEntity(
        id = id,
        type = type,
        read = read,
        updatedAt = updatedAt,
        conversationId = conversationId,
        likerId = likerId,
        mentionerId = mentionerId,
        message = message,
        replierId = replierId,
        reply = reply,
        totalCount = totalCount,
        users = users,
        articleUrl = articleUrl,
        description = description,
        imageId = imageId,
        seen = seen,
        title = title,
        topicName = topicName,
        topicType = topicType
    )

@JvmName("notificationToDomain")
fun NotificationEntity.toDomain(): Notification =
    Notification(
        id = id,
        type = type,
        read = read,
        updatedAt = updatedAt,
        conversationId = conversationId,
        likerId = likerId,
        mentionerId = mentionerId,
        message = message,
        replierId = replierId,
        reply = reply,
        totalCount = totalCount,
        users = users,
        articleUrl = articleUrl,
        description = description,
        imageId = imageId,
        seen = seen,
        title = title,
        topicName = topicName,
        topicType = topicType
    )

/*
 * Maps chat messages both ways between the public MelmeTixChatMessage model and the PubNub wire
 * models. Outgoing, each field is copied into a PubnubChatMessage, the metadata map becomes a Gson
 * JsonObject and the quote becomes a nested PubnubQuoteChatMessage. Incoming, toChatMessage builds
 * a new MelmeTixChatMessage and fills it inside apply, adding the timetoken, reaction map and
 * event the caller passes in. getMessageMetadata turns the JSON metadata back into a map, and all
 * JSON work uses the shared gson instance.
 */
package com.melmetix.engagementsdk.chat.data

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.engagementsdk.chat.ChatMessageReaction
import com.melmetix.engagementsdk.chat.data.remote.PubnubChatMessage
import com.melmetix.engagementsdk.chat.data.remote.PubnubQuoteChatMessage
import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage
import com.melmetix.serialization.gson

/**
 * Round-trips the map through JSON text so each value becomes a Gson tree node; a null map yields
 * null, not JsonNull.
 */
fun toJsonObject(messageMetadata: Map<String, Any>?): JsonElement? {
    return if (messageMetadata != null) gson.fromJson(
        gson.toJson(messageMetadata),
        JsonObject::class.java
    ) else null
}

/**
 * A null sender id or nickname becomes an empty string. The quote is mapped with a null
 * programDateTime, so only the outer message carries the value passed in.
 */
fun MelmeTixChatMessage.toPubnubChatMessage(programDateTime: String?): PubnubChatMessage {
    return PubnubChatMessage(
        id = id,
        message = message,
        senderId = senderId?:"",
        senderCustomId = senderCustomId,
        senderImageUrl = profilePic,
        senderNickname = nickname ?: "",
        programDateTime = programDateTime,
        imageUrl = imageUrl,
        imageWidth = imageWidth,
        imageHeight = imageHeight,
        customData = customData,
        messageMetadata = toJsonObject(messageMetadata),
        quoteMessage = this.quoteMessage?.toPubnubQuoteChatMessage(null),
        quoteMessageId = quoteMessageID,
        clientMessageId = clientMessageId,
        createdAt = createdAt,
        chatRoomId = chatRoomId,
        attributes = attributes,
        contentFilter = contentFilter,
        filteredMessage = filteredMessage,
        parentMessageId = parentMessageId,
        repliesUrl = repliesUrl,
        repliesCount = repliesCount
    )
}

/**
 * Works like toPubnubChatMessage but sets no quote or quote id, so quoting goes only one level
 * deep.
 */
fun MelmeTixChatMessage.toPubnubQuoteChatMessage(
    programDateTime: String?
): PubnubQuoteChatMessage {
    return PubnubQuoteChatMessage(
        id = id,
        message = message,
        senderId = senderId?:"",
        senderCustomId = senderCustomId,
        senderImageUrl = profilePic,
        senderNickname = nickname ?: "",
        programDateTime = programDateTime,
        imageUrl = imageUrl,
        imageWidth = imageWidth,
        imageHeight = imageHeight,
        customData = customData,
        messageMetadata = toJsonObject(messageMetadata),
        clientMessageId = clientMessageId,
        createdAt = createdAt,
        chatRoomId = chatRoomId,
        attributes = attributes,
        contentFilter = contentFilter,
        filteredMessage = filteredMessage,
        parentMessageId = parentMessageId,
        repliesUrl = repliesUrl,
        repliesCount = repliesCount
    )
}

/**
 * Rebuilds a quoted message and, unlike the PubnubChatMessage version, sets no quoteMessage or
 * quoteMessageID. Fields are read through this@toChatMessage because inside apply a bare name such
 * as customData refers to the new message first, so customData = customData would assign the new
 * message's value to itself.
 */
fun PubnubQuoteChatMessage.toChatMessage(
    timetoken: Long,
    emojiCountMap: Map<String, List<ChatMessageReaction>>,
    event: PubnubChatEventType
): MelmeTixChatMessage {
    return MelmeTixChatMessage(
        message = message
    ).apply {
        messageEvent = event
        customData = this@toChatMessage.customData
        senderId = this@toChatMessage.senderId
        senderCustomId = this@toChatMessage.senderCustomId
        nickname = this@toChatMessage.senderNickname
        profilePic = this@toChatMessage.senderImageUrl
        id = messageId
        filteredMessage = this@toChatMessage.filteredMessage
        contentFilter = this@toChatMessage.contentFilter
        profileReactionListForEmojiMap = emojiCountMap
        imageUrl = this@toChatMessage.imageUrl
        imageWidth = this@toChatMessage.imageWidth
        imageHeight = this@toChatMessage.imageHeight
        // The bare timetoken is the parameter, because a parameter takes priority over members of
        // the apply receiver; this.timetoken is the new message's property.
        this.timetoken = timetoken
        createdAt = this@toChatMessage.createdAt
        clientMessageId = this@toChatMessage.clientMessageId
        chatRoomId = this@toChatMessage.chatRoomId
        messageMetadata = getMessageMetadata(this@toChatMessage.messageMetadata)
        // Null attributes become an empty list, so the result always holds a list.
        attributes = this@toChatMessage.attributes ?: listOf()
        parentMessageId = this@toChatMessage.parentMessageId
        repliesUrl = this@toChatMessage.repliesUrl
        repliesCount = this@toChatMessage.repliesCount
    }
}

fun PubnubChatMessage.toChatMessage(
    timetoken: Long,
    emojiCountMap: Map<String, List<ChatMessageReaction>>,
    event: PubnubChatEventType
): MelmeTixChatMessage {
    return MelmeTixChatMessage(
        message = message
    ).apply {
        messageEvent = event
        customData = this@toChatMessage.customData
        senderId = this@toChatMessage.senderId
        senderCustomId = this@toChatMessage.senderCustomId
        nickname = this@toChatMessage.senderNickname
        profilePic = this@toChatMessage.senderImageUrl
        id = messageId
        filteredMessage = this@toChatMessage.filteredMessage
        contentFilter = this@toChatMessage.contentFilter
        profileReactionListForEmojiMap = emojiCountMap
        imageUrl = this@toChatMessage.imageUrl
        imageWidth = this@toChatMessage.imageWidth
        imageHeight = this@toChatMessage.imageHeight
        this.timetoken = timetoken
        createdAt = this@toChatMessage.createdAt
        // The quote always gets a MESSAGE_CREATED event, timetoken 0 and no reactions, whatever
        // the outer message's event or timetoken.
        quoteMessage = this@toChatMessage.quoteMessage?.toChatMessage(
            event = PubnubChatEventType.MESSAGE_CREATED,
            timetoken = 0L,
            emojiCountMap = mapOf()
        )
        quoteMessageID = this@toChatMessage.quoteMessageId
        clientMessageId = this@toChatMessage.clientMessageId
        chatRoomId = this@toChatMessage.chatRoomId
        messageMetadata = getMessageMetadata(this@toChatMessage.messageMetadata)
        attributes = this@toChatMessage.attributes ?: listOf()
        parentMessageId = this@toChatMessage.parentMessageId
        repliesUrl = this@toChatMessage.repliesUrl
        repliesCount = this@toChatMessage.repliesCount
    }
}


/**
 * Any exception from parsing is printed and turned into null, so bad metadata doesn't stop the
 * rest of the message conversion.
 */
fun getMessageMetadata(messageMetadata: JsonElement?): Map<String, Any>? {
    return try {
        messageMetadata.toMap()
    } catch (e: Exception) {
        println("Failed to parse message metadata: ${e.message}")
        e.printStackTrace()
        null
    }
}

/**
 * The TypeToken carries the generic HashMap<String, Any> type so Gson builds a map; JSON that
 * doesn't fit a string-keyed map makes Gson throw, and getMessageMetadata catches that.
 */
fun JsonElement?.toMap(): Map<String, Any>? {
    val type = object : TypeToken<HashMap<String, Any>>() {}.type
    return gson.fromJson(this, type)
}

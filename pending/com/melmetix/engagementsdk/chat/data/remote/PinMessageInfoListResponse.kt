/*
 * Turns a pin record into PinMessageInfo, mapping its embedded payload to a chat message whose
 * reactions are grouped by emoji.
 */
package com.melmetix.engagementsdk.chat.data.remote

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.engagementsdk.chat.ChatMessageReaction
import com.melmetix.engagementsdk.chat.data.toChatMessage
import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

fun PubnubPinMessageInfo.toPinMessageInfo(): PinMessageInfo {
    // The pinned message is always mapped as MESSAGE_CREATED with timetoken 0. Without a payload,
    // an empty-text placeholder takes its place, so pinnedMessage is never null.
    val pinnedMessage = this.messagePayload?.toChatMessage(
        event = PubnubChatEventType.MESSAGE_CREATED,
        timetoken = 0L,
        emojiCountMap = processReactionCounts(this.messagePayload.reactions)
    ) ?: MelmeTixChatMessage(
        message = "",
        messageEvent = PubnubChatEventType.MESSAGE_CREATED
    )
    // Without a payload only the pin id is kept, the other fields are blanked
    if (this.messagePayload == null) {
        return PinMessageInfo(
            id = this.id,
            url = "",
            pinnedMessageId = "",
            pinnedMessage = pinnedMessage,
            chatRoomId = "",
            pinnedBy = ""
        )
    }
    return PinMessageInfo(
        id = this.id,
        url = this.url,
        pinnedMessageId = this.messageId,
        pinnedMessage = pinnedMessage,
        chatRoomId = this.chatRoomId,
        pinnedBy = this.pinnedById
    )
}

/**
 * Copies each emoji's reactions into ChatMessageReaction entries and parses each time token with
 * toLongOrNull. For example, {"e1": [token "123", token "abc"]} maps e1 to two entries, one with
 * 123 and one with null. An emoji mapped to null gets an empty list.
 */
private fun processReactionCounts(
    actions:  Map<String, List<PubnubChatReaction>>?
): Map<String, List<ChatMessageReaction>> {
    return mutableMapOf<String, List<ChatMessageReaction>>().apply {
        // forEach returns Unit, so the elvis print runs only when actions is null, which leaves
        // the map empty.
        actions?.keys?.forEach { emojiId ->
            this[emojiId] = actions[emojiId]?.map { reaction ->
                ChatMessageReaction(
                    emojiId = emojiId,
                    reactionTimeToken = reaction.actionTimeToken?.toLongOrNull(),
                    reactionId = reaction.userReactionId,
                    profileId = reaction.uuid
                )
            } ?: emptyList()
        } ?: println("actions are null")
    }
}

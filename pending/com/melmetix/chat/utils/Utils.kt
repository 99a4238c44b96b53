package com.melmetix.chat.utils

// HTML entities that arrive encoded in chat messages, mapped to their plain characters
private val encodeMap: HashMap<String, String> = hashMapOf(
        "&amp;" to "&",
        "&lt;" to "<",
        "&gt;" to ">",
        "&quot;" to "\"",
        "&#47;" to "/"
)

/**
 * Replaces each entity from encodeMap with its character; text without entities comes back
 * unchanged.
 */
fun String.decodeTextMessage(): String {
    var text = this
    encodeMap.forEach {
        val key = it.key
        val value = it.value
        text = text.replace(key, value)
    }
    return text
}

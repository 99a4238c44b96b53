/*
 * One constant lists the message error named here: denied message publishing.
 */
package com.melmetix.chat.utils

enum class MessageError{
    DENIED_MESSAGE_PUBLISH
}

/*
 * Tells whether a reward item transfer was sent or received.
 */
package com.melmetix.engagementsdk.gamification

/**
 * The constants carry no annotations, so Gson uses SENT and RECEIVED, not key.
 */
enum class RewardItemTransferType(val key: String) {
    SENT("sent"),
    RECEIVED("received")
}

/*
 * Names reward events by the hyphenated string held in key.
 */
package com.melmetix.engagementsdk.gamification

enum class RewardEvent(val key: String) {
    REWARD_ITEM_TRANSFER_RECEIVED("reward-item-transfer-received")
}

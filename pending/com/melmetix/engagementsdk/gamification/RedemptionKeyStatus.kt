package com.melmetix.engagementsdk.gamification

/** Denotes the status of a RewardItem Redemption Key */
enum class RedemptionKeyStatus {
    active, // Active and ready to be redeemed
    redeemed, // Has already been redeemed
    inactive, // Is not ready to be redeemed yet
}

/*
 * Four lowercase network constants, whose declared order fixes their ordinals.
 */
package com.melmetix.engagementsdk.chat.data.remote

enum class Networks {
    ethereum,
    polygon,
    chiliz,
    hedera
}

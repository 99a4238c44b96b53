package com.melmetix.common.clients

import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.network.NetworkResult

/**
 * Log message supplier naming MelmeTixProfile; built only when invoke runs.
 */
class ProfileAttributesProcessResultType(private val networkResult: NetworkResult): () -> Any {
    override fun invoke(): Any {
        return "Type: ${MelmeTixProfile::class} , network Result: $networkResult "
    }

}

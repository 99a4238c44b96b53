/*
 * Holds one contract balance entry parsed by Gson, with snake_case JSON keys mapped to these
 * fields through SerializedName.
 */
package com.melmetix.engagementsdk.publicapis

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so absent keys leave null, an empty list or false.
 */
data class ContractBalances(
    @SerializedName("contract_address")
    val contractAddress: String? = null,
    @SerializedName("network_type")
    val networkType: String? = null,
    @SerializedName("balance")
    val balance: Int? = null,
    @SerializedName("token_type")
    val tokenType: String? = null,
    @SerializedName("metadata")
    val metadata: Metadata? = null,
    @SerializedName("failed_attributes")
    val failedAttributes: List<String> = emptyList(),
    @SerializedName("gate_passed")
    val gatePassed: Boolean = false
)

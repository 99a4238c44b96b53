/*
 * Gson model of a revoke response, read from its "success" flag.
 */
package com.cydevia.paramountplus.server.model

import com.google.gson.annotations.SerializedName

class ParamountPlusRevokeResponse(
    @SerializedName("success")
    val isResponseSuccessful: Boolean
)

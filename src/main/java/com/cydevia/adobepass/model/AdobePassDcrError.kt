/*
 * Gson fills these two nullable fields from keys "error" and "error_description".
 */
package com.cydevia.adobepass.model

import com.google.gson.annotations.SerializedName

data class AdobePassDcrError(
    @SerializedName("error") val error: String?,
    @SerializedName("error_description") val errorDescription: String?
)

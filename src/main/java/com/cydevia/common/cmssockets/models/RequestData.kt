/*
 * Live coverage request payload; Gson renames blogUuid, nameSpace and device to parentId,
 * namespace and view.
 */
package com.cydevia.common.cmssockets.models

import com.google.gson.annotations.SerializedName

class RequestData(
    @SerializedName("parentId") val blogUuid: String,
    @SerializedName("namespace") val nameSpace: String,
    @SerializedName("view") val device: String,
    val sequence: Int
)

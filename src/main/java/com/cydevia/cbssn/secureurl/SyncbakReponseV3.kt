/*
 * Gson model of the V3 response body, with the playback URL under "SUCCESS", error text, a numeric
 * error code and channel details.
 */
package com.cydevia.cbssn.secureurl

import com.google.gson.annotations.SerializedName

class SyncbakReponseV3(@field:SerializedName("SUCCESS") val url: String?, @field:SerializedName("ERROR") val error: String?, @field:SerializedName("ERROR_CODE") val errorCode: Int?, @field:SerializedName("CHANNEL") val channel: Channel?)
